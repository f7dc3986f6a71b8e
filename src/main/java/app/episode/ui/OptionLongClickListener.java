package app.episode.ui;

import android.view.View;

/**
 * Tells the adapter's listener which option was long-pressed, and consumes the press so no click
 * follows it.
 */
public final class OptionLongClickListener implements View.OnLongClickListener {

	public final OptionAdapter adapter;
	public final OptionItem item;

	public OptionLongClickListener(OptionAdapter adapter, OptionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public boolean onLongClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onOptionLongClicked(item);
		}
		return true;
	}
}
