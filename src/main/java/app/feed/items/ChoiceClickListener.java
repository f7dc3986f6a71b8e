/*
 * Handles taps on poll-choice rows. In "choices" poll mode it moves the adapter's single selection
 * to the tapped item and passes the click on to the adapter's own click listener. In any other
 * poll mode the tap is dropped without reaching that listener.
 */
package app.feed.items;

import android.view.View;

import app.content.model.ContentItem;
import e.e.k.cue.PollChoiceCue;

public class ChoiceClickListener implements ItemAdapter.ItemClickListener {
   public final ItemAdapter itemAdapter;

   public ChoiceClickListener(ItemAdapter itemAdapter) {
      this.itemAdapter = itemAdapter;
   }

   @Override
   public void onItemClick(View view, ContentItem item) {
      ItemAdapter adapter = this.itemAdapter;
      if ("choices".equals(((PollChoiceCue) item).getPollMode())) {
         // Move the selection to the clicked choice and refresh both rows
         int previous = adapter.getSelectedPosition();
         // indexOf matches by equals, so the first equal item in the list becomes the selection.
         adapter.selectedPosition = adapter.items.indexOf(item);
         adapter.hasSelection = true;
         adapter.d(previous);
         adapter.d(adapter.getSelectedPosition());
         adapter.clickListener.onItemClick(view, item);
      }
   }

   @Override
   public void onScrolled(int dx, int dy) {
   }
}
