/*
 * Bridges a Retrofit call to a CompletableDeferred by handing over the whole Response rather than
 * its body, so callers can read the status and headers themselves.
 */
package app.network.callbacks;

import kotlinx.coroutines.CompletableDeferred;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class RawCallback implements Callback<Object> {
    public final CompletableDeferred continuation;

    public RawCallback(CompletableDeferred continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // checkNotNullParameter throws on a null argument before the deferred is touched.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A transport failure such as a timeout or a refused connection fails the deferred with
        // the original throwable.
        continuation.completeExceptionally(t);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Status is not checked, so unsuccessful responses complete the continuation too.
        continuation.complete(response);
    }
}
