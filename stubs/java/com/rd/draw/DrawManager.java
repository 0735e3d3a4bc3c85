// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): holds the indicator state and the animation value to draw.
package com.rd.draw;

import com.rd.animation.data.Value;
import com.rd.draw.data.Indicator;

public class DrawManager {
    private Indicator indicator;
    private Value value;

    public Indicator indicator() {
        if (indicator == null) {
            indicator = new Indicator();
        }
        return indicator;
    }

    public void updateValue(Value value) {
        this.value = value;
    }
}
