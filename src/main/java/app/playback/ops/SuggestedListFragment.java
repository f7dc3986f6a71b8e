/*
 * Extends the group row with a second horizontal list of suggested items. loadPage asks the show
 * and collection requests for up to a configured number of suggestions and defers to the parent
 * for other types. onCollectionLoaded lets the parent fill the main list, then copies the
 * response's suggested entries into suggestedAdapter. onViewCreated builds that adapter and its
 * list after the parent's setup has run.
 */
package app.playback.ops;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.PlaylistResponse;
import app.network.response.GroupResponse;
import app.content.model.Content;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.ui.handlers.TextStyles;
import app.feed.items.BaseFeedAdapter;
import app.feed.items.FeedFilter;
import app.feed.items.ItemAdapter;
import app.widgets.ItemSpacingDecoration;
import app.config.ConfigurationLoader;
import app.config2.AppConfig;

import java.util.List;

import timber.log.Timber;

public class SuggestedListFragment extends GroupListFragment {
    /**
     * Created in onViewCreated after the superclass call returns; onCollectionLoaded dereferences
     * it.
     */
    public BaseFeedAdapter suggestedAdapter;

    @Override
    public void loadPage(int start) {
        // Falls back to 0 when no app config is present.
        int suggestedAmount = (int) updateStream.map(AppConfig::getAssetsSuggestionMax)
                .orElse(0);

        ApiProvider apiProvider = App.instance.services.apiClient;

        if (apiProvider == null || groupType == null) {
            return;
        }
        // the request is chosen by the ordinal of the group type
        switch (groupType.ordinal()) {
            case 5:
                ((ApiClient) apiProvider).requestCollectionItems(parentId, "collection", group, start, filterName, suggestedAmount, this::onCollectionLoaded);
                break;
            case 1:
                ((ApiClient) apiProvider).requestShowItems(parentId, "show", group, start, filterName, suggestedAmount, this::onCollectionLoaded);
                break;
            // The playlist ordinal and unknown types fall through to the parent, which sends no
            // suggestion count.
            default:
                super.loadPage(start);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_with_suggested, container, false);
    }

    /**
     * The parent call fills the main list and hides progress first. A failure here is only logged,
     * and an empty suggestion list leaves the previous suggestions in place.
     */
    @Override
    public void onCollectionLoaded(PlaylistResponse<GroupResponse> response) {
        super.onCollectionLoaded(response);
        try {
            GroupResponse groupResponse = response.getData();
            List<? extends Content> channels = groupResponse.getSuggested();
            if (channels.size() > 0) {
                suggestedAdapter.items.clear();
                suggestedAdapter.items.addAll(channels);
                suggestedAdapter.notifyDataSetChanged();
            }
        } catch (DataRequestException e) {
            Timber.e(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FeedFilter feedFilter = new FeedFilter(null);
        feedFilter.showVideos = loadSuggested || fromPlaylist;
        feedFilter.showSimple = false;
        feedFilter.ratio = null;
        feedFilter.showDetails = true;
        feedFilter.showCollection = false;
        feedFilter.showProgress = true;
        suggestedAdapter = ItemAdapter.create(this, feedFilter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView listView = view.findViewById(R.id.suggestedRecyclerView);
        listView.setLayoutManager(layoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        // Uses the full spacing, whereas the main list's decoration uses half of it.
        listView.addItemDecoration(new ItemSpacingDecoration(itemSpacing));

        listView.setAdapter(suggestedAdapter);

        TextStyles.TextStyle display = App.instance.services.getTextStyles().getTitleStyle();
        TextView suggestTitle = view.findViewById(R.id.suggestedTitle);
        // Playlist rows blank the title text but still receive the styling below.
        if (groupType == ContentType.PLAYLIST && suggestTitle != null) {
            suggestTitle.setText("");
        }

        if (suggestTitle != null) {
            suggestTitle.setTypeface(display.typeface);
            suggestTitle.setTextSize(display.textSize);
            suggestTitle.setTextColor(display.textColor);
            // Horizontal padding is twice the spacing and vertical padding equals it, so 16 gives
            // 32 and 16.
            int margin = itemSpacing * 2;
            suggestTitle.setPadding(margin, itemSpacing, margin, itemSpacing);
            ConfigurationLoader.bindDisplayValue(suggestTitle);
        }

    }
}
