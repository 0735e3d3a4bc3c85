package app.network.callbacks;

import gg.o_2;

import ih.b_2;
import ih.d_2;
import ih.h_2;
import ih.y_2;

import x3.f_2;

/**
 * Success delivers the body to n; a transport error or an unsuccessful response goes to m.
 */
public final class BodyCallback implements d_2<Object> {
    public final o_2 continuation;

    public BodyCallback(o_2 continuation) {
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

        if (response.a()) {
            Object body = response.b;
            // A null body never reaches the continuation; this path throws instead.
            if (body == null) {
                f_2.n();
                throw null;
            }
            continuation.n(body);
        } else {
            // Unsuccessful responses are wrapped in h_2 and take the same failure path as
            // transport errors.
            continuation.m(new h_2(response));
        }
    }
}
