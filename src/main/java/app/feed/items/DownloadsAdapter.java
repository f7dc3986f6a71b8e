package app.feed.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.storage.StoredContent;
import com.giant.babyeinstein.R;

import app.content.model.Video;
import app.navigation.DownloadActions;
import app.navigation.DownloadsFragment;
import app.ui.handlers.LabelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the downloads screen, one per stored download: its thumbnail and title open the
 * episode, the remove button deletes it, and while it is still loading the retry button deletes it
 * and starts it again. The screen fills items and notifies through c.
 */
public class DownloadsAdapter extends RecyclerView.Adapter {
    public final List<StoredContent> items = new ArrayList<>();
    public final DownloadsAdapterListener listener;

    public DownloadsAdapter(DownloadsAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * What the rows call back into: the downloads screen that owns the list (fragment), which
     * reloads after a row removed or restarted its download.
     */
    public static class DownloadsAdapterListener extends DownloadActions {
        public DownloadsAdapterListener(DownloadsFragment fragment) {
            super(fragment);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        return new DownloadsViewHolder(view, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((DownloadsViewHolder) viewHolder).bind(this.items.get(position));
    }

    public static class DownloadsViewHolder extends RecyclerView.ViewHolder {
        // null leaves every button of the row without effect
        public DownloadsAdapterListener listener;
        public ImageView thumbnailView;
        public ImageView playButton;
        public View progressBar;
        public TextView titleView;
        public TextView statusView;
        public View retryButton;
        public View deleteButton;

        public DownloadsViewHolder(View view, DownloadsAdapterListener listener) {
            super(view);
            this.listener = listener;
            this.thumbnailView = (ImageView) view.findViewById(R.id.thumbnailImageView);
            this.playButton = (ImageView) view.findViewById(R.id.playButton);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.titleView = (TextView) view.findViewById(R.id.titleView);
            this.statusView = (TextView) view.findViewById(R.id.statusView);
            this.retryButton = view.findViewById(R.id.retryButton);
            this.deleteButton = view.findViewById(R.id.deleteButton);
            LabelUtils.applyTextStyle(this.titleView, App.instance.services.textStyles().getTitleStyle());
            LabelUtils.applyTextStyle(this.statusView, App.instance.services.textStyles().getDescriptionStyle());
        }

        public void bind(StoredContent download) {
            Video episode = download.getEpisode();
            this.titleView.setText(episode.getName());
            App.instance.services.imageLoader().load(episode.getThumbnailUrl(), this.thumbnailView, R.drawable.placeholder);
            // A finished download can be played, one still loading shows its progress and can be
            // started again.
            boolean done = download.status == StoredContent.STATUS_DONE;
            this.playButton.setVisibility(done ? View.VISIBLE : View.GONE);
            this.progressBar.setVisibility(done ? View.GONE : View.VISIBLE);
            this.retryButton.setVisibility(done ? View.GONE : View.VISIBLE);
            this.statusView.setText(done ? R.string.download_status_done : R.string.download_status_loading);
            this.itemView.setOnClickListener(new EpisodeActionClickListener(this, download));
            this.playButton.setOnClickListener(new ExportEpisodeClickListener(this, download));
            this.retryButton.setOnClickListener(new DeleteDownloadClickListener(this, download));
            this.deleteButton.setOnClickListener(new RemoveDownloadClickListener(this, download));
        }
    }
}
