package com.prinorix.ui;

import app.content.model.Video;

import h.a.i0.g_2;

/**
 * Whether the header's linear player should resume for the playing episode: only when it is a linear one.
 */
public final class HeaderResumeFunction implements g_2 {
    public static final HeaderResumeFunction INSTANCE = new HeaderResumeFunction();

    @Override
    public Object apply(Object input) {
        return ((Video) input).hasType("linear");
    }
}
