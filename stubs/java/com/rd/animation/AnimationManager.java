// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): the indicator's animation manager, which animates nothing here.
package com.rd.animation;

import com.rd.animation.controller.ValueController;
import com.rd.draw.data.Indicator;

public class AnimationManager {
    public AnimationManager(Indicator indicator, ValueController.UpdateListener listener) {
    }
}
