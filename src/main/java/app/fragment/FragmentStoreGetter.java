package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class FragmentStoreGetter extends Lambda implements Function0
{
    public final Fragment fragment;
    public FragmentStoreGetter( Fragment receiver)
    {
        super(0);
        this.fragment = receiver;
    }

    @Override
    public Object invoke() {
        FragmentActivity s = this.fragment.getActivity();
        // A null store is never returned; if f_2.n() returns, throw null raises
        // NullPointerException.
        if ( s == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return s;
    }
}
