package app.tv.detail;

import app.feed.items.FeedController;

import h.a.i0.g_2;

/**
 * Returns false at the last item or an empty list; with 5 items, position 3 moves to 4 and 4
 * returns false.
 */
public final class NextItemFunction implements g_2 {

    public static final NextItemFunction INSTANCE = new NextItemFunction();

    @Override
    public Object apply(Object value) {
        final FeedController controller = (FeedController) value;
        final int position = controller.selectedPosition;
        final int count = controller.a();
        boolean moved = true;
        // Moves the selection one step forward and refreshes both the new and the old position
        if (position < count - 1) {
            controller.d(++controller.selectedPosition);
            controller.d(controller.selectedPosition - 1);
        } else {
            moved = false;
        }
        return moved;
    }
}
