/*
 * Feed adapter that turns each content item into a row view type through a chooser looked up by
 * the item's content type, then builds and binds the matching holder. getItemViewType asks that
 * chooser for an ItemType and returns its ordinal. onCreateViewHolder maps the ordinal back to the
 * ItemType's holder factory and layout, and onBindViewHolder binds either the footer or a content
 * row. The position just past the last item is the footer, and binding it asks the host fragment
 * for the next page. clickListener and settings, which create sets, must be set before rows are
 * typed or created.
 */
package app.feed.items;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.giant.babyeinstein.R;

import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.feed.actions.BaseHolder;
import app.feed.actions.InlineRowHolder;
import app.feed.actions.BookHolder;
import app.feed.actions.BookItemHolder;
import app.feed.actions.CategoryHolder;
import app.feed.actions.CharacterHolder;
import app.feed.actions.CommentItem;
import app.feed.actions.FooterItem;
import app.feed.actions.GameCardItem;
import app.feed.actions.GameItem;
import app.feed.actions.HashtagCard;
import app.feed.actions.ImageCard;
import app.feed.actions.MarkupCard;
import app.feed.actions.NewsCard;
import app.feed.actions.NoImageCard;
import app.feed.actions.NotificationCard;
import app.feed.actions.PlainCharacterHolder;
import app.feed.actions.PollChoiceHolder;
import app.feed.actions.PostViewHolder;
import app.feed.actions.ProgressItemHolder;
import app.feed.actions.SimpleItemHolder;
import app.feed.actions.SimplePostViewHolder;
import app.feed.actions.UserHeaderHolder;
import app.feed.actions.UserItemHolder;
import app.feed.actions.UserStatsHolder;
import app.feed.actions.VideoHolder;
import app.feed.actions.VideoItem;
import app.feed.actions.VideoItemHolder;
import app.feed.actions.VideoNewsCard;

import app.playback.ops.AbstractItemsFragment;

import java.util.EnumMap;
import java.util.Map;

public class ItemAdapter extends FeedController {
   public FeedFilter settings;
   public ItemAdapter.ItemClickListener clickListener;
   /**
    * An item whose content type has no entry gets null from get, and getItemViewType then throws a
    * NullPointerException.
    */
   public Map<ContentType, ViewTypeChooser> chooserByType;

   public ItemAdapter() {
      EnumMap<ContentType, ViewTypeChooser> map = new EnumMap<>(ContentType.class);
      this.chooserByType = map;
      map.put(ContentType.BOOK, BookLayoutChooser.INSTANCE);
      // Video and audio share one resolver class but get separate instances. Choosers built with
      // this adapter belong to it, while the INSTANCE choosers are shared by all adapters.
      this.chooserByType.put(ContentType.VIDEO, new VideoTypeResolver(this));
      this.chooserByType.put(ContentType.AUDIO, new VideoTypeResolver(this));
      this.chooserByType.put(ContentType.CHARACTER, CharacterTypeResolver.INSTANCE);
      this.chooserByType.put(ContentType.GAME, GameTypeResolver.INSTANCE);
      this.chooserByType.put(ContentType.NEWS, NewsTypeResolver.INSTANCE);
      this.chooserByType.put(ContentType.COLLECTION, new SimpleLayoutChooser(this));
      this.chooserByType.put(ContentType.PLAYLIST, new SimpleLayoutChooser(this));
      this.chooserByType.put(ContentType.RADIO_STATION, new SimpleLayoutChooser(this));
      this.chooserByType.put(ContentType.SHOW, new SimpleLayoutChooser(this));
      this.chooserByType.put(ContentType.POST, new PostTypeResolver(this));
      this.chooserByType.put(ContentType.CATEGORY, CategoryLayoutChooser.INSTANCE);
      this.chooserByType.put(ContentType.IMAGE, ImageTypeResolver.INSTANCE);
      // Links reuse the image layout chooser, so a link always gets the IMAGE row.
      this.chooserByType.put(ContentType.LINK, ImageLayoutChooser.INSTANCE);
      this.chooserByType.put(ContentType.USER, new UserLayoutChooser(this));
      this.chooserByType.put(ContentType.NOTIFICATION, NotificationTypeResolver.INSTANCE);
      this.chooserByType.put(ContentType.COMMENT, CommentTypeResolver.INSTANCE);
      this.chooserByType.put(ContentType.HASHTAG, HashtagTypeResolver.INSTANCE);
      this.chooserByType.put(ContentType.MARKUP, MarkupTypeResolver.INSTANCE);
      this.chooserByType.put(ContentType.CUE_PACKAGE_POLL_CHOICE, PollCueResolver.INSTANCE);
   }

   /**
    * Sets the listener handed to every non-poll holder and the filter that both the choosers and
    * the row config read.
    */
   public static ItemAdapter create(ItemAdapter.ItemClickListener clickListener, FeedFilter settings) {
      ItemAdapter adapter = new ItemAdapter();
      adapter.clickListener = clickListener;
      adapter.settings = settings;
      return adapter;
   }

   @Override
   public int getItemCount() {
      return super.getItemCount();
   }

   @Override
   public int getItemViewType(int position) {
      // Example: with 10 items, positions 0 to 9 are content and 10 is the footer, whatever its
      // item would be.
      if (position == this.items.size()) {
         return ItemType.FOOTER.ordinal();
      }
      ContentItem item = this.getItem(position);
      // The ordinal is the view type, so onCreateViewHolder can map it back with
      // ItemType.values(). Reordering the enum changes every view type number.
      return this.chooserByType.get(item.getContentType()).choose(item, this.settings).ordinal();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Every ItemType factory returns an InlineRowHolder, so each holder this adapter creates
      // fits this cast.
      InlineRowHolder holder = (InlineRowHolder) viewHolder;
      int viewType = this.getItemViewType(position);
      if (viewType == ItemType.FOOTER.ordinal()) {
         RecyclerView.ViewHolder footer = (FooterItem) holder;
         // Request the next page once the footer comes into view
         if (this.hasFooter && this.listener != null && position != 0) {
            // The listener must be an AbstractItemsFragment; any other listener type makes this
            // cast throw.
            AbstractItemsFragment fragment = (AbstractItemsFragment) this.listener;
            fragment.loadPage(fragment.adapter.getRawItemCount());
            this.listener = null;
         }

         // A hidden footer is INVISIBLE, so it still keeps its space.
         int visibility;
         if (this.hasFooter) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.INVISIBLE;
         }

         footer.itemView.setVisibility(visibility);
      } else {
         // Both a matching position and hasSelection are required, so a leftover selectedPosition
         // draws nothing once hasSelection is false.
         if (this.getSelectedPosition() == position && this.hasSelection) {
            holder.itemView.setSelected(true);
            holder.onSelectionChanged(true);
         } else {
            holder.itemView.setSelected(false);
            holder.onSelectionChanged(false);
         }

         // bind runs after the selected state is set, so a holder's bind code sees the final
         // selected flag.
         holder.bind(position, this.getItem(position), this.selectionTracker);
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      BaseHolder.RowConfig config = new BaseHolder.RowConfig();
      FeedFilter settings = this.settings;
      // The filter's values are copied into the row config when the holder is created, so later
      // filter changes affect only newly created holders.
      config.aspectRatio = settings.ratio;
      config.widescreen = settings.showDetails;
      config.flag = settings.showProgress;
      // The layout comes from the ItemType, so BOOK and BOOK_WITH_DETAILS share one layout but are
      // bound by different holder classes.
      ItemType type = ItemType.values()[viewType];
      config.parent = parent;
      config.layoutRes = type.layoutRes;
      InlineRowHolder holder = type.factory.create(config);
      // Poll choices track their own selection before forwarding the click
      if (holder.config.style == BaseHolder.RowStyle.POLL_CHOICE) {
         holder.actionListener = new ChoiceClickListener(this);
      } else {
         holder.actionListener = this.clickListener;
      }

      return holder;
   }

   /**
    * Each constant pairs a holder factory with a layout. Several constants share a layout, such as
    * item_row_simple for SIMPLE, CHARACTER and IMAGE, so rows can look alike while being bound by
    * different holders. Constants are used as view types by ordinal, so inserting one in the
    * middle renumbers all that follow.
    */
   public static enum ItemType {
      BOOK(BookHolder::new, R.layout.item_row_book),
      VIDEO(VideoItem::new, R.layout.item_row_episode),
      SIMPLE(SimpleItemHolder::new, R.layout.item_row_simple),
      CHARACTER(PlainCharacterHolder::new, R.layout.item_row_simple),
      GAME(GameCardItem::new, R.layout.item_row_game),
      NEWS(VideoNewsCard::new, R.layout.item_row_news),
      FOOTER(FooterItem::new, R.layout.layout_footer),
      POST(PostViewHolder::new, R.layout.item_post),
      CATEGORY(CategoryHolder::new, R.layout.item_category),
      IMAGE(ImageCard::new, R.layout.item_row_simple),
      USER(UserItemHolder::new, R.layout.item_user),
      USER_HEADER(UserHeaderHolder::new, R.layout.item_user_header),
      USER_STATS(UserStatsHolder::new, R.layout.item_user_stats),
      MARKUP(MarkupCard::new, R.layout.item_row_markup),
      NOTIFICATION(NotificationCard::new, R.layout.item_notification),
      COMMENT(CommentItem::new, R.layout.item_comment),
      HASHTAG(HashtagCard::new, R.layout.item_hash_tag),
      GRID_POST_VIEW_HOLDER(NoImageCard::new, R.layout.item_post_grid),
      CUE_POLL_CHOICE(PollChoiceHolder::new, R.layout.item_poll_choice),
      VIDEO_WITH_PROGRESS(ProgressItemHolder::new, R.layout.item_row_video_with_progress),
      BOOK_WITH_DETAILS(BookItemHolder::new, R.layout.item_row_book),
      VIDEO_WITH_DETAILS(VideoHolder::new, R.layout.item_row_detailed_episode),
      SIMPLE_WITH_DETAILS(SimplePostViewHolder::new, R.layout.item_row_detailed_simple),
      CHARACTER_WITH_DETAILS(CharacterHolder::new, R.layout.item_row_detailed_simple),
      GAME_WITH_DETAILS(GameItem::new, R.layout.item_row_detailed_game),
      NEWS_WITH_DETAILS(NewsCard::new, R.layout.item_row_news),
      VIDEO_COLLECTION_MODE(VideoItemHolder::new, R.layout.item_collection_video);

      public final ItemAdapter.ItemType.ViewHolderFactory factory;
      public final int layoutRes;

      ItemType(ItemAdapter.ItemType.ViewHolderFactory factory, int layoutRes) {
         this.factory = factory;
         this.layoutRes = layoutRes;
      }

      public interface ViewHolderFactory {
         InlineRowHolder create(InlineRowHolder.RowConfig config);
      }
   }

   /**
    * Called on every getItemViewType and so on every bind. It must return a non-null ItemType,
    * since ordinal is called on its result directly.
    */
   public interface ViewTypeChooser {
      ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter);
   }

   public interface ItemClickListener {
      void onScrolled(int dx, int dy);

      void onItemClick(View view, ContentItem item);
   }
}
