package app.network.callbacks;

import gg.o_2;

import ih.b_2;
import ih.d_2;
import ih.y_2;

import x3.f_2;

/**
 * Unlike BodyCallback, hands on the whole response object.
 */
public final class RawCallback implements d_2<Object> {
    public final o_2 continuation;

    public RawCallback(o_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void a(b_2<Object> call, Throwable t) {
        f_2.h(call, "call");
        f_2.h(t, "t");
        continuation.m(t);
    }

    @Override
    public void b(b_2<Object> call, y_2<Object> response) {
        f_2.h(call, "call");
        f_2.h(response, "response");
        // Status is not checked, so unsuccessful responses arrive through n too.
        continuation.n(response);
    }
}
