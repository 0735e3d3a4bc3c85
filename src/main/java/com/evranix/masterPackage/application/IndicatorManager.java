/*
 * Connects page-indicator animation to drawing: the AnimationManager reports each animated Value
 * back through onValueUpdated, which stores it in the DrawManager and asks the listener view to
 * redraw.
 */
package com.evranix.masterPackage.application;

import com.rd.PageIndicatorView;
import com.rd.animation.AnimationManager;
import com.rd.animation.controller.ValueController;
import com.rd.animation.data.Value;
import com.rd.draw.DrawManager;
import com.rd.draw.data.Indicator;

public class IndicatorManager implements ValueController.UpdateListener {
    public Listener listener;
    public DrawManager drawManager;
    public AnimationManager animationManager;

    public interface Listener {
    }

    public IndicatorManager(Listener listener) {
        this.listener = listener;
        // Must exist before animationManager, which is built on this manager's Indicator.
        drawManager = new DrawManager();
        // the held instance is created on first access
        animationManager = new AnimationManager(drawManager.indicator(), this);
    }

    public Indicator indicator() {
        return drawManager.indicator();
    }

    public void onValueUpdated(Value value) {
        drawManager.updateValue(value);
        Listener listener = this.listener;
        // A null listener only skips the redraw; any non-null listener must be a
        // PageIndicatorView, or the cast throws ClassCastException.
        if (listener != null) {
            ((PageIndicatorView) listener).invalidate();
        }
    }
}
