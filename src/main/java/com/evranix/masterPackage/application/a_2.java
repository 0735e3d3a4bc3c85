package com.evranix.masterPackage.application;

import cc.b_2;

public class a_2 implements b_2.a_2 {
    public a_3 c;
    public gc.a_2 a;
    public bc.a_2 b;

    public interface a_3 {
    }

    public a_2(a_3 c) {
        this.c = c;
        gc.a_2 holder = new gc.a_2();
        a = holder;
        // the held instance is created on first access
        if (holder.a == null) {
            holder.a = new ic.a_2();
        }
        b = new bc.a_2(holder.a, this);
    }

    public ic.a_2 a() {
        gc.a_2 holder = a;
        if (holder.a == null) {
            holder.a = new ic.a_2();
        }
        return holder.a;
    }

    /**
     * Stores the value on the holder, then redraws the listener, which must be a
     * PageIndicatorView: any other non-null listener throws ClassCastException.
     */
    public void b(dc.a_2 value) {
        a.b.a = value;
        a_3 listener = this.c;
        if (listener != null) {
            ((PageIndicatorView) listener).invalidate();
        }
    }
}
