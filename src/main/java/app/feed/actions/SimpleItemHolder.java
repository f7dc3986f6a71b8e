/*
 * Simple-style inline row: it records SIMPLE in the caller's RowConfig, sizes itself once in the
 * constructor, and on each bind adds a rendition icon for videos, whose click goes to a
 * RenditionClickListener.
 */
package app.feed.actions;

import android.view.View;
import android.widget.ImageView;

import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Video;
import app.ui.handlers.ViewUtils;

public class SimpleItemHolder extends InlineRowHolder {
    public static final int VARIANT = 0;
    public ImageView iconView;

    public SimpleItemHolder(RowConfig config) {
        super(config);
        config.style = RowStyle.SIMPLE;
        iconView = itemView.findViewById(R.id.icon_rendition);
        // Runs the layout once at construction; bind re-runs it only when the format or style
        // changes.
        applyLayout();
    }

    @Override
    public void bind(int rowNum, ContentItem item, ColumnConfig config) {
        super.bind(rowNum, item, config);
        if (ContentType.VIDEO.matchesContent(item)) {
            final Video video = (Video) item;
            h.a.j0.c2 renditionList = (h.a.j0.c2) video.getRenditions();
            // The visibility is computed from the video's rendition list through ZeroCountMapper.
            final int visibility = (Integer) renditionList.c().e(ZeroCountMapper.INSTANCE).i(View.GONE);
            iconView.setVisibility(visibility);
            iconView.setOnClickListener(new RenditionClickListener(video));
            ViewUtils.setRippleForeground(iconView);
        } else if (iconView != null) {
            iconView.setVisibility(View.GONE);
            iconView.setOnClickListener(null);
        }
    }
}
