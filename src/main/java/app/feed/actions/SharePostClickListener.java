/*
 * Opens a share dialog for a Post when clicked. It checks in turn that a session exists, that the
 * post's permissions include SPS or SPO, that the share URL is not empty and that the permission
 * set is not empty. Failing either of the first two checks shows a message, while failing either
 * of the last two only logs a warning. In the dialog, SPO shows the repost option and SPS shows
 * the copy-link, email, message and other options. Each option gets its own listener class, built
 * from the same source, post and dialog, plus a ripple foreground.
 */
package app.feed.actions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.giant.babyeinstein.R;

import app.playback.SessionState;
import app.config2.DialogUtils;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.OtherActionClickListener;
import app.ui.handlers.SecondaryActionClickListener;
import app.ui.handlers.ThirdActionClickListener;
import app.ui.handlers.ValueDismissClickListener;
import app.ui.handlers.ViewUtils;
import social.feed.Post;

import e.i.b.d.h.d_2;

import java.util.Set;

import timber.log.Timber;

public final class SharePostClickListener implements View.OnClickListener {

    public final PostViewHolder presenter;
    public final Post post;

    public SharePostClickListener(PostViewHolder presenter, Post post) {
        this.presenter = presenter;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        // The session is checked before permissions, so a signed-out user sees share_login even
        // for a post that allows sharing.
        if (!SessionState.hasCurrentSession()) {
            DialogUtils.showMessage(presenter.c.getContext(), R.string.share_login);
        } else if (!post.getPermissions().contains("SPS") && !post.getPermissions().contains("SPO")) {
            DialogUtils.showMessage(presenter.c.getContext(), R.string.share_no_permission);
        } else {
            Context context = presenter.c.getContext();
            // The value from h.a.s.g(presenter) is created once and passed to all five option
            // listeners.
            h.a.s source = h.a.s.g(presenter);
            if (TextUtils.isEmpty(post.getShareUrl())) {
                Timber.w("Post is empty or share_url is missing");
            } else {
                Set<String> permissions = post.getPermissions();
                if (permissions.isEmpty()) {
                    Timber.w("Not allowed sharing, because empty list of permissions");
                } else {
                    // Inflated with no parent, so the inflater does not apply the layout root's
                    // own layout parameters.
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_share_dialog, null);
                    d_2 dialog = new d_2(context);
                    dialog.setContentView(dialogView);
                    // "SPO" allows reposting, "SPS" allows sharing outside
                    View repostView = dialogView.findViewById(R.id.rePostView);
                    if (permissions.contains("SPO")) {
                        repostView.setVisibility(View.VISIBLE);
                    } else {
                        repostView.setVisibility(View.GONE);
                    }
                    View copyLinkView = dialogView.findViewById(R.id.copyLinkView);
                    View emailView = dialogView.findViewById(R.id.shareByEmailView);
                    View messageView = dialogView.findViewById(R.id.shareByMessageView);
                    View otherView = dialogView.findViewById(R.id.shareByOtherView);
                    // The four outside-sharing options are switched by one check, so they appear
                    // or hide together.
                    if (permissions.contains("SPS")) {
                        copyLinkView.setVisibility(View.VISIBLE);
                        emailView.setVisibility(View.VISIBLE);
                        messageView.setVisibility(View.VISIBLE);
                        otherView.setVisibility(View.VISIBLE);
                    } else {
                        copyLinkView.setVisibility(View.GONE);
                        emailView.setVisibility(View.GONE);
                        messageView.setVisibility(View.GONE);
                        otherView.setVisibility(View.GONE);
                    }
                    // Listeners are attached even to options set to GONE. A GONE view cannot be
                    // clicked, so only the visible options ever act.
                    repostView.setOnClickListener(new ValueDismissClickListener(source, post, dialog));
                    ViewUtils.setRippleForeground(repostView);
                    copyLinkView.setOnClickListener(new OtherActionClickListener(source, post, dialog));
                    ViewUtils.setRippleForeground(copyLinkView);
                    emailView.setOnClickListener(new ActionClickListener(source, post, dialog));
                    ViewUtils.setRippleForeground(emailView);
                    messageView.setOnClickListener(new SecondaryActionClickListener(source, post, dialog));
                    ViewUtils.setRippleForeground(messageView);
                    otherView.setOnClickListener(new ThirdActionClickListener(source, post, dialog));
                    ViewUtils.setRippleForeground(otherView);
                    dialog.show();
                }
            }
        }
    }

}
