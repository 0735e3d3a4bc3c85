// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): the indicator's state.
package com.rd.draw.data;

public class Indicator {
}
