/*
 * Shows a user's profile header: bio, post, follower and following counts, points, categories,
 * avatar and banner. It shows edit controls on the current session's own profile and a follow
 * button on anyone else's. The user comes from the fragment's section through loadUser, or from a
 * "get_section" request when only a userId argument is given. onViewCreated fills the public view
 * fields before any data is bound, because helper listeners in this package write to them
 * (SubtitleBinder sets pointsValueView, FollowToggleListener sets followersCountView). Avatar and
 * banner edits use a crop activity: onClick records cropTarget and launches it with code 203, and
 * onActivityResult uploads the result to the endpoint that cropTarget selects.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;
import com.google.android.material.appbar.AppBarLayout;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.config2.RequestOptions;
import app.network.ApiProvider;
import app.network.ApiClient;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.network.request.UploadCallback;
import app.network.request.UploadRequest;
import app.config2.Section;
import app.config2.DialogUtils;
import app.config2.Section;
import app.config2.ThemeConfig;
import com.prinorix.config.navigation.Navigator;
import app.core.common.navigation.action.ShareEvent;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.UserProfile;
import social.profile.UserStats;
import app.playback.SessionState;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.LinkClickCallback;
import app.ui.handlers.ViewUtils;

import h.a.j0.o2;

import java.io.File;
import java.util.Locale;
import timber.log.Timber;

public class UserProfileFragment extends BaseProfileFragment
        implements AppBarLayout.OnOffsetChangedListener, LinkClickCallback {

    /**
     * The theme's app color, read in onCreate and later used as the border color of the avatar
     * frame.
     */
    public @ColorInt int themeColor;

    public AppBarLayout appBarLayout;

    /**
     * Taken from the arguments: the passed user's getId, otherwise the "UserId" string. It is the
     * target of follow and unfollow, and the id sent in "get_section" when no section is set.
     */
    public String userId;
    /**
     * Set only from the "key_user" argument. updateProfileControls and the follow branch of
     * onClick dereference it directly, so it must be assigned before they run.
     */
    public UserProfile user;
    public TextView bioView;
    public TextView postsCountView;
    public TextView followersCountView;
    public TextView followingCountView;
    public ViewGroup categoriesView;
    public TextView followButton;
    public ImageView editProfileButton;
    public ImageView editBannerButton;
    public ImageView editAvatarButton;
    public TextView moreDetailsButton;
    /**
     * Which image the crop activity is editing, "avatar" or "background". It is set just before
     * the crop starts, carried across recreation through the saved state, and cleared in
     * onActivityResult.
     */
    public String cropTarget = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 203 is the request code that onClick passes to startActivityForResult for the crop
        // activity. Results with any other code are ignored here.
        if (requestCode == 203) {
            CropImageView.CropResult result = null;
            if (data != null) {
                result = (e.p.a.a.d_2) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.d;
                String path = resultUri.getPath();
                // cropTarget picks both the filename prefix and the upload endpoint. Any value
                // other than "avatar" or "background" uploads nothing.
                String type = cropTarget;
                Timber.d("ImageUri: %s, type: %s", path, type);
                UserProfile currentUser = SessionState.INSTANCE.d();
                // Without a current user the id is empty, and the filename uses "0" in its place.
                // For example, target "avatar", id "42" and time 1234 give "avatar_42_1234.jpg".
                String id = currentUser != null ? currentUser.getResolvedId() : "";
                String filename =
                        String.format(
                                Locale.getDefault(),
                                "%1$s_%2$s_%3$d.jpg",
                                type,
                                TextUtils.isEmpty(id) ? "0" : id,
                                System.currentTimeMillis());
                // Both branches build an UploadRequest the same way. Each looks up its named
                // endpoint, copies method, url and headers from a base request, attaches the file
                // and its name, wraps its callback in UploadCallback, calls prepareRequest and
                // then execute. Only the endpoint name and the callback class differ.
                if ("avatar".equalsIgnoreCase(type)) {
                    ApiProvider api = App.instance.services.apiClient;
                    File file = new File(path);
                    AvatarUploadCallback callback = new AvatarUploadCallback(this);
                    ApiClient service = (ApiClient) api;
                    RequestOptions endpoint = service.endpoints.find("upload_profile_avatar");
                    ApiRequest baseRequest = service.client.createRequest(endpoint);
                    UploadRequest request =
                            new UploadRequest(baseRequest.method, baseRequest.url, baseRequest.headers);
                    request.file = file;
                    request.fileName = filename;
                    request.params.put("name", String.valueOf(filename));
                    UploadCallback uploadCallback = new UploadCallback<>(callback);
                    service.prepareRequest("upload_profile_avatar", request);
                    service.client.execute(request, uploadCallback);

                } else if ("background".equalsIgnoreCase(type)) {
                    ApiProvider api = App.instance.services.apiClient;
                    File file = new File(path);
                    ProfileBackgroundUploadCallback callback = new ProfileBackgroundUploadCallback(this);
                    ApiClient service = (ApiClient) api;
                    RequestOptions endpoint = service.endpoints.find("upload_profile_background");
                    ApiRequest baseRequest = service.client.createRequest(endpoint);
                    UploadRequest request =
                            new UploadRequest(baseRequest.method, baseRequest.url, baseRequest.headers);
                    request.file = file;
                    request.fileName = filename;
                    request.params.put("name", String.valueOf(filename));
                    UploadCallback uploadCallback = new UploadCallback<>(callback);
                    service.prepareRequest("upload_profile_background", request);
                    service.client.execute(request, uploadCallback);
                }

            } else if (resultCode == 204) {
                Exception error = result.e;
                Timber.e(error);
            }

            // Cleared for every result that carries code 203, so an old target cannot steer a
            // later crop.
            cropTarget = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the crop target written by g1, so a crop result that arrives after the fragment
        // is recreated still reaches the right upload.
        if (savedInstanceState != null) {
            cropTarget = savedInstanceState.getString("cropTarget", cropTarget);
        }
        this.themeColor = (Integer) themeConfig.e(ThemeConfig::getAppColor).i(0);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A serialized user takes precedence over a bare "UserId". With no arguments at all,
            // both user and userId stay null.
            user = (UserProfile) arguments.getSerializable("key_user");
            if (user != null) {
                userId = user.getId();
            } else {
                userId = arguments.getString("UserId");
            }
        }

        // Gives the section's user the "profile" display type. The owner checks in
        // updateProfileControls and onClick require that type.
        Object loadedUser = loadUser().a;
        if (loadedUser != null) {
            ((UserProfile) loadedUser).setDisplayType("profile");
        }

        App.instance.components.tracker().trackProfileOpened();
    }

    /**
     * Saves cropTarget into outState under the same key that onCreate reads back.
     */
    @Override
    public void g1(Bundle outState) {
        super.g1(outState);
        outState.putString("cropTarget", cropTarget);
    }

    @Override
    public void reloadGroup() {
        // Passes the section's user to ProfileUserConsumer before the base reload, but only when
        // loadUser finds one.
        h.a.s<UserProfile> found = loadUser();
        ProfileUserConsumer consumer = new ProfileUserConsumer(this);
        Object loadedUser = found.a;
        if (loadedUser != null) {
            consumer.accept(loadedUser);
        }
        super.reloadGroup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }

    @Override
    public void onDestroyView() {
        // appBarLayout is assigned only in onViewCreated, so both it and its j field are checked
        // for null before this fragment is removed from j.
        if (appBarLayout != null && appBarLayout.j != null) {
            appBarLayout.j.remove(this);
        }
        super.onDestroyView();
    }

    // First item of the section's content that is a user.
    public final h.a.s<UserProfile> loadUser() {
        // The USER filter with ContentType.matches runs before UserCastFunction, so the cast only
        // ever sees items that passed the filter.
        Object items = h.a.s.g(section).e(Section::getItems).e(e.p.a.a.i_2::F0).a;
        h.a.s first = ((o2) (items == null ? e.p.a.a.i_2.C() : items)).c();
        ContentType type = ContentType.USER;
        return first.a((h.a.i0.n_2<ContentItem>) item -> type.matches(item))
                .e(UserCastFunction.INSTANCE);
    }

    public boolean isAppBarCollapsed() {
        // True when the bar's bottom equals its height, which means its top is at 0. For example,
        // height 600 with bottom 600 gives true, and bottom 400 gives false.
        return appBarLayout != null && appBarLayout.getHeight() - appBarLayout.getBottom() == 0;
    }

    public final void updateProfileControls() {
        // The owner layout needs both a session matching the user's resolved id and the "profile"
        // display type. Anything else gets the follow button. user must be non-null on entry.
        if (SessionState.isSameSession(user.getResolvedId()) && user.isDisplayType("profile")) {
            followButton.setVisibility(View.GONE);
            editProfileButton.setVisibility(View.VISIBLE);
            editBannerButton.setVisibility(View.VISIBLE);
            editAvatarButton.setVisibility(View.VISIBLE);
            ViewUtils.setRippleForeground(headerBackgroundView);
            // Worked example with radius 60 px and button size 24 px: cos and sin of 225 degrees
            // are both about -0.707, so x = y = 60 - 42.4 - 12, about 5.6 px. Subtracting halfSize
            // centres the button on the computed point.
            float size = getResources().getDimension(R.dimen.edit_image_size);
            float radius = getResources().getDimension(R.dimen.user_profile_image_size) / 2.0F;
            double a = Math.toRadians(225.0);
            double r = radius;
            float halfSize = size / 2.0F;
            // Places the edit button on the avatar circle's upper-left edge.
            PointF p =
                    new PointF(
                            (float) (Math.cos(a) * r + r) - halfSize,
                            (float) (Math.sin(a) * r + r) - halfSize);
            editAvatarButton.setX(p.x);
            editAvatarButton.setY(p.y);
        } else {
            editProfileButton.setVisibility(View.GONE);
            editBannerButton.setVisibility(View.GONE);
            editAvatarButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            h.a.s social = user.getSocial();
            FollowButtonConsumer consumer = new FollowButtonConsumer(this);
            // The follow button is set up from the social stats only when the user has them.
            Object stats = social.a;
            if (stats != null) {
                consumer.accept(stats);
            }
        }
    }

    public final void refreshUser() {
        Object loadedUser = loadUser().a;
        if (loadedUser != null) {
            UserProfile user = (UserProfile) loadedUser;
            // Only the toolbar title changes. The local user shadows the field, so the field keeps
            // the value set in onCreate.
            title = user.getUsername();
            refreshToolBar();
        }
    }

    /**
     * Because of the null check, the method can serve directly as the SessionState observer
     * registered in onViewCreated.
     */
    public final void bindUser(@Nullable UserProfile user) {
        if (user == null) {
            return;
        }

        // Each data group is bound only when present: social stats through PostBinder, inline text
        // through CategoryListConsumer, and progress through SubtitleBinder. Avatar and background
        // are loaded every time, with whatever the user holds.
        h.a.s social = user.getSocial();
        PostBinder postBinder = new PostBinder(this, user);
        Object stats = social.a;
        if (stats != null) {
            postBinder.accept(stats);
        }
        h.a.s inlineText = user.getInlineTextObservable();
        CategoryListConsumer categoryConsumer = new CategoryListConsumer(this);
        Object categories = inlineText.a;
        if (categories != null) {
            categoryConsumer.accept(categories);
        }
        h.a.s gamification = user.getGamificationObservable();
        SubtitleBinder subtitleBinder = new SubtitleBinder(this);
        Object progress = gamification.a;
        if (progress != null) {
            subtitleBinder.accept(progress);
        }

        loadAvatar(user.getAvatar());
        loadHeaderBackground(user.getBackground());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Categories are fully opaque when isAppBarCollapsed holds and half transparent otherwise.
        // verticalOffset itself is not used.
        if (categoriesView != null) {
            categoriesView.setAlpha(isAppBarCollapsed() ? 1F : 0.5F);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view lookups come before any data binding, because the binders and listeners write
        // to these public fields. Data loading starts only near the end of this method.
        refreshToolBar();

        appBarLayout = view.findViewById(R.id.main_appbar);
        View headerContainerView = view.findViewById(R.id.headerContainerView);
        bioView = view.findViewById(R.id.detailsView);
        categoriesView = view.findViewById(R.id.categoriesView);
        followButton = view.findViewById(R.id.followView);
        editProfileButton = view.findViewById(R.id.edit_profile_button);
        editBannerButton = view.findViewById(R.id.editBannerView);
        editAvatarButton = view.findViewById(R.id.editAvatarView);
        moreDetailsButton = view.findViewById(R.id.moreDetailsView);
        // Progress starts hidden. Only the userId branch below turns it on, through showProgress.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        styleLabelView(view, R.id.postsLabelView);
        styleLabelView(view, R.id.followersLabelView);
        styleLabelView(view, R.id.followingLabelView);
        // styleValueView returns the view it styles, so each count field is assigned in the same
        // step.
        postsCountView = styleValueView(view, R.id.postsValueView);
        followersCountView = styleValueView(view, R.id.followersValueView);
        followingCountView = styleValueView(view, R.id.followingValueView);

        LabelUtils.applyStyle(bioView, baseStyle);

        LabelUtils.applyStyleWithColor(followButton, labelStyle, baseStyle.color);
        LabelUtils.applyStyleWithColor(moreDetailsButton, labelStyle, valueStyle.color);

        ViewUtils.setMargins(bioView, contentWidth, contentWidth, contentWidth, 0);
        ViewUtils.setAllMargins(editBannerButton, contentWidth);
        ViewUtils.setAllMargins(editProfileButton, contentWidth);
        ViewUtils.setAllMargins(followButton, contentWidth);
        ViewUtils.setMargins(moreDetailsButton, contentWidth, contentWidth, contentWidth, 0);

        // This fragment handles clicks for every one of these views, and onClick tells them apart
        // by id.
        followButton.setOnClickListener(this);
        ViewUtils.setRippleForeground(followButton);
        RoundRectLayout imageLayout = view.findViewById(R.id.imageLayout);
        imageLayout.setCornerRadius(getResources().getDimension(R.dimen.user_profile_image_size) * 0.5F);
        imageLayout.setBorder(Color.WHITE, themeColor);

        followButton.setTextColor(textColorSetting);
        moreDetailsButton.setTextColor(textColorSetting);

        // The header is white on a light theme background and black otherwise. The more-details
        // gradient runs from this color at half alpha to fully opaque.
        int backgroundColor =
                LabelUtils.isLightColor((Integer) themeConfig.e(ThemeConfig::getBackgroundColor).i(0)) ? Color.WHITE : Color.BLACK;
        headerContainerView.setBackgroundColor(backgroundColor);
        moreDetailsButton.setBackground(
                DialogUtils.createGradientDrawable(
                        new int[]{
                                LabelUtils.withAlpha(backgroundColor, 0.5F),
                                LabelUtils.withAlpha(backgroundColor, 1.0F)
                        },
                        false));

        // Registered here and removed again in onDestroyView.
        appBarLayout.addOnOffsetChangedListener(this);
        editProfileButton.setOnClickListener(this);
        ViewUtils.setRippleForeground(editProfileButton);

        avatarView.setOnClickListener(this);
        ViewUtils.setRippleForeground(avatarView);

        moreDetailsButton.setOnClickListener(this);
        ViewUtils.setRippleForeground(moreDetailsButton);

        // There are two data paths. A section that is already set is bound directly. Otherwise a
        // "get_section" request with section_id "user" fetches it for ProfileDataCallback. With
        // neither a section nor a userId, nothing loads.
        if (section != null) {
            refreshUser();
            reloadGroup();

            // Only when the section's user belongs to the current session does the fragment
            // observe SessionState, rebinding through bindUser for as long as the view lives.
            Object loadedUser = loadUser().a;
            if (loadedUser != null
                    && SessionState.isSameSession(((UserProfile) loadedUser).getSessionId())) {
                SessionState.INSTANCE.observe(getViewLifecycleOwner(), this::bindUser);
            }
        } else if (!TextUtils.isEmpty(userId)) {
            showProgress();
            ApiProvider api = App.instance.services.apiClient;
            String id = userId;
            ProfileDataCallback callback = new ProfileDataCallback(this);
            ApiClient service = (ApiClient) api;
            RequestOptions endpoint = service.endpoints.find("get_section");
            ApiRequest request = service.client.createRequest(endpoint);
            request.params.put("id", String.valueOf(id));
            request.params.put("section_id", "user");
            // ResponseHandler parses the reply body as a Section before ProfileDataCallback
            // receives it.
            ResponseHandler parsingCallback = new ResponseHandler<>(Section.class, callback);
            service.prepareRequest("get_section", request);
            service.client.execute(request, parsingCallback);
        }

        View backgroundContainerView = view.findViewById(R.id.backgroundContainer);
        if (backgroundContainerView != null) {
            // Sizes the banner to the full screen width at a 16:9 ratio. For example, 1080 px wide
            // gives (int)(1080 / 1.7777778) = 607 px tall.
            float screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            backgroundContainerView.getLayoutParams().width = (int) screenWidth;
            backgroundContainerView.getLayoutParams().height =
                    (int) (screenWidth / 1.7777778F);
        }
    }

    @Override
    public void onClick(View v) {
        // Both crop launches share this resize mode.
        CropImageView.RequestSizeOptions mCropTypeInit;
        mCropTypeInit = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
        final Context context = getContext();

        switch (v.getId()) {
            case R.id.avatarView:
                // Avatar and banner editing is offered only on the current session's own profile,
                // and only while the fragment has a context.
                if (user != null
                        && user.isDisplayType("profile")
                        && SessionState.isCurrentSession(user)
                        && getContext() != null) {
                    // cropTarget is set before the activity starts, so onActivityResult knows
                    // which endpoint to call.
                    cropTarget = "avatar";
                    e.p.a.a.f_2 options = new e.p.a.a.f_2();
                    options.c = CropImageView.CropShape.OVAL;
                    options.o = 1;
                    options.p = 1;
                    options.n = true;
                    options.K = 1280;
                    options.L = 1280;
                    options.M = mCropTypeInit;
                    options.I = Bitmap.CompressFormat.JPEG;
                    Context cropContext = getContext();
                    options.a();
                    Intent intent = new Intent();
                    intent.setClass(cropContext, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    // The options and a null source travel together in one bundle under
                    // "CROP_IMAGE_EXTRA_BUNDLE".
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(intent, 203);
                }
                break;
            case R.id.moreDetailsView: {
                // Shares the user's screen name and biography through a ShareEvent. Nothing
                // happens without a user or social stats.
                UserProfile currentUser = user;
                if (currentUser != null) {
                    Object socialValue = currentUser.getSocial().a;
                    if (socialValue != null) {
                        UserStats social = (UserStats) socialValue;
                        Navigator.post(
                                new ShareEvent(
                                        currentUser.getScreenName(),
                                        DialogUtils.buildShareIntent(
                                                currentUser.getScreenName(), social.getBiography())));
                    }
                }
                break;
            }
            case R.id.edit_profile_button:
                // Opens the profile edit form by navigating to a URI with scheme "form" and
                // authority "profile_edit".
                Navigator.navigate(new Uri.Builder().scheme("form").authority("profile_edit").build());
                break;
            // Same flow as the avatar case, but with target "background" and its own crop
            // settings.
            case R.id.headerBackgroundView:
                if (user != null
                        && user.isDisplayType("profile")
                        && SessionState.isCurrentSession(user)
                        && getContext() != null) {
                    cropTarget = "background";
                    e.p.a.a.f_2 options = new e.p.a.a.f_2();
                    options.c = CropImageView.CropShape.RECTANGLE;
                    options.o = 16;
                    options.p = 9;
                    options.n = true;
                    options.K = 1920;
                    options.L = 1080;
                    options.M = mCropTypeInit;
                    options.I = Bitmap.CompressFormat.JPEG;
                    Context cropContext = getContext();
                    options.a();
                    Intent intent = new Intent();
                    intent.setClass(cropContext, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(intent, 203);
                }
                break;
            case R.id.followView: {
                // Without a session, the user is asked to log in and no request is sent.
                if (!SessionState.hasCurrentSession()) {
                    DialogUtils.showMessage(getContext(), R.string.follow_login);
                    break;
                }
                Object socialValue = user.getSocial().a;
                if (socialValue != null) {
                    UserStats social = (UserStats) socialValue;
                    // A user already followed gets an unfollow request and anyone else gets a
                    // follow request. Both report to ContentLoadCallback, and the local count is
                    // not changed here.
                    if (social.isFollowing()) {
                        ((ApiClient) App.instance.services.apiClient)
                                .unfollow(userId, new ContentLoadCallback(this));
                        break;
                    }
                    ((ApiClient) App.instance.services.apiClient)
                            .follow(userId, new ContentLoadCallback(this));
                }
                break;
            }
            case R.id.postsLabelView:
            case R.id.postsValueView:
                // Collapses the app bar and does nothing when the bar is not set.
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
                break;
            case R.id.followersLabelView:
            case R.id.followersValueView:
                // Followers and following open the same FollowersFragment and differ only in the
                // FollowType argument. Both need the host to be a CODESMainActivity.
                if (context instanceof CODESMainActivity) {
                    CODESMainActivity activity = (CODESMainActivity) context;
                    UserProfile profile = user;
                    FollowersFragment.FollowType followType = FollowersFragment.FollowType.FOLLOWERS;
                    Fragment fragment = new FollowersFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_display_type", followType);
                    bundle.putSerializable("key_user_info", profile);
                    fragment.setArguments(bundle);
                    activity.openAsChildFragment(fragment, null);
                }
                break;
            case R.id.followingLabelView:
            case R.id.followingValueView:
                if (context instanceof CODESMainActivity) {
                    CODESMainActivity activity = (CODESMainActivity) context;
                    UserProfile profile = user;
                    FollowersFragment.FollowType followType = FollowersFragment.FollowType.FOLLOWING;
                    Fragment fragment = new FollowersFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_display_type", followType);
                    bundle.putSerializable("key_user_info", profile);
                    fragment.setArguments(bundle);
                    activity.openAsChildFragment(fragment, null);
                }
                break;
            case R.id.pointsLabelView:
            case R.id.pointsValueView:
                // Tapping the points label or value opens the leaderboard screen.
                Navigator.openScreen("leaderboard");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLinkClick(@NonNull String url) {

    }
}
