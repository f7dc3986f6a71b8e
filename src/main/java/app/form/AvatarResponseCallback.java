/*
 * Handles one page of the avatar list. It appends the page's items to the adapter, works out
 * whether more remain, sets the footer trigger again and refreshes the grid. A
 * DataRequestException while reading the response is logged and shown as a network-problem dialog.
 */
package app.form;

import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;

import java.util.List;
import timber.log.Timber;

public final class AvatarResponseCallback implements EventListener {

    public final AvatarProfileFragment fragment;

    public AvatarResponseCallback(AvatarProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(ApiResponse res) {
        AvatarProfileFragment fragment2 = this.fragment;

        try {
            PostResponse data = (PostResponse) res.getData();
            int start = data.getOffset();
            // An offset below the held count means those items are already present, for example
            // offset 0 arriving when 20 are loaded, so the page is dropped.
            if (start < fragment2.avatarAdapter.getAvatarCount()) {
                Timber.i("ignoring duplicate data response");
            } else {
                List avatars = data.getItems();
                fragment2.avatarAdapter.avatars.addAll(avatars);
                // Example: 40 held after adding, with a total of 45, keeps hasMore true; 45 of 45
                // sets it false and removes the footer.
                fragment2.avatarAdapter.hasMore = fragment2.avatarAdapter.getAvatarCount() < data.getTotal();
                // Setting the listener again lets the next footer bind request the following page.
                fragment2.avatarAdapter.loadListener = fragment2;
                fragment2.avatarAdapter.notifyDataSetChanged();
            }
        } catch (DataRequestException e) {
            Timber.e(e);
            DialogUtils.showError(fragment2.getContext(), R.string.data_error_title, R.string.network_problems);
        }
    }
}
