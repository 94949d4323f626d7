package org.braledex.util.promise;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * Stand-in for the maker's promise: a later result V, or a failure of type E or a RuntimeException.
 */
public class Promise<V, E extends Exception> {

    private final CompletableFuture<V> future;

    public Promise(CompletableFuture<V> future) {
        this.future = future;
    }

    public Promise<V, E> thenOnResult(Consumer<? super V> handler) {
        future.thenAccept(handler);
        return this;
    }

    public Promise<V, E> thenOnRuntimeException(Consumer<? super RuntimeException> handler) {
        return onFailure(true, failure -> handler.accept((RuntimeException) failure));
    }

    @SuppressWarnings("unchecked")
    public Promise<V, E> thenOnException(Consumer<? super E> handler) {
        return onFailure(false, failure -> handler.accept((E) failure));
    }

    private Promise<V, E> onFailure(boolean runtime, Consumer<Throwable> handler) {
        future.exceptionally(failure -> {
            // Dependent stages hold their failure wrapped in a CompletionException.
            if (failure.getCause() instanceof RuntimeException == runtime) {
                handler.accept(failure.getCause());
            }
            return null;
        });
        return this;
    }
}
