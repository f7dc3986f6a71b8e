/*
 * Holds the current user profile and answers static questions about it: username, login and
 * premium checks, and session-id matching. Matching ignores case and rejects an empty id.
 * startSession passes a profile to i and clears pending; while pending is set, canStartSession
 * returns true even without a profile. The four reward methods adjust the profile's social counts
 * when social stats are present, and then pass the same profile to j.
 */
package app.playback;

import android.text.TextUtils;

import com.prinorix.app.App;

import app.content.model.UserProfile;
import social.profile.UserStats;

public class SessionState extends d.q.o_2<UserProfile> {
    public static final SessionState INSTANCE = new SessionState();
    /**
     * While true, canStartSession answers true without asking the user manager; startSession
     * resets it to false.
     */
    public boolean pending = false;

    public static String getCurrentId() {
        UserProfile profile = INSTANCE.d();
        if (profile != null) {
            return profile.getUsername();
        }
        return null;
    }

    /**
     * True while a profile is held.
     */
    public static boolean isLoggedIn() {
        return INSTANCE.d() != null;
    }

    /**
     * True when the held profile has an active payment profile.
     */
    public static boolean isPremium() {
        UserProfile profile = INSTANCE.d();
        return profile != null && profile.hasActivePaymentProfile();
    }

    /**
     * Asks the user manager rather than the held profile, unlike isPremium.
     */
    public static boolean hasActiveSubscription() {
        return App.instance.services.userManager().hasActiveSubscription();
    }

    public static boolean isCurrentSession(UserProfile userProfile) {
        return userProfile != null && isSameSession(userProfile.getSessionId());
    }

    public static boolean isSameSession(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        SessionState sessionState = INSTANCE;
        // With no profile, the id is compared against null, which equalsIgnoreCase answers with
        // false.
        return str.equalsIgnoreCase(sessionState.d() != null ? ((UserProfile) sessionState.d()).getSessionId() : null);
    }

    public static boolean hasCurrentSession() {
        // An empty username counts the same as having no profile.
        return !TextUtils.isEmpty(getCurrentId());
    }

    public static boolean canStartSession() {
        SessionState sessionState = INSTANCE;
        if (sessionState.pending) {
            return true;
        }
        if (sessionState.d() != null) {
            return App.instance.services.userManager().canStartSession();
        }
        return false;
    }

    public static void startSession(UserProfile userProfile) {
        SessionState sessionState = INSTANCE;
        sessionState.i(userProfile);
        sessionState.pending = false;
    }

    /**
     * Lowers the following count by one. completeReward raises it again, and expireReward and
     * skipReward raise and lower the post count in the same paired way.
     */
    public void claimReward() {
        if (d() != null) {
            h.a.s<UserStats> social = ((UserProfile) d()).getSocial();
            if (social.d()) {
                social.c().decrementFollowing();
            }
            j((UserProfile) d());
        }
    }

    public void completeReward() {
        if (d() != null) {
            h.a.s<UserStats> social = ((UserProfile) d()).getSocial();
            if (social.d()) {
                social.c().incrementFollowing();
            }
            j((UserProfile) d());
        }
    }

    public void expireReward() {
        if (d() != null) {
            h.a.s<UserStats> social = ((UserProfile) d()).getSocial();
            if (social.d()) {
                social.c().incrementPosts();
            }
            j((UserProfile) d());
        }
    }

    public void skipReward() {
        if (d() != null) {
            h.a.s<UserStats> social = ((UserProfile) d()).getSocial();
            if (social.d()) {
                social.c().decrementPosts();
            }
            j((UserProfile) d());
        }
    }

    public h.a.s<UserProfile> observeCurrent() {
        return h.a.s.g((UserProfile) d());
    }
}
