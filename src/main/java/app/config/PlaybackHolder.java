/*
 * Keeps the item being played in a d.q.o_2, exposed to observers as LiveData, along with its
 * ContentType in lastItemType. setCurrentItem keeps the two in step, and every other change goes
 * through it. Position and state updates change the held item in place and then set it again.
 * restoreLastItem rebuilds an item saved in the launch preferences and removes the saved keys, so
 * the item is restored at most once.
 */
package app.config;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import d.c0.f_2;

import app.content.model.ContentItem;
import app.content.model.ContentType;
import social.progress.UserProgress;
import app.ui.handlers.AppPrefs;

import h.a.s;

public class PlaybackHolder {

    private final    d.q.o_2<ContentItem>   playbackItem = new d.q.o_2<>();
    public ContentType                      lastItemType = null;

    public LiveData<ContentItem> getPlaybackItem() {
        return playbackItem;
    }

    public s<ContentItem> currentItemSingle() {
        return s.g((ContentItem) playbackItem.d());
    }

    public void restoreLastItem() {
        // Both values are read before the keys are cleared below, so a second call finds nothing
        // to restore.
        String type = AppPrefs.getLaunchParamsPrefs().getString("last_playback_item_type", null);
        String item = AppPrefs.getLaunchParamsPrefs().getString("last_playback_item", null);
        AppPrefs.getLaunchParamsPrefs().edit()
                .putString("last_playback_item_type", null)
                .apply();
        AppPrefs.getLaunchParamsPrefs().edit()
                .putString("last_playback_item", null)
                .apply();
        // An item is rebuilt only when a type was saved, using the class that ContentType maps
        // that type to.
        if (!TextUtils.isEmpty(type)) {
            ContentItem lastItem = (ContentItem) f_2.u(
                    item, ContentType.classForType(type));
            lastItemType = ContentType.fromType(type);
            playbackItem.i(lastItem);
        }
    }

    public void setCurrentItem(ContentItem item) {
        // Passing null clears both the item and lastItemType.
        lastItemType = (item != null) ? ContentType.fromType(item.getTypeName()) : null;
        playbackItem.i(item);
    }

    public void setPosition(long seek){
        ContentItem item = playbackItem.d();
        if (item != null) {
            // The held object itself is changed, then set again so the holder receives the updated
            // item once more.
            item.setPosition(seek);
            setCurrentItem(item);
        }
    }

    public void updateState(String aState){

        ContentItem item = playbackItem.d();
        if (item != null) {
            // The state is written only when the item has progress, but the item is set again
            // either way.
            Object progress = item.getProgress().a;
            if (progress != null) {
                ((UserProgress) progress).setState(aState);
            }
            setCurrentItem(item);
        }
    }
}
