package org.braledex.http.handler;

import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;

import org.braledex.http.protocol.Request;
import org.braledex.http.protocol.Response;
import org.braledex.util.promise.NeverThrowsException;
import org.braledex.util.promise.Promise;

/**
 * Stand-in for the maker's HTTP client handler: sends with the JDK's HttpClient, without waiting.
 */
public class HttpClientHandler {

    private final HttpClient client = HttpClient.newHttpClient();

    public Promise<Response, NeverThrowsException> handle(Request request) {
        HttpRequest.Builder builder = HttpRequest.newBuilder(request.getUri())
                .method(request.getMethod(), HttpRequest.BodyPublishers.ofString(request.getEntity().getString()));
        request.getHeaders().forEach(header -> builder.header(header.name(), header.value()));
        return new Promise<>(client.sendAsync(builder.build(), BodyHandlers.discarding())
                .thenApply(response -> new Response())
                .exceptionally(failure -> {
                    throw new IllegalStateException(failure.getCause());
                }));
    }
}
