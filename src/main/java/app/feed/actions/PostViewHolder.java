/*
 * Binds one Post into a feed row and handles the actions a row can trigger. The constructor looks
 * up every child view once, applies theme spacing, text styles and colors, and builds the reaction
 * buttons if reaction settings are present at that moment; the theme-derived fields stay fixed for
 * the holder's lifetime. Each bind call rewrites the header, date and category line, body,
 * bookmark box, click listeners, reaction bar, attachment count, package details panel and comment
 * and share counts, and resets listeners and visibility because each call may bring a different
 * post to the same views. visitFirst and visitSecond send delete and report requests for a
 * comment, and buildShareText builds the share title and body.
 */
package app.feed.actions;

import static app.ui.handlers.ViewUtils.setAllMargins;
import static app.ui.handlers.ViewUtils.setMargins;
import static app.ui.handlers.ViewUtils.setRippleForeground;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.prinorix.app.App;
import com.prinorix.ui.utils.GalleryActivity;
import com.giant.babyeinstein.R;

import app.config2.RequestOptions;
import app.network.ApiProvider;
import app.network.ApiClient;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.network.response.SuccessResponse;
import com.prinorix.config.navigation.Navigator;
import app.config2.ColumnConfig;
import app.config.ConfigurationLoader;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.config2.AppConfig;
import app.config2.ReactionSettings;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.UserProfile;
import social.profile.CategoryList;
import social.feed.CategoryPost;
import social.feed.CommentPost;
import social.feed.LinkPost;
import social.feed.Post;
import social.feed.PostInteractions;
import social.feed.Reaction;
import app.playback.SessionState;
import app.json.JsonMap;
import app.ui.handlers.ItemMarker;
import app.ui.handlers.ItemVisitor;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles.TextStyle;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import timber.log.Timber;

/**
 * Main social feed view holder for a {@link Post} item
 */
public class PostViewHolder extends SocialItemHolder implements ItemVisitor, ItemMarker {
    /**
     * Read once from the system display metrics when the class loads and shared by all holders;
     * bind divides it by the first attachment's aspect ratio to size the image, so a later change
     * of screen width is not picked up.
     */
    public static final int screenWidth2 = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Instance initializers run after the SocialItemHolder constructor and before the constructor
     * body, so themeConfig and spacing are already set here and reactionSpacing is ready for the
     * margin call at the top of the constructor.
     */
    public final boolean showReactions = themeConfig.e(ThemeConfig::isPostReactionsBarEnabled).i(true);
    public final int reactionSpacing = themeConfig.e(ThemeConfig::getPostSpacing).i(spacing);
    public final int packageBackgroundColor = themeConfig.e(ThemeConfig::getFeedCellPackageDetailsColor).i(0);
    public final boolean showCoverImage = themeConfig.e(ThemeConfig::isForceWideScreenAssetsThumbnails).i(false);

    /**
     * Found by id once in the constructor; bind and animateReactions dereference these without
     * null checks, so the row layout must provide every one of these ids.
     */
    public ImageView avatarView;
    public TextView nameView;
    public TextView dateView;
    public TextView bodyView;
    public FrameLayout reactionBarContainer;
    public ViewGroup reactionButtonsContainer;
    public View commentView;
    public View shareView;
    public AppCompatCheckBox bookmarkView;
    public TextView reactionsCountView;
    public TextView commentShareCountView;
    public TextView countIndicator;
    public ViewGroup packageDetailsView;
    public ImageView packageDetailsIcon;
    public TextView packageDetailsText;
    public ImageView playButton;

    public PostViewHolder(BaseHolder.RowConfig config) {
        // configure is static so it can run inside the super call; it writes RowStyle.POST into
        // the caller's config object itself before the base constructor receives it, and that
        // object stays changed afterwards.
        super(configure(config, BaseHolder.RowStyle.POST));

        // apply view widget specific settings
        setMargins(itemView, 0, 0, 0, reactionSpacing);
        avatarView = itemView.findViewById(R.id.userImage);
        nameView = itemView.findViewById(R.id.userName);
        dateView = itemView.findViewById(R.id.date);
        bodyView = itemView.findViewById(R.id.body);
        reactionBarContainer = itemView.findViewById(R.id.reactionBarContainer);
        reactionButtonsContainer = itemView.findViewById(R.id.reactionButtonsContainer);
        commentView = itemView.findViewById(R.id.commentView);
        shareView = itemView.findViewById(R.id.shareView);
        bookmarkView = itemView.findViewById(R.id.bookmarkView);
        reactionsCountView = itemView.findViewById(R.id.reactionsCountView);
        commentShareCountView = itemView.findViewById(R.id.commentShareCountView);
        countIndicator = itemView.findViewById(R.id.countIndicator);
        packageDetailsView = itemView.findViewById(R.id.packageDetailsView);
        packageDetailsIcon = itemView.findViewById(R.id.packageDetailsIcon);
        packageDetailsText = itemView.findViewById(R.id.packageDetailsText);
        playButton = itemView.findViewById(R.id.play);

        // apply theme colors
        packageDetailsView.setBackgroundColor( packageBackgroundColor);
        itemView.setBackgroundColor( Color.TRANSPARENT );

        // set global spacing
        setMargins(nameView, spacing, spacing, spacing, 0);
        setMargins(dateView, spacing, 0, spacing, 0);
        setMargins(bodyView, spacing, 0, spacing, spacing);
        setMargins(reactionsCountView, spacing, spacing, spacing, spacing);
        setMargins(commentShareCountView, spacing, spacing, spacing, spacing);
        setAllMargins(countIndicator, spacing);
        setAllMargins(packageDetailsText, spacing);
        setAllMargins(packageDetailsIcon, spacing);
        setMargins(commentView, 0, spacing, spacing, 0);
        setMargins(shareView, 0, spacing, spacing, 0);
        setMargins(bookmarkView, 0, spacing, spacing, 0);

        // apply variable text styles
        LabelUtils.applyStyleWithSize( nameView, textStyles.title(), textStyles.body().size );
        // The date takes the caption style but the title color at 70 percent alpha.
        LabelUtils.applyStyleWithColor( dateView, textStyles.caption(), LabelUtils.withAlpha(textStyles.title().color, 0.7f) );
        LabelUtils.applyStyle(bodyView, textStyles.body());
        LabelUtils.applyStyle(packageDetailsText, textStyles.body());
        // Coming after applyStyle, this sets the final package text size to 0.8 times the body
        // size, for example 15 becomes 12.
        packageDetailsText.setTextSize(textStyles.body().size*0.8f);
        LabelUtils.applyStyleWithColor( reactionsCountView, textStyles.caption(), textStyles.title().color );
        LabelUtils.applyStyleWithColor( commentShareCountView, textStyles.caption(), textStyles.title().color );
        LabelUtils.applyStyleWithSize( countIndicator, textStyles.title(), textStyles.caption().size );
        countIndicator.setTextColor(Color.WHITE);

        // set up the reaction views when reaction types are available
        h.a.s reactionTypes = ConfigurationLoader.observeSettings().b(AppConfig::getReactionTypes);
        ReactionViewsConsumer consumer = new ReactionViewsConsumer(this);
        Object value = reactionTypes.a;
        if (value != null) {
            consumer.accept((ReactionSettings) value);
        }

        // The play icon is set once here; loadImage toggles its visibility per item.
        playButton.setImageResource(R.drawable.button_play);
        setRippleForeground(playButton);
    }

    /**
     * Mutates and returns the same config instance rather than a copy, so a config shared between
     * holder types keeps the last style written into it.
     */
    private static BaseHolder.RowConfig configure(BaseHolder.RowConfig config, BaseHolder.RowStyle style) {
        config.style = style;
        return config;
    }

    @Override
    public void loadImage(ContentItem item, boolean isPost) {
        // When the item has attachments, the first one decides both the cover URLs and whether the
        // play button shows; without attachments the item's own URLs are used and isVideo stays
        // false.
        boolean isVideo = false;
        if( !item.getAttachments().isEmpty()) {
            ContentItem cover = item.getAttachments().get(0);
            isVideo = ContentType.VIDEO.matches( cover );
            // The attachment's URLs overwrite the item's own, even when they are null, so this
            // call changes the model object.
            item.setThumbnailUrl(cover.getThumbnailUrl());
            item.setWideThumbnailUrl(cover.getWideThumbnailUrl());
        }
        String coverUrl = item.getThumbnailUrl();
        // The wide thumbnail wins only when it is non-null and either the item is a post or the
        // row is widescreen with the theme's wide-thumbnail flag on; for example isPost false,
        // config.widescreen true and showCoverImage false keeps the plain thumbnail.
        if( ((config.widescreen && showCoverImage) || isPost) &&
                item.getWideThumbnailUrl() != null)
            coverUrl = item.getWideThumbnailUrl();

        // A null or empty URL hides the image view instead of leaving the previous item's image
        // visible.
        if(imageView!=null && !TextUtils.isEmpty(coverUrl)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setAdjustViewBounds(true);
            imageLoader.load(coverUrl, imageView);
        } else if(imageView!=null) {
            imageView.setVisibility(View.GONE);
        }
        playButton.setVisibility(isVideo ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bind(final int position, final ContentItem item, ColumnConfig direction) {
        // The base binding always runs first; items that are not a Post get nothing else from this
        // class.
        super.bind(position, item, direction);
        if(!(item instanceof Post))
            return;

        // bind data
        final Post post = (Post) item;

        // disable interactable views based on permission
        setItemEnabled(post.isInteractive());

        // update layout params for variable heights
        int itemHeight = !post.getAttachments().isEmpty() ? (int) ((double) screenWidth2 / post.getAttachments().get(0).getImageInfo().getAspectRatio()) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Writing only on change leaves layout params alone for rows whose height already matches.
        if( imageView != null && itemHeight != imageView.getLayoutParams().height) {
            imageView.getLayoutParams().height = itemHeight;
        }

        // user profile
        UserProfile userInfo = post.getAuthor();
        if(userInfo != null) {
            // For the signed-in user the header follows the live profile, bound through
            // PostContentObserver as it loads; this needs a context that is a LifecycleOwner,
            // otherwise the header is not bound here.
            if( SessionState.isCurrentSession(userInfo) ) {
                // update current user information when profile is loaded
                Context context = itemView.getContext();
                if (context instanceof androidx.lifecycle.LifecycleOwner)
                    SessionState.INSTANCE.e((androidx.lifecycle.LifecycleOwner) context, new PostContentObserver(this));
            } else
                bindUserInfo(userInfo);
        }

        // post date and category
        long timestamp = post.getTimestamp();
        // With no positive timestamp the date view is not written, so it keeps the text from the
        // previous bind.
        if (timestamp > 0L) {
            StringBuilder metadata = new StringBuilder(LabelUtils.formatDate(timestamp));
            Object categories = post.getCategories().a;
            if(categories != null) {
                List<CategoryPost> walls = ((CategoryList) categories).getItems();
                if( !walls.isEmpty()) {
                    ContentItem item1 = walls.get(0);
                    String categoryId = item1.getId();
                    String categoryName = item1.getTitle();
                    if( !TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(categoryName)) {
                        JsonMap categoryLink = new JsonMap();
                        categoryLink.put("text", " | " + categoryName);
                        categoryLink.put("link", "category://" + categoryId);
                        categoryLink.put("style", "subtitle");
                        metadata.append(categoryLink.toString());
                    }
                }
            }
            // The formatted date and any appended category map go through DialogUtils.parseMarkup
            // as one string; LinkMovementMethod is what makes link spans in the result respond to
            // taps.
            dateView.setText(DialogUtils.parseMarkup(metadata.toString(), this, maxWidth));
            dateView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // post content
        if(!TextUtils.isEmpty(post.getBody())) {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(DialogUtils.parseMarkup(post.getBody(), this, maxWidth));
            bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            bodyView.setVisibility(View.GONE);
        }

        // save/bookmark checkbox
        boolean showFavorite = post.getInteractions().getPermissions().d() && ((PostInteractions) post.getInteractions().getPermissions().c()).canBookmark();
        if (showFavorite) {
            // The listener is removed before setChecked because setChecked notifies any attached
            // OnCheckedChangeListener; otherwise restoring this post's state would fire the
            // listener left from the previous bind.
            bookmarkView.setOnCheckedChangeListener(null);
            bookmarkView.setVisibility(View.VISIBLE);
            bookmarkView.setChecked(post.isBookmarked());
            bookmarkView.setOnCheckedChangeListener(new FavoriteCheckListener(this, post));
            setRippleForeground(bookmarkView);
        } else {
            bookmarkView.setVisibility(View.GONE);
        }

        // set touch listeners
        avatarView.setOnClickListener(new PostMediaClickListener(this, post));
        setRippleForeground(avatarView);
        nameView.setOnClickListener(new AuthorClickListener( this, post));
        setRippleForeground(nameView);
        socialMoreView.setOnClickListener(new RowClickListener( this, post));
        setRippleForeground(socialMoreView);
        commentView.setOnClickListener(new PermissionClickListener(this, post));
        setRippleForeground(commentView);
        shareView.setOnClickListener(new SharePostClickListener(this, post));
        setRippleForeground(shareView);
        imageView.setOnClickListener(new PostActionClickListener(this, post));
        setRippleForeground(imageView);
        packageDetailsView.setOnClickListener(new ItemSelectListener(this, post));
        setRippleForeground(packageDetailsView);

        // reactions
        List<Reaction> reactionList = post.getInteractions().getReactions();
        // The index i counts all children of reactionButtonsContainer, not only check boxes, and
        // it is both the index into the post's reaction list and the one passed to
        // ReactionClickListener. A check box with no matching reaction keeps its earlier checked
        // state but still gets a listener.
        for (int i = 0; i < reactionButtonsContainer.getChildCount(); i++) {
            View reactionView = reactionButtonsContainer.getChildAt(i);
            if (reactionView instanceof CheckBox) {
                if (reactionList.size() > i)
                    ((CheckBox) reactionView).setChecked(reactionList.get(i).isSelected());
                reactionView.setOnClickListener(new ReactionClickListener( this, post, i));
                setRippleForeground(reactionView);
            }
        }
        // Only the row bound at position 0 animates the bar; other rows jump straight to their
        // offsets.
        animateReactions( post, position == 0);

        // asset count indicator
        int listSizeLocal = post.getAttachments().size();
        if (listSizeLocal > 1) {
            countIndicator.setVisibility(View.VISIBLE);
            // Shows how many attachments exist beyond the first: three attachments give + 2, while
            // one or none hide the indicator.
            countIndicator.setText(String.format(Locale.getDefault(), "+ %1$d", listSizeLocal - 1));
        } else {
            countIndicator.setVisibility(View.GONE);
        }

        // extra assets/package details
        if( listSizeLocal > 0) {
            // The panel describes the first attachment only; its text is built into a spannable
            // and the panel stays visible only if that text ends up non-empty.
            ContentItem displayObject = post.getAttachments().get(0);
            TextView descriptionView = packageDetailsText;
            // Styles here come from the application-wide components, not this holder's textStyles
            // field; titles are scaled to 1.25 times and descriptions to 0.8 times their style
            // size before conversion to pixels.
            TextStyle titleStyle = App.instance.components.getTextStyles().title();
            TextStyle descriptionStyle = App.instance.components.getTextStyles().body();
            int titleTextSize = LabelUtils.toPixels(titleStyle.size*1.25f);
            int descriptionTextSize = LabelUtils.toPixels(descriptionStyle.size*0.8f);
            SpannableStringBuilder assetText = new SpannableStringBuilder();

            // A null first attachment skips the switch and leaves assetText empty, which later
            // hides the panel before displayObject.getType() is ever called.
            if (post.getAttachments().size() > 0 && post.getAttachments().get(0)!=null) {
                ContentItem[] contentObjects = new ContentItem[post.getAttachments().size()];
                contentObjects = post.getAttachments().toArray(contentObjects);
                ContentItem assetData = contentObjects[0];
                boolean isTrailer = ContentType.VIDEO.matches( assetData) && assetData.isTrailer();
                // content types are grouped by their ordinal
                switch (assetData.getType().ordinal()) {
                    case 1:
                    case 2:
                    case 5:
                    case 10:
                    case 11:
                    case 14:
                        String displayLabel2 = assetData.getTitle();
                        if (!TextUtils.isEmpty(displayLabel2)) {
                            // Trailer videos omit the title line and show only the description or
                            // subtitle.
                            if(!isTrailer)
                                LabelUtils.appendStyled(assetText, displayLabel2 + '\n', titleStyle.font, titleTextSize);
                        }
                        // Description is preferred and subtitle is used only when description is
                        // empty, so at most one of them is appended.
                        if( !TextUtils.isEmpty( assetData.getDescription()))
                            LabelUtils.appendStyled(assetText, assetData.getDescription(), descriptionStyle.font, descriptionTextSize);
                        else if( !TextUtils.isEmpty( assetData.getSubtitle()) )
                            LabelUtils.appendStyled(assetText, assetData.getSubtitle(), descriptionStyle.font, descriptionTextSize);
                        break;
                    case 15:
                        LinkPost linkPost = ((LinkPost) assetData);
                        if( !TextUtils.isEmpty( linkPost.getUrl())) {
                            // The link's authority, the host plus any user info or port, goes on
                            // its own line above the label; a URL without an authority adds no
                            // line.
                            Uri uri = Uri.parse(linkPost.getUrl());
                            if (uri != null && !TextUtils.isEmpty(uri.getAuthority()))
                                LabelUtils.appendStyled(assetText, uri.getAuthority()+ '\n', descriptionStyle.font,descriptionTextSize);
                        }
                        String displayLabel = linkPost.getTitle();
                        // The label takes the first non-empty of title, subtitle and description.
                        if (!TextUtils.isEmpty(assetData.getTitle())) {
                            displayLabel = assetData.getTitle();
                        } else if (!TextUtils.isEmpty(assetData.getSubtitle())) {
                            displayLabel = assetData.getSubtitle();
                        } else if (!TextUtils.isEmpty(assetData.getDescription())) {
                            displayLabel = assetData.getDescription();
                        }
                        if (!TextUtils.isEmpty(displayLabel)) {
                            LabelUtils.appendStyled(assetText, displayLabel, titleStyle.font, titleTextSize);
                        }
                        break;
                }
            }
            // One foreground color span from the theme's package details text color covers the
            // whole built text.
            int textColor = ConfigurationLoader.observeDisplaySettings().e(ThemeConfig::getFeedCellPackageDetailsTextColor).i(0);
            assetText.setSpan(new ForegroundColorSpan(textColor), 0, assetText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionView.setText(assetText);
            // Icon choice uses displayObject, the same first attachment as assetData; an ordinal
            // without a case leaves avatar at 0, so the icon is hidden while the panel still
            // shows.
            if(packageDetailsText.getText().length()>0) {
                int avatar = 0;
                switch (displayObject.getType().ordinal()) {
                    case 1:
                        avatar = R.drawable.news_type_show;
                        break;
                    case 2:
                        avatar  = R.drawable.news_type_episode;
                        break;
                    case 5:
                        avatar = R.drawable.news_type_collection;
                        break;
                    case 7:
                        avatar = R.drawable.news_type_news;
                        break;
                    case 8:
                        avatar = R.drawable.news_type_station;
                        break;
                    case 10:
                        avatar  = R.drawable.news_type_collection;
                        break;
                    case 11:
                        avatar  = R.drawable.news_type_book;
                        break;
                    case 14:
                        avatar = R.drawable.news_type_image;
                        break;
                    case 15:
                        avatar  = R.drawable.news_type_link;
                        break;
                }
                if( avatar != 0) {
                    packageDetailsIcon.setImageResource(avatar);
                    packageDetailsIcon.setVisibility(View.VISIBLE);
                } else
                    packageDetailsIcon.setVisibility(View.GONE);
                packageDetailsView.setVisibility(View.VISIBLE);
            } else
                packageDetailsView.setVisibility(View.GONE);
        } else
            packageDetailsView.setVisibility(View.GONE);

        // comments and shares
        boolean isCommentsEnabled = post.getInteractions().getPermissions().d() && ((PostInteractions) post.getInteractions().getPermissions().c()).canComment();
        boolean isSharesEnabled = post.getInteractions().getPermissions().d() && ((PostInteractions) post.getInteractions().getPermissions().c()).canShare();
        StringBuilder builder = new StringBuilder();
        if(isCommentsEnabled) {
            String commentCount = post.getInteractions().getCommentCount();
            Resources res = itemView.getContext().getResources();
            String quantityString = res.getQuantityString(R.plurals.post_comment_count, LabelUtils.parseInt(commentCount, 0));
            String commentCountInfo = String.format("%1$s %2$s", commentCount, quantityString);
            builder.append(commentCountInfo);
        }
        if (isCommentsEnabled && isSharesEnabled)
            builder.append(" | ");
        if(isSharesEnabled) {
            String shareCount = post.getInteractions().getShareCount();
            Resources res = itemView.getContext().getResources();
            String quantityString = res.getQuantityString(R.plurals.post_shares_count, LabelUtils.parseInt(shareCount, 0));
            String shareCountInfo = String.format("%1$s %2$s", shareCount, quantityString);
            builder.append(shareCountInfo);
        }
        commentShareCountView.setText(builder.toString());
        // The count line and each button follow their own permission, so a post allowing only
        // shares shows the share button and the share count alone.
        commentShareCountView.setVisibility(isCommentsEnabled || isSharesEnabled ? View.VISIBLE : View.GONE);
        commentView.setVisibility(isCommentsEnabled ? View.VISIBLE : View.GONE);
        shareView.setVisibility(isSharesEnabled ? View.VISIBLE : View.GONE);

        // tag based visibility
        Set<String> mediaTags = post.getTags();
        setVisibleIfAnyMatch( socialMoreView, mediaTags, "SPS", "SPO");
        setVisibleIfAnyMatch( socialMoreView, mediaTags, "SPX", "SPD", "SPE");
    }

    /**
     * Sums every reaction count, shows the total with its plural when the post allows reacting,
     * and places each bar segment at the running sum of earlier shares: counts 3 and 1 give total
     * 4, so on a 1080-pixel screen bar 0 sits at 0 and bar 1 at 810. Without reactions or
     * permission the bar is made INVISIBLE rather than GONE, so it keeps its space in the row.
     */
    public final void animateReactions( final Post post, boolean animate) {
        final List<Reaction> reactions = post.getInteractions().getReactions();
        int totalReactions = 0;
        for (Reaction r : reactions) {
            totalReactions += r.getCount();
        }
        boolean isShareEnabled = post.getInteractions().getPermissions().d() && ((PostInteractions) post.getInteractions().getPermissions().c()).canReact();
        if(isShareEnabled) {
            final String totalCount = "%1$s %2$s";
            // The integer total fills the string placeholder through String.format, and the same
            // total selects the plural form.
            final String reactionsTotalCount = String.format(totalCount, totalReactions, reactionsCountView.getContext().getResources().getQuantityString(R.plurals.post_reactions_count, totalReactions));
            reactionsCountView.setText(reactionsTotalCount);
            reactionsCountView.setVisibility(View.VISIBLE);
            reactionButtonsContainer.setVisibility(View.VISIBLE);
        } else {
            reactionsCountView.setVisibility(View.GONE);
            reactionButtonsContainer.setVisibility(View.GONE);
        }
        // Each bar child i reads reactions.get(i); bar children beyond the reaction list are left
        // as they are.
        if(showReactions && isShareEnabled && totalReactions > 0) {
            reactionBarContainer.setVisibility(View.VISIBLE);
            float start = 0;
            for (int i = 0; i < reactionBarContainer.getChildCount() && i < reactions.size(); i++) {
                float wp;
                Reaction rb = reactions.get(i);
                if (totalReactions > 0)
                    wp = (float) rb.getCount()  / (float) totalReactions;
                else
                    wp = 0f;
                View barView = reactionBarContainer.getChildAt(i);
                if( animate) {
                    // With animation the bar moves over 500 ms from its current translation;
                    // otherwise it is placed at once.
                    barView.animate().translationX(start).setDuration(500L).start();
                } else {
                    barView.setTranslationX(start);
                }
                // Offsets use the full system screen width, not the container's measured width, so
                // positions are screen-based even in a narrower container.
                start = start + (wp * Resources.getSystem().getDisplayMetrics().widthPixels);
            }
        } else
            reactionBarContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the first attachment's type is checked and an empty list does nothing. For an image,
     * the whole attachment list goes through the stream calls below with
     * ContentItem::getThumbnailUrl as the mapper and the collected result opens GalleryActivity;
     * any other type sends just the first attachment to Navigator.post.
     */
    public final void openMedia( final Post post) {
        final List<ContentItem> list = post.getAttachments();
        if (!list.isEmpty()) {
            final ContentItem item = list.get(0);
            if (item.getType() == ContentType.IMAGE){
                Context context = itemView.getContext();
                h.a.j0.o2 stream = e.p.a.a.i_2.F0(list);
                h.a.i0.g_2<ContentItem, String> urlMapper = ContentItem::getThumbnailUrl;
                h.a.j0.o2 urls = ((h.a.j0.c2) stream).D(urlMapper);
                h.a.j0.i_2 collector = h.a.j0.d0.c();
                GalleryActivity.start( context, (List) ((h.a.j0.c2) urls).f(collector));
            } else
                Navigator.post( item);
        }
    }

    /**
     * Visit comment to delete and call backend api
     * @param postComment comment identifying item to delete
     * @param <T> comment type
     */
    @Override
    public <T extends CommentPost> void visitFirst(T postComment) {
        // Progress is shown before the request is built; the request is created from the
        // delete_post endpoint, given the id, passed to prepareRequest and then executed, with
        // PostDeleteAction receiving the SuccessResponse through ResponseHandler. String.valueOf
        // turns a null post id into the text null.
        Timber.d("onDelete");
        showProgress();
        ApiProvider apiService = App.instance.services.apiClient;
        String postId = postComment.getPostId();
        PostDeleteAction action = new PostDeleteAction(this, postComment);
        ApiClient api = (ApiClient) apiService;
        RequestOptions endpoint = api.endpoints.find("delete_post");
        ApiRequest request = api.client.createRequest(endpoint);
        request.params.put("id", String.valueOf(postId));
        ResponseHandler callback = new ResponseHandler<>(SuccessResponse.class, action);
        api.prepareRequest("delete_post", request);
        api.client.execute(request, callback);
    }

    /**
     * Visit comment to report abuse and call backend api
     * @param postComment comment identifying item to report
     * @param <T> comment type
     */
    @Override
    public <T extends CommentPost> void visitSecond(T postComment) {
        Timber.d("onReport");
        // A logged-out user gets a login message with no request and no progress; otherwise the
        // flow matches visitFirst with the report_post endpoint and ReportPostAction.
        if(!SessionState.isLoggedIn())
            DialogUtils.showMessage(itemView.getContext(), R.string.post_report_login);
        else {
            showProgress();
            ApiProvider apiService = App.instance.services.apiClient;
            String postId = postComment.getPostId();
            ReportPostAction action = new ReportPostAction(this, postComment);
            ApiClient api = (ApiClient) apiService;
            RequestOptions endpoint = api.endpoints.find("report_post");
            ApiRequest request = api.client.createRequest(endpoint);
            request.params.put("id", String.valueOf(postId));
            ResponseHandler callback = new ResponseHandler<>(SuccessResponse.class, action);
            api.prepareRequest("report_post", request);
            api.client.execute(request, callback);
        }
    }

    /**
     * Update user profile used by this comment
     * @param userInfo user profile to use for user information
     */
    public final void bindUserInfo(UserProfile userInfo) {
        // The avatar load runs on every call with profile_placeholder as its placeholder; a null
        // display name leaves the name view's earlier text in place.
        imageLoader.loadWithPlaceholder(userInfo.getAvatarUrl(), avatarView, R.drawable.profile_placeholder);
        if(userInfo.getDisplayName()!=null)
            nameView.setText(userInfo.getDisplayName());
    }

    /**
     * Builds the share title and body for a post
     * @param item the {@link Post} to share
     * @return the title and body pair
     */
    public final d.i.k.b<String, String> buildShareText(Post item) {
        // The type label is lowercased with the default locale and used in both strings. The
        // logged-in title variant needs a non-null current id, so a logged-out user or a null id
        // keeps the unregistered title; the pair holds the title first and the body second.
        final String brandName = itemView.getContext().getString(R.string.app_name);
        String firstPostName = item.getTypeLabel().toLowerCase();
        String shareTitle = itemView.getContext().getString(R.string.sharing_title_unregister, firstPostName, brandName);
        if(SessionState.isLoggedIn()) {
            String profileName = SessionState.getCurrentId();
            if( profileName != null)
                shareTitle = itemView.getContext().getString(R.string.sharing_title_register, profileName, firstPostName, brandName);
        }
        String shareBody = itemView.getContext().getString(R.string.sharing_body, firstPostName, item.getShareText());
        return new d.i.k.b<>(shareTitle, shareBody);
    }
}
