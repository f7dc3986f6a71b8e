/*
 * Comment screen for one post. The post arrives serialized in the arguments under "post", and the
 * configured "comments" section is handed to a SectionResponseListener. The view builds a themed
 * comment bar under the column list. Submitting sends the typed text, together with the post's id
 * and category, to the "add_comment" endpoint, and CommentPostCallback receives the reply. The
 * refresh layout, the submit view and the keyboard action each forward to a small listener that
 * holds this fragment.
 */
package app.profile;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prinorix.app.App;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import timber.log.Timber;

public class CommentsFragment extends app.columns.ColumnsHostFragment {
    public social.feed.Post post;
    public android.view.View commentBar;
    public android.widget.EditText commentEditText;
    public android.view.View commentSubmitView;
    public android.view.View commentBarDivider;
    public com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout refreshLayout;
    public long lastCommentId = 0L;

    @java.lang.Override()
    public void P0(Bundle bundle) {
        super.P0(bundle);
        Bundle arguments = this.h_4;
        if (arguments != null) {
            post = (social.feed.Post) arguments.getSerializable("post");
        }
        // A missing post logs a warning and calls publishCurrent, but setup still continues with
        // the comments section below.
        if (post == null) {
            java.lang.Object[] args = new java.lang.Object[0];
            Timber.w("Can't open comments screen because post is empty", args);
            publishCurrent();
        }
        // The listener runs only when the configuration holds a "comments" section. Otherwise
        // nothing is applied here.
        h.a.s commentsSection = app.config.ConfigurationLoader.findSectionByName("comments");
        app.profile.SectionResponseListener consumer = new app.profile.SectionResponseListener(this);
        Object value = commentsSection.a;
        if (value != null) {
            consumer.accept(value);
        }
    }

    public final void submitComment() {
        java.lang.String body = commentEditText.getText().toString();
        // An empty body sends nothing and leaves the progress indicator and keyboard untouched.
        if (!TextUtils.isEmpty(body)) {
            showProgress();
            hideKeyboard();
            app.network.ApiProvider provider = App.instance.services.apiClient;
            app.content.model.ContentItem post = this.post;
            app.profile.CommentPostCallback callback = new app.profile.CommentPostCallback(this);
            app.network.ApiClient client = (app.network.ApiClient) provider;
            // The request is built from the options registered under "add_comment". The same name
            // goes to prepareRequest after the params are filled and before execute.
            app.config2.RequestOptions options = client.endpoints.find("add_comment");
            app.network.request.ApiRequest request = client.client.createRequest(options);
            java.lang.String id = post.getResolvedId();
            // String.valueOf turns a null id or category into the text "null" instead of throwing.
            request.params.put("id", String.valueOf(id));
            java.lang.String category = post.getCategory();
            request.params.put("category", String.valueOf(category));
            request.params.put("body", String.valueOf(body));
            // The callback is wrapped in UploadCallback, and the wrapper is what execute receives.
            app.network.request.UploadCallback wrapper = new app.network.request.UploadCallback<>(callback);
            client.prepareRequest("add_comment", request);
            client.client.execute(request, wrapper);
        }
    }

    @java.lang.Override()
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.giant.babyeinstein.R.layout.fragment_comments, container, false);
    }

    @java.lang.Override()
    public void b1() {
        super.b1();
        // The keyboard is hidden here as well as on submit.
        hideKeyboard();
    }

    @java.lang.Override()
    public void j1(View view, Bundle bundle) {
        super.j1(view, bundle);
        setupToolBar(view);
        reloadGroup();
        // With dark text, the spinner's drawable is tinted with colorSetting in MULTIPLY mode.
        if (progressBar != null && app.ui.handlers.LabelUtils.isDark(textColorSetting)) {
            ((android.widget.ProgressBar) progressBar).getIndeterminateDrawable().setColorFilter(colorSetting, PorterDuff.Mode.MULTIPLY);
        }
        commentBar = view.findViewById(com.giant.babyeinstein.R.id.commentBar);
        commentEditText = (EditText) view.findViewById(com.giant.babyeinstein.R.id.commentEditText);
        commentSubmitView = view.findViewById(com.giant.babyeinstein.R.id.commentSubmitView);
        commentBarDivider = view.findViewById(com.giant.babyeinstein.R.id.commentBarDivider);
        (refreshLayout = (SwipyRefreshLayout) view.findViewById(com.giant.babyeinstein.R.id.swipyRefreshLayout))
                .setOnRefreshListener(new app.profile.SwipeRefreshListener(this));
        // Pixel height of the input field. Example: dimension 48, contentWidth 16 gives 48 - 2 + 16 =
        // 62.
        float barHeight = w0().getDimension(com.giant.babyeinstein.R.dimen.comment_bar_height) - 2.0F + contentWidth;
        // The divider and the field border share the text color at 25 percent alpha.
        int dividerColor = app.ui.handlers.LabelUtils.applyAlpha(textColorSetting, 0.25F);
        // -1 is opaque white and -16777216 is opaque black (0xFF000000), so dark text gets a white
        // bar and light text a black one.
        commentBar.setBackgroundColor(app.ui.handlers.LabelUtils.isDark(textColorSetting) ? -1 : -16777216);
        // The radius argument is half the bar height, so a barHeight of 62 gives 31. The fill is
        // the text color at 10 percent alpha, with a 1 dp border in the divider color.
        commentEditText.setBackground(app.config2.DialogUtils.createRoundedBackground(app.ui.handlers.LabelUtils.applyAlpha(textColorSetting, 0.1F), (int) (barHeight * 0.5), app.ui.handlers.LabelUtils.dpToPx(1.0F), dividerColor));
        app.ui.handlers.LabelUtils.applyTextStyle(commentEditText, theme.getLabelStyle(), textColorSetting);
        // Hint text uses the text color at 50 percent alpha.
        commentEditText.setHintTextColor(app.ui.handlers.LabelUtils.applyAlpha(textColorSetting, 0.5F));
        commentBarDivider.setBackgroundColor(dividerColor);
        // The field height uses the same barHeight as the radius, so the two stay in step.
        commentEditText.getLayoutParams().height = (int) barHeight;
        View submitView = commentSubmitView;
        int marginEnd = contentWidth;
        // The end margin is set only when the submit view exists and has margin layout params.
        if (submitView != null && submitView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) submitView.getLayoutParams()).setMarginEnd(marginEnd);
        }
        // Both sides get contentWidth as horizontal padding, while top and bottom padding keep
        // their current values.
        commentEditText.setPadding(contentWidth, commentEditText.getPaddingTop(), contentWidth, commentEditText.getPaddingBottom());
        commentSubmitView.setOnClickListener(new app.profile.RetryClickListener(this));
        commentEditText.setOnEditorActionListener(new app.profile.SubmitOnEnterListener(this));
    }
}
