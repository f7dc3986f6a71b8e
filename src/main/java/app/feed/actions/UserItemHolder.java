/*
 * Row holder for user profiles, shown in one of three modes chosen by group on each bind. Leader
 * rows show points instead of the screen name, and follow-list rows show a follow button for users
 * other than the current session. All other rows show a post count. The constructor styles the
 * text and sizes the avatar from the body font size. bind resets the optional views before
 * choosing a mode, so a recycled row keeps nothing from its previous user. ToggleLikeAction also
 * calls bindFollowState after a successful follow change.
 */
package app.feed.actions;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.content.model.ContentItem;
import app.content.model.UserProfile;
import app.playback.SessionState;
import social.profile.UserStats;
import social.progress.UserProgress;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

public class UserItemHolder extends BaseHolder {

    public ImageView userImageView;
    public TextView userNameView;
    public TextView userScreenNameView;
    public TextView countPostsView;
    public TextView followView;
    public TextView pointsView;

    /**
     * Field initializers run after the super constructor, so itemView already exists when these
     * labels are resolved.
     */
    public final String followLabel = itemView.getContext().getString(R.string.follow);
    public final String unfollowLabel = itemView.getContext().getString(R.string.unfollow);

    public UserItemHolder(RowConfig config) {
        super(withStyle(config, RowStyle.USER));
        userImageView = itemView.findViewById(R.id.userImageView);
        userNameView = itemView.findViewById(R.id.userNameView);
        userScreenNameView = itemView.findViewById(R.id.userScreenNameView);
        countPostsView = itemView.findViewById(R.id.countPostsView);
        followView = itemView.findViewById(R.id.followView);
        pointsView = itemView.findViewById(R.id.pointsView);
        View itemLayout = itemView.findViewById(R.id.item_layout);
        if (itemLayout != null) {
            itemLayout.setBackgroundColor(backgroundColor);
        }

        LabelUtils.applyTextStyle(userNameView, textStyles.getTitleStyle(), maxWidth);
        LabelUtils.applyStyle(userScreenNameView, textStyles.getBodyStyle());
        LabelUtils.applyStyle(countPostsView, textStyles.getBodyStyle());
        if (cornerRadius != 0.0F) {
            RoundRectLayout imageLayout = (RoundRectLayout) itemView.findViewById(R.id.imageLayout);
            ((RoundRectLayout) imageLayout).setCornerRadius(cornerRadius);
            ViewUtils.setAllMargins(imageLayout, spacing);
        }

        TextStyles.TextStyle style = textStyles.getTitleStyle();
        ((ViewGroup.MarginLayoutParams) followView.getLayoutParams()).setMarginEnd(spacing);
        ((ViewGroup.MarginLayoutParams) pointsView.getLayoutParams()).setMarginEnd(spacing);
        // Both labels use the title style's font with the body style's size. The points text takes
        // the title color, while the follow label uses the theme text color.
        LabelUtils.applyFontSize(followView, style, textStyles.getBodyStyle().size);
        followView.setTextColor(themeTextColor);
        LabelUtils.applyFontSize(pointsView, style, textStyles.getBodyStyle().size);
        pointsView.setTextColor(style.color);

        // resize avatar based on font size
        View avatarView = userImageView;
        TextStyles.TextStyle bodyStyle = textStyles.getBodyStyle();
        // The avatar side is three times the body size plus 20 percent: a size of 15 gives 15 + 3
        // = 18, then 3 × 18 = 54 dp, which is converted to pixels.
        float avatarSize = bodyStyle.size;
        avatarSize += avatarSize * 0.2f;
        int sizePx = LabelUtils.dpToPx(3.0f * avatarSize);
        avatarView.getLayoutParams().width = sizePx;
        avatarView.getLayoutParams().height = sizePx;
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
        // Non-user items get only the base binding; the views below keep whatever the previous
        // bind set.
        if (!(item instanceof UserProfile)) {
            return;
        }
        UserProfile user = (UserProfile) item;
        userNameView.setText(user.getUsername());
        userScreenNameView.setText(user.getScreenName());
        imageLoader.load(user.getAvatar(), userImageView, R.drawable.profile_placeholder);

        // All optional labels start hidden and the screen name visible, because each branch below
        // turns on only what it needs.
        pointsView.setVisibility(View.GONE);
        followView.setVisibility(View.GONE);
        countPostsView.setVisibility(View.GONE);
        userScreenNameView.setVisibility(View.VISIBLE);

        // In leader mode the screen name is hidden even when no progress is present, and in that
        // case the points stay hidden too.
        if (user.hasGroup("leader")) {
            Object progress = user.getProgress().a;
            if (progress != null) {
                pointsView.setText(((UserProgress) progress).getPoints());
                pointsView.setVisibility(View.VISIBLE);
            }
            userScreenNameView.setVisibility(View.GONE);
        } else if (user.hasGroup("follow_list")) {
            // Show follow button for all users except current session
            if (!SessionState.isCurrentSession(user)) {
                followView.setVisibility(View.VISIBLE);
                bindFollowState(user);
                followView.setOnClickListener(new FollowClickListener(this, user));
                ViewUtils.setRippleForeground(followView);
            }
        } else {
            Object social = user.getSocial().a;
            if (social != null) {
                UserStats userStats = (UserStats) social;
                // The plural form is chosen from the parsed count, while the number shown is the
                // raw getNumPosts string. For example, "12" with a count of 12 and a plural of
                // "posts" gives "12 posts". A count of 0 or less leaves the label hidden.
                if (userStats.parsePostCount() > 0) {
                    Resources r = countPostsView.getContext().getResources();
                    String countFullString = r.getQuantityString(R.plurals.posts_count, userStats.parsePostCount());
                    String text = String.format("%1$s %2$s", userStats.getNumPosts(), countFullString);
                    countPostsView.setText(text);
                    countPostsView.setVisibility(View.VISIBLE);
                }
            }
        }
        // A tap on the row opens the user in every mode, including for the current session.
        itemView.setOnClickListener(new UserEventClickListener(user));
    }

    /**
     * Does nothing when the user has no social stats, so the follow label keeps its previous text.
     */
    public final void bindFollowState(UserProfile user) {
        h.a.s userStatsObservable = user.getSocial();
        LabelUpdater updater = new LabelUpdater(this);
        Object userStats = userStatsObservable.a;
        if (userStats != null) {
            updater.accept((UserStats) userStats);
        }
    }
}
