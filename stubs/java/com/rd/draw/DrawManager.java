// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): holds the indicator state; it draws nothing and keeps no animation value.
package com.rd.draw;

import com.rd.animation.data.Value;
import com.rd.draw.data.Indicator;

public class DrawManager {
    private Indicator indicator;

    public Indicator indicator() {
        if (indicator == null) {
            indicator = new Indicator();
        }
        return indicator;
    }

    public void updateValue(Value value) {
    }
}
