package com.prinorix.ui;

import app.content.model.Video;

import h.a.i0.g_2;

/**
 * The playing item as the episode shown in the video header (null for anything else).
 */
public final class HeaderEpisodeFunction implements g_2 {
    public static final HeaderEpisodeFunction INSTANCE = new HeaderEpisodeFunction();

    @Override
    public Object apply(Object input) {
        return input instanceof Video ? input : null;
    }
}
