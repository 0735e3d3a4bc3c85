package app.network.callbacks;

import gg.o_2;

import ih.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards cancellation of the job to the call; nothing else happens here.
 */
public final class CallCancelHandler extends Lambda implements Function1 {
    public final b_2 call;
    public final o_2 job;

    public CallCancelHandler(o_2 job, b_2 call) {
        super(1);
        this.job = job;
        this.call = call;
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        // If the job ended in any other way, the call is left alone.
        if (job.isCancelled()) {
            call.cancel();
        }
        return Unit.INSTANCE;
    }
}
