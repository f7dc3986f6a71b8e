/*
 * Holds the user's permission codes and decides whether a content item may play. enforceAccess
 * runs its gates in a fixed order: a bypass for network streams, the availability window, the
 * completed-content lock, the level lock, then the required permissions. Each blocking gate shows
 * a dialog or starts the unlock flow, logs a lock event and returns true. userPermissions is
 * rebuilt by refreshPermissions from the local codes plus either a given collection or the current
 * profile's permissions. Every add in this file goes through filterNonTvod, so the exact code TVOD
 * is never stored.
 */
package app.permission;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config2.AppConfig;
import app.config2.DialogUtils;
import app.core.config.model.ConfigData;
import app.content.model.ContentItem;
import app.content.model.UserProfile;
import app.content.model.Video;
import e.e.k.cue.MediaCue;
import e.e.k.cue.ProductCue;
import com.prinorix.config.navigation.Navigator;
import app.playback.LinearState;
import app.playback.SessionState;
import app.analytics.AnalyticsTracker;
import h.a.i0.n_2;
import h.a.j0.c2;
import h.a.j0.d0;
import h.a.j0.i_2;
import h.a.j0.o2;
import h.a.l_2;
import h.a.s;
import social.progress.BadgeInfo;
import social.progress.UserProgress;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class PermissionManager {
    /**
     * Codes the user holds. The checks here read this set; refreshPermissions clears and refills
     * it, and addUserPermissions adds on top.
     */
    private final Set<String> userPermissions = new HashSet();
    /**
     * Codes from setLocalPermissions. They are merged into userPermissions at the start of each
     * refreshPermissions, so a change takes effect only after the next refresh.
     */
    private final Set<String> localPermission = new HashSet();


    /**
     * Keeps the entries NonTvodFilter accepts. For example, [TVOD, PR, TVOD_EXP_1] gives [PR,
     * TVOD_EXP_1], because only the exact code TVOD is removed.
     */
    public static List<String> filterNonTvod(Collection<String> collection) {
        o2 stream = e.p.a.a.i_2.F0(collection);
        o2 filtered = ((c2) stream).a(NonTvodFilter.INSTANCE);
        i_2 collector = d0.c();
        return (List) ((c2) filtered).f(collector);
    }

    /**
     * Returns true when playback is blocked and false when it may go ahead, either because the
     * bypass applies or because every gate passed.
     */
    public static boolean enforceAccess(Context context, ContentItem content) {
        Set<Set<String>> requiredPermissions = content.getRequiredPermissions();
        boolean skipChecks = false;

        // Network content opened outside the assets or section screens may skip the checks
        if (context instanceof CODESMainActivity) {
            CODESMainActivity activity = (CODESMainActivity) context;
            s<AppConfig> settings = ConfigurationLoader.observeSettings();
            // This call is made for every item opened from the main activity, not only for videos.
            boolean assetsShown = activity.popFragmentByTag("BaseAssetsFragment");
            boolean assetsBypass = (Boolean) settings.e(AppConfig::isAssetsBypassEnabled).i(Boolean.FALSE);
            boolean sectionBypass = (Boolean) settings.e(AppConfig::isSectionBypassEnabled).i(Boolean.FALSE);
            boolean sectionShown = activity.isSectionContentShown();
            boolean requiresCheck;
            boolean networkUrl;
            if (content instanceof Video) {
                requiresCheck = content.isProtected();
                Video video = (Video) content;
                // Linear videos are always checked while LinearState is enabled, even when they
                // are not protected.
                if (video.hasType("linear") && LinearState.INSTANCE.isEnabled()) {
                    requiresCheck = true;
                }
                networkUrl = URLUtil.isNetworkUrl(video.getStreamUrl());
            } else {
                requiresCheck = false;
                networkUrl = false;
            }
            // Skipping needs a network stream URL, no forced check, and at least one enabled
            // bypass whose screen is not shown. For example, an unprotected https video with the
            // assets bypass on and the assets screen not shown skips even with the section bypass
            // off. Non-video content never skips, because networkUrl stays false.
            skipChecks = networkUrl && (assetsBypass && !assetsShown || sectionBypass && !sectionShown) && !requiresCheck;
        }


        if (skipChecks) {
            return false;
        }
        // A bound of -1 means no limit on that side, and a future start is tested before a past
        // end. With now 1000, start 2000 and end 500, the upcoming warning is shown.
        long now = System.currentTimeMillis();
        long startMillis = content.getAvailabilityStartMillis();
        long endMillis = content.getAvailabilityEndMillis();
        String warning;
        if (startMillis != -1L && now < startMillis) {
            warning = context.getString(R.string.warning_content_upcoming, new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault()).format(new Date(startMillis)));
        } else if (endMillis != -1L && now > endMillis) {
            warning = context.getString(R.string.warning_content_expired, new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault()).format(new Date(endMillis)));
        } else {
            warning = null;
        }

        if (!TextUtils.isEmpty(warning)) {
            DialogUtils.showWarning(context, warning);
            // The logged reason is picked with the same two tests as the warning: upcoming logs
            // not_yet_available and past logs expired.
            long currentMillis = System.currentTimeMillis();
            long currentStartMillis = content.getAvailabilityStartMillis();
            long currentEndMillis = content.getAvailabilityEndMillis();
            logLockEvent(context, false, requiredPermissions,
                    currentStartMillis != -1L && currentMillis < currentStartMillis ? R.string.event_value_not_yet_available
                    : currentEndMillis != -1L && currentMillis > currentEndMillis ? R.string.event_value_expired : 0);
            return true;
        }
        // Completed-content lock blocks only when both the setting and the content's finished flag
        // are true.
        if ((Boolean) ConfigurationLoader.observeSettings().e(AppConfig::isContentCompletedProgressLockEnabled).i(Boolean.FALSE)
                && (Boolean) content.getGamificationObservable().e(UserProgress::isFinished).i(Boolean.FALSE)) {
            DialogUtils.showMessage(context, R.string.content_completed);
            logLockEvent(context, false, requiredPermissions, R.string.event_value_completed);
            return true;
        }
        // The level lock applies only when the configuration flag is on and the settings flag that
        // disables it is off.
        boolean levelLockEnabled = (Boolean) ConfigurationLoader.observeConfiguration().e(ConfigData::getEnabledFlag).i(Boolean.FALSE);
        boolean levelLockDisabled = (Boolean) ConfigurationLoader.observeSettings().e(AppConfig::isContentLevelLockDisabled).i(Boolean.FALSE);
        // ContentIdMapper parses the content's level badge value to an int, and
        // ContentUnlockMapper checks it against the current user's level. The lock fires when that
        // check yields false.
        if (levelLockEnabled && !levelLockDisabled
                && !(Boolean) s.g(content).b(ContentItem::getGamificationObservable).e(UserProgress::getLevel).e(BadgeInfo::getValue).e(ContentIdMapper.INSTANCE).e(ContentUnlockMapper.INSTANCE).i(Boolean.TRUE)) {
            DialogUtils.showMessage(context, R.string.play_lower_level);
            logLockEvent(context, false, requiredPermissions, R.string.event_value_level);
            return true;
        }
        // Uses the App-wide manager instance, so enforceAccess needs App.instance services set up
        // before it is called.
        if (!App.instance.services.permissionManager().hasPermissions(requiredPermissions)) {
            // Only this gate logs the locked state; the other gates log unlocked even though they
            // block.
            logLockEvent(context, true, requiredPermissions, R.string.event_value_permissions);
            // No cue is given here, so the unlock request always runs
            s<MediaCue> noCue = s.g(null);
            MediaUnlockRequest unlockRequest = new MediaUnlockRequest(content);
            Object cue = noCue.a;
            if (cue != null) {
                Navigator.showCueUnlock((MediaCue) cue);
            } else {
                unlockRequest.run();
            }
            return true;
        }
        logLockEvent(context, false, requiredPermissions, R.string.event_value_unlocked);
        return false;
    }

    /**
     * Builds the event's pairs from string resources: the lock state, the required permission sets
     * via toString, and the reason. reason must be a valid string resource id because it goes to
     * getString. A null context logs nothing.
     */
    public static void logLockEvent(Context context, boolean state, Set<Set<String>> blocked, int reason) {
        if (context == null) {
            return;
        }

        AnalyticsTracker eventRecorder = App.instance.services.eventRecorder();
        String value = (state ? context.getString(R.string.event_value_locked) : context.getString(R.string.event_value_unlocked));
        new l_2.h_2<>(
                context.getString(R.string.event_key_lock_state),
                value,
                context.getString(R.string.event_key_required_permissions),
                blocked.toString(),
                context.getString(R.string.event_key_reason),
                context.getString(reason));
        Objects.requireNonNull(eventRecorder);
    }

    /**
     * Adds without clearing, and duplicates collapse in the set.
     */
    public void addUserPermissions(Collection<String> collection) {
        this.userPermissions.addAll(filterNonTvod(collection));
    }

    /**
     * Joins the set from filterOwnedPermissions with commas. For example, {PR, CM} gives "PR,CM"
     * or "CM,PR", depending on the set's iteration order.
     */
    public String permissionsToString(Set<Set<String>> permissions) {
        o2 stream = e.p.a.a.i_2.F0(this.filterOwnedPermissions(permissions));
        i_2 joining = d0.b(",");
        return (String) ((c2) stream).f(joining);
    }

    /**
     * MediaUnlockRequest reads this to send the user's codes with the unlock request.
     */
    public s<Set<String>> getUserPermissions() {
        return s.g(this.userPermissions);
    }

    public Set<String> filterOwnedPermissions(Set<Set<String>> permissions) {
        o2 stream = e.p.a.a.i_2.F0(permissions);
        // containsAll means a requirement set counts as owned only when the user holds every code
        // in it. With requirements {{PR},{CM,HD}} and user codes {PR,CM}, only {PR} matches.
        n_2 ownedFilter = (n_2<Set>) userPermissions::containsAll;
        return (Set) ((c2) ((c2) stream).a(ownedFilter)).c().i(Collections.emptySet());
    }

    public boolean hasPermissions(Set<Set<String>> permissions) {
        boolean result = true;
        // Empty requirements return true without looking at the user's codes.
        if (permissions.isEmpty()) {
            return true;
        }
        o2 stream = e.p.a.a.i_2.F0(this.filterOwnedPermissions(permissions));
        // Owned codes must still pass NonTvodExpiryFilter; result becomes false when A() on that
        // filtered stream is zero or less.
        if (((c2) ((c2) stream).a(NonTvodExpiryFilter.INSTANCE)).A() <= 0L) result = false;
        return result;
    }

    public boolean hasSubscription() {
        // True only when premium is enabled, the user has codes and products exist. Then either a
        // product the user holds permissions for has purchase type subscription, or the user holds
        // PR.
        boolean premiumEnabled = (Boolean) ConfigurationLoader.observeSettings().e(AppConfig::isPremiumEnabled).i(Boolean.FALSE);
        List<ProductCue> products = App.instance.services.productManager().products;
        if (!this.userPermissions.isEmpty() && !products.isEmpty() && premiumEnabled) {
            o2 stream = e.p.a.a.i_2.F0(products);
            o2 owned = ((c2) stream).a(new PermissionMatchFilter(this));
            // PR is checked as the single requirement set {{PR}}, so it goes through the same
            // owned and TVOD_EXP filtering as content requirements.
            if (((c2) ((c2) owned).a(new SubscriptionTypeFilter(this))).A() > 0L || this.hasPermissions(Collections.singleton(Collections.singleton("PR")))) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPermissionsFor(ContentItem content) {
        return this.hasPermissions(content.getRequiredPermissions());
    }

    /**
     * Reads the raw set directly, without the TVOD_EXP filtering that hasPermissions applies.
     */
    public boolean hasCmPermission() {
        return this.userPermissions.contains("CM");
    }

    /**
     * Replaces rather than adds; userPermissions is unchanged until refreshPermissions runs.
     */
    public void setLocalPermissions(Collection<String> collection) {
        this.localPermission.clear();
        this.localPermission.addAll(collection);
    }

    /**
     * Clearing first and re-adding the local codes makes each refresh start from the local codes
     * only. An empty collection with a current session takes the profile's permissions through
     * PermissionsConsumer and returns early. An empty collection without a session leaves only the
     * local codes.
     */
    public void refreshPermissions(Collection<String> collection) {
        this.userPermissions.clear();
        this.addUserPermissions(this.localPermission);
        if (collection.isEmpty() && SessionState.hasCurrentSession()) {
            s profilePermissions = SessionState.INSTANCE.observeCurrent().e(UserProfile::getPermissions);
            PermissionsConsumer consumer = new PermissionsConsumer(this);
            Object permissions = profilePermissions.a;
            if (permissions != null) {
                consumer.accept(permissions);
            }
            return;
        }
        this.userPermissions.addAll(filterNonTvod(collection));

    }
}
