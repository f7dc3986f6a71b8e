package app.feed.items;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.content.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal row of suggestions shown after an episode. Each item keeps its position in the
 * list as its content index, which the click listener uses to pick the same suggestion from the
 * playback service. The fragment fills items and notifies through c.
 */
public class SuggestedAdapter extends RecyclerView.Adapter {
    public final List<ContentItem> items = new ArrayList<>();
    public final ItemClickListener listener;

    public interface ItemClickListener {
        void openSuggestedItem(ContentItem contentItem);
    }

    public SuggestedAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggested, parent, false);
        // Each cell is as high as the row and 16:9 wide.
        ViewGroup.LayoutParams rowParams = parent.getLayoutParams();
        if (rowParams != null && rowParams.height > 0) {
            view.getLayoutParams().width = (int) (rowParams.height * 1.7777778f);
        }
        return new SuggestedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SuggestedViewHolder holder = (SuggestedViewHolder) viewHolder;
        ContentItem item = this.items.get(position);
        item.setContentIndex(position);
        holder.titleView.setText(item.getName());
        String imageUrl = item.getThumbnailUrl();
        // The widescreen thumbnail is preferred, as for the next-episode image.
        if (!TextUtils.isEmpty(item.getWidescreenThumbnailUrl())) {
            imageUrl = item.getWidescreenThumbnailUrl();
        }
        App.instance.services.imageLoader().load(imageUrl, holder.thumbnailView, R.drawable.placeholder);
        holder.itemView.setOnClickListener(new SuggestedClickListener(this.listener, item));
    }

    public static class SuggestedViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView titleView;

        public SuggestedViewHolder(View view) {
            super(view);
            this.thumbnailView = (ImageView) view.findViewById(R.id.thumbnailImageView);
            this.titleView = (TextView) view.findViewById(R.id.titleView);
        }
    }

    /**
     * Hands the tapped suggestion to the adapter's listener; a null listener ignores taps.
     */
    public static final class SuggestedClickListener implements View.OnClickListener {
        public final ItemClickListener listener;
        public final ContentItem item;

        public SuggestedClickListener(ItemClickListener listener, ContentItem item) {
            this.listener = listener;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (this.listener != null) {
                this.listener.openSuggestedItem(this.item);
            }
        }
    }
}
