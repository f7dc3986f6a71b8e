/*
 * Shows a grid of media attachments and keeps an ordered list of the ones picked. Binding a cell
 * loads its thumbnail from the attachment's URL. When there is no URL but the attachment has a
 * local id, it instead submits a background job to the loader's executor that resolves a video or
 * image thumbnail and reports back through a callback holding this adapter, the holder, the
 * position and the attachment. Each bind also sets the cell's pick number from its place in the
 * selection list and attaches a fresh click listener for that position.
 */
package app.feed.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.media.MediaAttachment;
import app.ui.handlers.MediaStoreLoader;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ThumbnailPathRunnable;
import app.ui.handlers.VideoThumbnailRunnable;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
   /**
    * Every position passed to loadThumbnail and the background callbacks indexes into this list,
    * so it must not shrink while a lookup is pending for a higher position.
    */
   public List<MediaAttachment> posts = new ArrayList<>();
   public MediaStoreLoader imageLoader = new MediaStoreLoader();
   /**
    * Handed out as the live list by getSelectedPosts, not a copy, so callers see later picks and
    * their changes show up on the next bind.
    */
   public List<MediaAttachment> selectedPosts = new ArrayList<>();

   public List<MediaAttachment> getSelectedPosts() {
      return this.selectedPosts;
   }

   @Override
   public int getItemCount() {
      return this.posts.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
      MediaAttachment post = this.posts.get(position);
      String thumbnailUrl = post.getThumbnailUrl();
      if (!TextUtils.isEmpty(thumbnailUrl)) {
         this.loadThumbnail(holder, position, thumbnailUrl, post.getThumbnailSize());
      } else if (post.getId() != -1L) {
         // No URL yet: resolve the thumbnail from local media in the background
         if (post.isVideo()) {
            MediaStoreLoader loader = this.imageLoader;
            Context context = holder.itemView.getContext();
            long id = post.getId();
            TextInputListener callback = new TextInputListener(this, holder, position, post);
            // The callback holds the position captured at bind time, so its result is applied to
            // that index even if the holder has since been rebound.
            loader.executor.submit(new VideoThumbnailRunnable(loader, context, id, callback));
         } else {
            MediaStoreLoader loader = this.imageLoader;
            Context context = holder.itemView.getContext();
            long id = post.getId();
            TextEntryListener callback = new TextEntryListener(this, holder, position, post);
            loader.executor.submit(new ThumbnailPathRunnable(loader, context, id, callback));
         }
      }

      // The number is the 1-based pick order, so the first selected post shows "1".
      if (this.selectedPosts.contains(post)) {
         holder.selectedView.setVisibility(View.VISIBLE);
         holder.selectedView.setText(String.valueOf(this.selectedPosts.indexOf(post) + 1));
      } else {
         holder.selectedView.setVisibility(View.GONE);
      }

      // A new listener is built on every bind so it always holds this bind's position and post
      // rather than those of an earlier use of the recycled view.
      holder.itemView.setOnClickListener(new ToggleSelectionClickListener(this, position, post));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new GalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_gallery, parent, false));
   }

   /**
    * Also stores the URL on the attachment at that position, so a later bind of the same post
    * takes the direct URL branch instead of starting another background lookup.
    */
   public final void loadThumbnail(GalleryViewHolder holder, int position, String url, int size) {
      if (!TextUtils.isEmpty(url)) {
         this.posts.get(position).setUrl(url);
         App.instance.core.getImageCache().loadImage(url, size, holder.thumbnailView);
      } else {
         // onBindViewHolder calls this only with a non-empty URL, so the placeholder is reached
         // only when another caller passes an empty one.
         holder.thumbnailView.setImageResource(R.drawable.placeholder);
      }
   }

   /**
    * Theme colors are read once, in the constructor, into final fields, so cells created earlier
    * keep the colors they were built with.
    */
   public class GalleryViewHolder extends RecyclerView.ViewHolder {
      public h.a.s<ThemeConfig> settings;
      public final int selectedColor;
      public final int textColor;
      public ImageView thumbnailView;
      public TextView selectedView;

      public GalleryViewHolder(View view) {
         super(view);
         h.a.s backgroundSetting = (this.settings = ConfigurationLoader.observeDisplaySettings()).e(ThemeConfig::getBackgroundColor);
         Integer fallback = 0;
         this.selectedColor = (Integer) backgroundSetting.i(fallback);
         this.textColor = (Integer) this.settings.e(ThemeConfig::getAppColor).i(fallback);
         this.thumbnailView = (ImageView) view.findViewById(R.id.thumbnailImageView);
         this.selectedView = (TextView) view.findViewById(R.id.selectedView);
         // Contrast the cell background with the theme color
         view.setBackgroundColor(LabelUtils.isLightColor(this.selectedColor) ? -1 : -16777216);
         int radius = LabelUtils.dpToPx(5.0F);
         // The badge background is built from the app color at half alpha together with the full
         // app color and a 5 dp radius.
         this.selectedView.setBackground(DialogUtils.createRoundedBackground(LabelUtils.adjustAlpha(this.textColor, 0.5F), 0.0F, radius, this.textColor));
         LabelUtils.applyTextStyle(this.selectedView, App.instance.core.getTextStyles().getDefaultStyle());
         // White 32 sp text is set after applyTextStyle so it overrides whatever color and size
         // the default style set.
         this.selectedView.setTextColor(-1);
         this.selectedView.setTextSize(32.0F);
      }
   }
}
