/*
 * Abstract fragment that styles a toolbar from theme values. onCreate copies the theme settings
 * into fields, and setupToolBar later applies them to an inflated view: background and height, a
 * title shown either as an image or as styled text, its alignment, and an optional colored strip.
 * setupToolBar should run only after onCreate, or it works with the field defaults.
 */
package app.tv.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

public abstract class BaseToolbarFragment extends BaseLoadingFragment {

	public String title;
	public TextStyles theme = App.instance.config.getTextStyles();
	/**
	 * Zero means there is no title image, so setupToolBar shows the text title instead.
	 */
	public int titleIconRes = 0;
	public int toolBarHeight;
	public int stripHeight;
	public int stripColor;
	public int contentWidth;
	public boolean showStrip;
	public String iconPosition;
	public String titleAlign;
	public String toolBarBackground;
	public int dividerSize;

	/**
	 * Passes the activity when it implements SectionHost and null otherwise, which is why callers
	 * check the result before using it.
	 */
	public h.a.s<SectionHost> getHostCallback() {
		return h.a.s.g(this.getActivity() instanceof SectionHost ? (SectionHost)getActivity() : null);
	}

	/**
	 * A null position leaves the view's layout params untouched; otherwise they are replaced by
	 * wrap-content RelativeLayout params, which drops any earlier rules.
	 */
	public void applyAlignment(View view, String position) {
		if(position == null)
			return;
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-2, -2);
		byte c = -1;
		// Matches on the string's hash and confirms with equals: "left" gives 0, "right" gives 1,
		// and anything else stays -1.
		switch(position.hashCode()) {
			case 3317767:
				if(position.equals("left"))
					c = 0;
				break;
			case 108511772:
				if(position.equals("right"))
					c = 1;
				break;
		}
		// Rules 17, 16, 15 and 13 are END_OF, START_OF, CENTER_VERTICAL and CENTER_IN_PARENT, so
		// "left" sits after the left scroll buttons, "right" sits before the right ones, and other
		// values are centered.
		if(c == 0) {
			imageParams.addRule(17, R.id.leftToolBarScrollButtons);
			imageParams.addRule(15);
		} else if(c == 1) {
			imageParams.addRule(16, R.id.rightToolBarScrollButtons);
			imageParams.addRule(15);
		} else {
			imageParams.addRule(13);
		}
		view.setLayoutParams(imageParams);
	}

	public void setupToolBar(View parentView) {
		if(parentView != null) {
			View toolBarView = parentView.findViewById(R.id.codes_tool_bar);
			if(toolBarView != null) {
				if(toolBarBackground != null && getContext() != null)
					LabelUtils.applyBackground(getContext(), toolBarView, toolBarBackground);
				// A height of 0 keeps the toolbar's layout height.
				if(toolBarHeight != 0)
					toolBarView.getLayoutParams().height = toolBarHeight;
			}
		}
		// An image title hides the text title, and the text branch hides the image; both get a
		// MainMenuClickListener.
		if(titleIconRes != 0) {
			View viewView = parentView.findViewById(R.id.tvToolBarTitle);
			if(viewView != null)
				viewView.setVisibility(View.GONE);
			ImageView imageView = parentView.findViewById(R.id.ivToolBarTitle);
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(titleIconRes);
			applyAlignment(imageView, iconPosition);
			imageView.setOnClickListener(new MainMenuClickListener(this));
		} else {
			ViewUtils.setChildVisibility(parentView, R.id.ivToolBarTitle, View.GONE);
			TextStyles.TextStyle textStyle = App.instance.config.getTextStyles().getNav();
			TextView textView = parentView.findViewById(R.id.tvToolBarTitle);
			if(textView != null) {
				textView.setText(title);
				LabelUtils.applyStyle(textView, textStyle);
				d.i.a.F(textView, 8, (int) textStyle.size, 1, 2);
				ConfigurationLoader.bindDisplayValue(textView);
				applyAlignment(textView, titleAlign);
				textView.setOnClickListener(new MainMenuClickListener(this));
				textView.setVisibility(View.VISIBLE);
				ViewUtils.setRippleForeground(textView);
			}
		}
		View stripView = parentView.findViewById(R.id.toolBarStrip);
		if(stripView != null) {
			// With the strip off it is hidden, so its color and height fields are ignored.
			if(showStrip) {
				stripView.setVisibility(View.VISIBLE);
				stripView.setBackgroundColor(stripColor);
				stripView.getLayoutParams().height = stripHeight;
			} else {
				stripView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dividerSize = (Integer)themeConfig.e(ThemeConfig::getTextColor).i(0);
		contentWidth = (Integer)themeConfig.e(ThemeConfig::getEdgeMargin).i(0);
		stripHeight = (Integer)themeConfig.e(ThemeConfig::getNavStripeHeight).i(0);
		toolBarHeight = (Integer)themeConfig.e(ThemeConfig::getNavBackgroundHeight).i(0);
		showStrip = (Boolean)themeConfig.e(ThemeConfig::isNavStripeEnabled).i(false);
		stripColor = (Integer)themeConfig.e(ThemeConfig::getNavStripeColor).i(0);
		toolBarBackground = (String)themeConfig.e(ThemeConfig::getNavBackground).i(null);
		iconPosition = (String)themeConfig.e(ThemeConfig::getNavLogoAlignment).i(null);
		titleAlign = (String)themeConfig.e(ThemeConfig::getNavTitleAlignment).i(null);
	}
}
