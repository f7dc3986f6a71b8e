/*
 * Section fragment that puts a ColumnPagerFragment into its columns_content container and records
 * visits to the notifications section. showColumnsContent either moves an existing pager or
 * replaces the container with a new pager built for this section. It then resets groupIndex, which
 * onCreate took from the "group_index" argument. onPause and onHiddenChanged both store the visit
 * time through storeNotificationVisit.
 */
package app.columns;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.giant.babyeinstein.R;

import app.config2.ThemeConfig;
import app.ui.handlers.AppPrefs;
import app.tv.detail.SectionFragment;

public class ColumnsHostFragment extends SectionFragment {

    /**
     * Pager index used by reloadGroup; it resets to 0 after each showColumnsContent call, so only
     * the first load uses the argument.
     */
    public int groupIndex = 0;

    public int colorSetting;
    public int textColorSetting;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        colorSetting = (Integer) themeConfig.e(ThemeConfig::getAppColor).i(0);
        textColorSetting = (Integer) themeConfig.e(ThemeConfig::getPostStatusAttributeColor).i(0);

        Bundle args = getArguments();
        if (args != null) {
            groupIndex = args.getInt("group_index");
        }
    }

    public void reloadGroup() {
        showColumnsContent(groupIndex, null, false);
    }

    public final void showColumnsContent(int startGroupIndex, String groupType, boolean forceReload) {
        // Returns early while detached, because getChildFragmentManager throws before the fragment
        // is attached.
        if (!isAdded()) return;

        Fragment currentColumnsFragment = getChildFragmentManager().findFragmentById(R.id.columns_content);
        // An existing pager is reused unless forceReload is set, and it moves to groupIndex, not
        // startGroupIndex.
        if (!forceReload && currentColumnsFragment instanceof ColumnPagerFragment) {
            // if already showing, change the page to the current group
            ColumnPagerFragment columnPager = (ColumnPagerFragment) currentColumnsFragment;
            ViewPager pager = columnPager.pager;
            if (pager != null) {
                pager.setCurrentItem(groupIndex);
            }

        } else {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Fragment nextFragment = new ColumnPagerFragment();
            Bundle args = new Bundle();
            args.putSerializable("param_pager_section", section);
            args.putInt("param_default_pager_index", startGroupIndex);
            nextFragment.setArguments(args);

            // groupType becomes the fragment tag and may be null.
            transaction.replace(R.id.columns_content, nextFragment, groupType);
            transaction.commit();
        }
        groupIndex = 0;
    }

    // Leaving the notifications counts as a visit, whether they were opened as a screen (paused
    // when left) or as the main screen's section (hidden when another is shown): NotificationCard
    // marks only what came after it as new.
    @Override
    public void onPause() {
        super.onPause();
        // A: whether this is hidden (left already)
        if (!A) {
            storeNotificationVisit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            storeNotificationVisit();
        }
    }

    private void storeNotificationVisit() {
        // Only the section named "notifications" writes the current time in milliseconds under
        // "last_notification_access"; apply() saves it asynchronously.
        if (section != null && "notifications".equals(section.getName())) {
            AppPrefs.getTgPrefs().edit().putLong("last_notification_access", System.currentTimeMillis()).apply();
        }
    }
}
