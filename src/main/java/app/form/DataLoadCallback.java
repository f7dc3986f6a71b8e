package app.form;

import com.prinorix.network.exception.DataRequestException;

import app.core.request.PlaylistCallback;
import app.core.request.PlaylistResponse;
import app.core.request.data.PlaylistData;

import o.a.a;

public final class DataLoadCallback implements PlaylistCallback {

    public final AbstractFormFragment fragment;

    public DataLoadCallback(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(PlaylistResponse result) {
        fragment.hideProgress();

        try {
            final PlaylistData response = (PlaylistData) result.getResult();

            if (response != null) {
                if (response.getForm() != null) {
                    fragment.token = response.getForm().getToken();
                    if (response.getForm().getValues() != null) {
                        fragment.formModel.setValues(response.getForm().getValues());
                    }
                }
            }

        } catch (DataRequestException e) {
            a.d.c(e);
        }

        if (fragment.useToken && fragment.rootView != null) {
            fragment.buildForm(fragment.rootView);
        }
    }
}
