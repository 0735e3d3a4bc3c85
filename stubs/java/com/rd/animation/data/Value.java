// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): one animation frame's value.
package com.rd.animation.data;

public interface Value {
}
