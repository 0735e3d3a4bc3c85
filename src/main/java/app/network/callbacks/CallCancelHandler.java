/*
 * Works as a one-argument callback over a CompletableDeferred: when invoked it cancels the stored
 * Retrofit call only if the deferred ended by cancellation. Completion by value or by exception
 * leaves the call running.
 */
package app.network.callbacks;

import kotlinx.coroutines.CompletableDeferred;

import retrofit2.Call;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallCancelHandler extends Lambda implements Function1 {
    public final Call call;
    public final CompletableDeferred job;

    public CallCancelHandler(CompletableDeferred job, Call call) {
        super(1);
        this.job = job;
        this.call = call;
    }

    @Override
    public Object invoke(Object cause) {
        if (job.isCancelled()) {
            call.cancel();
        }
        return Unit.INSTANCE;
    }
}
