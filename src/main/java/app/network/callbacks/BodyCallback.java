package app.network.callbacks;

import kotlinx.coroutines.CompletableDeferred;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * The body completes the continuation; a transport error or an unsuccessful response fails it.
 */
public final class BodyCallback implements Callback<Object> {
    public final CompletableDeferred continuation;

    public BodyCallback(CompletableDeferred continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        continuation.completeExceptionally(t);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        if (response.isSuccessful()) {
            Object body = response.body();
            // A null body never reaches the continuation; this path throws instead.
            if (body == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            continuation.complete(body);
        } else {
            // Unsuccessful responses are wrapped in HttpException and take the same failure path as
            // transport errors.
            continuation.completeExceptionally(new HttpException(response));
        }
    }
}
