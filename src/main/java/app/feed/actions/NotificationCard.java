/*
 * Row holder for notifications. It tints rows newer than the stored last notification access time.
 * It shows the first subject's avatar and the first package's image, each opening its target when
 * tapped, and renders the body as linked text that leads to Navigator.openLink. Because holders
 * are reused, each bind resets the tint, the avatar, the avatar's listener and the package image's
 * visibility before applying the new item.
 */
package app.feed.actions;

import android.graphics.PorterDuff;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.content.model.ContentItem;
import app.content.model.UserProfile;
import com.prinorix.config.navigation.Navigator;
import app.ui.handlers.AppPrefs;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.LinkClickCallback;
import app.ui.handlers.ViewUtils;
import social.feed.NotificationItem;

public class NotificationCard extends BaseHolder implements LinkClickCallback {
    public ImageView packageImageView;
    public ImageView userImageView;
    public RoundRectLayout packageImageLayout;
    public TextView bodyView;
    /**
     * tintColor is baseColor passed through LabelUtils.adjustAlpha with 0.15, computed once per
     * holder.
     */
    public final int tintColor;

    @Override
    public void bind(int position, ContentItem item, ColumnConfig config) {
        super.bind(position, item, config);
        if (!(item instanceof NotificationItem)) {
            return;
        }

        NotificationItem notificationItem = (NotificationItem) item;
        long timestamp = notificationItem.getTimestamp();
        // A row counts as new only if its timestamp is positive and above the stored
        // last_notification_access, which defaults to -1. Example: with a stored 400, timestamp
        // 500 is tinted and 300 is not; timestamp 0 is never tinted.
        boolean isNew = timestamp > 0L && timestamp > AppPrefs.getTgLong("last_notification_access", -1L);
        if (isNew) {
            // SRC_ATOP paints the tint over the background drawable; the else branch clears it so
            // a reused row does not stay tinted.
            this.itemView.getBackground().setColorFilter(this.tintColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            this.itemView.getBackground().clearColorFilter();
        }

        // The placeholder and the null listener come first, so a reused row never keeps the
        // previous user's avatar or tap target. Only a UserProfile subject replaces them.
        this.imageLoader.load(R.drawable.profile_placeholder, this.userImageView);
        this.userImageView.setOnClickListener(null);
        if (!notificationItem.getSubjects().isEmpty()) {
            ContentItem contentItem = (ContentItem) notificationItem.getSubjects().get(0);
            if (contentItem instanceof UserProfile) {
                UserProfile userProfile = (UserProfile) contentItem;
                this.imageLoader.loadWithPlaceholder(userProfile.getAvatar(), this.userImageView, R.drawable.profile_placeholder);
                this.userImageView.setOnClickListener(new OpenUserListener(userProfile));
                ViewUtils.setRippleForeground(this.userImageView);
            }
        }

        if (!notificationItem.getPackages().isEmpty()) {
            ContentItem pkgItem = (ContentItem) notificationItem.getPackages().get(0);

            this.packageImageLayout.setVisibility(View.VISIBLE);
            // A user package gets a rounded, cropped image only when heightRatio, used as the
            // radius, is non-zero. Other packages get square corners and FIT_CENTER so the whole
            // image shows.
            if (pkgItem instanceof UserProfile) {
                float radius = this.heightRatio;
                if (radius != 0.0f) {
                    this.packageImageLayout.setCornerRadius(radius);
                    this.packageImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                this.packageImageLayout.setCornerRadius(0.0f);
                this.packageImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            this.imageLoader.load(pkgItem.getThumbnailUrl(), this.packageImageView);
            this.packageImageView.setOnClickListener(new OpenItemListener(pkgItem));
            ViewUtils.setRippleForeground(this.packageImageView);
        } else {
            this.packageImageLayout.setVisibility(View.GONE);
        }

        this.bodyView.setText(DialogUtils.linkify(notificationItem.getBody(), this, this.maxWidth));
        this.bodyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void loadImage(ContentItem item, boolean isPost) {
        // The avatar and the package image are loaded in bind, and the row keeps its width.
    }

    @Override
    public void onLinkClick(String str) {
        Navigator.openLink(str);
    }

    private static BaseHolder.RowConfig withNotificationStyle(BaseHolder.RowConfig config) {
        config.style = BaseHolder.RowStyle.NOTIFICATION;
        return config;
    }

    public NotificationCard(BaseHolder.RowConfig config) {
        super(withNotificationStyle(config));

        this.userImageView = this.itemView.findViewById(R.id.userImageView);
        this.bodyView = this.itemView.findViewById(R.id.bodyView);
        this.packageImageView = this.itemView.findViewById(R.id.packageImageView);
        this.packageImageLayout = this.itemView.findViewById(R.id.packageImageLayout);

        LabelUtils.applyTextStyle(this.bodyView, this.themeProvider.getBodyStyle());
        this.tintColor = LabelUtils.adjustAlpha(this.baseColor, 0.15f);

        ViewUtils.setChildBackgroundColor(this.itemView, R.id.item_layout, this.backgroundColor);
        ViewUtils.setMargins(this.bodyView, 0, this.spacing, this.spacing, this.spacing);
        ViewUtils.setMargins(this.packageImageLayout, 0, this.spacing, this.spacing, this.spacing);

        if (this.heightRatio != 0.0f) {
            RoundRectLayout userImageLayout = this.itemView.findViewById(R.id.userImageLayout);
            userImageLayout.setCornerRadius(this.heightRatio);
            ViewUtils.setAllMargins(userImageLayout, this.spacing);
        }

        // The avatar side is the body text size plus a fifth, times three. For size 10 that is (10
        // + 2) × 3 = 36, which LabelUtils.toPixels converts for both width and height.
        float size = this.themeProvider.getBodyStyle().textSize;
        float result = this.themeProvider.getBodyStyle().textSize;

        int sz = LabelUtils.toPixels((size + (result * 0.2f)) * 3.0f);
        this.userImageView.getLayoutParams().width = sz;
        this.userImageView.getLayoutParams().height = sz;
    }
}
