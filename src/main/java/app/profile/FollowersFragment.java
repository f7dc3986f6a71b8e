/*
 * Shows a profile's followers or following list by hosting a column pager inside this section
 * screen. onCreate reads the list type and the user from the arguments, then hands any section
 * found under "followers_info" to a FollowCountConsumer bound to this fragment. onViewCreated
 * paints the themed background and sets the toolbar title from the inherited section. It then adds
 * a ColumnPagerFragment that receives that section and a starting tab. The section must therefore
 * be set before the view is created.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.giant.babyeinstein.R;

import app.columns.ColumnPagerFragment;
import app.config.ConfigurationLoader;
import app.config2.Section;
import app.config2.ThemeConfig;
import app.content.model.UserProfile;
import app.tv.detail.SectionFragment;
import app.ui.handlers.LabelUtils;

import h.a.s;

public class FollowersFragment extends SectionFragment {

    // Configuration
    public FollowType displayType = FollowType.FOLLOWERS;
    public UserProfile userInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read arguments from bundle
        Bundle arguments = getArguments();
        if (arguments != null) {
            displayType = (FollowType) arguments.getSerializable("key_display_type");
            userInfo = (UserProfile) arguments.getSerializable("key_user_info");
        }

        // Get section details
        s sectionResult = ConfigurationLoader.findSectionByName("followers_info");
        FollowCountConsumer consumer = new FollowCountConsumer(this);
        // The consumer runs only when the lookup yields a section; otherwise nothing reacts to
        // "followers_info".
        Object foundSection = sectionResult.a;
        if (foundSection != null) {
            consumer.accept(foundSection);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Background color
        Object themeValue = themeConfig.a;
        if (themeValue != null) {
            ThemeConfig themeConfig = (ThemeConfig) themeValue;
            if (getContext() != null) {
                final String appBackground = themeConfig.getAppBackground(getContext());
                if (appBackground != null) {
                    LabelUtils.applyBackground(getContext(), view, appBackground);
                }
            }
        }

        // Update toolbar title
        title = section.getTitle();
        refreshToolBar();

        // Create a columns fragment
        Section section = this.section;
        d.n.b.r fragmentManager = m0();

        d.n.b.a transaction = new d.n.b.a(fragmentManager);
        // Example: FOLLOWING gives index 1, while FOLLOWERS or a null type gives 0, the first
        // pager tab.
        int typeIndex = (displayType == FollowType.FOLLOWING) ? 1 : 0;
        Fragment columnFragment = new ColumnPagerFragment();
        Bundle bundle = new Bundle();
        // The pager gets the same section object, so the tabs it builds come from this screen's
        // section.
        bundle.putSerializable("param_pager_section", section);
        bundle.putInt("param_default_pager_index", typeIndex);
        columnFragment.setArguments(bundle);
        transaction.j(R.id.columns_content, columnFragment, null);
        transaction.e();

    }


    public enum FollowType {
        FOLLOWERS,
        FOLLOWING
    }
}
