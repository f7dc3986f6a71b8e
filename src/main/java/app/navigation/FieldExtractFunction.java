/*
 * Maps a SectionFragment to the value of its section field; other inputs throw ClassCastException.
 */
package app.navigation;

import app.tv.detail.SectionFragment;

import h.a.i0.g_2;

/**
 * Extracts the section from a section fragment
 */
public final class FieldExtractFunction implements g_2 {

    public static final FieldExtractFunction instance = new FieldExtractFunction();

    @Override
    public Object apply(Object fragment) {
        return ((SectionFragment) fragment).section;
    }
}
