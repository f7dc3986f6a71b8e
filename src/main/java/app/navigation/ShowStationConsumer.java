/*
 * Opens its input as a video in the activity given at construction; because of the double cast,
 * only Video items work and others throw ClassCastException.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import app.content.model.ContentItem;

import app.content.model.Video;

import h.a.i0.d_2;

/**
 * Opens an item as a video in the activity
 */
public final class ShowStationConsumer implements d_2 {

    public final CODESMainActivity activity;

    public ShowStationConsumer(CODESMainActivity owner) {
        this.activity = owner;
    }

    @Override
    public void accept(Object input) {
        this.activity.openVideo((Video) ((ContentItem) input));
    }
}
