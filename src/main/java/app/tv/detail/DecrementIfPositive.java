package app.tv.detail;

import app.feed.items.FeedController;

/**
 * Returns whether the selection moved. At position 0 or below nothing changes and false is
 * returned.
 */
public final class DecrementIfPositive implements h.a.i0.g_2 {

	public static final DecrementIfPositive INSTANCE = new DecrementIfPositive();

	@Override
	public final Object apply(Object obj) {
		FeedController controller = (FeedController)obj;
		int position = controller.selectedPosition;
		boolean decremented;
		// Moves the selection back by one and refreshes the old and the new item.
		if(position > 0) {
			decremented = true;
			// selectedPosition is updated before either refresh, so both redraws see it. For
			// example, 3 becomes 2, then items 2 and 3 are refreshed.
			controller.d(controller.selectedPosition = position - 1);
			controller.d(controller.selectedPosition + 1);
		} else {
			decremented = false;
		}
		return decremented;
	}
}
