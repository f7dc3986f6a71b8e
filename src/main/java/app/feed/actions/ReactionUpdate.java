/*
 * Response callback for a reaction update. Once the response data is read without error, it
 * reports an added or removed reaction to analytics according to the sign of the net change. It
 * always reports the selected position.
 */
package app.feed.actions;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import app.network.ApiResponse;
import app.network.EventListener;
import app.config.ConfigurationLoader;

public final class ReactionUpdate implements EventListener {
    public final PostViewHolder holder;
    public final int position;
    public final int delta;

    public ReactionUpdate(PostViewHolder holder, int position, int delta) {
        this.holder = holder;
        this.position = position;
        this.delta = delta;
    }

    @Override
    public final void onResponse(ApiResponse apiResponse) {
        PostViewHolder postViewHolder = this.holder;
        int position = this.position;
        int i = this.delta;
        try {
            apiResponse.getData();
            // A delta of zero, as when one reaction replaces another, sends neither the added nor
            // the removed event.
            if (i > 0) {
                App.instance.services.analytics().trackReactionAdded(postViewHolder.c.getContext(),
                        ConfigurationLoader.ActionType.REACTION);
            } else if (i < 0) {
                App.instance.services.analytics().trackReactionRemoved(postViewHolder.c.getContext(),
                        ConfigurationLoader.ActionType.REACTION);
            }
            App.instance.services.analytics().trackReactionSelected(String.valueOf(position));
        } catch (DataRequestException e) {
            // On this exception no analytics event is sent, and the local reaction state changed
            // before the request is left as it is.
            e.printStackTrace();
        }
    }
}
