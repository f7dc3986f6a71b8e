/*
 * A plain form fragment: it builds each field as a default CodesFieldLayout, inflates
 * fragment_form and skips any start-margin adjustment.
 */
package app.form;

import android.view.View;

import com.prinorix.ui.view.custom.CodesFieldLayout;
import com.giant.babyeinstein.R;

public class FormFragment extends AbstractFormFragment {
    @Override
    public CodesFieldLayout newFieldLayout() {
        return new CodesFieldLayout(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_form;
    }

    @Override
    public void setMarginStart(View rootView) {
        //Does nothing here
    }
}
