/*
 * Click handler that calls onBackPressed on the fragment's activity, and does nothing once
 * getActivity returns null.
 */
package app.tv.detail;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class BackClickListener implements View.OnClickListener {

	public final SectionFragment fragment;

	public BackClickListener(SectionFragment fragment2) {
		this.fragment = fragment2;
	}

	@Override
	public final void onClick(View view) {
		Fragment current = fragment;
		if(current.getActivity() != null)
			current.getActivity().onBackPressed();
	}
}
