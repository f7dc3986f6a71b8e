/*
 * Applies the data loaded for a form before it is shown. It stores the form token on the fragment
 * and, when present, copies the saved field values into its formModel, then builds the form view.
 */
package app.form;

import com.prinorix.network.exception.DataRequestException;

import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.api.response.FormResponse;

import timber.log.Timber;

public final class DataLoadCallback implements PlaylistCallback {

    public final AbstractFormFragment fragment;

    public DataLoadCallback(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PlaylistResponse result) {
        fragment.hideProgress();

        try {
            final FormResponse response = (FormResponse) result.getData();

            if (response != null) {
                if (response.getForm() != null) {
                    // Each level of the response is null-checked, so a missing form or missing
                    // values leave the fragment's previous token and values as they were.
                    fragment.token = response.getForm().getToken();
                    if (response.getForm().getValues() != null) {
                        fragment.formModel.setValues(response.getForm().getValues());
                    }
                }
            }

        } catch (DataRequestException e) {
            Timber.e(e);
        }

        // The build runs even after a failed load, but only when the fragment uses a token and its
        // view still exists.
        if (fragment.useToken && fragment.getView() != null) {
            fragment.buildForm(fragment.getView());
        }
    }
}
