/*
 * Writes a choice picked in a dialog into a CodesFieldLayout. The key is shown as text and the
 * value is kept as the parameter, while a null value, as given by the picker's skip entry, only
 * clears the text.
 */
package app.form;

import com.prinorix.ui.view.custom.CodesFieldLayout;

import app.ui.handlers.KeyValuePair;
import app.ui.handlers.ResultCallback;

public final class FieldValueCallback implements ResultCallback {

    public final CodesFieldLayout fieldLayout;

    public FieldValueCallback(CodesFieldLayout fieldLayout) {
        this.fieldLayout = fieldLayout;
    }

    @Override
    public void onResult(KeyValuePair value) {
        if (value.value != null) {
            fieldLayout.setText(value.key);
            fieldLayout.setParameterValue((String) value.value);
        } else {
            fieldLayout.setText(null);
        }
    }
}
