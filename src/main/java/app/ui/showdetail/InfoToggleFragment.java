/*
 * A detail screen whose poster spans the display width at 16:9 and doubles as a toggle for an info
 * panel with a blur overlay. Tapping the poster, the info button or the open panel all call
 * toggleInfo. The shown state has the button hidden and the blur visible; the hidden state is the
 * reverse. The view step ends with hideInfo so the panel starts closed.
 */
package app.ui.showdetail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.giant.babyeinstein.R;

import app.ui.handlers.ViewUtils;

public class InfoToggleFragment extends BaseAssetFragment {

    public View infoLayout, blurView, infoButton;

    @Override
    public void bindViews(final View view) {
        // Integer division runs before the multiply: a 1080-pixel display gives 1080 / 16 = 67,
        // times 9 = 603, not 607.5. The width is the whole display's, not the view's.
        this.poster.getLayoutParams().height = Resources.getSystem().getDisplayMetrics().widthPixels / 16 * 9;
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // The base step has read the arguments by now; publishCurrent is called only when they
        // supplied no item.
        if (show == null) {
            publishCurrent();
        }
    }

    @Override
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_assets, container, false);
    }

    public final void hideInfo(){
        if(infoLayout != null)
            infoLayout.setVisibility(View.GONE);
        if(infoButton != null)
            infoButton.setVisibility(View.VISIBLE);
        if(blurView != null)
            blurView.setVisibility(View.GONE);
    }

    /**
     * Does nothing until the view step has found infoLayout. Opening sets a fresh close listener
     * on the panel each time, so a tap on the panel itself closes it again.
     */
    public final void toggleInfo(){
        if(infoLayout != null) {
            if(infoLayout.getVisibility() == View.VISIBLE) {
                hideInfo();
            } else {
                if(infoButton != null)
                    infoButton.setVisibility(View.GONE);
                infoLayout.setOnClickListener(new InfoCloseClickListener(this));
                infoLayout.setVisibility(View.VISIBLE);
                if(blurView != null)
                    blurView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void j1(final View view, final Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);

        infoLayout = view.findViewById(R.id.showsInfoLayout);
        tintBackground(infoLayout);
        infoButton = view.findViewById(com.connectsdk.R.id.info);
        blurView = view.findViewById(R.id.blurViewShow);

        poster.setOnClickListener(new PosterClickListener(this));
        ViewUtils.setRippleForeground(poster);
        if(infoButton != null) {
            infoButton.setOnClickListener(new InfoButtonClickListener(this));
        }
        ViewUtils.setRippleForeground(infoButton);
        // Leaves the panel closed, the button visible and the blur hidden, whatever state the
        // layout was inflated in.
        hideInfo();
    }
}
