/*
 * Image row holder that tags its config with the IMAGE style and lays the row out wrap-content
 * wide and match-parent high.
 */
package app.feed.actions;

import android.widget.FrameLayout;

public class ImageCard extends BaseHolder {
    public ImageCard(BaseHolder.RowConfig config) {
        super(config);
        config.style = BaseHolder.RowStyle.IMAGE;
        applyLayout();
    }

    @Override
    public void applyLayout() {
        this.itemView.setLayoutParams(new FrameLayout.LayoutParams(-2, -1));
    }
}
