/*
 * Builds a post's reaction controls from the configured reaction options. For each option it adds
 * a checkbox, drawn with the plain icon and a color-tinted active icon, to the reaction buttons
 * container. It also adds a matching full-size colored view to the reaction bar container. Buttons
 * are added in option order, and ReactionClickListener relies on that order when it pairs each
 * button index with the post reaction at the same index.
 */
package app.feed.actions;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.config2.DialogUtils;
import app.config2.ReactionOption;
import app.config2.ReactionSettings;
import app.ui.handlers.LabelUtils;

import h.a.i0.d_2;

public final class ReactionViewsConsumer implements d_2<ReactionSettings> {
    public final PostViewHolder holder;

    public ReactionViewsConsumer(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(ReactionSettings reactionSettings) {
        for (ReactionOption reactionOption : reactionSettings.getReactions()) {
            int color = LabelUtils.parseColor(reactionOption.getColor());
            Drawable icon = LabelUtils.loadDrawable(holder.c.getContext(), reactionOption.getIcon());
            Drawable activeIcon = LabelUtils.loadDrawable(holder.c.getContext(), reactionOption.getActiveIcon());
            // SRC_ATOP tints only the active icon's drawn pixels with the option color.
            activeIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(holder.c.getContext(), null);
            appCompatCheckBox.setButtonDrawable(DialogUtils.createCheckedDrawable(activeIcon, icon, 400));
            // -2 is WRAP_CONTENT for both width and height, and the spacing margins sit on the
            // left and top only.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            int i = holder.spacing;
            layoutParams.setMargins(i, i, 0, 0);
            appCompatCheckBox.setLayoutParams(layoutParams);
            holder.reactionButtonsContainer.addView(appCompatCheckBox);
            View view = new View(holder.c.getContext());
            view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            view.setBackgroundColor(color);
            holder.reactionBarContainer.addView(view);
        }
    }
}
