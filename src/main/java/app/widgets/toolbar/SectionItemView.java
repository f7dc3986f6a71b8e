package app.widgets.toolbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;

import app.config2.IconLayout;
import app.config2.IconText;
import app.config2.NotificationBadge;
import app.config2.ProgressMask;
import app.ui.handlers.LabelUtils;

/**
 * One button of a section's tool bar: an icon (in a rounded frame, so a profile picture can be a
 * circle), an optional title, a notification dot, a short text over the icon and a progress mask.
 */
public class SectionItemView extends FrameLayout {

    public RoundRectLayout iconView;
    public ImageView imageView;
    public TextView titleView;
    public View notificationView;
    public TextView iconTextView;
    public View progressMaskView;
    public int iconColor;
    public float iconAlpha;

    public SectionItemView(Context context) {
        super(context);
        init();
    }

    public SectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipChildren(false);
        iconView = new RoundRectLayout(getContext());
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressMaskView = new View(getContext());
        progressMaskView.setVisibility(GONE);
        addView(progressMaskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        iconTextView = new TextView(getContext());
        iconTextView.setGravity(Gravity.CENTER);
        iconTextView.setVisibility(GONE);
        addView(iconTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(getContext());
        titleView.setVisibility(GONE);
        // a title keeps a space on each side, so titles side by side stay apart
        titleView.setPadding(LabelUtils.dpToPx(8f), 0, LabelUtils.dpToPx(8f), 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        int dot = LabelUtils.dpToPx(10f);
        notificationView = new View(getContext());
        notificationView.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(dot, dot, Gravity.TOP | Gravity.END);
        addView(notificationView, dotParams);
    }

    /** Shows the drawable of the given name as the icon; an unknown name leaves the icon empty. */
    public void setIcon(String icon) {
        int id = LabelUtils.getDrawableId(getContext(), icon);
        if (id != 0) {
            imageView.setImageResource(id);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /** Tints the icon with a color string; null or empty removes the tint. */
    public void setIconColorFilter(String color) {
        if (TextUtils.isEmpty(color)) {
            imageView.clearColorFilter();
        } else {
            imageView.setColorFilter(LabelUtils.parseColor(color), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setNotification(NotificationBadge notification) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(LabelUtils.parseColor(notification.getColor()));
        notificationView.setBackground(dot);
        notificationView.setVisibility(VISIBLE);
    }

    public void setIconText(IconText iconText) {
        iconTextView.setText(iconText.getText());
        iconTextView.setVisibility(TextUtils.isEmpty(iconText.getText()) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(iconText.getIcon())) {
            setIcon(iconText.getIcon());
        }
    }

    public void setProgressMask(ProgressMask progressMask) {
        progressMaskView.setBackgroundColor(LabelUtils.parseColor(progressMask.getColor()));
        progressMaskView.setAlpha(progressMask.getAlpha() != null ? progressMask.getAlpha() : 0.5f);
        progressMaskView.setVisibility(VISIBLE);
    }

    /**
     * Places the icon by the layout's position and size, given as fractions of the item's width
     * (rowWidth), and shows the layout's icon.
     */
    public void bind(IconLayout layout, int rowWidth, int rowMargin) {
        int size = rowWidth > 0 ? rowWidth : LayoutParams.MATCH_PARENT;
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        if (size > 0) {
            params.width = layout.getWidth() != null ? Math.round(layout.getWidth() * size) : size;
            params.height = layout.getHeight() != null ? Math.round(layout.getHeight() * size) : size;
            params.leftMargin = layout.getX() != null ? Math.round(layout.getX() * size) : 0;
            params.topMargin = layout.getY() != null ? Math.round(layout.getY() * size) : 0;
        }
        iconView.setLayoutParams(params);
        if (layout.getIcon() != null) {
            setIcon(layout.getIcon());
        }
    }

    /** Loads an image from url into view, showing placeholder until it arrives. */
    public void loadImage(ImageView view, String url, int placeholder) {
        view.setImageResource(placeholder);
        App.instance.services.imageLoader().load(url, view, placeholder);
    }
}
