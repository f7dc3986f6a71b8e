/*
 * Shows a hashtag page as columns, taking the hashtag either as a serialized HashtagPost or as a
 * bare id string. Once the view exists, it applies the themed background and refreshes the
 * toolbar. If no section is held yet, it shows progress and asks the API client for the "hashtag"
 * section with that id, passing the result to a CategoryPageCallback bound to this fragment.
 * Otherwise it reloads the group from the section it already has.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.network.ApiClient;
import app.network.ApiProvider;
import app.columns.ColumnsHostFragment;
import app.config2.ThemeConfig;
import app.startup.AppUtils;
import app.ui.handlers.LabelUtils;
import social.feed.HashtagPost;

public class HashTagFragment extends ColumnsHostFragment {

    /**
     * Id sent to fetchSection: taken from hashTag when present, else from the "HashTagId"
     * argument, and left null without arguments.
     */
    public String hashTagId;
    public HashtagPost hashTag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read arguments from bundle
        Bundle arguments = getArguments();

        if (arguments != null) {
            hashTag = (HashtagPost) arguments.getSerializable("key_hash_tag");
            // The serialized post takes precedence over the plain id argument.
            if (hashTag != null) {
                hashTagId = hashTag.getId();
            } else {
                hashTagId = arguments.getString("HashTagId");
            }

            if (hashTag == null){
                Integer tag = AppUtils.counter;
            }
        }

    }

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

        refreshToolBar();

        // Open a hash-tag page
        if (section == null) {
            showProgress();

            // The cast assumes the app's provider is an ApiClient. fetchSection reports back
            // through CategoryPageCallback, which holds this fragment.
            ApiProvider apiClient = App.instance.services.apiClient;
            ((ApiClient) apiClient).fetchSection(hashTagId, "hashtag", new CategoryPageCallback(this));
        } else {
            reloadGroup();
        }

    }
}
