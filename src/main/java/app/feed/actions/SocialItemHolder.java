/*
 * Base holder for social post rows. The constructor applies the background color, rounded image
 * corners and margins from the row config. The helpers toggle views by tags, show or hide an
 * optional progress bar and disable a row. ReportPostAction uses disableItem after a successful
 * report: it marks the model disabled, disables and fades the view tree, animates the row height
 * to zero and posts a ContentChangedEvent.
 */
package app.feed.actions;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.events.ContentChangedEvent;
import com.prinorix.config.navigation.Navigator;
import social.feed.CommentPost;
import app.ui.handlers.LinkClickCallback;
import app.ui.handlers.ItemVisitor;
import app.ui.handlers.ViewUtils;

import java.util.Set;

public abstract class SocialItemHolder extends BaseHolder implements LinkClickCallback, ItemVisitor {
    public ProgressBar itemProgress;
    public ImageView socialMoreView;

    public SocialItemHolder(RowConfig config) {
        super(config);
        View background = itemView.findViewById(R.id.background);
        this.socialMoreView = itemView.findViewById(R.id.socialMoreView);
        this.itemProgress = itemView.findViewById(R.id.itemProgress);
        if (background != null) {
            background.setBackgroundColor(backgroundColor);
        }
        // A non-zero corner radius requires R.id.imageLayout to exist and be a RoundRectLayout;
        // otherwise the cast or the setter fails.
        if (cornerRadius != 0.0F) {
            RoundRectLayout imageLayout = (RoundRectLayout) itemView.findViewById(R.id.imageLayout);
            ((RoundRectLayout) imageLayout).setCornerRadius(cornerRadius);
            ViewUtils.setMargins(imageLayout, spacing, spacing, 0, spacing);
        }
        ViewUtils.setAllMargins(this.socialMoreView, spacing);
    }

    @Override
    public void onLinkClick(String link) {
        Navigator.sendLinkEvent(link);
    }

    /**
     * If one of the tags would match, make it visible, hides the view otherwise
     * @param v view to hide / show
     * @param tags set of tags
     * @param values possible values to make it visible
     */
    public void setVisibleIfAnyMatch(View v, Set<String> tags, String... values) {
        // With no values, the view ends up GONE.
        boolean anyVisible = false;
        for (String v2 : values ) {
            if (tags.contains(v2)) {
                anyVisible = true;
                break;
            }
        }
        v.setVisibility(anyVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * Walks the children depth first. The group passed in is not itself changed, which is why
     * setItemEnabled also sets itemView separately.
     */
    public final void setEnabledRecursive(boolean enabled, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setEnabledRecursive(enabled, (ViewGroup) child);
            }
        }
    }

    public <T extends CommentPost> void disableItem(T t) {
        t.setEnabled(Boolean.FALSE);
        setItemEnabled(false);
        n.c.a.c_2.b().g(new ContentChangedEvent(false, t));
    }

    public void setItemEnabled(boolean enable) {
        if (itemView instanceof ViewGroup) {
            setEnabledRecursive(enable, (ViewGroup)itemView);
        }
        View itemLayout = itemView.findViewById(R.id.item_layout);
        if (itemLayout != null) {
            // An alpha of 0.25 leaves the disabled content faintly visible while the row
            // collapses.
            itemLayout.setAlpha(enable ? 1.0f : 0.25f);
        }
        itemView.setEnabled(enable);
        // Disabling animates the height from its current measured value to 0 over 1000 ms, with
        // each value passed to HeightUpdateListener. Enabling resets the height to WRAP_CONTENT so
        // a recycled row that was collapsed measures to its content again.
        if (!enable) {
            ValueAnimator anim = ValueAnimator.ofInt(itemView.getHeight(), 0);
            anim.setDuration(1000);
            anim.addUpdateListener(new HeightUpdateListener(itemView));
            anim.start();
        } else {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void hideProgress() {
        // Layouts without R.id.itemProgress leave the field null, so both progress helpers check
        // it first.
        if (this.itemProgress != null) {
            this.itemProgress.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        if (this.itemProgress != null) {
            this.itemProgress.setVisibility(View.VISIBLE);
        }
    }
}
