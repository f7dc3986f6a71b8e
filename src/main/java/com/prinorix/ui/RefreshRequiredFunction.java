package com.prinorix.ui;

import app.content.model.Video;

import h.a.i0.g_2;

/**
 * Whether the playing episode leaves room for a content refresh: only when it is not a linear (live) one.
 */
public final class RefreshRequiredFunction implements g_2 {
    public static final RefreshRequiredFunction INSTANCE = new RefreshRequiredFunction();

    @Override
    public Object apply(Object input) {
        return !((Video) input).hasType("linear");
    }
}
