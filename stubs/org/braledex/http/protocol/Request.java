package org.braledex.http.protocol;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's HTTP request: method, URI, headers and a string entity.
 */
public class Request {

    private final Entity entity = new Entity();
    private final List<Header> headers = new ArrayList<>();
    private String method;
    private URI uri;

    public Request setMethod(String method) {
        this.method = method;
        return this;
    }

    public Request setUri(URI uri) {
        this.uri = uri;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public URI getUri() {
        return uri;
    }

    public Entity getEntity() {
        return entity;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    /** The request body. */
    public static class Entity {

        private String string;

        public void setString(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
