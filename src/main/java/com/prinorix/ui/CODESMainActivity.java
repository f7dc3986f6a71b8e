/*
 * Hosts the app's main screen: it builds the section layout through a shared RadioController,
 * swaps section fragments in the content area, and sends episodes and videos to a header player,
 * an in-activity PlaybackFragment or a separate PlaybackActivity. Several paths share navigation
 * state: currentSection names the shown section, currentEpisode the linear video in the header,
 * and needsSectionReload with sectionsReset mark that section fragments must be rebuilt. onCreate
 * and onDestroy set up and release the header, channel loader, receivers and permission helper.
 * onResume and onPause attach the NavigationBridge, reconcile connectivity and may restart through
 * SplashActivity when content is stale. Methods annotated with l_2 feed connectivity, reset,
 * toolbar, radio and message events into the same methods.
 */
package com.prinorix.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.analytics.AnalyticsTracker;
import app.analytics.ModuleInitLogger;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.UpdateSettings;
import app.network.ConnectionMonitor;
import app.network.ConnectionStatus;
import app.network.request.ApiRequest;
import app.network.request.RequestCallback;
import com.prinorix.app.App;
import com.prinorix.auth.ParentsEmailPresenter;
import app.cast.CastVideoController;
import app.config.ConfigurationLoader;
import app.config.SectionNameFilter;
import app.tracking.Analytics;
import app.config2.AppConfig;
import app.config2.DialogUtils;
import com.prinorix.config.model.LinearConfig;
import app.config2.RequestOptions;
import app.config2.Section;
import app.config2.UserState;
import app.playback.SessionState;
import app.config2.ThemeConfig;
import com.prinorix.config.navigation.NavigationBridge;
import com.prinorix.config.navigation.Navigator;
import app.startup.AppUtils;
import app.startup.ActivityLogger;
import app.services.ServiceLocator;
import com.prinorix.download.permission.PermissionCallback;
import com.prinorix.download.permission.PermissionHelper;
import com.prinorix.download.permission.PermissionRationaleCallback;
import app.events.ConnectivityEvent;
import com.prinorix.event.ErrorDialogEvent;
import com.prinorix.event.MessageEvent;
import com.prinorix.event.NotificationBadgeEvent;
import com.prinorix.event.RadioButtonEvent;
import com.prinorix.event.ResetSectionsEvent;
import com.prinorix.event.ui.UpdateToolBarEvent;
import app.content.model.Content;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Video;
import com.prinorix.model.message.MessageContent;
import app.network.ConnectivityRunnable;
import app.network.NetworkCheckTask;
import com.prinorix.network.NetworkRequest;
import app.network.NetworkUtils;
import com.prinorix.playback.PlaybackActivity;
import app.player.AdManager;
import com.prinorix.radio.RadioService;
import app.playback.LinearState;
import com.prinorix.storage.DownloadCompletedEvent;
import com.prinorix.tracking.PageTracker;
import com.prinorix.tv.ChannelDisconnectConsumer;
import app.core.billing.ProductLoader;
import app.navigation.ActiveRadioClickListener;
import app.navigation.BackStackNonEmptyPredicate;
import app.navigation.BackStackPresentPredicate;
import app.navigation.BackStackTopMapper;
import app.navigation.ContentDisplayConsumer;
import app.navigation.DeferredItemOpener;
import app.navigation.FieldExtractFunction;
import app.navigation.FinishDialogListener;
import app.navigation.FragmentCastMapper;
import app.navigation.FragmentTypeFilter;
import app.navigation.IsEpisodePredicate;
import app.navigation.IsOtherMediaFunction;
import app.navigation.ItemToEpisodeFunction;
import app.navigation.NavigationRouter;
import app.navigation.NonEmptyStringPredicate;
import app.navigation.NonEmptyTextPredicate;
import app.navigation.NotEmptyStringPredicate;
import app.navigation.OpenUserProfileConsumer;
import app.navigation.RadioIconVisibilityTask;
import app.navigation.ScaledOffsetFunction;
import app.navigation.SelectMediaConsumer;
import app.navigation.StringEqualsPredicate;
import app.navigation.StringLookupFunction;
import app.navigation.TermsPopupDismisser;
import app.navigation.TopFragmentFunction;
import app.tv.detail.ClearParentEmailListener;
import app.tv.detail.DialogActivity;
import app.tv.detail.DialogDismissClickListener;
import app.tv.detail.EmailClearClickListener;
import app.tv.detail.VideoSectionFragment;
import app.tv.detail.ToolBarListener;
import app.tv.detail.UpdateCheckCallback;
import app.columns.ColumnPageFragment;
import app.columns.ColumnPagerFragment;
import app.columns.ColumnsHostFragment;
import app.columns.ColumnsPagerAdapter;
import app.columns.CreatePostFragment;
import app.columns.PagerSectionFragment;
import app.episode.ui.EpisodeAssetsFragment;
import app.episode.ui.EpisodeShowFragment;
import app.episode.ui.EpisodeSubtitleFragment;
import com.prinorix.ui.episode.detail.ItemCastHelper;
import com.prinorix.ui.layout.MenuRadioController;
import com.prinorix.ui.layout.RadioController;
import com.prinorix.ui.layout.TabRadioController;
import com.prinorix.ui.message.MessageFragment;
import app.ui.addtoplaylist.AddToPlaylistFragment;
import app.profile.SearchColumnFragment;
import app.profile.UserProfileFragment;
import app.radio.ui.TvRemoteFragment;
import app.settings.parentcontrols.BaseWebViewFragment;
import app.form.AbstractFormFragment;
import com.prinorix.ui.widget.transition.TransitionHelper;
import e.e.z.ui.update.UpdateChecker;
import app.ui.handlers.AppPrefs;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.Size;
import app.ui.handlers.ViewUtils;
import app.playback2.PlaybackFragment;
import com.prinorix.video.header.MobilePlaybackHeaderFragment;
import app.playback.header.PlaybackHeaderFragment;
import com.prinorix.video.header.TvPlaybackHeaderFragment;
import com.giant.babyeinstein.R;

import d.n.b.a0;
import d.n.b.r;

import e.j.a.a.a.b.e_2;

import h.a.j0.c2;
import h.a.j0.o2;
import h.a.s;

import java.net.URI;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import n.c.a.l_2;

import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

/**
 * Passes itself to getRadioController().attach and to the PermissionHelper constructor, matching
 * the two listener interfaces it implements, so both call back into this activity.
 */
public class CODESMainActivity extends DialogActivity implements RadioController.Listener, PermissionHelper.Listener {

    /**
     * Set to 0 in the static block; onSectionSelected treats group index 0 as the default that
     * needs no reloadGroup call.
     */
    public static final int DEFAULT_GROUP_INDEX;

    public PageTracker pageTracker;
    public PermissionHelper permissionHelper;
    /**
     * Section whose fragment is shown. It is set in onSectionSelected only for sections without a
     * link, and back handling, header updates and linear playback use its fragment tag to find the
     * section fragment.
     */
    public Section currentSection;

    // triggers an analytics call on the next resume
    public boolean pendingSyncOnResume;

    /**
     * Read from ThemeConfig in onCreate; when true on a non-TV device, openEpisodeAsset uses
     * EpisodeSubtitleFragment instead of EpisodeAssetsFragment.
     */
    public boolean useSectionTabs;
    public boolean showOnboarding;
    /**
     * Created in onCreate and nulled in onDestroy. It doubles as the NavigationBridge attached in
     * onResume and detached in onPause, and its refresh(0) reloads sections after resets and
     * reconnects.
     */
    public NavigationRouter dataLoader;
    /**
     * Container of the header player. replaceContentFragment collapses its height to 0 and
     * updateSectionVideoHeader sizes it again per section, which is how a growing height can
     * resume the linear player.
     */
    public View videoHeaderView;
    public View headerShadowView;
    /**
     * Assigned only in onCreate when no fragment tagged VideoHeaderFragment exists yet, so every
     * user of it checks for null first.
     */
    public PlaybackHeaderFragment videoHeaderFragment;
    /**
     * Receives, in onCreate, the TransitionDrawable backgrounds of the background layer, the
     * toolbar and the tab bar, in that order, each only when its view or URL is present.
     */
    public TransitionHelper transitionHelper;

    // reference to previous connection state
    public ConnectionStatus connectionState;

    // last known offline state
    public boolean wasOffline = true;

    // flag to reload section data when it is selected again
    public boolean needsSectionReload = false;

    // set when all sections were reset
    public boolean sectionsReset = false;

    /**
     * omsdkEnabled comes from AppConfig. omsdkStarted keeps the SDK setup in onCreate to at most
     * one run per activity instance.
     */
    public boolean omsdkEnabled = false;
    public boolean omsdkStarted = false;
    /**
     * Linear video last sent to the header by openVideo. openVideo returns early when this same
     * video is reopened after closing search or assets, and resetVideoHeader stops playback only
     * while it is set.
     */
    public Video currentEpisode = null;
    /**
     * Registered on the Application in onCreate and removed in onDestroy, so it sees every
     * activity's start and stop while this activity exists; onResume reads and clears its
     * returnedToMain flag.
     */
    public final LifecycleCounter lifecycleCounter = new LifecycleCounter();

    static {
        DEFAULT_GROUP_INDEX = 0;
    }

    /**
     * True only when the video carries the "linear" type and LinearState reports linear playback
     * as enabled; with linear playback disabled, such videos take the promo or PlaybackActivity
     * routes in openVideo.
     */
    public static boolean isLinearEpisode(Video episode) {
        return episode.hasType("linear") && LinearState.INSTANCE.isEnabled();
    }

    public void addRootFragment(Fragment fragment, boolean addToBackStack, String tag) {

        r fragmentManager = x();
        d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);
        fragmentTransaction.h(R.id.rootLayout, fragment, null, 1);
        if (addToBackStack) fragmentTransaction.d(null);
        fragmentTransaction.f();

    }

    /**
     * replace chooses between j with the tag, which takes over content_layout, and b, which adds
     * the fragment without a tag. Either way the header is collapsed to height 0 and its shadow
     * hidden; updateSectionVideoHeader later restores them by sizing the header per section.
     */
    public void replaceContentFragment(Fragment fragment, String tag, boolean replace, boolean addToBackStack) {

        r fragmentManager = x();
        d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);
        if (replace) fragmentTransaction.j(R.id.content_layout, fragment, tag);
        else fragmentTransaction.b(R.id.content_layout, fragment);
        if (addToBackStack) fragmentTransaction.d(tag);
        fragmentTransaction.e();

        videoHeaderView.getLayoutParams().height = 0;
        if (headerShadowView != null) {
            headerShadowView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks only at x(), not at the child stacks of section fragments that getBackStackDepth also
     * consults.
     */
    public final boolean isBackStackEmpty() {
        return x().K() == 0;
    }

    /**
     * Prefers the K() count of the current section fragment's m0() manager and uses x().K() only
     * when that is 0. Example: counts of 2 (section) and 3 (activity) give 2, while 0 and 3 give
     * 3.
     */
    public int getBackStackDepth() {
        int depth = 0;
        if (currentSection != null &&
                currentSection.getFragmentTag() != null) {
            Fragment fragment = x().H(currentSection.getFragmentTag());
            if (fragment != null) {
                depth = fragment.m0().K();
            }
        }
        if (depth == 0) depth = x().K();
        return depth;
    }

    /**
     * The controller is cached on App.instance.component, not on this activity, so a recreated
     * activity reuses the same TabRadioController; this is why attach runs again in onCreate and
     * after a section reset in onResume.
     */
    public final RadioController getRadioController() {
        ServiceLocator component = App.instance.component;
        if (component.radioController == null) {
            component.radioController = new TabRadioController();
        }
        return component.radioController;
    }

    /**
     * Closes any open episode asset page before the controller selects the section, so the section
     * is not left under an asset page.
     */
    public void openSection(Section section) {

        popFragmentIfPresent("BaseAssetsFragment");
        getRadioController().selectSection(section);
    }

    /**
     * Before switching, calls c0(null, -1, 1) on the target section fragment's m0() manager so the
     * section opens from its root. User sections go to the profile page instead of the controller.
     */
    public void openSectionAtIndex(Section section, int index) {

        if (section.getFragmentTag() != null) {
            Fragment f = x().H(section.getFragmentTag());
            if (f != null) {
                f.m0().c0(null, -1, 1);
            }
        }

        popFragmentIfPresent("BaseAssetsFragment");
        if (section.isUserSection()) { // if it's user section - open user profile page
            Timber.d("openUserSectionAsLayout");
            // The profile opens only when the observed session's a field is non-null; with no
            // current user nothing happens.
            s userSection = SessionState.INSTANCE.observeCurrent();
            OpenUserProfileConsumer consumer = new OpenUserProfileConsumer(this);
            Object value = userSection.a;
            if (value != null) {
                consumer.accept(value);
            }
        } else {
            getRadioController().openSection(section, index);
        }
    }

    /**
     * Only tests and pops nothing: the chain over x() ends in d(), and
     * StringEqualsPredicate(value) is checked against the entry's getName. popFragmentIfPresent
     * calls b0() when this returns true.
     */
    public boolean popFragmentByTag(String value) {
        return s.g(x())
                .a(BackStackPresentPredicate.instance)
                .e(BackStackTopMapper.INSTANCE)
                .e((h.a.i0.g_2<d.n.b.r.e_2, String>) d.n.b.r.e_2::getName)
                .a(new StringEqualsPredicate(value))
                .d();
    }

    /**
     * Checks what sits in section_content; openEpisodeAsset and the promo route of openVideo use
     * it to decide whether an asset page must be closed first.
     */
    public boolean isSectionContentShown() {
        return x().G(R.id.section_content) instanceof ItemCastHelper;
    }

    /**
     * Asks the ApiClient to refresh the user with all four optional arguments null;
     * UserStateCallback, bound to this activity, receives the result.
     */
    public void refreshUserState() {

        Objects.requireNonNull((AnalyticsTracker) App.instance.component.getAnalytics());

        ApiProvider apiProvider = App.instance.services.apiClient;
        UserStateCallback callback = new UserStateCallback(this);

        ((ApiClient) apiProvider).refreshUser(null, null, null, null, callback);
    }

    /**
     * connectionState here is the status saved in onPause or onResume, not the one just received,
     * while wasOffline follows every call. Example: right after onCreate connectionState is
     * UNDEFINED and wasOffline true, so ONLINE removes the offline fragment and calls refresh(0)
     * but skips the reset. Paused while OFFLINE and resumed ONLINE, the same branch also runs
     * onResetAllSections first. A repeated ONLINE with wasOffline false and a defined saved state
     * does nothing.
     */
    public final void onConnectionStateChanged(ConnectionStatus connectionStatus) {
        if (connectionStatus != ConnectionStatus.OFFLINE) {
            Timber.d("goToOnline");
            if (wasOffline || connectionState == ConnectionStatus.UNDEFINED) {
                Timber.d("Online");

                wasOffline = false;
                removeFragmentByTag("offline");
                if (dataLoader != null) {

                    // Data is reloaded only on the way back online, not on every online event: the
                    // sections go, so the one selected is built again with its content.
                    if (connectionState != ConnectionStatus.UNDEFINED) {
                        onResetAllSections(null);
                    }
                    // refresh(0) runs on every return online, including the first one after
                    // creation where the reset above is skipped.
                    dataLoader.refresh(0);
                }
            }
        } else {
            Timber.d("goToOffline");
            if (!wasOffline || connectionState == ConnectionStatus.UNDEFINED) {
                Timber.d("Offline");

                // wasOffline is set before the prompt, so a second OFFLINE report is ignored. The
                // offline screen and message appear when the current playback item, mapped through
                // IsOtherMediaFunction, yields true, with Boolean.TRUE given to i() for the case
                // without a mapped value.
                wasOffline = true;

                if ((Boolean) App.instance.component.getPlaybackHolder().currentItemSingle().e(IsOtherMediaFunction.instance).i(Boolean.TRUE)) {
                    Navigator.showScreen("offline");
                    DialogUtils.showMessage(this, getString(R.string.whoops_offline) +
                            getString(R.string.check_connection));
                }
            }
        }
    }

    @Override
    public void hideToolBar() {
        // Delegates to the shared controller. onResume calls this on every resume, before
        // refresh() lets ToolBarListener fragments redraw their bars.
        getRadioController().hideToolBar();

    }

    @Override
    public void showBackButton() {
        getRadioController().showBackButton();
    }

    /**
     * Use to pop back to original section search for instance
     */
    public void rewindSectionStack() {
        // With depth above 0, the g_2(null, -1, 1) operation is queued on the section fragment's
        // m0() manager, using the same arguments openSectionAtIndex passes to c0, but only when
        // the fragment passes F0(). With depth 0 the selected column page is acted on instead.
        if (getBackStackDepth() > 0) {
            if (currentSection != null &&
                    currentSection.getFragmentTag() != null) {
                Fragment fragment = x().H(currentSection.getFragmentTag());

                if (fragment != null && fragment.F0()) {
                    r fragmentManager = fragment.m0();

                    fragmentManager.z(fragmentManager.new g_2(null, -1, 1), false);
                }
            }

        } else {
            if (currentSection != null &&
                    currentSection.getFragmentTag() != null) {

                Fragment fragment = x().H(currentSection.getFragmentTag());
                if (fragment != null && !fragment.m0().N().isEmpty()) {

                    // Only the first entry of the section manager's N() list is examined, and only
                    // a ColumnPagerFragment whose pager holds a ColumnsPagerAdapter is scrolled or
                    // refreshed; any other section does nothing on a rewind at depth 0.
                    Fragment child = (Fragment) fragment.m0().N().get(0);

                    if (child instanceof ColumnPagerFragment) {
                        ColumnPagerFragment columnPagerFragment = (ColumnPagerFragment) child;
                        if (columnPagerFragment.pager != null &&
                                columnPagerFragment.pager.getAdapter() instanceof ColumnsPagerAdapter) {
                            ColumnsPagerAdapter adapter = (ColumnsPagerAdapter) columnPagerFragment.pager.getAdapter();
                            int selectedItem = columnPagerFragment.pager.getCurrentItem();

                            // fragmentCache is indexed by pager position, so a page that is not
                            // cached gives null and is skipped.
                            ColumnPageFragment columnPageFragment = adapter.fragmentCache.get(selectedItem);

                            if (columnPageFragment != null) {
                                // Example: a page scrolled 250 px down gets n0(0). The same page
                                // at offset 0, or with no child views, is refreshed instead, so
                                // reselecting a page that is already at the top reloads it.
                                if (columnPageFragment.recyclerView != null && columnPageFragment.recyclerView.getChildCount() > 0 &&
                                        columnPageFragment.recyclerView.computeVerticalScrollOffset() > 0) {
                                    columnPageFragment.recyclerView.n0(0);

                                } else {
                                    columnPageFragment.onRefresh();
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Rebuilds the section through onSectionSelected when there is no current section, when H
     * finds nothing under its tag, or when onResetAllSections left needsSectionReload set.
     * Otherwise it rewinds the section and calls Z() on x() when its stack is not empty.
     */
    public void onSectionReselected(Section section, int index) {

        Timber.d("onSectionReSelected %s", section);
        if (currentSection == null || x().H(currentSection.getFragmentTag()) == null) {
            needsSectionReload = true;
        }

        if (needsSectionReload) {
            // The flag is cleared before the attempt, so a swallowed IllegalStateException does
            // not keep it set; the next reselect rebuilds again only if the fragment lookup still
            // fails.
            needsSectionReload = false;

            try {
                onSectionSelected(section, index);
            } catch (java.lang.IllegalStateException ignored) {
                // ignored when the transaction cannot be performed yet
            }
            return;
        }

        rewindSectionStack();
        if (!isBackStackEmpty()) {
            x().Z();
        }
    }

    @l_2(threadMode = ThreadMode.MAIN)
    public void clearNotificationBadge(NotificationBadgeEvent event) {
        Objects.requireNonNull((MenuRadioController) getRadioController());
    }

    /**
     * Sections with a link are handed to Navigator.openLink and currentSection keeps its old
     * value. Otherwise the old section fragment is hidden and the new one shown or created in one
     * transaction, so going back to an earlier section reuses its existing fragment instead of
     * building it again.
     */
    public void onSectionSelected(Section section, int index) {
        Timber.d("onSectionSelected %s", section.getName());

        // Only sections that Analytics tracks by name cause a messages request, which carries the
        // section name as the context parameter and uses a plain RequestCallback.
        if (Analytics.getInstance().isTrackedSection(section.getName())) {
            Analytics analytics = Analytics.getInstance();
            String sectionName = section.getName();
            Objects.requireNonNull(analytics);
            // send the selected section to the messages endpoint
            ApiClient apiClient = (ApiClient) App.instance.services.apiClient;
            RequestOptions options = apiClient.endpoints.find("messages");
            ApiRequest request = apiClient.client.createRequest(options);
            request.params.put("context", String.valueOf(sectionName));
            RequestCallback callback = new RequestCallback();
            apiClient.prepareRequest("messages", request);
            apiClient.client.execute(request, callback);
        }
        Objects.requireNonNull(App.instance.component.getAnalyticsInitLogger());

        // Without a current section the lookup uses the "-" tag, so only a fragment under that tag
        // could be hidden below.
        final String previousSectionFragmentName =
                currentSection != null ? currentSection.getFragmentTag() : "-";

        Fragment previousSectionFragment = x().H(previousSectionFragmentName);

        if (TextUtils.isEmpty(section.getLink())) {
            // currentSection changes first because the fragment lookup further down reads its
            // fragment tag.
            currentSection = section;

            // update video header according to section
            updateVideoHeader(section);

            // close episode assets
            popFragmentIfPresent("BaseAssetsFragment");

            // remove search fragment in case it was open
            popFragmentIfPresent("SearchFragment");

            // check if fragment already created
            Fragment fragment = x().H(currentSection.getFragmentTag());

            // hide previous fragment and show new/previously
            // created

            r fragmentManager = x();
            d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);

            Timber.i("new section fragment loading: %s", currentSection.getFragmentTag());

            if (previousSectionFragment != null) {
                Timber.i("hiding %s", previousSectionFragment);

                // The previous fragment goes in as a0.a with 4 and the target with 5, matching the
                // hide and show exception messages. Both are guarded by the same check that the
                // fragment's t_2 is null or equals the transaction's q.
                r previousManager = previousSectionFragment.t_2;
                if (previousManager != null && previousManager != fragmentTransaction.q) {
                    throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment "
                            + previousSectionFragment.toString() + " is already attached to a FragmentManager.");
                }
                fragmentTransaction.c(new a0.a(4, previousSectionFragment));
            }
            if (fragment != null) {
                Timber.i("showing %s", fragment);
                // An existing ColumnsHostFragment always takes the new groupIndex, but reloadGroup
                // runs only for an index other than DEFAULT_GROUP_INDEX's 0. Example: index 2
                // reloads the group, index 0 keeps its current content.
                if (fragment instanceof ColumnsHostFragment) {
                    ((ColumnsHostFragment) fragment).groupIndex = index;
                    if (index != 0)
                        ((ColumnsHostFragment) fragment).reloadGroup();
                }
                r fragmentOwner = fragment.t_2;
                if (fragmentOwner != null && fragmentOwner != fragmentTransaction.q) {
                    throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
                            + fragment.toString() + " is already attached to a FragmentManager.");
                }
                fragmentTransaction.c(new a0.a(5, fragment));
            } else {
                Section newSection = currentSection;
                Integer noValue = AppUtils.counter;
                Fragment newFragment;
                // Column layouts are used only off TV; on TV, or for other layouts,
                // VideoSectionFragment.newInstance builds the fragment. Among column sections
                // "post" gets only the section argument, while "user", "search", "search_social"
                // and all other names also get group_index.
                if ("columns".equalsIgnoreCase(newSection.getLayout()) && !App.instance.component.getDeviceInfo().isTv()) {
                    Bundle args = new Bundle();
                    switch (newSection.getName()) {
                        case "post":
                            newFragment = new CreatePostFragment();
                            args.putSerializable("section", newSection);
                            break;
                        case "user":
                            newFragment = new UserProfileFragment();
                            args.putSerializable("section", newSection);
                            args.putInt("group_index", index);
                            break;
                        case "search":
                        case "search_social":
                            newFragment = new SearchColumnFragment();
                            args.putSerializable("section", newSection);
                            args.putInt("group_index", index);
                            break;
                        default:
                            newFragment = new PagerSectionFragment();
                            args.putSerializable("section", newSection);
                            args.putInt("group_index", index);
                            break;
                    }
                    newFragment.v1(args);
                } else {
                    newFragment = VideoSectionFragment.newInstance(newSection);
                }
                Timber.i("creating and adding new fragment for section %1$s: %2$s", currentSection.getFragmentTag(), newFragment);
                // The new fragment takes the section's fragment tag, which every later lookup for
                // this section (reselect, back, header, rewind) passes to H.
                fragmentTransaction.h(R.id.content_layout, newFragment, currentSection.getFragmentTag(), 1);
            }

            fragmentTransaction.e();

        } else {
            Navigator.openLink(section.getLink());
        }
    }

    /**
     * The playlist picker goes over rootLayout rather than into the section, and "addToPlayList"
     * names both the fragment and its back stack entry.
     */
    public void openAddToPlaylist(Content item) {
        final AddToPlaylistFragment fragment = new AddToPlaylistFragment();
        Bundle args = new Bundle();

        args.putSerializable("param_object", item);
        fragment.v1(args);

        r fragmentManager = x();
        d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);
        fragmentTransaction.b_3 = com.connectsdk.R.anim.abc_fade_in;
        fragmentTransaction.c = com.connectsdk.R.anim.abc_fade_out;
        fragmentTransaction.d_5 = 0;
        fragmentTransaction.e_4 = 0;

        fragmentTransaction.j(R.id.rootLayout, fragment, "addToPlayList");
        fragmentTransaction.d("addToPlayList");
        fragmentTransaction.e();
    }

    /**
     * Places fragment inside the current section fragment's G view through that fragment's m0()
     * manager, on the stack that getBackStackDepth, onBackPressed and rewindSectionStack consult.
     * Nothing happens without a current section, when H finds no fragment, or when G is null.
     */
    public void openAsChildFragment(Fragment fragment, String tag) {
        Timber.d("openAsChildFragment %s", fragment);

        if (currentSection != null &&
                currentSection.getFragmentTag() != null) {
            Fragment currentFragment = x().H(currentSection.getFragmentTag());

            if (currentFragment != null &&
                    currentFragment.G != null) {

                // The container is given by view id, so a view still at NO_ID first gets one from
                // View.generateViewId.
                if (currentFragment.G.getId() == View.NO_ID) {
                    int viewId = View.generateViewId();
                    currentFragment.G.setId(viewId);
                }

                r fragmentManager = currentFragment.m0();
                d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);
                fragmentTransaction.h(currentFragment.G.getId(), fragment, tag, 1);
                fragmentTransaction.d(tag);
                fragmentTransaction.e();
            }
        }

    }

    /**
     * Locked episodes show the unavailable dialog, and live episodes outside their window show an
     * alert. With a connected cast device the episode goes to TvRemoteFragment; everything else
     * goes straight to openVideo.
     */
    public void openEpisode(Video episode) {
        Timber.d("openEpisode");

        Objects.requireNonNull((AnalyticsTracker) App.instance.component.getAnalytics());
        if (!AppUtils.isUnlocked(episode)) {
            DialogUtils.showUnavailable(this, 0);
            return;
        }

        showGlobalRadioButton(false);

        if (AdManager.getCurrent() instanceof RadioService) {
            AdManager.getCurrent().setActive(true);
        }

        /*
         * if this media item is a Live Stream, check the start
         *  and end times to decide whether to open the episode or
         *  not.
         */
        if (episode.isLive()) {
            // Times are compared in whole seconds, and -1 marks an unset bound. Example: start
            // 2000, end 5000, now 1500 is blocked with the "between" text; start -1, end 900, now
            // 1500 is blocked with live_stream_ended; both -1 never block. Blocking needs a start
            // above now or an end of at least 0, so the message is never left empty.
            int now = (int) (System.currentTimeMillis() / 1000);
            if ((now < episode.getLiveStartTime()) || (episode.getLiveEndTime() < now && episode.getLiveEndTime() >= 0)) {
                String message = "";
                if ((episode.getLiveStartTime() > -1) && (episode.getLiveEndTime() > -1)) {
                    message = getString(
                            R.string.live_stream_available_between, LabelUtils.formatTime(episode.getLiveStartTime()), LabelUtils.formatTime(episode.getLiveEndTime()));

                } else if (episode.getLiveStartTime() > -1) {
                    message = getString(
                            R.string.live_stream_available_after, LabelUtils.formatTime(episode.getLiveStartTime()));

                } else if (episode.getLiveEndTime() > -1) {
                    message = getString(R.string.live_stream_ended);
                }
                DialogUtils.showAlert(this, R.string.hey, message);
                return;
            }
        }

        // launch TV Remote if connect sdk is connected
        if (App.instance.component.getCastManager().isDeviceConnected() &&
                (!episode.hasType("linear") || episode.getStreamUrl().length() > 0)) {
            Timber.d("connect sdk connected");

            // Linear episodes reach the remote only when their stream URL is non-empty. For a
            // linear episode the remote gets param_hidden true and openVideo also runs;
            // resetVideoHeader runs afterwards in both cases.
            boolean isLinearEpisode = isLinearEpisode(episode);
            int remoteId = TvRemoteFragment.MAX_VALUE_PLACEHOLDER;

            // add loaded episode to controller
            App.instance.component.getPlaybackHolder().setCurrentItem(episode);

            Timber.d("newInstance");
            final Fragment fragment = new TvRemoteFragment();
            Bundle args = new Bundle();
            args.putSerializable("param_episode", episode);
            args.putBoolean("param_hidden", isLinearEpisode);
            fragment.v1(args);
            addFragmentToRoot(fragment, true, null);
            if (isLinearEpisode) {
                openVideo(episode);
            }
            resetVideoHeader();
        } else {
            openVideo(episode);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void refresh() {
        if (x().N() != null) {
            for (Fragment fragment : x().N()) {
                if (fragment instanceof ToolBarListener) ((ToolBarListener) fragment).refreshToolBar();
            }
        }
    }

    /**
     * All three page types go into section_content under the tag BaseAssetsFragment, which the
     * popFragmentIfPresent("BaseAssetsFragment") calls in section switching, openSection and
     * openVideo rely on to close them. TV always gets EpisodeShowFragment, whatever useSectionTabs
     * says.
     */
    public void openEpisodeAsset(Video episode) {
        if (null == episode) return;

        Timber.d("openEpisodeAssetFragment");

        if (!AppUtils.isUnlocked(episode)) {
            DialogUtils.showUnavailable(this, 0);
            return;
        }

        final Fragment newFragment;

        if (App.instance.component.getDeviceInfo().isTv()) {
            final EpisodeShowFragment f = new EpisodeShowFragment();

            Bundle args = new Bundle();
            args.putSerializable("param_episode", episode);
            f.v1(args);

            newFragment = f;

        } else if (useSectionTabs) {

            final EpisodeSubtitleFragment f = new EpisodeSubtitleFragment();

            Bundle args = new Bundle();
            args.putSerializable("param_episode", episode);
            f.v1(args);

            newFragment = f;
        } else {
            final EpisodeAssetsFragment f = new EpisodeAssetsFragment();

            Bundle args = new Bundle();
            args.putSerializable("param_episode", episode);
            f.v1(args);

            newFragment = f;
        }

        // replace currently visible content section fragment
        if (isSectionContentShown()) {
            // When section_content already shows an ItemCastHelper, the earlier BaseAssetsFragment
            // entry is popped before the new page is added.
            popFragmentIfPresent("BaseAssetsFragment");
        }

        showSectionContent(newFragment, true, "BaseAssetsFragment");

        // re-open episodes marked autoplay
        if (episode.getAutoplay() != null && episode.getAutoplay()) {
            // Autoplay is switched off on the episode before openEpisode, so reopening the same
            // asset page later does not start playback again.
            episode.setAutoplay(Boolean.FALSE);
            openEpisode(episode);
        }
    }

    /**
     * Linear videos play in the header fragment, videos that AppUtils.isEligibleForPromo accepts
     * open PlaybackFragment over rootLayout, and the rest start PlaybackActivity. The linear route
     * may also switch to the home section and then to a linear section, and it stores the video in
     * currentEpisode.
     */
    public final void openVideo(Video video) {

        Timber.d("openVideo %s", video);
        if (isLinearEpisode(video)) {
            boolean sectionHomeVisible = false;
            // If search was popped, an asset page is popped too; either pop sets
            // sectionHomeVisible, which the home handling below depends on.
            if (popFragmentIfPresent("SearchFragment")) {
                popFragmentIfPresent("BaseAssetsFragment");
                sectionHomeVisible = true;

            } else if (popFragmentIfPresent("BaseAssetsFragment")) {
                sectionHomeVisible = true;
            }

            if (sectionHomeVisible) {

                Timber.d("openOrRestoreSection");
                // When home is already current only the header is refreshed. Otherwise the
                // configured section named "home" goes to ContentDisplayConsumer, and nothing
                // happens when the filtered chain's a field is null.
                if ("home".equalsIgnoreCase(currentSection.getName())) {
                    updateVideoHeader(currentSection);
                } else {
                    o2 sections = e.p.a.a.i_2.F0(ConfigurationLoader.getSections());
                    SectionNameFilter filter = new SectionNameFilter("home");
                    s homeSection = ((c2) ((c2) sections).a(filter)).c();
                    ContentDisplayConsumer consumer = new ContentDisplayConsumer(this);
                    Object value = homeSection.a;
                    if (value != null) {
                        consumer.accept(value);
                    }
                }

                // Reopening the episode that is already playing stops here, after home was
                // restored, so the header player is not restarted.
                if (currentEpisode != null && currentEpisode.equals(video)) {
                    return;
                }
            }

            // Linear section names come from the user state's LinearConfig, and the first listed
            // name is the fallback. Example: names [live, kids] with current section home open
            // live, while a current kids section stays put.
            if (currentSection != null) {

                LiveData freeToPlay = LinearState.INSTANCE;
                String sectionName = currentSection.getName();
                Object sectionNames = s.g((UserState) freeToPlay.d())
                        .e(UserState::getLinearConfig)
                        .e(LinearConfig::getSectionNames)
                        .e(e.p.a.a.i_2::F0)
                        .a;
                List<String> linearSections =
                        (List<String>) ((o2) (sectionNames == null ? e.p.a.a.i_2.C() : sectionNames))
                                .f(h.a.j0.d0.c());
                if (sectionName == null || !linearSections.contains(sectionName)) {
                    if (!linearSections.isEmpty()) sectionName = linearSections.get(0);
                    else sectionName = null;
                }
                if (!currentSection.getName().equals(sectionName)) {
                    Navigator.open("section", sectionName);
                }
            }

            // Stored before the header check, so resumeLinearPlayer and resetVideoHeader see it
            // even when videoHeaderFragment is null at this point.
            currentEpisode = video;
            final PlaybackHeaderFragment fragment = videoHeaderFragment;
            if (fragment != null) {
                Timber.d("updateVideo %s", video);

                // headerButton receives an image only for a non-empty URL; startPlayback runs
                // either way.
                fragment.content = video;
                if (!TextUtils.isEmpty(video.getImageUrl())) {
                    App.instance.component.getImageLoader().load(
                            video.getImageUrl(), fragment.headerButton);
                }
                videoHeaderFragment.startPlayback();
            }
        } else if (AppUtils.isEligibleForPromo(video)) {
            // close episode assets
            if (x().G(R.id.section_content) instanceof ItemCastHelper) {
                popFragmentIfPresent("BaseAssetsFragment");
            }
            // Any earlier fragment tagged PlaybackFragment is removed first, so a new promo video
            // replaces it instead of stacking; onBackPressed hands back presses to the one at
            // rootLayout.
            removeFragmentByTag("PlaybackFragment");
            resetVideoHeader();
            // open VOD player
            final r fragmentManager = x();
            final d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);

            fragmentTransaction
                    .h(R.id.rootLayout, PlaybackFragment.newInstance(video, 0), "PlaybackFragment", 1);

            fragmentTransaction.f();
        } else {
            resetVideoHeader();
            Intent playbackIntent = new Intent(this, PlaybackActivity.class);
            playbackIntent.putExtra("param_video", video);
            // portrait orientation for non-wide videos on phones
            if ((video.getAspectRatio() > 1.0f) || App.instance.component.getDeviceInfo().isTv()) {

            } else {
                // 7 is the value of ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT. It is added
                // only for aspect ratios up to 1.0 on non-TV devices, for example 0.56 for a
                // vertical clip; 1.78, or any TV, sends no orientation extra.
                playbackIntent.putExtra("param_orientation", 7);
            }
            startActivity(playbackIntent);
        }
    }

    /**
     * Returns whether b0() ran; openVideo and onBackPressed branch on this result.
     */
    public boolean popFragmentIfPresent(String value) {
        if (popFragmentByTag(value)) {
            x().b0();
            return true;
        }
        return false;
    }

    /**
     * Works without any back stack entry, finding the fragment through H(tag) alone; the offline
     * screen and the promo player are removed this way.
     */
    public boolean removeFragmentByTag(String tag) {
        Fragment fragment = x().H(tag);
        if (fragment != null) {

            final r fragmentManager = x();
            final d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);
            fragmentTransaction.i(fragment);
            fragmentTransaction.f();
            return true;
        }
        return false;
    }

    /**
     * A null fragment is ignored. The tag names the fragment, but the back stack entry, when
     * requested, has no name.
     */
    public void addFragmentToRoot(Fragment fragment, boolean addToBackStack, String tag) {
        if (fragment != null) {

            r fragmentManager = x();
            d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);
            fragmentTransaction.j(R.id.rootLayout, fragment, tag);
            if (addToBackStack) fragmentTransaction.d(null);
            fragmentTransaction.f();

        }
    }

    /**
     * Acts only when a header, a current episode and a linear current section are all present. A
     * STOPPED header reruns the whole openVideo route, which may switch sections; in any other
     * state startPlayback resumes it.
     */
    public void resumeLinearPlayer() {

        Timber.d("resumeLinearPlayer");
        if (videoHeaderFragment != null && currentEpisode != null &&
                LinearState.INSTANCE.isLinearSection(currentSection != null ? currentSection.getName() : null)) {
            if (videoHeaderFragment.playbackState == PlaybackHeaderFragment.PlaybackState.STOPPED) {
                openVideo(currentEpisode);
            } else {
                videoHeaderFragment.startPlayback();
            }
        }
    }

    /**
     * Nothing happens when the layout has no section_content view, and an IllegalStateException
     * from the transaction is logged and dropped, leaving the screen unchanged. Fades apply only
     * when replace is true, and tag also names the back stack entry that popFragmentByTag
     * compares.
     */
    public void showSectionContent(Fragment fragment, boolean replace, String tag) {

        Timber.d("show %s", fragment);

        if (findViewById(R.id.section_content) != null) {
            try {
                final r fragmentManager = x();
                d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);
                if (replace) {
                    fragmentTransaction.b_3 = com.connectsdk.R.anim.abc_fade_in;
                    fragmentTransaction.c = com.connectsdk.R.anim.abc_fade_out;
                    fragmentTransaction.d_5 = 0;
                    fragmentTransaction.e_4 = 0;
                }

                fragmentTransaction.h(R.id.section_content, fragment, tag, 1);
                fragmentTransaction.d(tag);
                fragmentTransaction.e();

            } catch (IllegalStateException ignored) {
                Timber.e("Unable to show CODESMainActivity");
            }
        } else {
            Timber.w("R.id.section_content is null");
        }
    }

    /**
     * The icon changes only when showing while AdManager has a current player; visibility is
     * posted through runOnUiThread. For a RadioService the state receiver is registered once on
     * show and unregistered and cleared on hide, and the null checks stop a repeated show or hide
     * from registering twice or unregistering nothing.
     */
    public void showGlobalRadioButton(boolean showGlobal) {

        Timber.d("showGlobalRadioButton: %s", showGlobal);

        if (showGlobal && AdManager.getCurrent() != null) {
            ImageView bk = (ImageView) findViewById(R.id.global_radio_icon);
            int drawable = AdManager.getCurrent().getIconResId();
            if (bk != null) {
                bk.setImageResource(drawable);
            }
        }
        runOnUiThread(new RadioIconVisibilityTask(this, showGlobal));

        if (AdManager.getCurrent() != null && AdManager.getCurrent() instanceof RadioService) {
            if (showGlobal) {
                RadioService radioService = (RadioService) AdManager.getCurrent();
                Objects.requireNonNull(radioService);
                Timber.d("register radio service receiver");
                if (radioService.stateReceiver == null) {
                    radioService.stateReceiver = radioService.new StateReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.prinorix.radio.action_radio_state_changed");
                    filter.addAction("com.prinorix.radio.RadioSettings.LOGOUT");
                    filter.addAction("com.prinorix.radio.RadioSettings.PERMISSION_DENIED");
                    filter.addAction("com.prinorix.radio.RadioSettings.INTERRUPTED");
                    registerReceiver(radioService.stateReceiver, filter);
                }
            } else {
                RadioService radioService = (RadioService) AdManager.getCurrent();
                Objects.requireNonNull(radioService);
                Timber.d("unRegister radio service receiver");
                RadioService.StateReceiver receiver = radioService.stateReceiver;
                if (receiver != null) {
                    unregisterReceiver(receiver);
                    radioService.stateReceiver = null;
                }
            }
        }
    }

    /**
     * Back is offered to handlers in order, and the first that applies returns: the controller, a
     * PlaybackFragment at rootLayout, a visible WebViewFragment, an open search, then the current
     * section's own stack. Only when none applies does backPressTracker.track() run, and the
     * header is refreshed when x() is empty and a linear episode is set.
     */
    @Override
    public void onBackPressed() {

        Timber.d("onBackPressed");
        // let the layout controller handle back press first
        if (getRadioController().handleBackPressed()) return;

        Fragment rootFragment = x().G(R.id.rootLayout);
        if (rootFragment instanceof PlaybackFragment) {
            PlaybackFragment playbackFragment = (PlaybackFragment) rootFragment;
            playbackFragment.handleBack();
            return;
        }

        // Leaving the login form without a session drops pending navigation, and back handling
        // then continues below instead of returning.
        if (rootFragment instanceof AbstractFormFragment && !Navigator.hasSession()
                && "login".equalsIgnoreCase(((AbstractFormFragment) rootFragment).formName)) {
            Navigator.clearPending();
        }

        // if web fragment currently visible and can go back - do it
        Fragment f = x().H("WebViewFragment");
        if (f != null) {
            // The web fragment counts only with F0() true, A false, a view attached to a window
            // and View.VISIBLE; otherwise back falls through. A page with history goes back one
            // step, otherwise Z() is called on the hosting activity's x().
            boolean isFragmentVisible = f.F0() && !f.A && (f.G != null &&
                    f.G.getWindowToken() != null) && f.G.getVisibility() == View.VISIBLE;
            if (isFragmentVisible) {
                final BaseWebViewFragment fragment = (BaseWebViewFragment) f;

                if (fragment.webView.canGoBack()) {
                    fragment.webView.goBack();
                } else if (fragment.k0() != null) {
                    fragment.k0().x().Z();
                }
                return;
            }
        }

        if (popFragmentIfPresent("SearchFragment")) {
            updateVideoHeader(currentSection);
            return;
        }

        // A section fragment whose m0() manager has entries gets b0(), and the header is
        // recomputed for whatever is now on top.
        if (currentSection != null &&
                currentSection.getFragmentTag() != null) {
            final Fragment fragment = x().H(currentSection.getFragmentTag());
            if (fragment != null && fragment.m0().K() > 0) {
                fragment.m0().b0();
                updateVideoHeader(currentSection);
                return;
            }
        }

        backPressTracker.track();

        // when showing a fragment over linear section page, update the header
        if (isBackStackEmpty() && currentEpisode != null) {
            updateVideoHeader(currentSection);
        }
    }

    @l_2
    public void onConnectivityChanged(ConnectivityEvent connectivityEvent) {
        onConnectionStateChanged(connectivityEvent.status);
    }

    @Override
    public void onContentChanged() {
        Objects.requireNonNull((AnalyticsTracker) App.instance.component.getAnalytics());
    }

    /**
     * lifecycleCounter, dataLoader and permissionHelper are set before the initialization check
     * because onDestroy uses all three, and it still runs after the early finish below. The layout
     * id comes from the shared controller and is set before any findViewById.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Integer defaultOffset = 0;
        Timber.d("onCreate");

        // Register for activity lifecycle events
        getApplication().registerActivityLifecycleCallbacks(lifecycleCounter);

        dataLoader = new NavigationRouter();
        permissionHelper = new PermissionHelper(this);
        s sectionTabs = themeConfig.e(ThemeConfig::isSectionTabsEnabled);
        Boolean disabled = Boolean.FALSE;
        useSectionTabs = (Boolean) sectionTabs.i(disabled);
        omsdkEnabled = (Boolean) appSettings.e(AppConfig::isOmsdkEnabled).i(disabled);

        showOnboarding = (Boolean) themeConfig.e(ThemeConfig::isOnboardingRequired).i(disabled);

        AppPrefs.saveRefreshTime();

        // check basic initialization
        if (!App.instance.initialized.get()) {
            // An uninitialized app hands over to SplashActivity and this activity finishes without
            // building its layout.
            Timber.w("preventing start of un-initialized app");
            SplashActivity.launch(this);
            finish();
            return;
        }

        // TV runs in sensor landscape, every other device in sensor portrait.
        setRequestedOrientation(App.instance.component.getDeviceInfo().isTv()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        setContentView(getRadioController().getLayoutId());

        getRadioController().attach(this, this);

        View backgroundLayer1 = findViewById(R.id.background_first_layer);

        transitionHelper = new TransitionHelper();
        List<TransitionDrawable> transitionDrawableList = new LinkedList<>();

        // Each background view that is present has its background cast to TransitionDrawable, so
        // the layouts must supply that drawable type for background_first_layer, codes_tool_bar
        // and tabBarBg.
        final String backgroundUrl = (String) themeConfig
                .e(new BackgroundAccessor(this))
                .i(null);

        if (!TextUtils.isEmpty(backgroundUrl)) {
            LabelUtils.loadBackground(this, backgroundLayer1, backgroundUrl);
            transitionDrawableList.add((TransitionDrawable) backgroundLayer1.getBackground());
        }

        if (findViewById(R.id.codes_tool_bar) !=
                null) {
            TransitionDrawable toolBarDrawable = (TransitionDrawable) findViewById(R.id.codes_tool_bar).getBackground();
            transitionDrawableList.add(toolBarDrawable);
        }

        if (findViewById(R.id.tabBarBg) !=
                null) {
            TransitionDrawable tabDrawable = (TransitionDrawable) findViewById(R.id.tabBarBg).getBackground();
            transitionDrawableList.add(tabDrawable);
        }

        transitionHelper.drawables = transitionDrawableList;

        Object kochavaKeyValue = appSettings.e(AppConfig::getKochavaId).a;
        if (kochavaKeyValue != null) {
            final String kochavaApiKey = (String) kochavaKeyValue;
            Objects.requireNonNull(App.instance.component.getSdkInitLogger());
        }

        String comscoreClientId = (String) appSettings.e(AppConfig::getComScoreId)
                                                      .a(NotEmptyStringPredicate.instance)
                                                      .i(null);
        String comscoreAppName = (String) appSettings.e(AppConfig::getComScoreAppName)
                                                     .a(NonEmptyStringPredicate.INSTANCE)
                                                     .i(null);
        if (!TextUtils.isEmpty(comscoreClientId)) {
            Objects.requireNonNull(App.instance.component.getAnalyticsInitLogger());
            Objects.requireNonNull(App.instance.component.getAnalyticsInitLogger());
        }
        if (!TextUtils.isEmpty((String) appSettings.e(AppConfig::getComScoreSecret)
                                                   .a(NonEmptyTextPredicate.INSTANCE)
                                                   .i(null))) {
            Objects.requireNonNull(App.instance.component.getAnalyticsInitLogger());
            Objects.requireNonNull(App.instance.component.getAnalyticsInitLogger());
        }

        String hasOffersId = (String) appSettings.e(AppConfig::getHasOffersId)
                                                 .i(null);
        String hasOffersKey = (String) appSettings.e(AppConfig::getHasOffersKey)
                                                  .i(null);

        // The module init logger is created on the shared component only when both ids are
        // non-empty; onResume creates it the same lazy way when it is still missing.
        if (!TextUtils.isEmpty(hasOffersId) &&
                !TextUtils.isEmpty(hasOffersKey)) {
            ServiceLocator component = App.instance.component;
            if (component.moduleInitLogger == null) {
                Objects.requireNonNull(component.lifecycleHub);
                component.moduleInitLogger = new ModuleInitLogger();
            }
            Objects.requireNonNull(component.moduleInitLogger);
        }

        // omsdkStarted blocks a second run in this instance, and the inner check on omsdk.a, a
        // field of a statically reached object, keeps the registry setup to one run across
        // activity instances.
        if (omsdkEnabled && !omsdkStarted) {
            omsdkStarted = true;
            // activate the Open Measurement SDK
            Context context = getApplicationContext();
            e.j.a.a.a.f_2 omsdk = e.j.a.a.a.a.a;
            Context applicationContext = context.getApplicationContext();
            e.i.b.d.a.a(applicationContext, "Application Context cannot be null");
            if (!omsdk.a) {
                omsdk.a = true;
                e.j.a.a.a.e.h_2 registry = e.j.a.a.a.e.h_2.a();
                Objects.requireNonNull(registry.c);
                e.j.a.a.a.b.a settings = new e.j.a.a.a.b.a();
                e_2 factory = registry.b;
                Handler handler = new Handler();
                Objects.requireNonNull(factory);
                registry.d = new e.j.a.a.a.b.d_2(handler, applicationContext, settings, registry);
                e.j.a.a.a.e.c_2.f.a_4 = applicationContext.getApplicationContext();
                WindowManager previousWindowManager = e.j.a.a.a.h.a.a_4;
                e.j.a.a.a.h.a.c = applicationContext.getResources().getDisplayMetrics().density;
                e.j.a.a.a.h.a.a_4 = (WindowManager) applicationContext.getSystemService("window");
                e.j.a.a.a.e.e_2.b.a = applicationContext.getApplicationContext();
            }
            Timber.d("OMSDK Started: %s", e.j.a.a.a.a.a.a);
        }

        // connectionState starts UNDEFINED with wasOffline true, so the first onResume that sees
        // any defined status calls onConnectionStateChanged and takes its first-time branch.
        connectionState = ConnectionStatus.UNDEFINED;
        wasOffline = true;
        if (NetworkUtils.isNetworkAvailable()) {
            UpdateChecker instance = UpdateChecker.INSTANCE;
            UpdateCheckCallback callback = new UpdateCheckCallback(this);
            Objects.requireNonNull(instance);

            // The update check runs only while a network is available. UpdateCheckCallback is
            // added only when indexOf finds no equal listener, and the shared
            // NetworkUtils.executor is rebuilt as a two-thread pool only when it is null or shut
            // down.
            if (-1 == instance.listeners.indexOf(callback))
                instance.listeners.add(callback);
            NetworkRequest networkRequest = instance.request;
            UpdateSettings updateSettings = instance.settings;

            RequestOptions options = updateSettings.endpoints.find("get_app_versions");

            // The request URI comes from the get_app_versions endpoint options, and
            // NetworkCheckTask gets a Handler bound to the main looper.
            URI uri = URI.create(updateSettings.client.createRequest(options).getUri().toString());
            Handler handler = new Handler(Looper.getMainLooper());

            networkRequest.uri = uri;
            if (null == NetworkUtils.executor || NetworkUtils.executor.isShutdown())
                NetworkUtils.executor = Executors.newFixedThreadPool(2);
            NetworkUtils.executor.submit(new NetworkCheckTask(handler, networkRequest, true));
        }

        // global radio button
        findViewById(R.id.global_radio_icon).setOnClickListener(new ActiveRadioClickListener(this));

        pageTracker = new PageTracker();

        getRadioController().initialize();

        // True only when a session exists at creation; onResume clears it after one trackResume
        // call.
        pendingSyncOnResume = Navigator.hasSession();

        // header video
        videoHeaderView = findViewById(R.id.layout_video_header);

        Timber.d("initVideoHeader");

        // set offset from top if present
        videoHeaderView.setY(
                ((Integer) themeConfig
                        .e(ThemeConfig::getVideoHeaderOffset)
                        .i(defaultOffset)).intValue());

        // Only when nothing is tagged VideoHeaderFragment is a header created,
        // TvPlaybackHeaderFragment on TV and MobilePlaybackHeaderFragment elsewhere, and placed
        // into layout_video_header.
        if (x().H("VideoHeaderFragment") == null) {
            int headerId = PlaybackHeaderFragment.DEFAULT_INDEX;
            videoHeaderFragment = App.instance.component.getDeviceInfo().isTv()
                    ? new TvPlaybackHeaderFragment()
                    : new MobilePlaybackHeaderFragment();

            r fragmentManager = x();
            d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);

            fragmentTransaction.j(videoHeaderView.getId(), videoHeaderFragment, "VideoHeaderFragment");
            fragmentTransaction.e();
        }

        // video header shadow
        headerShadowView = findViewById(R.id.view_header_shadow);

        // The shadow is placed right below the header, at the header's Y plus its height at this
        // point. Its height is the configured base height passed through DimensionToPixelsFunction
        // and then ScaledOffsetFunction with the configured percent.
        if (!(Boolean) themeConfig.e(ThemeConfig::isSectionHeaderShadowDisabled).i(disabled)) {

            if (headerShadowView != null) {
                headerShadowView.setVisibility(View.VISIBLE);

            headerShadowView.setY(videoHeaderView.getY() + videoHeaderView.getHeight());

            Drawable shadowDrawable = (Drawable) themeConfig
                    .e(ThemeConfig::getHeaderShadowImage)
                    .e(ShadowDrawableMapper.INSTANCE)
                    .i(null);

            headerShadowView.setBackground(shadowDrawable);

            final ViewGroup.LayoutParams layoutParams = headerShadowView.getLayoutParams();

            final float shadowPercent = (Float) themeConfig
                    .e(ThemeConfig::getHeaderShadowPercent)
                    .i(0.0F);

            Integer height = (Integer) themeConfig
                    .e(ThemeConfig::getHeaderShadowBaseHeight)
                    .e(DimensionToPixelsFunction.INSTANCE)
                    .e(new ScaledOffsetFunction(shadowPercent))
                    .i(defaultOffset);

            layoutParams.height = height;
            }

        } else {
            if (headerShadowView != null) {
                headerShadowView.setVisibility(View.GONE);
            }
        }

        // An e.b.a.a.d_2 built with the app context is stored as the ProductLoader's client before
        // connect(); onDestroy passes that loader's client to ChannelDisconnectConsumer. A null
        // app context stops here with IllegalArgumentException.
        Timber.d("try Update TV Channel");
        final ProductLoader channelManager = (ProductLoader) App.instance.component.getProductCatalog().sync;
        Objects.requireNonNull(channelManager);
        Context context = App.instance.component.appContext;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        channelManager.client = new e.b.a.a.d_2(null, context, channelManager);
        channelManager.connect();
    }

    /**
     * Undoes what onCreate and showGlobalRadioButton set up. It ends the channel client,
     * deactivates the current player and disconnects casting when that player is a
     * CastVideoController.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");

        final ProductLoader channelManager = (ProductLoader) App.instance.component.getProductCatalog().sync;
        Objects.requireNonNull(channelManager);
        Timber.d("End Connection");
        s client = channelManager.getBillingClient();
        ChannelDisconnectConsumer disconnectConsumer = ChannelDisconnectConsumer.INSTANCE;
        Object clientValue = client.a;
        if (clientValue != null) {
            disconnectConsumer.accept(clientValue);
        }

        if (AdManager.getCurrent() != null) {
            if (AdManager.getCurrent() instanceof RadioService
                    && ((RadioService) AdManager.getCurrent()).stateReceiver != null) {
                // The radio receiver is unregistered here as well, because showGlobalRadioButton
                // unregisters it only on hide; clearing stateReceiver lets a later show register
                // it again.
                unregisterReceiver(((RadioService) AdManager.getCurrent()).stateReceiver);
                ((RadioService) AdManager.getCurrent()).stateReceiver = null;
            }
            AdManager.getCurrent().setActive(false);
            if (AdManager.getCurrent() instanceof CastVideoController) {
                App.instance.component.getCastManager().disconnect();
            }
        }

        // The shared executor may have been shut down, so it is rebuilt, here as a single-thread
        // executor, before ConnectivityRunnable is submitted.
        if (null == NetworkUtils.executor || NetworkUtils.executor.isShutdown())
            NetworkUtils.executor = Executors.newSingleThreadExecutor();
        ConnectivityRunnable runnable = new ConnectivityRunnable();
        NetworkUtils.executor.submit(runnable);

        App.instance.component.getImageLoader().stop();

        Navigator.clearPending();

        dataLoader = null;

        // Unregister for activity lifecycle events
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCounter);
        // The helper's progress dialog is dismissed and its listener cleared so the helper holds
        // no reference to this activity after it is destroyed.
        PermissionHelper helper = permissionHelper;
        ProgressDialog progressDialog = helper.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            helper.progressDialog = null;
        }
        helper.listener = null;
        permissionHelper = null;

        LinearState.INSTANCE.j(null);
    }

    /**
     * Logs the finished recording's episode id and tells the permission helper through
     * onDownloadFinished.
     */
    @l_2(threadMode = ThreadMode.MAIN)
    public void onDownloadComplete(DownloadCompletedEvent event) {
        PermissionHelper helper = permissionHelper;
        Objects.requireNonNull(helper);
        Timber.d("download for recording complete %s", event.getEpisode().getEpisode().getId());
        helper.onDownloadFinished();
    }

    @l_2(threadMode = ThreadMode.MAIN)
    public void onGlobalRadioButtonRefresh(RadioButtonEvent event) {
        showGlobalRadioButton(event.visible);
    }

    /**
     * Detaching the bridge here and reattaching it in onResume means Navigator reaches this
     * activity only while it is in front. The status saved at the end is what onResume compares
     * against and what onConnectionStateChanged reads as the previous state.
     */
    @Override
    public void onPause() {
        super.onPause();

        Timber.d("onPause");

        // disconnect the bridge to avoid leaking activity
        final NavigationBridge bridge = dataLoader;
        if (bridge != null) {
            Navigator.setBridge(null);
            bridge.activity = null;
        }

        Objects.requireNonNull(pageTracker);

        Objects.requireNonNull(App.instance);
        n.c.a.c_2.b().m(this);

        connectionState = ((ConnectionMonitor) App.instance.component.connectionMonitor).currentStatus;
    }

    /**
     * Only request codes 12 and 13 are handled: 12 reports to the helper's listener through
     * PermissionCallback, and 13 goes back to the helper through PermissionRationaleCallback. Any
     * other code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionHelper helper = permissionHelper;
        Objects.requireNonNull(helper);

        switch (requestCode) {
            case 12:
                PermissionHelper.Listener l = helper.listener;
                Objects.requireNonNull(l);

                helper.handleResult(grantResults, new PermissionCallback(l));

                break;
            case 13:
                helper.handleResult(grantResults, new PermissionRationaleCallback(helper));

                break;
        }
    }

    /**
     * Each configured section's fragment is removed in its own transaction, then both reset flags
     * are set and the header stops. A null event is accepted, which onConnectionStateChanged
     * relies on when it calls this directly.
     */
    @l_2(threadMode = ThreadMode.MAIN)
    public void onResetAllSections(ResetSectionsEvent event) {
        for (Section section : ConfigurationLoader.getSections()) {
            Fragment fragment = x().H(section.getFragmentTag());

            if (fragment != null) {
                Timber.d("RemoveFragment: %s", fragment);

                r fragmentManager = x();
                d.n.b.a fragmentTransaction = new d.n.b.a(fragmentManager);
                fragmentTransaction.i(fragment);
                fragmentTransaction.e();
            }
        }

        sectionsReset = true;

        // set flag to reload current section always
        needsSectionReload = true;

        if (videoHeaderFragment != null) {
            videoHeaderFragment.stopPlayback();
        }

        // The event is heard only while this screen is in front (registered from onResume to
        // onPause), so the reload onResume makes after a reset is made now; with no sections that
        // reload starts the splash and resets again, so it is left to onResume.
        if (dataLoader != null && !ConfigurationLoader.getSections().isEmpty()) {
            // sectionsReset is cleared together with the reload here, so onResume does not call
            // refresh(0) a second time.
            sectionsReset = false;
            dataLoader.refresh(0);
        }
    }

    /**
     * Runs in a fixed order: reattach the bridge, redo a pending section reset, refresh toolbars,
     * hand pending navigation to Navigator, register for events, reconcile connectivity, then
     * possibly restart through SplashActivity. trackResume comes last, so a restart skips it.
     */
    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume");

        Timber.i("Build info:\nApplicationId: com.example.app\nVersionCode: 14270\nAppStructure: APP_STRUCTURE_MENU\nServices:google\nisDebug: false");
        // restore activity instance
        final NavigationBridge bridge = dataLoader;
        if (bridge != null) {
            bridge.activity = this;
            Navigator.setBridge(bridge);
        }

        if (sectionsReset) {

            sectionsReset = false;

            getRadioController().attach(this, this);

            if (dataLoader != null) {
                dataLoader.refresh(0);
            }
        }

        hideToolBar();

        refresh();

        ServiceLocator component = App.instance.component;
        if (null == component.moduleInitLogger) {
            Objects.requireNonNull(component.lifecycleHub);
            component.moduleInitLogger = new ModuleInitLogger();
        }
        Objects.requireNonNull(component.moduleInitLogger);

        Objects.requireNonNull(pageTracker);
        Objects.requireNonNull(App.instance);

        if (NetworkUtils.isNetworkAvailable() && videoHeaderView != null) {

            // Without a session, a linear episode at the head of the pending queue first closes
            // the asset page. handlePending is posted to the header view, so it runs after this
            // resume returns.
            if (!Navigator.hasSession()) {
                final ContentItem item = (Video)
                        s.g(Navigator.getPendingQueue().peek())
                                  .a(IsEpisodePredicate.instance)
                                  .e(ItemToEpisodeFunction.instance)
                                  .i(null);
                if (item != null && isLinearEpisode((Video) item)) {
                    popFragmentIfPresent("BaseAssetsFragment");
                }
            }
            videoHeaderView.post(Navigator::handlePending);
        }

        if (!n.c.a.c_2.b().f(this)) {
            n.c.a.c_2.b().k(this);
        }

        Timber.i("checking connectivity...");
        // Catches status changes made while paused. The handler runs before connectionState is
        // updated, so it still reads the old value as the previous state.
        ConnectionStatus currentStatus = ((ConnectionMonitor) App.instance.component.connectionMonitor).currentStatus;
        if (currentStatus != connectionState) {
            onConnectionStateChanged(currentStatus);
            connectionState = currentStatus;
        }
        // The flag is cleared as soon as it is read, so only the first resume after it was set can
        // trigger the staleness check.
        boolean hasReturnedToMainActivity = lifecycleCounter.returnedToMain;
        if (hasReturnedToMainActivity) {
            lifecycleCounter.returnedToMain = false;
        }

        boolean doCheck = hasReturnedToMainActivity;

        s currentItem = App.instance.component.getPlaybackHolder().currentItemSingle();
        ContentType videoType = ContentType.VIDEO;
        // The current playback item must match VIDEO and pass CurrentEpisodeFunction and
        // RefreshRequiredFunction, with Boolean.TRUE given to i() for the case without a mapped
        // value.
        boolean hasVideoSession = (Boolean) currentItem
                .a((h.a.i0.n_2<ContentItem>) given0 -> videoType.matches(given0))
                .e(CurrentEpisodeFunction.INSTANCE)
                .e(RefreshRequiredFunction.INSTANCE)
                .i(Boolean.TRUE);

        if (doCheck && hasVideoSession) {
            final com.google.gson.Gson gson = AppPrefs.gson;
            final long now = System.currentTimeMillis();
            final Integer seconds = App.instance.component.getConfigProvider()
                                             .getCurrent()
                                             .getRefreshSettings()
                                             .getRefreshTimeout();
            // Example: a refresh timeout of 600 s gives 600000 ms. With last_refresh_time 700000
            // ms ago the app saves a new refresh time and restarts via SplashActivity; at 500000
            // ms ago it carries on. A stored -1 never restarts, and without a configured timeout
            // AppUtils.sessionTimeout is used as it is.
            final long timeOut;
            if (null != seconds)
                timeOut = TimeUnit.SECONDS.toMillis(seconds);
            else
                timeOut = AppUtils.sessionTimeout;
            final long lastRefreshTime =
                    AppPrefs.getTgPrefs().getLong("last_refresh_time", -1L);

            boolean isReturningFromBackground =
                    (lastRefreshTime != -1) && (now - lastRefreshTime > timeOut);

            // restart the app when the content is outdated
            if (isReturningFromBackground) {
                AppPrefs.saveRefreshTime();
                SplashActivity.launch(this);
                return;
            }
        }

        if (pendingSyncOnResume) {
            pendingSyncOnResume = false;
            Analytics.getInstance().trackResume();
        }
    }

    /**
     * Every error dialog event shows its message under the not_premium_title string.
     */
    @l_2(threadMode = ThreadMode.MAIN)
    public void onShowErrorDialog(ErrorDialogEvent errorDialogEvent) {
        Objects.requireNonNull(errorDialogEvent);
        DialogUtils.showAlert(this,
                R.string.not_premium_title, errorDialogEvent.message);
    }

    /**
     * Builds the global analytics parameters, runs the parental consent flow on the first start of
     * the App instance, and shows a terms popup on devices of one configured manufacturer.
     */
    @Override
    public void onStart() {
        super.onStart();

        Timber.d("onStart");

        Objects.requireNonNull((AnalyticsTracker) App.instance.component.getAnalytics());

        final HashMap<String, Object> globalParams = new HashMap<>();

        // Logged-in users are labelled Premium or Non-Premium by SessionState.isPremium, everyone
        // else Anonymous.
        String userState;
        if (SessionState.isLoggedIn()) {
            userState = SessionState.isPremium() ?
                    "Premium" : "Non-Premium";
        } else {
            userState = "Anonymous";
        }
        globalParams.put("User State", userState);
        globalParams.put("Partner", "Android");

        Objects.requireNonNull((AnalyticsTracker) App.instance.component.getAnalytics());

        // firstStart is cleared right after this block, so the consent flow runs at most once per
        // App instance, and only if a network was available on that start.
        if (App.instance.firstStart && NetworkUtils.isNetworkAvailable()) {

            // When consent is required, the very first launch only writes param_first_launch as
            // false and asks nothing. From the next launch on, a missing parents email brings up
            // the three-button opt-out dialog, and a saved non-empty email requests consent
            // directly.
            if (requiresParentalConsent) {

                if (!AppPrefs.getTgBoolean("param_first_launch", true)) {
                    if (AppPrefs.getParentsEmail() == null) {
                        ClearParentEmailListener negativeListener = ClearParentEmailListener.INSTANCE;
                        DialogDismissClickListener positiveListener = new DialogDismissClickListener(this);
                        EmailClearClickListener neutralListener = EmailClearClickListener.INSTANCE;
                        d.b.c.g_2.a builder = new d.b.c.g_2.a(this);
                        builder.e(R.string.hey);
                        builder.b(R.string.request_opt_out);
                        builder.c(R.string.no_thanks, negativeListener);
                        AlertController.b params = builder.a;
                        params.k = params.a.getText(R.string.yes_continue);
                        builder.a.l = positiveListener;
                        builder.d(R.string.ask_again_later, neutralListener);
                        builder.a.m = false;
                        builder.a().show();
                    } else if (!TextUtils.isEmpty(AppPrefs.getParentsEmail())) {
                        ((ParentsEmailPresenter) parentsEmailPresenter).requestConsent(this);
                    }
                } else {

                    SharedPreferences.Editor editor = AppPrefs.getTgPrefs().edit();
                    editor.putBoolean("param_first_launch", false);
                    editor.apply();
                }
            } else {

                // When consent is not required, the string "device_id" is stored under
                // parentsEmailAddress before consent is requested.
                AppPrefs.putTgString("parentsEmailAddress", "device_id");
                ((ParentsEmailPresenter) parentsEmailPresenter).requestConsent(this);
            }

        }

        final App app = App.instance;

        app.firstStart = false;

        String deviceManufacturer = app.component.getConfigProvider().getCurrent().getDeviceSettings().getManufacturer();
        // The manufacturer match ignores case, and the popup shows only while the
        // accept_terms_popup preference reads true. A missing terms URL becomes an empty link in
        // the description, and the exit button goes through FinishDialogListener.
        if (deviceManufacturer != null && deviceManufacturer.equalsIgnoreCase("xiaomi") &&
                AppPrefs.getTgBoolean("accept_terms_popup", true)) {
            String appName = getResources().getString(R.string.app_name);
            Object linkValue = ConfigurationLoader.observeSettings().e(AppConfig::getTermsUrl).a;
            String linkUrl = (String) (linkValue == null ? "" : linkValue);
            DialogUtils.showChoice(this, R.string.accept_terms_popup_title,
                    getResources().getString(R.string.accept_terms_popup_description, appName, linkUrl),
                    R.string.accept_terms_popup_exit, new FinishDialogListener(this),
                    R.string.accept_terms_popup_continue, TermsPopupDismisser.INSTANCE);
        }

        Objects.requireNonNull((ProductLoader) App.instance.component.getProductCatalog().sync);
    }

    @Override
    public void onStop() {
        super.onStop();

        Timber.d("onStop");

        Objects.requireNonNull((AnalyticsTracker) App.instance.component.getAnalytics());
    }

    @l_2(threadMode = ThreadMode.MAIN)
    public void onUpdateToolBar(UpdateToolBarEvent event) {
        refresh();
    }

    @Override
    public void showMenu() {
        getRadioController().showMenu();
    }

    /**
     * Stops the header player only when a linear episode was set. currentEpisode itself is kept,
     * so resumeLinearPlayer and openVideo's same-episode check still see it.
     */
    public final void resetVideoHeader() {
        if (currentEpisode != null) {
            final PlaybackHeaderFragment fragment = videoHeaderFragment;
            if (fragment != null) {
                fragment.stopPlayback();
            }
        }
    }

    /**
     * Sizes the header for the section with ViewUtils.adjustHeight and passes the screen width and
     * new height to the header fragment. In linear sections it then launches a cached item or id,
     * and when the header grew it resumes the linear player. Example: after replaceContentFragment
     * set the height to 0, returning to a section with a 400 px header makes 0 < 400 and triggers
     * the resume check.
     */
    public final void updateSectionVideoHeader(Section section) {
        Timber.d("updateSectionVideoHeader");
        if (videoHeaderView != null &&
                videoHeaderFragment != null) {
            final int previousHeight = videoHeaderView.getLayoutParams().height;

            ViewUtils.adjustHeight(section, videoHeaderView, themeConfig);
            final int height = videoHeaderView.getLayoutParams().height;

            // The width comes from the system display metrics, not from the header view.
            final int width = Resources.getSystem().getDisplayMetrics().widthPixels;

            videoHeaderFragment.applySection(section, new Size(width, height));
            if (headerShadowView != null) {
                headerShadowView.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
            }

            Timber.d("launchHeaderVideo");

            s<Video> videos = ConfigurationLoader.findVideoItems(section);
            // The cached launch runs only for linear sections whose findVideoItems result passes
            // d(). A cached item is played directly; otherwise a cached id made only of digits,
            // such as "12345", opens the video screen. An empty or non-numeric id launches nothing
            // and leaves the cache as it is.
            if (LinearState.INSTANCE.isLinearSection(section.getName()) &&
                    videos.d()) {
                // the linear config of the user state, as the section switch in openVideo reads it
                s offer = s.g((UserState) LinearState.INSTANCE.d()).e(UserState::getLinearConfig);
                Video video = (Video) offer
                        .e((h.a.i0.g_2<LinearConfig, ContentItem>) LinearConfig::getCachedItem)
                        .e(ItemToVideoFunction.INSTANCE)
                        .i(null);
                String videoId = (String) offer
                        .e((h.a.i0.g_2<LinearConfig, String>) LinearConfig::getCachedVideoId)
                        .i(null);
                boolean launched = true;
                if (video != null) {
                    Navigator.play(video);
                } else if (!TextUtils.isEmpty(videoId) &&
                        TextUtils.isDigitsOnly(videoId)) {
                    Navigator.open("video", videoId);
                } else {
                    launched = false;
                }
                // clear the cached video once it was launched
                if (launched) {
                    // Both cached fields are cleared after a launch, so reopening the section does
                    // not start the same cached video again.
                    Object cachedConfig = offer.a;
                    if (cachedConfig != null) {
                        ((LinearConfig) cachedConfig).setCachedItem(null);
                    }
                    Object cachedIdConfig = offer.a;
                    if (cachedIdConfig != null) {
                        ((LinearConfig) cachedIdConfig).setCachedVideoId(null);
                    }
                }
            }

            // resume the linear player when the header grows
            if (previousHeight < height) {
                // The resume needs a current VIDEO item that passes HeaderEpisodeFunction and
                // HeaderResumeFunction, with Boolean.TRUE given to i() as in onResume.
                s currentItem = App.instance.component.getPlaybackHolder().currentItemSingle();
                ContentType videoType = ContentType.VIDEO;
                if ((Boolean) currentItem
                        .a((h.a.i0.n_2<ContentItem>) given0 -> videoType.matches(given0))
                        .e(HeaderEpisodeFunction.INSTANCE)
                        .e(HeaderResumeFunction.INSTANCE)
                        .i(Boolean.TRUE)) {
                    resumeLinearPlayer();
                }
            }
        }
    }

    /**
     * Without a section fragment that passes F0(), or with no non-empty name on top of its m0()
     * stack, the section default from updateSectionVideoHeader applies. Otherwise the fragment
     * under that name is looked up, and if FragmentTypeFilter passes, its extracted item goes to
     * SelectMediaConsumer; else DeferredItemOpener for the section runs.
     */
    public void updateVideoHeader(Section section) {
        Timber.d("updateVideoHeader");

        r fragmentManager = (r) s.g(section)
                .e(Section::getFragmentTag)
                .e(new StringLookupFunction(this))
                .a((h.a.i0.n_2<Fragment>) Fragment::F0)
                .e((h.a.i0.g_2<Fragment, r>) Fragment::m0)
                .i(null);

        if (null == fragmentManager) {
            updateSectionVideoHeader(section);
            return;
        }

        String value =
                (String) s.g(fragmentManager)
                                   .a(BackStackNonEmptyPredicate.instance)
                                   .e(TopFragmentFunction.instance)
                                   .e((h.a.i0.g_2<d.n.b.r.e_2, String>) d.n.b.r.e_2::getName)
                                   .i(null);

        if (TextUtils.isEmpty(value)) {
            updateSectionVideoHeader(section);
            return;
        }

        s top =
                s.g(value)
                          .e(given0 -> fragmentManager.H((String) given0))
                          .a(FragmentTypeFilter.INSTANCE)
                          .e(FragmentCastMapper.INSTANCE)
                          .e(FieldExtractFunction.instance);
        final SelectMediaConsumer callback = new SelectMediaConsumer(this);
        final DeferredItemOpener fallback = new DeferredItemOpener(this, section);
        Object topValue = top.a;
        if (topValue != null) {
            callback.accept(topValue);
        } else {
            fallback.run();
        }
    }

    /**
     * Each MessageEvent creates a new MessageFragment carrying param_message and passes it to G1
     * with x() and the MessageFragment tag.
     */
    @l_2(threadMode = ThreadMode.MAIN)
    public void showMessageDialog(MessageEvent event) {
        MessageContent message = event.message;

        int messageId = MessageFragment.ID;
        Bundle args = new Bundle();
        args.putSerializable("param_message", message);
        final MessageFragment dialogFragment = new MessageFragment();
        dialogFragment.v1(args);
        dialogFragment.G1(x(), "MessageFragment");
    }

    /**
     * Counts activity starts minus stops across the app. returnedToMain is set when this
     * activity's stop arrives while the count reads 0, before the decrement. Example: an activity
     * started before registration stops after this one started, bringing the count from 1 to 0;
     * when this activity then stops, the flag is set and the count becomes -1.
     */
    public static class LifecycleCounter extends ActivityLogger {

        public int startedCount = 0;
        public boolean returnedToMain = false;

        @Override
        public void onActivityStarted(Activity activity) {

            super.onActivityStarted(activity);
            startedCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {

            super.onActivityStopped(activity);

            if ((activity instanceof CODESMainActivity) &&
                    startedCount == 0) {
                returnedToMain = true;
            }
            startedCount--;
        }
    }
}
