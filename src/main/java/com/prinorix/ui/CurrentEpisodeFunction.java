package com.prinorix.ui;

import app.content.model.Video;

import h.a.i0.g_2;

/**
 * The playing item as the episode it is (null for anything else).
 */
public final class CurrentEpisodeFunction implements g_2 {
    public static final CurrentEpisodeFunction INSTANCE = new CurrentEpisodeFunction();

    @Override
    public Object apply(Object input) {
        return input instanceof Video ? input : null;
    }
}
