package org.braledex.http;

import org.braledex.http.handler.HttpClientHandler;
import org.braledex.http.protocol.Request;
import org.braledex.http.protocol.Response;
import org.braledex.util.promise.NeverThrowsException;
import org.braledex.util.promise.Promise;

/**
 * Stand-in for the maker's HTTP client: hands each request to its handler.
 */
public class Client {

    private final HttpClientHandler handler;

    public Client(HttpClientHandler handler) {
        this.handler = handler;
    }

    public Promise<Response, NeverThrowsException> send(Request request) {
        return handler.handle(request);
    }
}
