// Stand-in for the helper library's CompletableFuture (obfuscated name h.a.h0.a): d(value) completes it, get() blocks until then; backed by java.util.concurrent.CompletableFuture.
package h.a.h0;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public class a<T> {
    private final CompletableFuture<T> future = new CompletableFuture<>();

    /** complete */
    public boolean d(T value) {
        return future.complete(value);
    }

    public T get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
