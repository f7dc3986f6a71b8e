/*
 * Styles the fragment's current-avatar frame from a ThemeConfig: half the edge margin on each
 * side, a square aspect, the content corner radius and, when enabled, the content border. The
 * frame must have RelativeLayout params because they are cast.
 */
package app.form;

import android.widget.RelativeLayout;

import com.prinorix.ui.view.custom.RoundRectLayout;

import app.config2.ThemeConfig;

public final class AvatarStyleConsumer implements h.a.i0.d_2 {

    public final AvatarProfileFragment fragment;

    public AvatarStyleConsumer(AvatarProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object data2) {
        AvatarProfileFragment fragment2 = this.fragment;
        ThemeConfig data = (ThemeConfig) data2;

        RoundRectLayout itemView2 = fragment2.currentAvatarLayout;
        int margin2 = data.getEdgeMargin() / 2;
        ((RelativeLayout.LayoutParams) itemView2.getLayoutParams()).setMargins(margin2, margin2, margin2, margin2);
        itemView2.setAspectRatio(1d);
        // Unlike the grid items, the radius is set here whether or not round corners are on.
        itemView2.setCornerRadius(data.getContentThumbRadius());
        if (data.isContentBorderEnabled()) {
            itemView2.setBorder(data.getContentBorderColor(), data.getContentBorderThickness());
        }
    }
}
