package com.prinorix.ui;

import app.content.model.Video;

import h.a.i0.g_2;

/**
 * The cached linear item as a video (null for anything else).
 */
public final class ItemToVideoFunction implements g_2 {
    public static final ItemToVideoFunction INSTANCE = new ItemToVideoFunction();

    @Override
    public Object apply(Object input) {
        return input instanceof Video ? input : null;
    }
}
