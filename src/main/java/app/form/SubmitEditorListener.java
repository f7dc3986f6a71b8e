/*
 * Treats the keyboard's Go or Done action as a form submit. When the form model exists and the
 * submit button has a selected value, that button is clicked. Go and Done are always reported as
 * handled, and other actions are not.
 */
package app.form;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.core.config.model.form.FieldOptions;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

public final class SubmitEditorListener implements TextView.OnEditorActionListener {

    public final AbstractFormFragment fragment;

    public SubmitEditorListener(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {

            if (fragment.formModel != null) {
                if (fragment.formModel.getValue() != null) {
                    AnalyticsTracker analytics = App.instance.serviceLocator.getAnalytics();
                    fragment.getString(R.string.event_submit_form, fragment.formModel.getValue());
                    Objects.requireNonNull(analytics);
                }
                // performClick runs the button's own click listener, so submitting from the
                // keyboard takes the same path as a tap. Nothing is submitted while the button's
                // fieldOptions lack a selected value.
                if (fragment.submitButton != null) {
                    FieldOptions fieldOptions = fragment.submitButton.fieldOptions;
                    if (fieldOptions != null && fieldOptions.getSelectedValue() != null) {
                        fragment.submitButton.performClick();
                    }
                }
            }

            handled = true;
        }
        return handled;
    }
}
