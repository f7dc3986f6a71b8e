/*
 * Maps an integer threshold to a boolean unlock flag. It follows the current session's UserProfile
 * through its gamification level and badge value, parses that value with ParseIntMapper, and tests
 * it with a ThresholdCheck built from the threshold. PermissionManager's level lock passes in the
 * content's own parsed level.
 */
package app.permission;

import app.content.model.ContentItem;
import app.content.model.UserProfile;
import app.playback.ParseIntMapper;
import app.playback.SessionState;
import app.playback.ThresholdCheck;
import h.a.i0.g_2;
import h.a.s;
import social.progress.BadgeInfo;
import social.progress.UserProgress;

public final class ContentUnlockMapper implements g_2 {
    public static final ContentUnlockMapper INSTANCE = new ContentUnlockMapper();

    @Override
    public final Object apply(Object value) {
        // The input is unboxed as an Integer, so a null or non-Integer value throws here.
        int threshold = (Integer) value;
        Boolean unlocked = (Boolean) s.g((UserProfile) SessionState.INSTANCE.d()).b(ContentItem::getGamificationObservable).e(UserProgress::getLevel).e(BadgeInfo::getValue).e(ParseIntMapper.INSTANCE).e(new ThresholdCheck(threshold)).i(Boolean.FALSE);
        return unlocked.booleanValue();
    }
}
