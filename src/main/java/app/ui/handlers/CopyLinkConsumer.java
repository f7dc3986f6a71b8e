/*
 * Copies a post's link to the system clipboard when it is given the post's view holder. The holder
 * supplies only the Context used to reach the clipboard service; the post itself supplies the
 * title and link.
 */
package app.ui.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.prinorix.app.App;

import app.content.model.ContentItem;
import app.feed.actions.PostViewHolder;

import java.util.Objects;

import timber.log.Timber;
import social.feed.Post;

public final class CopyLinkConsumer implements h.a.i0.d_2 {
    public final Post item;

    public final void accept(Object obj) {
        ContentItem contentItem = this.item;
        PostViewHolder holder = (PostViewHolder) obj;
        // Throws NullPointerException for a null holder before anything is copied.
        Objects.requireNonNull(holder);
        Timber.d("onCopyLink");
        // "clipboard" is the Context.CLIPBOARD_SERVICE name; if the service is missing nothing is
        // copied and analytics is not touched.
        ClipboardManager clipboardManager = (ClipboardManager) holder.c.getContext().getSystemService("clipboard");
        if (clipboardManager != null) {
            // The post title becomes the clip's label and its link becomes the copied text.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(contentItem.getTitle(), contentItem.getLink()));
            Objects.requireNonNull(App.instance.services.analytics());
        }
    }

    public CopyLinkConsumer(Post post) {
        this.item = post;
    }
}
