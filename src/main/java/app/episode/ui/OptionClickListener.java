package app.episode.ui;

import android.view.View;

/**
 * Tells the adapter's listener which option was clicked; the option is the one bound to the row
 * when the listener was set.
 */
public final class OptionClickListener implements View.OnClickListener {

	public final OptionAdapter adapter;
	public final OptionItem item;

	public OptionClickListener(OptionAdapter adapter, OptionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onOptionClicked(item);
		}
	}
}
