/*
 * Click handler for one reaction button on a post. It refuses the click without a session or
 * without the SPA permission. Otherwise it makes the buttons behave as a single choice and updates
 * the post's local reaction flags and counts to match. It then sends every reaction's state to the
 * update_reactions endpoint and animates the reactions at once, without waiting for the response.
 * A ReactionUpdate receives that response along with the tapped position and the net change.
 */
package app.feed.actions;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import social.feed.Post;
import social.feed.Reaction;

import e.e.m.a.b;

import app.config2.RequestOptions;
import app.network.ApiClient;
import app.network.request.ApiRequest;
import app.network.request.UploadCallback;
import app.config2.DialogUtils;
import app.playback.SessionState;

import java.util.List;

import timber.log.Timber;

public final class ReactionClickListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final Post post;
    public final int position;

    public ReactionClickListener(PostViewHolder holder, Post post, int position) {
        this.holder = holder;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PostViewHolder postViewHolder = this.holder;
        Post post = this.post;
        int i = this.position;
        CompoundButton button = (CompoundButton) view;
        if (!SessionState.hasCurrentSession()) {
            // The button has already toggled itself by the time onClick runs, so flipping it back
            // undoes the tap.
            button.setChecked(!button.isChecked());
            DialogUtils.showMessage(postViewHolder.c.getContext(), R.string.react_login);
        } else if (!post.getPermissions().contains("SPA")) {
            button.setChecked(!button.isChecked());
            DialogUtils.showMessage(postViewHolder.c.getContext(), R.string.react_no_permission);
        } else {
            Timber.d("onReactionButtonClicked: %s", Integer.valueOf(i));
            // i2 is the net change in enabled reactions that is passed to ReactionUpdate: +1 when
            // one is added, -1 when one is removed, and 0 when the user switches from one to
            // another.
            int i2 = 0;
            for (int i3 = 0; i3 < postViewHolder.reactionButtonsContainer.getChildCount(); i3++) {
                CheckBox checkBox2 = (CheckBox) postViewHolder.reactionButtonsContainer.getChildAt(i3);
                int i4 = i3 == i ? 1 : 0;
                // Every other button is unchecked, while the tapped one keeps the state the tap
                // gave it, so tapping an active reaction clears it.
                if (i4 == 0) {
                    checkBox2.setChecked(false);
                }
                // Buttons and post reactions share order; buttons beyond the reaction list are
                // only cleared.
                if (i3 >= post.getSocial().getReactions().size()) {
                    continue;
                }
                Reaction reaction = (Reaction) post.getSocial().getReactions().get(i3);
                int count = reaction.getCount();
                // Example: reaction 0 was enabled with count 5 and button 2 is tapped. Index 0 is
                // now unchecked, so it is disabled with count 4 and i2 becomes -1. Index 2 is then
                // enabled with its count raised by 1, which brings i2 back to 0.
                if (!checkBox2.isChecked() && reaction.isReactionEnabled()) {
                    i2--;
                    reaction.setReactionEnabled(false);
                    // The count never drops below zero.
                    if (count > 0) {
                        reaction.setReactionsCount(count - 1);
                    }
                } else if (checkBox2.isChecked() && !reaction.isReactionEnabled()) {
                    i2++;
                    reaction.setReactionEnabled(true);
                    reaction.setReactionsCount(count + 1);
                }
            }
            String id = post.getRemoteId();
            List<Reaction> reactions = post.getSocial().getReactions();
            ReactionUpdate reactionUpdate = new ReactionUpdate(postViewHolder, i, i2);
            ApiClient apiClient = (ApiClient) App.instance.services.apiClient;
            // One {id, enabled} object per reaction that has an id.
            e.e.m.a.a reactionsJson = new e.e.m.a.a();
            for (Reaction reaction : reactions) {
                // Reactions that are null or have no id are left out of the payload, and enabled
                // is sent as "1" or "0".
                if (reaction != null && reaction.getId() != null) {
                    b reactionJson = new b();
                    reactionJson.h("id", reaction.getId());
                    reactionJson.h("enabled", reaction.isReactionEnabled() ? "1" : "0");
                    reactionsJson.c.add(reactionJson);
                }
            }
            RequestOptions endpoint = apiClient.endpoints.find("update_reactions");
            ApiRequest request = apiClient.client.createRequest(endpoint);
            request.params.put("id", String.valueOf(id));
            String reactionsPayload = reactionsJson.toString();
            request.params.put("reactions", String.valueOf(reactionsPayload));
            UploadCallback callback = new UploadCallback<>(reactionUpdate);
            apiClient.prepareRequest("update_reactions", request);
            apiClient.client.execute(request, callback);
            // The animation shows the local state already changed above, before any server reply.
            postViewHolder.animateReactions(post, true);
        }
    }
}
