/*
 * Shows one group row of a parent asset and loads that row's items page by page. onAttach takes
 * the parent object from an enclosing BaseAssetFragment, and onCreate derives parentId, groupType
 * and filterName from it and reads the group from the arguments. loadPage picks an API request by
 * the group type's ordinal, and its callbacks feed showItems, which appends to the adapter or
 * hides the view when nothing arrives. Between onStart and onStop the fragment is registered with
 * EventBus, so a PlaylistEvent triggers a refresh. Clicks can remove a video from a playlist, open
 * a detail screen in the list container, or open the item while recording the parent as recently
 * watched.
 */
package app.playback.ops;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.util.Streams;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.PlaylistResponse;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.network.response.AssetResponse;
import app.network.response.GroupResponse;
import app.events.PlaylistEvent;
import app.content.model.Content;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.GroupInfo;
import app.content.model.Playable;
import app.content.model.Video;
import app.ui.handlers.TextStyles;
import app.feed.items.FeedFilter;
import app.feed.items.ItemAdapter;
import app.tv.detail.BaseRowsFragment;
import app.ui.featured.ObjectDetailFragment;
import app.playback3.PlaybackListener;
import app.ui.showdetail.BaseAssetFragment;
import app.config.ConfigurationLoader;
import app.permission.PermissionManager;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class GroupListFragment extends BaseRowsFragment {

    public static final int PLACEHOLDER_INT2 = 0;

    /**
     * Used when no parent object is found; otherwise replaced by the parent's display type in
     * onCreate.
     */
    public String filterName = "All";
    /**
     * Stays null when there is no parent object.
     */
    public String parentId;

    public boolean uppercaseTitle;

    /**
     * Comes from the "param_group" argument; it is passed to every request and supplies the row
     * title.
     */
    public GroupInfo group = null;
    public ContentItem parentObject;
    /**
     * Defaults to SHOW in onCreate when the parent gives none, but stays null when the fragment
     * has no arguments.
     */
    public ContentType groupType;
    public boolean loadSuggested;
    /**
     * Used as the background for SHOW and PLAYLIST rows, while oddBackground is used for every
     * other type.
     */
    public int evenBackground;
    public int oddBackground;

    /**
     * Runs before onCreate, so parentObject is already set when onCreate reads it. If the parent's
     * show is still null, the parent is made to read its arguments so that the child gets the
     * object.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseAssetFragment) {
            BaseAssetFragment baseAssetFragment = (BaseAssetFragment) parentFragment;
            if (baseAssetFragment.show == null) {
                baseAssetFragment.readArguments();
            }
            parentObject = baseAssetFragment.show;
        }
    }

    /**
     * Playlist rows also pass the parent id so the detail screen knows which playlist the video
     * belongs to. Both branches cast the object to Video.
     */
    @Override
    public void openDetail(Content object) {
        Fragment fragment;
        if(groupType == ContentType.PLAYLIST){
            Video video = (Video) object;
            String parent = parentId;
            fragment = new ObjectDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("param_object", video);
            args.putString("param_parent_id", parent);
            fragment.setArguments(args);
        }
        else {
            fragment = ObjectDetailFragment.newInstance((Video) object);
        }

        // Replaces the list container through the parent's fragment manager and adds the change to
        // the back stack, so Back returns to the list.
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layoutListContainer,  fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadSuggested = (Boolean) themeConfig.map(ThemeConfig::isAssetsShowDetails)
                .orElse(false);
        boolean hideSubtitle = (Boolean) themeConfig.map(ThemeConfig::isContentDetailsDisableSubtitle)
                .orElse(false);
        boolean showDetails = (Boolean) themeConfig.map(ThemeConfig::shouldShowMinimalDetails)
                .orElse(false);

        oddBackground = themeConfig.map(ThemeConfig::getAssetsBackgroundColor).orElse(0);
        evenBackground = themeConfig.map(ThemeConfig::getAssetsGroupBackgroundColor).orElse(0);

        uppercaseTitle = (Boolean) themeConfig.map(ThemeConfig::isForceUppercaseRowTitles)
                .orElse(false);

        // Without arguments this returns before groupType gets its default, so groupType stays
        // null and loadPage sends nothing.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        group = (GroupInfo) args.getSerializable("param_group");

        // Overrides the field defaults only when onAttach found a parent object.
        if (parentObject != null) {
            parentId = parentObject.getId();
            groupType = parentObject.getType();
            filterName = parentObject.getDisplayType();
        }

        if (groupType == null) {
            groupType = ContentType.SHOW;
        }
    }

    /**
     * Only ordinals 5, 1 and 10 send a request, and any other type loads nothing. The first two
     * pass 0 as the suggestion count, which SuggestedListFragment replaces with a configured
     * maximum.
     */
    @Override
    public void loadPage(int start) {
        ApiProvider apiProvider = App.instance.services.apiClient;

        if (apiProvider == null || groupType == null) {
            return;
        }
        // the request is chosen by the ordinal of the group type
        switch (groupType.ordinal()) {
            case 5:
                ((ApiClient) apiProvider).requestCollectionItems(parentId, "collection", group, start, filterName, 0, this::onCollectionLoaded);
                break;
            case 1:
                ((ApiClient) apiProvider).requestShowItems(parentId, "show", group, start, filterName, 0, this::onCollectionLoaded);
                break;
            // Builds the playlist request directly, with parent id, parent type, start offset and
            // group parameters, and routes the response to onShowLoaded instead of
            // onCollectionLoaded.
            case 10:
                ApiClient apiClient = (ApiClient) apiProvider;
                ApiRequest apiRequest = apiClient.client.createRequest(apiClient.endpoints.find("assets_playlist"));
                apiRequest.params.put("parent_id", String.valueOf(parentId));
                apiRequest.params.put("parent_type", "playlist");
                apiRequest.params.put("start", String.valueOf(start));
                apiClient.addGroupParams(group, apiRequest);
                ResponseHandler<AssetResponse> listCallback = new ResponseHandler<>(AssetResponse.class, this::onShowLoaded);
                apiClient.prepareRequest("assets_playlist", apiRequest);
                apiClient.client.execute(apiRequest, listCallback);
                break;

        }

    }

    /**
     * With loadSuggested or fromPlaylist set, videos are shown only when loadSuggested is true and
     * progress is always on. Otherwise the base settings apply, and because isSuggestedEnabled
     * returns true here, those still turn on details and progress.
     */
    @Override
    public void initAdapter() {
        if (loadSuggested || fromPlaylist) {
            FeedFilter feedFilter = new FeedFilter(null);
            feedFilter.showVideos = loadSuggested;
            feedFilter.showSimple = false;
            feedFilter.ratio = null;
            feedFilter.showDetails = isSuggestedEnabled();
            feedFilter.showCollection = false;
            feedFilter.showProgress = true;
            adapter = ItemAdapter.create(this, feedFilter);
        } else {
            super.initAdapter();
        }
    }

    @Override
    public boolean isSuggestedEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_list, container, false);
    }


    /**
     * Items are appended, not replaced, so a full reload depends on onRefresh clearing the adapter
     * first. SHOW rows keep only Video entries. PLAYLIST rows cast every entry to Video and mark
     * it as added to the playlist. An empty list hides the fragment's view.
     */
    public final void showItems(List<? extends Content> itemsList, int totalCount) {
        hideProgress();
        if (itemsList.size() > 0) {
            View view = getView();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            if (groupType == ContentType.SHOW) {
                Streams.of(itemsList)
                        .filter(item -> item instanceof Video)
                        .map(item -> (Playable) item)
                        .forEach(item -> adapter.items.add((ContentItem) item));
            } else if (groupType == ContentType.PLAYLIST) {
                Streams.of(itemsList).forEach(item -> ((Video) item).setAddedToPlaylist(true));
                adapter.items.addAll(itemsList);
            } else {
                adapter.items.addAll(itemsList);
            }
            // A footer appears while fewer items are loaded than the server total, for example 20
            // loaded of 45.
            adapter.hasFooter = adapter.getItemCount() < totalCount;
            adapter.listener = this;
            adapter.notifyDataSetChanged();
        } else {
            View view = getView();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failed response is logged and hides the progress, and the parent is not told about a
     * selected video.
     */
    public void onShowLoaded(PlaylistResponse<AssetResponse> playlistResponse) {
        try {
            AssetResponse assetResponse = playlistResponse.getData();
            GroupListFragment.this.showItems(assetResponse.getItems(), assetResponse.getTotal());
            Fragment parentFragment = getParentFragment();
            // The parent is told about the selected video only after the items are shown, and only
            // when it implements PlaybackListener.
            if (parentFragment != null && parentFragment instanceof PlaybackListener) {
                ((PlaybackListener) parentFragment).onVideoChosen(assetResponse.getSelectedVideo());
            }
        } catch (DataRequestException e) {
            Timber.e(e);
            hideProgress();
        }
    }

    /**
     * Serves both the show and the collection requests; unlike onShowLoaded, it reports no
     * selected video to the parent.
     */
    public void onCollectionLoaded(PlaylistResponse<GroupResponse> response) {
        try {
            GroupResponse groupResponse = response.getData();
            this.showItems(groupResponse.getItems(), groupResponse.getTotal());
        } catch (DataRequestException e) {
            Timber.e(e);
            hideProgress();
        }
    }


    @Override
    public void onPageChanged(int page, int total) {
        // The dialog's callback calls loadPage with total as the start offset.
        DialogUtils.showLayoutPage(getContext(), page, total, (dialog, which) -> loadPage(total));
    }

    /**
     * Pairs with the registration in onStart so that each start is matched by a stop, since
     * EventBus rejects registering the same subscriber twice.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Replaces the base click handling. In a playlist row the add button removes the video and
     * refreshes once the server responds; in other rows that button calls the base openObject,
     * which skips both the permission check and the recently-watched step. Other views get the
     * permission check and then this class's openObject.
     */
    @Override
    public void onItemClick(View itemView, ContentItem object) {
        Timber.d("OnClick");
        int id = itemView.getId();
        if (id == R.id.addToPlayListBtn) {
            if (groupType == ContentType.PLAYLIST) {
                Video video = (Video) object;
                Timber.d("Remove %s from playList", video.getName());
                ApiProvider apiProvider = App.instance.services.apiClient;
                ((ApiClient) apiProvider).removeFromPlaylist(parentId, video.getId(), video.getTypeName(), response -> onRefresh());
            } else {
                super.openObject(object);
            }
        } else if (id == com.connectsdk.R.id.info) {
            openDetail(object);
        } else {
            ContentItem contentItem = object;
            if (contentItem != null && !PermissionManager.enforceAccess(requireContext(), contentItem))
                openObject(contentItem);
        }
    }

    /**
     * Records the parent object as recently watched, not the clicked item, and only when the
     * parent is Playable.
     */
    @Override
    public void openObject(ContentItem object) {
        Timber.d("openObject");
        Timber.d("add to recently watched");
        if (parentObject instanceof Playable) {
            Timber.d("added to recently watched: %s", parentObject);
            App.instance.services.localContentManager.addToRecentlyWatched((Playable) parentObject);
        }
        super.openObject(object);
    }

    /**
     * Deliberately does nothing for this fragment.
     */
    @Override
    public void refreshRows() {

    }

    /**
     * The title is hidden when there is no group or its title is empty. Padding is derived from
     * itemSpacing with integer halving: 16 gives a margin of 8 and padding of 32, 12, 8 and 0,
     * while 0 becomes 1, halves to 0, and gives no padding.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView rowTitle = view.findViewById(R.id.row_title);
        if (rowTitle != null) {
            String title = group != null ? group.getGroupTitle() : "";
            if (TextUtils.isEmpty(title)) {
                rowTitle.setVisibility(View.GONE);
            } else {
                TextStyles.TextStyle display = App.instance.services.getTextStyles().getTitleStyle();

                title = title != null && uppercaseTitle ? title.toUpperCase() : title;
                rowTitle.setText(title);

                rowTitle.setTypeface(display.typeface);
                rowTitle.setTextSize(display.textSize);
                rowTitle.setTextColor(titleColor);
                int margin = itemSpacing == 0 ? 1 : itemSpacing;
                margin = margin / 2;
                rowTitle.setPadding(4 * margin, (int) (1.5 * margin), margin, 0);
                ConfigurationLoader.bindDisplayValue(rowTitle);
            }
        }

        if (groupType == ContentType.SHOW || groupType == ContentType.PLAYLIST) {
            view.setBackgroundColor(evenBackground);
        } else {
            view.setBackgroundColor(oddBackground);
        }
    }


    /**
     * Delivered on the main thread, so onRefresh can update the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedPlaylist(PlaylistEvent event) {
        Timber.d("onUpdatedPlaylist");
        onRefresh();
    }

}
