// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): the indicator view, a plain View that redraws when its IndicatorManager reports a new value.
package com.rd;

import android.content.Context;
import android.view.View;

public class PageIndicatorView extends View {
    public PageIndicatorView(Context context) {
        super(context);
    }
}
