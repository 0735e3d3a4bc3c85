// Stand-in for Google Mobile Ads (ads is not rebuilt): listener for banner events; the stand-in AdView sends none.
package com.google.android.gms.ads;

public abstract class AdListener {
}
