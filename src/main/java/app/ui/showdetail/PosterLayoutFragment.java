/*
 * A detail screen with a smaller poster frame, sized to 35% of the display width at 16:9 with
 * padded margins. When whiteBackground is set, it also gets a translucent white backdrop. The base
 * class reads the item and fills the views; this class only sizes the frame, inflates the shared
 * assets layout and applies the background.
 */
package app.ui.showdetail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

public class PosterLayoutFragment extends BaseAssetFragment {

    @Override
    public void bindViews(final View view) {

        RoundRectLayout ivLayout = (RoundRectLayout) view.findViewById(R.id.ivShowLayout);
        // For a 1080-pixel display the width is 378 and the height 378 / 16 = 23, times 9 = 207,
        // since integer division runs first.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * .35);
        int height = width / 16 * 9;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding);

        // Without this frame in the layout no sizing happens; the corner radius follows
        // titleSizeFactor only when showsHeader is set.
        if(ivLayout != null) {
            ivLayout.setLayoutParams(layoutParams);
            ivLayout.setAspectRatio( (float) 16/9);
            if (showsHeader) ivLayout.setCornerRadius(titleSizeFactor);

            // Vertical margins are applied only when the description is shown and both margins are
            // non-zero.
            if (showsDescription && topMargin != 0 && bottomMargin != 0)
                ivLayout.setVerticalMargins(topMargin, bottomMargin);
        }
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        if (show == null) {
            publishCurrent();
        }
    }

    @Override
    public View S0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_assets, container, false);
    }

    @Override
    public void j1(final View view, final Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);

        if (whiteBackground) {
            View showFramLayout = view.findViewById(R.id.showFrameLayout);
            if (showFramLayout != null)
                showFramLayout.setBackgroundColor(0x88FFFFFF);

            descriptionView.setTextColor(sectionSpacing);
        }
    }
}
