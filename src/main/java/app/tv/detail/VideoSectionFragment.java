/*
 * Section fragment that inflates fragment_section and applies the theme's app background. On every
 * resume it resizes the video header space and adds any missing row fragments.
 */
package app.tv.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.giant.babyeinstein.R;

import app.config2.Section;
import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;

public class VideoSectionFragment extends SectionFragment implements ToolBarListener {

	public Space videoHeader;

	/**
	 * Stores the section under "section", the key that SectionFragment.onCreate reads it from.
	 */
	public static VideoSectionFragment newInstance(Section section) {
		VideoSectionFragment fragment = new VideoSectionFragment();
		Bundle args = new Bundle();
		args.putSerializable("section", section);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_section, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// videoHeader is found in onViewCreated, which runs before onResume. updateRows skips rows
		// that were already added, so repeated resumes never add the same row twice.
		ViewUtils.adjustHeight(section, videoHeader, themeConfig);
		updateRows();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// super builds the toolbar first; the header and the background are set up after it.
		super.onViewCreated(view, savedInstanceState);
		videoHeader = view.findViewById(R.id.space_video_header);
		Object value = themeConfig.a;
		if(value != null) {
			ThemeConfig config = (ThemeConfig)value;
			if(getContext() != null) {
				String bg = config.getAppBackground(getContext());
				if(bg != null)
					LabelUtils.applyBackground(getContext(), view, bg);
			}
		}
	}
}
