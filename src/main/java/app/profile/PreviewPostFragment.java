/*
 * Renders a not-yet-published DraftPost as it would look in the feed, with a back button and a
 * submit button. onCreate reads the draft from the arguments and calls publishCurrent when it is
 * missing. onViewCreated sets up the toolbar, themed background, buttons and a vertical
 * RecyclerView. It then converts the draft into a single Post, carrying category metadata, the
 * current user, media packages and any repost quote, and appends it to the adapter's items. Pause
 * and resume are forwarded to the host callback when one is present.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.columns.CreatePostFragment;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.content.model.media.MediaAttachment;
import app.feed.items.BaseFeedAdapter;
import app.feed.items.FeedFilter;
import app.feed.items.ItemAdapter;
import app.playback.SessionState;
import app.tv.detail.BaseToolbarFragment;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;
import app.widgets.ItemSpacingDecoration;
import social.composer.DraftPost;
import social.feed.CategoryPost;
import social.feed.ImagePost;
import social.feed.Post;
import social.profile.CategoryList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class PreviewPostFragment extends BaseToolbarFragment implements ItemAdapter.ItemClickListener {

    /**
     * Colour for the submit label, read from the theme configuration in onCreate so it is ready
     * before onViewCreated styles the button.
     */
    public int submitTextColor;

    // post fields
    public DraftPost post;


    public boolean loaded = false;

    // Display
    public RecyclerView itemsRecyclerView;
    public LinearLayoutManager layoutManager;

    /**
     * Adapter built in onViewCreated; its items list receives the single preview post.
     */
    public BaseFeedAdapter feedAdapterState;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        submitTextColor = (Integer) themeConfig.e(ThemeConfig::getAppColor).i(0);


        // Read arguments from bundle
        Bundle arguments = getArguments();
        if (arguments != null) {
            post = (DraftPost) arguments.getSerializable("key_post");
            // A missing draft closes the fragment; onViewCreated then skips building the preview.
            if (post == null) {
                Timber.e("Error at creating fragment: Post is Empty");
                publishCurrent();
            }

        }


        // The analytics callback has to be present
        Objects.requireNonNull(App.instance.services.getAnalytics());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_post, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        Object host = getHostCallback().a;
        // Pause is forwarded only when a host is available; the consumer is a shared singleton.
        if (host != null) {
            HostOnPauseConsumer.INSTANCE.accept(host);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Object host = getHostCallback().a;
        // Mirrors onPause: resume reaches the host only when one is present.
        if (host != null) {
            HostOnResumeConsumer.INSTANCE.accept(host);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Page title
        title = getString(R.string.preview_post_title);

        // Create toolbar
        setupToolBar(view);


        // Background color
        Object themeValue = themeConfig.a;
        if (themeValue != null) {
            ThemeConfig themeConfig = (ThemeConfig) themeValue;
            if (getContext() != null) {
                final String appBackground = themeConfig.getAppBackground(getContext());
                if (appBackground != null) {
                    LabelUtils.applyBackground(getContext(), view, appBackground);
                }
            }
        }

        // Back button
        final View ivLeft = view.findViewById(R.id.ivLeft);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new BackClickListener(this));

        // Submit button
        TextView submit = view.findViewById(R.id.submitView);
        LabelUtils.applyFont(submit, theme.getDefaultFont());
        // contentWidth is an inherited value applied as the margin on both sides of the button.
        ViewUtils.setHorizontalMargins(submit, contentWidth);
        submit.setTextColor(submitTextColor);
        submit.setText( DialogUtils.formatLabel(getString(R.string.post)) );
        submit.setOnClickListener(new FollowClickListener(this)); // On click listener of fragment


        itemsRecyclerView = view.findViewById(R.id.itemsRecyclerView);

        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        itemsRecyclerView.setLayoutManager(layoutManager);
        itemsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        itemsRecyclerView.addItemDecoration(new ItemSpacingDecoration(1));
        itemsRecyclerView.setHasFixedSize(true);
        // Keeps up to 40 off-screen item views before they are handed to the recycled pool.
        itemsRecyclerView.setItemViewCacheSize(40);
        itemsRecyclerView.setDrawingCacheEnabled(true);

        // Set Adapter
        FeedFilter filter = new FeedFilter(null);
        filter.showVideos = false;
        filter.showSimple = false;
        filter.ratio = null;
        filter.showDetails = false;
        filter.showCollection = false;
        filter.showProgress = false;
        // This fragment is passed as the ItemClickListener, so the empty onScrolled and
        // onItemClick below receive the adapter's callbacks.
        feedAdapterState = ItemAdapter.create(this, filter);
        itemsRecyclerView.setAdapter((ItemAdapter) feedAdapterState);

        BaseFeedAdapter adapter = feedAdapterState;
        // post is set by onCreate; without a draft there is no preview item to build.
        DraftPost draft = post;
        if (draft == null) {
            return;
        }

        // Create the post item
        String categoryId = draft.getCategory() != null ? draft.getCategory().getResolvedId() : null;
        Post previewPost = new Post();
        previewPost.setBody(draft.getBody());
        previewPost.setCategory(categoryId);
        // Date is whole epoch seconds as text, truncated: 1234567 ms gives "1234".
        previewPost.setDate(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
        // The preview has no real id of its own, so the fixed id "-1" is used.
        previewPost.setId("-1");

        // Category metadata
        CategoryList category = new CategoryList();
        ContentItem categoryPost = new CategoryPost();
        categoryPost.setId(categoryId);
        categoryPost.setName(draft.getCategory() != null ? draft.getCategory().getName() : null);
        category.setCategories(Collections.singletonList((CategoryPost) categoryPost));
        previewPost.setMeta(category);

        // Permissions
        previewPost.setPermissions(Collections.emptySet());

        // User info is current user
        previewPost.setUserInfo(SessionState.INSTANCE.d());

        // Packages ( if any )
        if (CreatePostFragment.PostType.LINK.name().equalsIgnoreCase(draft.getPostType())) {
            previewPost.setPackages(Collections.singletonList(draft.getLink()));
        }
        // IMAGE or VIDEO drafts with attachments map each attachment, in order, to a Video or an
        // ImagePost.
        if ((CreatePostFragment.PostType.IMAGE.name().equalsIgnoreCase(draft.getPostType()) || CreatePostFragment.PostType.VIDEO.name().equalsIgnoreCase(draft.getPostType())) && draft.getAttachments() != null) {
            ArrayList<ContentItem> packages = new ArrayList<>();
            for (MediaAttachment attachment : draft.getAttachments()) {
                if (attachment.isVideo()) {
                    Video video = new Video();
                    video.setVideoUrl(attachment.getUrl());
                    video.setThumbnailUrl(attachment.getThumbnailUrl());
                    packages.add(video);
                } else {
                    ImagePost image = new ImagePost();
                    // The full attachment URL serves as both the thumbnail and the original image.
                    image.setThumbnailUrl(attachment.getUrl());
                    image.setOriginalImageUrl(attachment.getUrl());
                    // A 90 or 270 degree rotation swaps the sides. Width 1080 and height 1920 at
                    // rotation 90 give "1920x1080"; at rotation 0 they give "1080x1920".
                    if (attachment.getRotation() == 90 || attachment.getRotation() == 270) {
                        image.setThumbnailFormat(String.format("%1$sx%2$s",
                                attachment.getHeight(),
                                attachment.getWidth()));
                    } else {
                        image.setThumbnailFormat(String.format("%1$sx%2$s",
                                attachment.getWidth(),
                                attachment.getHeight()));
                    }
                    packages.add(image);
                }
            }
            // Packages are set only when at least one attachment was converted.
            if (!packages.isEmpty()) {
                previewPost.setPackages(packages);
            }
        }
        // A repost replaces any packages set above. It shows the reposted item's first package, or
        // the reposted item itself when it has none; its packages list and user info are read
        // without null checks.
        Post repostItem = draft.getRepostItem();
        if (repostItem != null) {
            if (!repostItem.getPackages().isEmpty()) {
                previewPost.setPackages(Collections.singletonList((ContentItem) repostItem.getPackages().get(0)));
            } else {
                previewPost.setPackages(Collections.singletonList(repostItem));
            }

            // Start the repost text.
            final String originalPostText = repostItem.getBody();
            final StringBuilder text = new StringBuilder();
            // Example: body "Nice", user "u1" and original "Hi" yield Nice, a blank line,
            // <b>Reposting from u1:</b>, a newline, then "Hi" in quotes.
            text.append(previewPost.getBody()).append("\n\n<b>Reposting from");

            String userText = repostItem.getUserInfo().getUsername();
            text.append(" ").append(userText).append(":</b>\n\"");
            // When the original already contains the repost marker, its text is left out and the
            // quote stays empty, so repost chains do not nest their text.
            if (!originalPostText.contains("\n\n<b>Reposting from")) {
                text.append(originalPostText);
            }
            text.append("\"");
            previewPost.setBody(text.toString());
        }
        // Appended to the adapter's items list as the one item this method builds.
        adapter.items.add(previewPost);
    }

    @Override
    public void onScrolled(int count, int layoutId) {

    }

    @Override
    public void onItemClick(View view, ContentItem item) {

    }
}
