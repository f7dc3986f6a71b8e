package app.core.ui.pages.content;

import android.os.Bundle;
import android.view.View;

import app.ui.handlers.LabelUtils;

/**
 * A page of the looping featured pager (CenteredPagerAdapter). The pages are narrower than the
 * screen, so each keeps a small gap to its neighbours.
 */
public class CenteredContentFragment extends ContentFragment {
    public static final int PAGE_GAP_DP = 4;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int gap = LabelUtils.dpToPx(PAGE_GAP_DP);
        view.setPadding(gap, 0, gap, 0);
    }
}
