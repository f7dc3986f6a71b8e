/*
 * Handles the get_section response that PollContentLoader requests. A returned Section is stored
 * on the fragment; when it has columns, a ColumnPagerFragment carrying it is placed in
 * columns_content under the tag POLL. Progress is hidden in every outcome, matching the
 * showProgress call in PollContentLoader.
 */
package app.playback.ads;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.config2.Section;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.columns.ColumnPagerFragment;

import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

public final class PollSectionCallback implements PlaylistCallback {
    public final PollCueFragment owner;

    public PollSectionCallback(PollCueFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(PlaylistResponse playlistResponse) {
        PollCueFragment fragment = owner;
        try {
            Section section = (Section) playlistResponse.getData();
            // A null section leaves the fragment untouched; a section with no columns is stored
            // but adds no child fragment.
            if (section != null) {
                fragment.section = section;
                if (!section.getColumns().isEmpty()) {
                    d.n.b.r fm = fragment.m0();
                    d.n.b.a transaction = new d.n.b.a(fm);
                    Fragment pollFragment = new ColumnPagerFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("param_pager_section", section);
                    pollFragment.setArguments(args);
                    transaction.j(R.id.columns_content, pollFragment, "POLL");
                    transaction.e();
                }
            }
        }
        catch (DataRequestException e) {
            e.printStackTrace();
        }
        finally {
            fragment.hideProgress();
        }
    }
}
