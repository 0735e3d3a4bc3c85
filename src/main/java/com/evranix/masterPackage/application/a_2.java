package com.evranix.masterPackage.application;

import com.rd.PageIndicatorView;
import com.rd.animation.AnimationManager;
import com.rd.animation.controller.ValueController;
import com.rd.animation.data.Value;
import com.rd.draw.DrawManager;
import com.rd.draw.data.Indicator;

public class a_2 implements ValueController.UpdateListener {
    public a_3 c;
    public DrawManager a;
    public AnimationManager b;

    public interface a_3 {
    }

    public a_2(a_3 c) {
        this.c = c;
        DrawManager holder = new DrawManager();
        a = holder;
        // the held instance is created on first access
        b = new AnimationManager(holder.indicator(), this);
    }

    public Indicator a() {
        DrawManager holder = a;
        return holder.indicator();
    }

    /**
     * Stores the value on the holder, then redraws the listener, which must be a
     * PageIndicatorView: any other non-null listener throws ClassCastException.
     */
    public void onValueUpdated(Value value) {
        a.updateValue(value);
        a_3 listener = this.c;
        if (listener != null) {
            ((PageIndicatorView) listener).invalidate();
        }
    }
}
