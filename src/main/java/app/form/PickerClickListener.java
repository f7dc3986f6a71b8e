/*
 * Opens a single-choice dialog listing a field's options when the field is tapped, and routes the
 * selection into that field through FieldValueCallback.
 */
package app.form;

import android.view.View;

import com.prinorix.ui.view.custom.CodesFieldLayout;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.core.config.model.form.FieldOption;
import app.core.config.model.form.FieldOptions;
import app.ui.handlers.StringKeyValue;

import java.util.ArrayList;

public final class PickerClickListener implements View.OnClickListener {
    public final FieldOptions option;
    public final CodesFieldLayout fieldLayout;
    public final AbstractFormFragment fragment;

    public PickerClickListener(
            AbstractFormFragment fragment,
            FieldOptions option,
            CodesFieldLayout fieldLayout
    ) {
        this.fragment = fragment;
        this.option = option;
        this.fieldLayout = fieldLayout;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is closed before the dialog opens.
        fragment.hideKeyboard();
        // When the field has no options list, the tap does nothing.
        if (option.getOptions() != null) {
            ArrayList list = new ArrayList<>();

            for (FieldOption item : option.getOptions()) {
                // Each entry pairs the shown label with the option key, which FieldValueCallback
                // stores as the field's parameter value.
                list.add(new StringKeyValue(item.getLabel(), item.getKey()));
            }

            if (option.isSkippable()) {
                // A skip entry with a null value goes first, so options A and B become Skip, A, B,
                // and choosing Skip clears the field's text.
                list.add(0, new StringKeyValue(fragment.getString(R.string.skip), null));
            }

            DialogUtils.showChoiceDialog(fragment.getContext(), list, new FieldValueCallback(fieldLayout));
        }
    }
}
