/*
 * Row holder for one comment in a social feed. The constructor writes the COMMENT style into the
 * row config before the base constructor builds the row, then finds the avatar, body and date
 * views. bind fills those views from a CommentPost and wires the avatar and the more button.
 * visitFirst and visitSecond send delete_comment and report_comment requests through the app's
 * ApiClient, showing progress first and passing a SuccessResponse handler to a callback that holds
 * this holder and the comment.
 */
package app.feed.actions;

import app.network.response.SuccessResponse;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.config2.RequestOptions;
import app.content.model.ContentItem;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;
import social.feed.CommentPost;
import timber.log.Timber;

public class CommentItem extends SocialItemHolder {
    public ImageView userImage;
    public TextView body;
    public TextView date;

    /**
     * The style must be set inside the super call, because the base constructor reads the config
     * before any field of this class exists.
     */
    public CommentItem(InlineRowHolder.RowConfig build) {
        super(withStyle(build, InlineRowHolder.RowStyle.COMMENT));
        userImage = (ImageView) itemView.findViewById(R.id.userImageView);
        body = (TextView) itemView.findViewById(R.id.bodyView);
        date = (TextView) itemView.findViewById(R.id.dateView);

        // The body gets the row spacing on all sides except the bottom, so it sits directly above
        // the date.
        ViewUtils.setMargins(body, spacing, spacing, spacing, 0);
        ViewUtils.setAllMargins(date, spacing);
    }

    // sets the row style before the base constructor runs
    private static InlineRowHolder.RowConfig withStyle(InlineRowHolder.RowConfig config, InlineRowHolder.RowStyle style) {
        config.style = style;
        return config;
    }

    @Override
    public void bind(final int position, ContentItem item, final ColumnConfig columnConfig) {
        super.bind(position, item, columnConfig);
        // Items that are not a CommentPost keep only what the base bind set.
        if(!(item instanceof CommentPost)) { return; }
        final CommentPost comment = (CommentPost) item;

        // Enabled state comes from the comment and is applied on every bind, because the holder is
        // reused for different comments.
        setItemEnabled(comment.isEnabled());

        // Without user info, the avatar shows the placeholder and has no click listener.
        if(comment.getUserInfo() != null) {
            imageLoader.load(comment.getUserInfo().getAvatarUrl(), userImage, R.drawable.profile_placeholder);
            userImage.setOnClickListener(new OpenOwnerListener(comment));
            ViewUtils.setRippleForeground(userImage);
        } else {
            imageLoader.load(R.drawable.profile_placeholder, userImage);
            userImage.setOnClickListener(null);
        }
        // formatText gets this holder and maxWidth along with the raw body, and its result is
        // shown as is.
        CharSequence display = DialogUtils.formatText(comment.getBody(), this, maxWidth);
        body.setText(display);
        // LinkMovementMethod makes link spans in the formatted body respond to taps.
        body.setMovementMethod(LinkMovementMethod.getInstance());
        date.setText(LabelUtils.formatDate(comment.getDateMillis()));

        // A fresh ShareListener is set on every bind, so a recycled row never acts on the comment
        // it showed before.
        socialMoreView.setOnClickListener(new ShareListener(this, comment));
        ViewUtils.setRippleForeground(socialMoreView);
        // The comment's permissions and three codes go to setVisibleIfAnyMatch, which decides the
        // more button's visibility.
        setVisibleIfAnyMatch(socialMoreView, comment.getPermissions(), "SPX", "SPD", "SPE");
    }

    /**
     * Delete flow: show progress, look up the delete_comment endpoint, add the id and post_id
     * parameters, run prepareRequest with the same name, then execute. DeleteCommentCallback
     * receives the result together with this holder and the comment.
     */
    @Override
    public <T extends CommentPost> void visitFirst(T item) {
        Timber.d("onDelete");
        showProgress();
        ApiProvider client = App.instance.services.apiClient;
        String postId = item.getPostId();
        String commentId = item.getResolvedId();
        DeleteCommentCallback callback = new DeleteCommentCallback(this, item);
        // This cast requires the shared apiClient to be an ApiClient; any other ApiProvider throws
        // ClassCastException here.
        ApiClient provider = (ApiClient) client;
        RequestOptions options = provider.endpoints.find("delete_comment");
        ApiRequest request = provider.client.createRequest(options);
        request.params.put("id", String.valueOf(commentId));
        request.params.put("post_id", String.valueOf(postId));
        ResponseHandler handler = new ResponseHandler<>(SuccessResponse.class, callback);
        provider.prepareRequest("delete_comment", request);
        provider.client.execute(request, handler);
    }

    /**
     * Report flow, the same steps as delete but with the report_comment endpoint and a
     * ReportCommentCallback. The same two keys are added, in the reverse order.
     */
    @Override
    public <T extends CommentPost> void visitSecond(T item) {
        showProgress();
        ApiProvider client = App.instance.services.apiClient;
        String postId = item.getPostId();
        String commentId = item.getResolvedId();
        ReportCommentCallback callback = new ReportCommentCallback(this, item);
        ApiClient provider = (ApiClient) client;
        RequestOptions options = provider.endpoints.find("report_comment");
        ApiRequest request = provider.client.createRequest(options);
        request.params.put("post_id", String.valueOf(postId));
        request.params.put("id", String.valueOf(commentId));
        ResponseHandler handler = new ResponseHandler<>(SuccessResponse.class, callback);
        provider.prepareRequest("report_comment", request);
        provider.client.execute(request, handler);
    }
}
