/*
 * Inflates a layout for a parent view and throws with the caller's message if the inflater returns
 * null.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewInflater {
    /**
     * The message is used only by the null check.
     */
    public static View inflate(Context context, int layoutId, ViewGroup viewGroup, boolean attachToRoot, String message) {
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, message);
        return view;
    }
}
