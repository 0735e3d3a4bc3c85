/*
 * Wraps a fragment as a no-argument function that returns its host activity, which lets it serve
 * as a lazy initializer; the activity is looked up on each invoke call, not at construction.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class FragmentStoreGetter extends Lambda implements Function0
{
    public final Fragment fragment;
    public FragmentStoreGetter( Fragment fragment)
    {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // The activity is null while the fragment is not attached.
        FragmentActivity activity = this.fragment.getActivity();
        // A null store is never returned; if throwNpe() returns, throw null raises
        // NullPointerException.
        if ( activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return activity;
    }
}
