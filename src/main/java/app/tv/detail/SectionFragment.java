/*
 * Fragment showing one configured Section as a toolbar with optional button rows above a stack of
 * child row fragments. onCreate takes the section from the arguments, resolves its title and icon,
 * and sizes the buttons from theme values. onViewCreated builds the toolbar through
 * refreshToolBar, and updateRows adds one child fragment per row. The pause and resume hooks
 * notify the activity when it implements SectionHost.
 */
package app.tv.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.config2.IconText;
import app.config2.MediaButton;
import app.config2.NotificationBadge;
import app.config2.ProgressMask;
import app.config2.Section;
import app.config2.SectionToolBar;
import app.config2.ThemeConfig;
import app.config2.ToolButton;
import app.playback.SessionState;
import app.startup.AppUtils;
import app.ui.featured.DetailRowFragment;
import app.ui.featured.FeaturedFragment;
import app.ui.featured.ListRowFragment;
import app.ui.featured.LoopingFeaturedFragment;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;
import app.widgets.toolbar.SectionItemView;

import java.util.List;
import timber.log.Timber;

public class SectionFragment extends BaseToolbarFragment implements ToolBarListener {

	public Section section = null;
	/**
	 * Holds the theme's isRoundCorners flag, which is passed to AppUtils.getAdjustedCount to limit
	 * how many rows are added.
	 */
	public boolean isWide;
	public float widthRatio;
	/**
	 * Starts as -2 (WRAP_CONTENT) and serves as both the width and the height of each toolbar
	 * button; onCreate replaces it only when the ratio and the toolbar height are both set.
	 */
	public int rowWidth = -2;
	public int rowMargin = 0;

	/**
	 * True when the host activity already has a back stack; the toolbar then shows a back arrow
	 * instead of the left buttons.
	 */
	public boolean hasBackStack = false;

	/**
	 * Picks a fragment by row.getType(), which must be non-null, and reads section for the grid
	 * and table types. For example "carousel" matches no case, so c stays -1 and the result is a
	 * LoopingFeaturedFragment when looping is enabled, or a FeaturedFragment otherwise.
	 */
	public final Fragment createRowFragment(int index, ColumnConfig row) {
		String rowType = row.getType();
		byte c = -1;
		switch(rowType.hashCode()) {
			case 0:
				if(rowType.equals(""))
					c = 0;
				break;
			case 3181382:
				if(rowType.equals("grid"))
					c = 1;
				break;
			case 110115790:
				if(rowType.equals("table"))
					c = 2;
				break;
		}
		if(c == 0)
			return new Fragment();
		if(c == 1) {
			if(index == 0) {
				Integer height = AppUtils.counter;
			}
			boolean enableTitle = section.isTitleEnabled();
			Fragment fragment = new ListRowFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("param_row", row);
			bundle.putBoolean("param_isEnableTitle", enableTitle);
			fragment.setArguments(bundle);
			return fragment;
		}
		if(c == 2) {
			if(index == 0) {
				Integer height = AppUtils.counter;
			}
			return DetailRowFragment.newInstance(row, section.isTitleEnabled(), index);
		}
		if(App.instance.config.getFeatures().isLooping()) {
			Fragment fragment = new LoopingFeaturedFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("param_row", row);
			fragment.setArguments(bundle);
			return fragment;
		}
		Fragment fragment = new FeaturedFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("param_row", row);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Rebuilds the layout from scratch, so calling it again replaces the earlier buttons, and null
	 * entries are skipped. The layout gets FrameLayout params with rowMargin on both sides, and
	 * each button is a rowWidth square with rowMargin before it.
	 */
	public final void populateButtons(LinearLayout layout, List<ToolButton> buttons) {
		layout.removeAllViews();
		layout.setClipChildren(false);
		layout.setClipToPadding(false);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(-2, -1);
		param.setMarginEnd(rowMargin);
		param.setMarginStart(rowMargin);
		param.gravity = Gravity.CENTER_VERTICAL;
		layout.setLayoutParams(param);
		for(ToolButton button : buttons) {
			if(button != null) {
				SectionItemView itemView = new SectionItemView(getContext());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(rowWidth, rowWidth);
				lp.setMarginStart(rowMargin);
				itemView.setLayoutParams(lp);
				if(button.getTitle() != null) {
					String title = button.getTitle();
					TextStyles.TextStyle style = App.instance.config.getTextStyles().getItemStyle();
					itemView.titleView.setText(title);
					itemView.titleView.setTypeface(style.typeface);
					itemView.titleView.setTextColor(style.color);
					itemView.titleView.setTextSize(style.size);
					itemView.titleView.setGravity(Gravity.CENTER_VERTICAL);
					itemView.titleView.setVisibility(View.VISIBLE);
				}
				MediaButton profileButton = button.getProfileButton();
				// Profile styling applies only when there is a current session and a profile
				// button; otherwise the button's own icon, color filter, image, badge, text and
				// progress mask are used.
				if(SessionState.hasCurrentSession() && profileButton != null) {
					Integer cornerRadius = profileButton.getCornerRadius();
					String iconColorString = profileButton.getIconColor();
					Float alpha = profileButton.getIconAlpha();
					if(cornerRadius != null)
						itemView.iconView.setCornerRadius(cornerRadius);
					if(iconColorString != null) {
						itemView.iconColor = LabelUtils.parseColor(iconColorString);
						if(alpha != null) {
							itemView.iconAlpha = alpha;
						} else {
							itemView.iconAlpha = 0.0F;
						}
						itemView.iconView.setBorder(itemView.iconColor, (int)itemView.iconAlpha);
					}
					Context context = getContext();
					itemView.setIcon(profileButton.getIcon());
					// The session is observed only when the context is a LifecycleOwner, which
					// ties the observer to that lifecycle.
					if(context instanceof LifecycleOwner && profileButton.getProfileImage() != null)
						SessionState.INSTANCE.observe((LifecycleOwner)getContext(), new ProfileImageObserver(this, itemView, profileButton));
					h.a.s image = profileButton.getImage();
					RowsBindConsumer imageConsumer = new RowsBindConsumer(this, itemView);
					Object imageValue = image.a;
					if(imageValue != null)
						imageConsumer.accept(imageValue);
					NotificationBadge notification = (NotificationBadge)profileButton.getNotification().a;
					if(notification != null)
						itemView.setNotification(notification);
					IconText iconText = (IconText)profileButton.getIconText().a;
					if(iconText != null)
						itemView.setIconText(iconText);
				} else {
					itemView.setIcon(button.getIcon());
					itemView.setIconColorFilter(button.getIconColorFilter());
					h.a.s image = button.getImage();
					RowsBindConsumer2 imageConsumer = new RowsBindConsumer2(this, itemView);
					Object imageValue = image.a;
					if(imageValue != null)
						imageConsumer.accept(imageValue);
					NotificationBadge notification = (NotificationBadge)button.getNotification().a;
					if(notification != null)
						itemView.setNotification(notification);
					IconText iconText = (IconText)button.getIconText().a;
					if(iconText != null)
						itemView.setIconText(iconText);
					ProgressMask progressMask = (ProgressMask)button.getProgressMask().a;
					if(progressMask != null)
						itemView.setProgressMask(progressMask);
				}
				itemView.setOnClickListener(new ProfileClickListener(button));
				layout.addView(itemView);
			}
		}
	}

	/**
	 * Returns early while G, the section or its rows are null. Adds at most getAdjustedCount rows:
	 * with a count of 3 and 5 configured rows, rows 0 to 2 are added.
	 */
	public void updateRows() {
		Timber.d("updateRows");
		if(G == null)
			return;
		if(section == null)
			return;
		if(section.getRows() == null)
			return;
		int rows = AppUtils.getAdjustedCount(isWide, true);
		for(int i = 0; i < rows && i < section.getRows().size(); i++) {
			ColumnConfig row = section.getRows().get(i);
			// Section data is set on every visited row, even one whose fragment already exists.
			row.setSectionData(section.getSectionData());
			// Rows are added only once, keyed by their id.
			if(getChildFragmentManager().findFragmentByTag(row.getId().toString()) == null) {
				// An IllegalStateException is printed and only that row is skipped; the loop goes
				// on.
				try {
					FragmentManager manager = getChildFragmentManager();
					BackStackRecord transaction = new BackStackRecord(manager);
					transaction.doAddOp(R.id.rows, createRowFragment(i, row), row.getId().toString(), 1);
					transaction.e();
				} catch(IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * super.onCreate must run first, because toolBarHeight and contentWidth are set there.
	 * Example: widthRatio 1.5, toolBarHeight 120 and a dpToPx(20) of 40 give rowWidth 1.5 × 80 =
	 * 120, and a contentWidth of 30 gives rowMargin 15.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isWide = (Boolean)themeConfig.e(ThemeConfig::isRoundCorners).i(false);
		widthRatio = (Float)themeConfig.e(ThemeConfig::getFeatureButtonRatio).i(0.0F);
		if(h_4 != null) {
			// A section assigned before onCreate is kept; the argument is read only when none is
			// set.
			if(section == null)
				section = (Section)h_4.getSerializable("section");
			if(section != null) {
				title = LabelUtils.resolveText(getContext(), section.getTitle());
				titleIconRes = LabelUtils.resolveDrawableId(getContext(), section.getIcon());
			}
		}
		if(widthRatio != 0.0F && toolBarHeight != 0)
			rowWidth = (int)(widthRatio * (toolBarHeight - LabelUtils.dpToPx(20.0F)));
		rowMargin = contentWidth / 2;
		if(getActivity() instanceof CODESMainActivity)
			hasBackStack = ((CODESMainActivity)getActivity()).getBackStackDepth() > 0;
	}

	/**
	 * Sets E and, when the activity is a SectionHost, calls showBackButton on it through
	 * PauseNotifier.
	 */
	@Override
	public void onPause() {
		E = true;
		h.a.s host = getHostCallback();
		PauseNotifier notifier = PauseNotifier.INSTANCE;
		Object value = host.a;
		if(value != null)
			notifier.accept(value);
	}

	/**
	 * Does nothing until G and section are both set. setupToolBar runs first. Without a back stack
	 * the left buttons are shown and the back arrow is hidden; with one, the host hides its
	 * toolbar and the arrow goes back on click. Right buttons are added in both cases.
	 */
	@Override
	public void refreshToolBar() {
		View parentView = G;
		if(parentView != null && section != null) {
			SectionToolBar toolBar = section.getToolBar();
			setupToolBar(parentView);
			if(toolBar != null) {
				View ivLeft = parentView.findViewById(R.id.ivLeft);
				if(!hasBackStack) {
					if(toolBar.getLeftButtons() != null)
						populateButtons((LinearLayout)parentView.findViewById(R.id.leftToolBarButtons), toolBar.getLeftButtons());
					if(ivLeft != null)
						ivLeft.setVisibility(View.GONE);
				} else {
					Object host = getHostCallback().a;
					if(host != null)
						((SectionHost)host).hideToolBar();
					if(ivLeft != null) {
						ivLeft.setVisibility(View.VISIBLE);
						ivLeft.setOnClickListener(new BackClickListener(this));
						ViewUtils.setRippleForeground(ivLeft);
					}
				}
				if(toolBar.getRightButtons() != null)
					populateButtons((LinearLayout)parentView.findViewById(R.id.rightToolBarButtons), toolBar.getRightButtons());
			}
		}
	}

	/**
	 * When the activity's fragment back stack is non-empty, the host, if there is one, is passed
	 * to ViewModelCloseConsumer.
	 */
	@Override
	public void onResume() {
		E = true;
		if(getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
			h.a.s host = getHostCallback();
			ViewModelCloseConsumer consumer = ViewModelCloseConsumer.INSTANCE;
			Object value = host.a;
			if(value != null)
				consumer.accept(value);
		}
	}

	/**
	 * The toolbar is built once the view exists, so subclasses that override this must call super
	 * to get it.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		refreshToolBar();
	}

	@Override
	public String toString() {
		return (section != null ? section.getTitle() : "?") + " @" + hashCode();
	}
}
