/*
 * Builds the post composer screen: the user writes status text, picks a post type from a row of
 * radio buttons built from the permitted options, and may attach a link preview or gallery media
 * before submitting or previewing. onCreate reads configuration, the optional shared post and the
 * category. onViewCreated binds and styles the views, creates one radio button per permitted type
 * and checks the first, which drives onCheckedChanged to set postType and show the matching panel.
 * Each status edit goes through afterTextChanged, which updates the remaining-character label and
 * the submit state, and may detect a link. buildPost turns the form state into a DraftPost, or
 * returns null after showing a message when input is incomplete.
 */
package app.columns;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.view.custom.BackPressHandledEditText;
import com.giant.babyeinstein.R;

import app.config2.RequestOptions;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.UploadCallback;
import app.config.ConfigurationLoader;
import app.config2.DialogUtils;
import app.config2.Section;
import app.config2.SectionToolBar;
import app.config2.ThemeConfig;
import app.config2.UserState;
import app.config2.mappers.UserStateMapper;
import app.events.CategoryEvent;
import app.feed.items.GalleryAdapter;
import app.images.ImageLoader;
import app.playback.SessionState;
import app.profile.PreviewPostFragment;
import app.tv.detail.SectionFragment;
import app.tv.detail.ToolBarListener;
import app.ui.handlers.ImageScanRunnable;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.MediaStoreLoader;
import app.ui.handlers.TypefaceSpanCompat;
import app.ui.handlers.VideoScanRunnable;
import app.ui.handlers.ViewUtils;
import app.util.Streams;
import social.composer.DraftPost;
import social.content.ContentEntry;
import social.feed.CategoryPost;
import social.feed.LinkPost;
import social.feed.Post;
import app.content.model.media.MediaAttachment;
import social.profile.CategoryList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

/**
 * Fragment acting as its own toolbar, radio-group, text and click listener; its fields hold the
 * bound views and the form state (postType, category, sharedPost, linkPreview) that buildPost
 * reads.
 */
public class CreatePostFragment extends SectionFragment implements
        ToolBarListener,
        RadioGroup.OnCheckedChangeListener,
        TextWatcher,
        View.OnClickListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Kinds of post; buildPost sends the lowercased name, e.g. IMAGE becomes image, and the
     * toolbar title uses the formatted name.
     */
    public enum PostType {
        STATUS,
        LINK,
        IMAGE,
        VIDEO,
    }
    /**
     * Request codes passed to requestPermissions in onCheckedChanged and matched in
     * onRequestPermissionsResult to decide whether to scan images or videos once storage access is
     * granted.
     */
    private static final int PERMISSION_RESULT_IMAGES = 358;
    private static final int PERMISSION_RESULT_VIDEOS = 359;

    /**
     * Loader whose executor runs the media scans; it is created in onCreate, so loadImages and
     * loadVideos do nothing before then.
     */
    public MediaStoreLoader previewLoader;
    public ImageLoader imageLoader;

    public EditText statusEdit;
    public ViewGroup statusBarContainer;
    public TextView statusInfoLabel;

    public TextView categoryView;
    public TextView submitView;

    public ImageView
            previewButton
            , refreshLinkView
            , previewDisclosure
            , previewImageView
            ;

    public ViewGroup linkContainer;
    public RadioGroup optionGroup;
    public BackPressHandledEditText linkEdit;
    public ViewGroup previewLayout;
    public TextView previewBody;

    /**
     * Grid adapter created in onViewCreated; its selected items become the attachments of image
     * and video posts, and while it is null the media loads are skipped.
     */
    public GalleryAdapter mediaAdapter;
    public RecyclerView galleryView;

    /**
     * Maximum status length; afterTextChanged shows the remainder, which goes negative past it,
     * and updateSubmitState disables submit at that point.
     */
    private static final int STATUS_CHAR_LIMIT = 500;

    /**
     * Fixed height for the preview panel, computed in onCreate and applied in onViewCreated.
     */
    public int previewHeight = 0;
    /**
     * Colours resolved in onCreate: errorColor for an over-limit count, buttonColor for the submit
     * text and one icon tint, backgroundColor for the panels, white or black depending on whether
     * dividerSize is a dark colour.
     */
    public int errorColor;
    public int buttonColor;
    public int backgroundColor;

    public boolean pendingSubmit = false;
    /**
     * Read from the theme's quick-post flag; onViewCreated uses it to choose between the Post
     * button with a preview icon and the Next button.
     */
    public boolean isRepost;

    /**
     * Permitted post types in the order their radio buttons are added, so an index here is also
     * the child index in optionGroup, which afterTextChanged relies on to find the link option.
     */
    public List<ContentEntry> optionTypes = new ArrayList<>();

    /**
     * Category sent with the draft; taken from the user state, overridden by the shared post's
     * first category, and replaced by each CategoryEvent.
     */
    public CategoryPost category;

    /**
     * Post being re-shared, taken from the post argument; when present the type picker is hidden
     * and its content is previewed instead of a link.
     */
    public Post sharedPost = null;
    /**
     * Link preview result; buildPost refuses a LINK post while it is null, and clearForm resets
     * it.
     */
    public LinkPost linkPreview = null;
    /**
     * Current type, normally set by onCheckedChanged from the checked radio id.
     */
    public PostType postType = PostType.STATUS;

    /**
     * Runs before the view exists, so it only prepares data: colours, a fallback section titled
     * for reposts when none was supplied, the image cache, the media loader and the optional
     * shared post.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isRepost = (Boolean) themeConfig.e(ThemeConfig::isEnableQuickPost).i(false);

        backgroundColor = LabelUtils.isDarkColor(dividerSize) ? Color.WHITE : Color.BLACK;

        buttonColor = (Integer) themeConfig.e(ThemeConfig::getAppColor).i(0);
        errorColor = theme.getSecondary().getColor();

        if(section == null) {
            section = new Section();
            section.setTitle(getString(R.string.re_post));

            SectionToolBar toolBar = new SectionToolBar();
            toolBar.setTitle(null);

            section.setToolBar(toolBar);
        }

        section.getOptions().setIcon(null);

        imageLoader = App.instance.factory.getImageCache();

        previewLoader = new MediaStoreLoader();

        Bundle arguments = getArguments();

        if (arguments != null) {
            sharedPost = (Post)arguments.getSerializable("post");
        }

        // Three spacing units plus four times the font size in pixels; for example contentWidth 8
        // and a font size converting to 40 px give 24 + 160 = 184 px.
        previewHeight = (contentWidth * 3)
                + (LabelUtils.dpToPx(theme.getFontStyle().getSize()) * 4)
                ;

        // Takes the first UserState mapped from the menu configuration, or null. Only a valid
        // state supplies options and categories; otherwise optionTypes stays empty and no type
        // buttons are built.
        UserState state = ConfigurationLoader.observeMenu()
                .map(UserStateMapper::map)
                .firstOrDefault(null);

        optionTypes = new ArrayList<>();

        if (state != null && state.isValid()) {
            // Null options are dropped so every entry can produce a radio button with an id.
            Streams.of(state.getPostOptions())
                    .filter(Objects::nonNull)
                    .forEach(option -> optionTypes.add(option));

            CategoryPost categorySelection = state.getCategorySelection().getValue();

            if (categorySelection != null) {
                category = categorySelection;
            }

            // The shared post's first category wins over the user's current selection, while an
            // empty category list keeps that selection.
            if (sharedPost != null) {
                CategoryList tagList = (CategoryList)sharedPost.getMetaSingle().getValue();

                if (tagList != null && !tagList.getCategories().isEmpty()) {
                    category = tagList.getCategories().get(0);
                }
            }
        }

        Timber.d("PermittedOptions: %1$s", optionTypes);
    }

    /**
     * Enables or disables submit and preview together. For STATUS the length must be 1 to 500,
     * because 500 minus the length being below 500 means at least one character. Other types allow
     * empty text, for example an image post with no caption, but still no more than 500
     * characters.
     */
    public final void updateSubmitState() {
        boolean submitState = (postType == PostType.STATUS)
                ? (STATUS_CHAR_LIMIT - statusEdit.length()) < STATUS_CHAR_LIMIT
                && (STATUS_CHAR_LIMIT - statusEdit.length()) >= 0
                : (STATUS_CHAR_LIMIT - statusEdit.length()) >= 0;

        if (submitState) {
            submitView.setEnabled(true);
            submitView.setAlpha(1.0f);
            previewButton.setEnabled(true);
            previewButton.setAlpha(1.0f);
        } else {
            submitView.setEnabled(false);
            submitView.setAlpha(0.5f);
            previewButton.setEnabled(false);
            previewButton.setAlpha(0.5f);
        }
    }

    /**
     * Does nothing until both the adapter and the loader exist. Without a context the callback
     * gets an empty list at once, so the gallery is filled through the same callback either way.
     */
    public final void loadImages() {
        if (mediaAdapter != null && previewLoader != null) {
            Context context = getContext();
            CommentsListCallback callback = new CommentsListCallback(this);

            if (context == null) {
                callback.onItemsLoaded(Collections.emptyList());
            } else {
                // Scan the device images on the loader's executor
                previewLoader.executor.submit(new ImageScanRunnable(previewLoader, context, callback));
            }
        }
    }

    /**
     * Same flow as loadImages but with a video scan; called when the storage permission is already
     * held or has just been granted.
     */
    public final void loadVideos() {
        if (mediaAdapter != null && previewLoader != null) {
            Context context = getContext();
            CommentsListCallback callback = new CommentsListCallback(this);

            if (context == null) {
                callback.onItemsLoaded(Collections.emptyList());
            } else {
                // Scan the device videos on the loader's executor
                previewLoader.executor.submit(new VideoScanRunnable(previewLoader, context, callback));
            }
        }
    }

    /**
     * Inflates with no parent, so layout params on the root element are not resolved against the
     * container; onViewCreated binds everything afterwards.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_content, null);
    }

    /**
     * Normalises the link field into a full URL. If it passes Patterns.WEB_URL, the field is
     * locked and the API is asked for a preview; otherwise the preview panel is hidden.
     */
    public final void generateLinkPreview() {
        String link = linkEdit.getText().toString();
        String validLink = null;

        if (TextUtils.isEmpty(link)) {
            Timber.w("Can't generate preview for empty link");
        } else {
            if (!URLUtil.isNetworkUrl(link)) {
                link = "http://" + link;
            }

            if (!Patterns.WEB_URL.matcher(link).matches()) {
                String withoutTLD = link;

                link = link + ".com";

                if (!Patterns.WEB_URL.matcher(link).matches()) {
                    Timber.w("Can't generate preview for link %1$s with .com", withoutTLD);
                }
            }

            // This final check decides validity; a link still failing after the .com step leaves
            // validLink null.
            if (Patterns.WEB_URL.matcher(link).matches()) {
                Uri uri = Uri.parse(link);
                String authority = uri.getAuthority();

                if (!TextUtils.isEmpty(authority)) {
                    boolean withWWW = authority.startsWith("www");

                    if (!withWWW) {
                        uri = uri.buildUpon()
                                .authority("www." + authority)
                                .build();

                        link = uri.toString();
                    }

                    validLink = link;
                } else {
                    Timber.w("Can't generate preview for link %1$s", link);
                }
            }
        }

        // The normalised link is written back, and the field and the refresh button are disabled
        // while the request is out; LinkPreviewCallback is handed the fragment for the response.
        if (validLink != null) {
            linkEdit.setText(validLink);
            linkEdit.setEnabled(false);

            refreshLinkView.setEnabled(false);
            linkEdit.setAlpha(0.5f);

            ApiClient apiProvider = (ApiClient) App.instance.services.apiClient;
            LinkPreviewCallback callback = new LinkPreviewCallback(this);

            // The request goes to the generate_link_preview endpoint with the URL as link_url, and
            // prepareRequest is called with the same name before execute.
            RequestOptions endpoint = apiProvider.endpoints.find("generate_link_preview");
            ApiRequest request = apiProvider.client.createRequest(endpoint);
            request.params.put("link_url", validLink);

            UploadCallback<?> uploadCallback = new UploadCallback<>(callback);
            apiProvider.prepareRequest("generate_link_preview", request);
            apiProvider.client.execute(request, uploadCallback);
        } else {
            previewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the preview only when buildPost returns a draft, passing it serialised under key_post.
     * The child fragment is opened only from CODESMainActivity, yet the keyboard is hidden either
     * way.
     */
    public final void openPreview() {
        DraftPost post = buildPost();

        if (post != null) {
            Fragment fragment = new PreviewPostFragment();

            Bundle data = new Bundle();
            data.putSerializable("key_post", post);

            fragment.setArguments(data);
            if (getActivity() instanceof CODESMainActivity) {
                CODESMainActivity activity = (CODESMainActivity) getActivity();
                activity.openAsChildFragment(fragment, "CreateContentPreviewFragment");
            }

            hideKeyboard();
        }
    }

    /**
     * Detaches the watcher before the views are torn down, so afterTextChanged cannot run on a
     * destroyed layout.
     */
    @Override
    public void onDestroyView() {
        statusEdit.removeTextChangedListener(this);

        super.onDestroyView();
    }

    /**
     * Validates the form and returns a draft, or null after telling the user why. With no current
     * session nothing else is checked.
     */
    public final DraftPost buildPost() {
        if (!SessionState.hasCurrentSession()) {
            DialogUtils.showToast(getContext(), R.string.post_login);
            return null;
        }

        String statusMessage = statusEdit.getText().toString();

        // A LINK post needs a fetched preview. With link text and no visible preview this also
        // starts generation, but the call still returns null, so the user must submit again once
        // the preview arrives.
        if (postType == PostType.LINK && linkPreview == null) {
            if (linkEdit.length() > 0) {
                if (previewLayout.getVisibility() != View.VISIBLE){
                    DialogUtils.showToast(getContext(), R.string.post_link_review);
                    generateLinkPreview();
                }
            } else {
                DialogUtils.showToast(getContext(), R.string.post_link_preview);
            }

            return null;
        }

        // Records the thumbnail size as width x height, e.g. 320x180. linkPreview is non-null here
        // because the block above returned otherwise. Drawables without an intrinsic size report
        // -1, as the transparent colour set by clearForm does, and are skipped.
        if (postType == PostType.LINK
                && previewImageView != null
                && previewImageView.getDrawable() != null)
        {
            int width = previewImageView.getDrawable().getIntrinsicWidth();
            int height = previewImageView.getDrawable().getIntrinsicHeight();

            if (width != -1 && height != -1) {
                linkPreview.setThumbnailFormat(
                        String.format("%sx%s", width, height));
            }
        }

        List<MediaAttachment> linkedFiles = null;

        // Image and video posts attach the selected gallery items. With none selected they still
        // pass if there is text, sending no files, and fail only when both are empty.
        if (postType == PostType.IMAGE || postType == PostType.VIDEO) {
            if (mediaAdapter != null && !mediaAdapter.getSelectedPosts().isEmpty()) {
                linkedFiles = mediaAdapter.getSelectedPosts();
            } else if (statusMessage.isEmpty()) {
                DialogUtils.showErrorMessage(getContext(),
                        getString(R.string.error_creating_empty_post,
                        DialogUtils.formatTitle(postType.name())));

                return null;
            }
        }

        // The type is sent as the lowercased enum name, for example video.
        return new DraftPost(statusMessage
                , postType.name().toLowerCase(Locale.ROOT)
                , sharedPost
                , category
                , linkPreview
                , linkedFiles);
    }

    /**
     * Builds the counter text, e.g. 12 followed by the characters_remaining string; negative
     * values are shown as they are.
     */
    public final String formatCharsRemaining(int remaining) {
        return String.format("%s %s", remaining, getString(R.string.characters_remaining));
    }

    /**
     * Resets text, link and shared-post state and checks the first type button. postType is set to
     * STATUS first because checking a button that is already checked fires no change, so
     * onCheckedChanged would not run. When it does run, it replaces postType with the first
     * button's type.
     */
    public void clearForm() {
        statusEdit.setText("");
        linkPreview = null;
        sharedPost = null;
        linkEdit.setText("");
        previewBody.setText("");

        // A transparent colour clears the thumbnail without leaving the old image.
        previewImageView.setImageResource(android.R.color.transparent);
        previewLayout.setVisibility(View.GONE);

        postType = PostType.STATUS;
        if (optionGroup.getChildCount() > 0) {
            RadioButton statusOption = (RadioButton) optionGroup.getChildAt(0);
            statusOption.setChecked(true);
        }
    }

    /**
     * Shows the shared post when there is one, else the link preview, else hides the panel. In
     * both shown cases the thumbnail view is hidden when there is no thumbnail URL and is
     * otherwise loaded through the image cache.
     */
    public final void updatePreview() {
        if (sharedPost != null) {
            previewLayout.setVisibility(View.VISIBLE);

            previewBody.setText(DialogUtils.styleText(sharedPost.getBody(),
                    null, previewBody.getCurrentTextColor()));

            if (!TextUtils.isEmpty(sharedPost.getThumbnailUrl())) {
                previewImageView.setVisibility(View.VISIBLE);
                imageLoader.load(sharedPost.getThumbnailUrl(), previewImageView);
            } else {
                previewImageView.setVisibility(View.GONE);
            }
        } else if (linkPreview == null) {
            previewLayout.setVisibility(View.GONE);
        } else {
            previewLayout.setVisibility(View.VISIBLE);
            previewBody.setText(getLinkText(linkPreview));

            if (!TextUtils.isEmpty(linkPreview.getThumbnailUrl())) {
                previewImageView.setVisibility(View.VISIBLE);
                imageLoader.load(linkPreview.getThumbnailUrl(), previewImageView);
            } else {
                previewImageView.setVisibility(View.GONE);
            }
        }
    }

    private Spanned getLinkText(LinkPost post) {
        Spanned styled;

        if (post == null) {
            styled = new SpannableString("");
        } else {
            String authority = Uri.parse(post.getLinkUrl()).getAuthority();
            String host;

            if (!TextUtils.isEmpty(authority)) {
                host = authority + "\n";
            } else {
                host = "";
            }

            String title = String.format("%1$s<b>%2$s</b>"
                    , host // 1
                    , post.getName());  // 2

            styled = DialogUtils.styleText(title, null, previewBody.getCurrentTextColor());
        }

        return styled;
    }

    /**
     * Empty TextWatcher callbacks; all the work is done in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after each status edit once the fragment is attached. It recolours and rewrites the
     * counter, refreshes the submit state, then may turn a typed URL into a link post.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (statusInfoLabel != null && isAdded()) {
            // Over the limit the counter turns errorColor; for example 510 characters give -10.
            int remaining = STATUS_CHAR_LIMIT - editable.length();

            statusInfoLabel.setTextColor((remaining < 0) ? errorColor : dividerSize);
            statusInfoLabel.setText(formatCharsRemaining(remaining));

            updateSubmitState();

            // Link detection runs only while the link field is empty, so once a link has been
            // taken, later URLs are ignored until clearForm empties the field.
            if (linkEdit.getText().length() == 0) {
                if (postType == PostType.STATUS || postType == PostType.LINK) {
                    int position = statusEdit.getSelectionStart();

                    // Triggers when the character before the cursor is a space, that is just after
                    // a word is finished. The matcher then takes the first URL anywhere in the
                    // text, not necessarily the one just typed.
                    if (position > 0 && editable.toString().charAt(position - 1) == ' ') {
                        Matcher matcher = Patterns.WEB_URL.matcher(editable.toString());

                        if (matcher.find()) {
                            String url = matcher.group();

                            Timber.d("URL extracted: %s", url);

                            // Switching from STATUS checks the link button at the same index as
                            // LINK in optionTypes, which fires onCheckedChanged and shows the link
                            // panel. If LINK is not permitted, the type stays STATUS but the link
                            // is still stored and previewed.
                            if (postType == PostType.STATUS) {
                                int indexOfLink =
                                        optionTypes.indexOf(ContentEntry.LINK);
                                if (indexOfLink >= 0 && optionGroup.getChildCount() > indexOfLink) {
                                    RadioButton linkOption = (RadioButton) optionGroup.getChildAt(indexOfLink);
                                    linkOption.setChecked(true);
                                }
                            }

                            linkEdit.setText(url);
                            generateLinkPreview();
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregisters before super so no category event arrives while paused; this pairs with the
     * register call in onResume.
     */
    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);

        super.onPause();
    }

    /**
     * An empty grantResults, as when the request is cancelled, counts as a denial; both denials
     * show the same photos_blocked alert.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_RESULT_IMAGES:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else {
                    DialogUtils.showAlert(getView(), R.string.photos_blocked);
                }
                break;

            case PERMISSION_RESULT_VIDEOS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadVideos();
                } else {
                    DialogUtils.showAlert(getView(), R.string.photos_blocked);
                }
                break;
        }
    }

    /**
     * Registers after super so onCategoryUpdated receives events only while the fragment is
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);
    }

    /**
     * Binds the views, then builds and styles the type picker and panels. The check-change
     * listener is attached before the first button is checked, so that check runs onCheckedChanged
     * and sets the starting type and panels.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        statusBarContainer = view.findViewById(R.id.statusBarContainer);
        statusEdit = view.findViewById(R.id.statusEditText);
        categoryView = view.findViewById(R.id.categoryView);
        statusInfoLabel = view.findViewById(R.id.statusInfoLabelView);

        linkContainer = view.findViewById(R.id.linkContainerLayout);
        linkEdit = view.findViewById(R.id.linkEditText);
        refreshLinkView = view.findViewById(R.id.refreshLinkView);

        previewLayout = view.findViewById(R.id.previewLayout);
        previewBody = view.findViewById(R.id.previewBodyView);
        previewDisclosure = view.findViewById(R.id.previewDisclosureView);
        previewImageView = view.findViewById(R.id.previewImageView);

        optionGroup = view.findViewById(R.id.optionRadioGroup);
        galleryView = view.findViewById(R.id.galleryView);

        // The trash icon appears only when the section's options carry an icon and the
        // feature_trash drawable exists; its clicks go to onClick, which clears the form.
        if (section != null) {
            if (section.getOptions() != null && section.getOptions().getIcon() != null) {
                Drawable clearIcon = LabelUtils.getDrawableByName(getContext(), "feature_trash");
                if (clearIcon != null) {
                    clearIcon.setColorFilter(theme.getPrimary().getColor(), PorterDuff.Mode.SRC_ATOP);
                    ImageView clearIconView = view.findViewById(R.id.clearView);
                    clearIconView.setImageDrawable(clearIcon);
                    clearIconView.setVisibility(View.VISIBLE);
                    clearIconView.setOnClickListener(this);
                }
            }
        }

        submitView = view.findViewById(R.id.submitView);
        LabelUtils.applyTheme(submitView, theme.getPrimary());
        ViewUtils.setHorizontalMargins(submitView, contentWidth);
        submitView.setTextColor(buttonColor);

        previewButton = view.findViewById(R.id.previewView);

        // Quick-post mode shows a Post button and a tinted preview icon; otherwise the button
        // reads Next. The listener classes receive this fragment and handle the submit itself.
        if (isRepost) {
            submitView.setText(DialogUtils.formatTitle(getString(R.string.post)));
            submitView.setOnClickListener(new RepostClickListener(CreatePostFragment.this));

            Drawable reviewIcon = LabelUtils.getDrawableByName(getContext(), "feature_preview");
            if (reviewIcon != null) {
                reviewIcon.setColorFilter(theme.getPrimary().getColor(), PorterDuff.Mode.SRC_ATOP);

                previewButton.setImageDrawable(reviewIcon);
                previewButton.setVisibility(View.VISIBLE);
                previewButton.setOnClickListener(this);
                previewButton.setOnClickListener(new ButtonClickListener(CreatePostFragment.this));
            }
        } else {
            submitView.setText(getString(R.string.next));
            submitView.setOnClickListener(new ShareClickListener(CreatePostFragment.this));
        }

        List<ContentEntry> options = optionTypes;
        int iconSize = LabelUtils.dpToPx(50);

        optionGroup.setOrientation(LinearLayout.HORIZONTAL);
        // Sized for one row of square buttons: each is iconSize tall with contentWidth margins
        // above and below, so e.g. contentWidth 8 and iconSize 150 give 166.
        optionGroup.getLayoutParams().height = (contentWidth * 2) + iconSize;
        optionGroup.setBackgroundColor(backgroundColor);

        LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(iconSize, iconSize);
        buttonLayout.setMargins(contentWidth, contentWidth, contentWidth, contentWidth);

        for (ContentEntry type : options) {
            Drawable iconDrawable = null;

            // Creates one radio button per permitted type, in optionTypes order, with its icon
            // looked up by name, e.g. social_create_link for LINK.
            RadioButton button = new RadioButton(getContext());
            button.setLayoutParams(buttonLayout);

            Drawable icon = LabelUtils.getDrawableByName(getContext(),
                    "social_create_" + type.name().toLowerCase(Locale.ROOT));

            if (icon != null) {
                Drawable.ConstantState constantState;

                iconDrawable = icon;

                // Two mutated copies are made from the constant state so each tint stays on its
                // own copy instead of the shared drawable: one tinted with dividerSize, one with
                // buttonColor. Without a constant state, both states keep the same untinted icon.
                constantState = iconDrawable.getConstantState();

                if (constantState != null) {
                    iconDrawable = constantState.newDrawable().mutate();
                    iconDrawable.setColorFilter(dividerSize, PorterDuff.Mode.SRC_ATOP);
                }

                constantState = icon.getConstantState();
                if (constantState != null) {
                    icon = constantState.newDrawable().mutate();
                    icon.setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);
                }

                button.setButtonDrawable(DialogUtils.createStateDrawable(icon, iconDrawable, 500));
                // the chosen type's word, cut out of the app colour, shows the text colour set behind it rather than the black panel
                button.setBackground(DialogUtils.createStateDrawable(new ColorDrawable(dividerSize), null, 500));
            }

            // The button id is the type's id, and onCheckedChanged compares it with the
            // R.id.post_create_ values, so a type whose id matches none of them leaves postType
            // unchanged.
            button.setId(type.getId());
            optionGroup.addView(button);
        }

        optionGroup.setOnCheckedChangeListener(this);

        if (optionGroup.getChildCount() > 0) {
            RadioButton defaultOption = (RadioButton)optionGroup.getChildAt(0);
            defaultOption.setChecked(true);
        }

        // The preview height comes from onCreate, and the thumbnail is capped at a third of the
        // screen width taken from the system display metrics.
        previewLayout.getLayoutParams().height = previewHeight;
        previewImageView.setMaxWidth(Resources.getSystem().getDisplayMetrics().widthPixels / 3);

        LabelUtils.applyTextStyle(statusEdit, theme.getPrimary(), dividerSize);
        LabelUtils.applyTextStyle(statusInfoLabel, theme.getSecondary(), dividerSize);
        LabelUtils.applyTextStyle(categoryView, theme.getPrimary(), buttonColor);
        LabelUtils.applyTextStyle(linkEdit, theme.getFontStyle(), dividerSize);
        LabelUtils.applyTextStyle(previewBody, theme.getFontStyle(), dividerSize);

        ViewUtils.setAllMargins(statusEdit, contentWidth);
        ViewUtils.setAllMargins(statusInfoLabel, contentWidth);
        ViewUtils.setAllMargins(categoryView, contentWidth);
        ViewUtils.setAllMargins(previewBody, contentWidth);
        ViewUtils.setAllMargins(previewImageView, contentWidth);
        ViewUtils.setAllMargins(previewDisclosure, contentWidth);
        ViewUtils.setHorizontalMargins(linkEdit, contentWidth);
        ViewUtils.setTopMargin(linkContainer, contentWidth);
        ViewUtils.setTopMargin(previewLayout, contentWidth);

        if (statusEdit != null) {
            statusEdit.setBackgroundColor(Color.TRANSPARENT);
        }

        if (linkEdit != null) {
            linkEdit.setBackgroundColor(Color.TRANSPARENT);
        }

        if (linkContainer != null) {
            linkContainer.setBackgroundColor(backgroundColor);
        }

        if (statusBarContainer != null) {
            statusBarContainer.setBackgroundColor(backgroundColor);
        }

        if (previewLayout != null) {
            previewLayout.setBackgroundColor(backgroundColor);
        }

        // Dividers use the dividerSize colour at a quarter alpha.
        int dividerColor = LabelUtils.withAlpha(dividerSize, 0.25f);

        ViewUtils.setChildBackgroundColor(view, R.id.statusBarDivider, dividerColor);
        ViewUtils.setChildBackgroundColor(view, R.id.optionDivider, dividerColor);
        ViewUtils.setChildBackgroundColor(view, R.id.linkContainerTopDivider, dividerColor);
        ViewUtils.setChildBackgroundColor(view, R.id.linkContainerBottomDivider, dividerColor);
        ViewUtils.setChildBackgroundColor(view, R.id.previewTopDivider, dividerColor);
        ViewUtils.setChildBackgroundColor(view, R.id.previewBottomDivider, dividerColor);

        statusEdit.addTextChangedListener(this);

        // Starts the counter at the full limit, 500, until afterTextChanged first runs.
        statusInfoLabel.setText(formatCharsRemaining(STATUS_CHAR_LIMIT));

        // Square refresh button: the primary text size in pixels plus a contentWidth margin on
        // each side.
        int refreshIconSize = LabelUtils.dpToPx(theme.getPrimary().getSize()) + (contentWidth * 2);

        refreshLinkView.getLayoutParams().width = refreshIconSize;
        refreshLinkView.getLayoutParams().height = refreshIconSize;

        refreshLinkView.setColorFilter(dividerSize);
        previewDisclosure.setColorFilter(dividerSize);

        if (category != null) {
            categoryView.setText(category.getName());
        }

        previewLayout.setOnClickListener(new DescriptionClickListener(this));
        refreshLinkView.setOnClickListener(new ClickSendListener(this));
        categoryView.setOnClickListener(new OpenSettingsClickListener(this));

        // Called here once submitView and previewButton are bound, so an empty STATUS form starts
        // with submit disabled.
        updateSubmitState();

        // Four-column grid of media items for the image and video types.
        mediaAdapter = new GalleryAdapter();

        galleryView.setAdapter(mediaAdapter);
        galleryView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // A shared post keeps whichever type button was checked first, hides the picker and shows
        // the shared content in the preview panel.
        if (sharedPost != null) {
            optionGroup.setVisibility(View.GONE);
            optionGroup.setEnabled(false);

            updatePreview();
        }

        linkEdit.setOnBackPressedListener(new BackPressListener(CreatePostFragment.this));
        linkEdit.setOnEditorActionListener(new DescriptionEditorActionListener(CreatePostFragment.this));

        // The hint is wrapped in a span so the theme font's typeface covers its full length.
        Typeface typeface = theme.getFontStyle().getTypeface();
        String statusBool = getString(R.string.post_status_hint);

        SpannableString span = new SpannableString(statusBool);
        span.setSpan(new TypefaceSpanCompat(typeface), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        statusEdit.setHint(span);
    }

    /**
     * Delivered on the main thread while registered; a null category is stored, but the label
     * keeps the previous name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryUpdated(CategoryEvent event) {
        Timber.d("CategoryUpdated %1$s", event.category != null ? event.category.getName() : null);

        category = event.category;

        if (category != null) {
            categoryView.setText(category.getName());
        }
    }

    /**
     * Hides the link, preview and gallery panels, then shows the one for the chosen type. Image
     * and video request READ_EXTERNAL_STORAGE when it is not granted, and the scan then starts
     * from onRequestPermissionsResult; the gallery is shown at once either way. Without a context
     * the load still runs and reports an empty list.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        linkContainer.setVisibility(View.GONE);
        previewLayout.setVisibility(View.GONE);
        galleryView.setVisibility(View.GONE);

        switch (id) {
            case R.id.post_create_image:
                postType = PostType.IMAGE;

                if (getContext() != null
                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, PERMISSION_RESULT_IMAGES);
                } else {
                    loadImages();
                }
                galleryView.setVisibility(View.VISIBLE);
                break;

            case R.id.post_create_link:
                postType = PostType.LINK;
                linkContainer.setVisibility(View.VISIBLE);

                // The preview panel returns only if an earlier preview left text in previewBody.
                if (previewBody.getText().length() > 0) {
                    previewLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.post_create_status:
                postType = PostType.STATUS;
                break;

            case R.id.post_create_video:
                postType = PostType.VIDEO;

                if (getContext() != null
                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, PERMISSION_RESULT_VIDEOS);
                } else {
                    loadVideos();
                }
                galleryView.setVisibility(View.VISIBLE);
                break;
        }

        // A repost keeps the repost title; otherwise the title is the formatted type name, applied
        // by refreshToolBar. Submit is then re-evaluated, since only STATUS requires text.
        if (sharedPost != null) {
            title = getString(R.string.re_post);
        } else {
            title = DialogUtils.formatTitle(postType.name());
        }

        refreshToolBar();
        updateSubmitState();
    }

    /**
     * Only the trash icon is handled here; the other views use their own listener classes.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.clearView) {
            clearForm();
        }
    }
}
