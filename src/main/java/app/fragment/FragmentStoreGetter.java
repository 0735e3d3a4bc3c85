package app.fragment;

import androidx.fragment.app.n_2;
import androidx.fragment.app.q_2;

import rd.i_2;

import x3.f_2;

import qd.a_2;

public final class FragmentStoreGetter extends i_2 implements a_2
{
    public final n_2 fragment;
    public FragmentStoreGetter( n_2 receiver)
    {
        super(0);
        this.fragment = receiver;
    }

    @Override
    public Object a() {
        q_2 s = this.fragment.s();
        // A null store is never returned; if f_2.n() returns, throw null raises
        // NullPointerException.
        if ( s == null) {
            f_2.n();
            throw null;
        }
        return s;
    }
}
