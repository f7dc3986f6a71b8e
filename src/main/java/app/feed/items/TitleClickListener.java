package app.feed.items;

import android.view.View;

/**
 * Selects the tapped title: SelectionConsumer stores the position, redraws the strip and tells the
 * page selection listener, when there is one.
 */
public final class TitleClickListener implements View.OnClickListener {
   public final PagerTitleAdapter adapter;
   public final int position;

   public TitleClickListener(PagerTitleAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      PagerTitleAdapter adapter = this.adapter;
      SelectionConsumer consumer = new SelectionConsumer(adapter, this.position);
      PagerTitleAdapter.PageSelectionListener listener = adapter.pagerItems.a;
      if (listener != null) {
         consumer.accept(listener);
      }
   }
}
