// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): the listener animations report their values to.
package com.rd.animation.controller;

import com.rd.animation.data.Value;

public class ValueController {
    public interface UpdateListener {
        void onValueUpdated(Value value);
    }
}
