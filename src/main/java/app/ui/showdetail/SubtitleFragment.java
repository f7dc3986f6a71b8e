/*
 * A detail screen like the full-width poster variant that adds a subtitle line filled from a
 * show's formatted metadata. The subtitle view is found and styled while the layout is inflated,
 * so it exists before the view step fills it. Items that aren't shows get an empty subtitle.
 */
package app.ui.showdetail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.content.model.Show;
import app.ui.handlers.LabelUtils;

public class SubtitleFragment extends BaseAssetFragment {

    public TextView subtitleView;

    @Override
    public void bindViews(final View view) {
        // Same 16:9 rule as the info-toggle screen: the height comes from the whole display width,
        // with the division done first.
        this.poster.getLayoutParams().height = Resources.getSystem().getDisplayMetrics().widthPixels / 16 * 9;
    }

    @Override
    public View S0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_assets_with_detail, container, false);
        subtitleView = (TextView) view.findViewById(R.id.tvSubTitle);

        // Styled here, before any text is set, so the subtitle matches totalStyle from the start.
        LabelUtils.applyTextStyle(subtitleView, totalStyle);

        return view;
    }

    @Override
    public void j1(final View view, final Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);

        if (whiteBackground) {
            View showFrameLayout = view.findViewById(R.id.showFrameLayout);
            if (showFrameLayout != null)
                showFrameLayout.setBackgroundColor(0x88FFFFFF);

            descriptionView.setTextColor(sectionSpacing);
        }

        // Runs after super, so the base class has already filled the other lines; an item that
        // isn't a Show clears the subtitle.
        if (show instanceof Show) {
            subtitleView.setText(DialogUtils.formatMetadata(n0(), ((Show) show).getMeta()));
        } else {
            subtitleView.setText("");
        }
    }
}
