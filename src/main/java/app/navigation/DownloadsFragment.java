/*
 * Header screen that lists downloaded episodes in a vertical RecyclerView and keeps the list in
 * step with the downloads manager. j1 builds the adapter and the list. f1 reloads the items and
 * then registers this fragment as a status listener. b1 unregisters it, and each status update
 * rebuilds the items from the manager. U0 detaches the adapter from the list before the parent's
 * U0 runs.
 */
package app.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.items.DownloadsAdapter;
import app.network.NetworkUtils;
import app.ui.featured.HeaderFragment;
import app.ui.handlers.ViewUtils;
import app.widgets.HorizontalSpacingDecoration;

import com.prinorix.app.App;
import com.prinorix.storage.DownloadsListener;
import com.giant.babyeinstein.R;

public class DownloadsFragment extends HeaderFragment implements DownloadsListener {
    public DownloadsAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Replaces the adapter's whole item list with the manager's current downloaded episodes
     * instead of merging, so removed downloads drop out too.
     */
    public final void reloadDownloads() {
        this.adapter.items.clear();
        this.adapter.items.addAll(App.instance.services.downloadsManager.getDownloadedEpisodes());
        // notifies the adapter's observers that the data changed
        this.adapter.c.b();
    }

    @Override
    public View S0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_downloads, viewGroup, false);
        this.title = this.B0(R.string.downloads);
        this.setupToolBar(view);
        return view;
    }

    @Override
    public void U0() {
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
        }
        super.U0();
    }

    @Override
    public void b1() {
        super.b1();
        App.instance.services.downloadsManager.unregisterStatusListener(this);
    }

    @Override
    public void f1() {
        super.f1();
        // ivLeft is visible only while the network is available; offline it is GONE, not just
        // invisible.
        ViewUtils.setChildVisibility(this.G, R.id.ivLeft, NetworkUtils.isNetworkAvailable() ? View.VISIBLE : View.GONE);
        // Items are loaded before the listener is registered, so the list is current even if no
        // update ever arrives.
        this.reloadDownloads();
        App.instance.services.downloadsManager.registerStatusListener(this);
    }

    @Override
    public void j1(View view, Bundle bundle) {
        super.j1(view, bundle);

        DownloadsAdapter.DownloadsAdapterListener adapterListener = new DownloadsAdapter.DownloadsAdapterListener(this) {
        };

        this.adapter = new DownloadsAdapter(adapterListener);

        this.recyclerView = view.findViewById(R.id.itemsRecyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.k0(), 1, false);

        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setItemAnimator(null);
        // Decoration spacing is half of contentWidth, while the top padding below uses the full
        // value; with contentWidth 40, the decoration gets 20 and the top padding is 40.
        int spacing = this.contentWidth / 2;
        this.recyclerView.g(new HorizontalSpacingDecoration(spacing));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setPadding(0, this.contentWidth, 0, 0);
    }

    @Override
    public void onDownloadsUpdated() {
        // The adapter is only created in j1, so an update arriving earlier is ignored rather than
        // failing on a null adapter.
        if (this.adapter != null) {
            this.reloadDownloads();
        }
    }
}
