/*
 * Leaderboard-style row holder for a user: it shows the username and, depending on two theme flags
 * read once at construction, a rank and a level badge. Binding a non-user item stops after the
 * base binding. A click on the row is handed to a UserRowClickListener for that user.
 */
package app.feed.actions;

import android.view.View;
import android.widget.TextView;

import com.prinorix.ui.view.custom.LevelBadge;
import com.prinorix.ui.view.custom.RankView;
import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.UserProfile;
import social.progress.BadgeInfo;
import social.progress.UserProgress;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;

public class UserStatsHolder extends BaseHolder {
    public RankView rankView;
    public LevelBadge levelBadge;
    public TextView userNameView;
    public boolean showLevel;
    public boolean showRank;

    public UserStatsHolder(RowConfig config) {
        super(withStyle(config, RowStyle.USER_STATS));
        showLevel = settings.e(ThemeConfig::isLeaderboardShowLevel).i(false);
        showRank = settings.e(ThemeConfig::isLeaderboardShowRank).i(false);
        rankView = itemView.findViewById(R.id.rankView);
        levelBadge = itemView.findViewById(R.id.levelBadge);
        userNameView = itemView.findViewById(R.id.userNameView);
        View itemLayout = itemView.findViewById(R.id.item_layout);
        if (itemLayout != null) {
            itemLayout.setBackgroundColor(backgroundColor);
        }
        LabelUtils.applyTextStyle(userNameView, textStyles.getTitleStyle(), maxWidth);
        ViewUtils.setAllMargins(rankView, spacing);
        ViewUtils.setAllMargins(levelBadge, spacing);
        ViewUtils.setAllMargins(userNameView, spacing);
    }

    // The style has to be set before the base constructor runs.
    private static RowConfig withStyle(RowConfig config, RowStyle style) {
        config.style = style;
        return config;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(int position, ContentItem item, ColumnConfig column) {
        super.bind(position, item, column);
        if (!(item instanceof UserProfile)) {
            return;
        }
        UserProfile user = (UserProfile) item;
        // The rank is cleared when the flag is off, not just set when it is on, so a recycled view
        // never keeps the previous user's rank.
        if (showRank) {
            String rank = user.getProgress().e(UserProgress::getRank).i(null);
            rankView.setRank(rank);
        } else {
            rankView.setRank(null);
        }
        userNameView.setText(user.getUsername());
        if (!showLevel) {
            levelBadge.setVisibility(View.GONE);
        } else {
            // The badge is made visible first and hidden again only when the user has no level.
            levelBadge.setVisibility(View.VISIBLE);
            Object level = user.getProgress().e(UserProgress::getLevel).a;
            // With no level, the badge is hidden.
            if (level != null) {
                levelBadge.setLevel((BadgeInfo) level);
            } else {
                levelBadge.setVisibility(View.GONE);
            }
            // The second and fourth margins are halved with integer division: spacing 16 gives 16,
            // 8, 0, 8 and spacing 15 gives 15, 7, 0, 7, in setMargins argument order.
            ViewUtils.setMargins(levelBadge, spacing, spacing / 2, 0, spacing / 2);
        }
        itemView.setOnClickListener(new UserRowClickListener(user));
    }

}
