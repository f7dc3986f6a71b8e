/*
 * RecyclerView adapter that shows each OptionItem as a themed text row and passes clicks and long
 * clicks to an OptionListener. Holders are styled once when created, and binding sets only the
 * text, the listeners and the focus.
 */
package app.episode.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter {

	public final OptionListener listener;
	/**
	 * Read directly by getItemCount and onBindViewHolder, so callers must tell RecyclerView about
	 * every change they make to it.
	 */
	public final List<OptionItem> items = new ArrayList<>();

	public OptionAdapter(OptionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false));
	}

	/**
	 * Focus is set on both branches because holders are recycled: a holder last bound at the final
	 * position would otherwise keep pointing right at itself when reused for an earlier row.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		OptionViewHolder viewHolder = (OptionViewHolder)holder;
		final OptionItem item = items.get(position);
		viewHolder.title.setText(item.label);
		viewHolder.title.setOnClickListener(new OptionClickListener(this, item));
		viewHolder.title.setOnLongClickListener(new OptionLongClickListener(this, item));
		// The last item keeps focus when moving right.
		if(position == items.size() - 1)
			viewHolder.title.setNextFocusRightId(viewHolder.title.getId());
		else
			viewHolder.title.setNextFocusRightId(View.NO_ID);
	}

	public interface OptionListener {

		void onOptionClicked(OptionItem item);

		void onOptionLongClicked(OptionItem item);
	}

	public static class OptionViewHolder extends RecyclerView.ViewHolder {

		public TextView title;

		/**
		 * Styled once per holder with the item text style and the configured app color, so binding
		 * never repeats this work.
		 */
		public OptionViewHolder(View view) {
			super(view);
			title = view.findViewById(R.id.titleView);
			int color = (Integer)ConfigurationLoader.observeDisplaySettings().e(ThemeConfig::getAppColor).i(0);
			TextStyles.TextStyle style = App.instance.config.getTextStyles().getItemStyle();
			LabelUtils.applyStyleAndColor(title, style, color);
			ViewUtils.setRippleForeground(title);
		}
	}
}
