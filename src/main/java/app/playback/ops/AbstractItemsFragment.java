/*
 * Shows content items in a horizontal RecyclerView and routes taps on them. onCreate reads theme
 * values such as spacing, title color and the playlist flag, which later steps use. onViewCreated
 * builds the adapter, attaches it to the RecyclerView and calls onRefresh, which empties the
 * adapter and asks the subclass's loadPage for offset 0. Taps go from onItemClick to handleClick,
 * which opens a detail view for the info control or, after a permission check, hands the item to
 * Navigator. The static mergeItems reshapes a paged response according to the column settings.
 */
package app.playback.ops;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.util.Streams;
import app.network.response.PostResponse;
import app.core.events.ContentEvent;
import app.content.model.Content;
import app.content.model.ContentItem;
import app.ui.handlers.TextStyles;
import app.feed.items.BaseFeedAdapter;
import app.feed.items.FeedFilter;
import app.feed.items.ItemAdapter;
import app.tv.detail.BaseLoadingFragment;
import app.widgets.ItemSpacingDecoration;
import app.permission.PermissionManager;
import app.config2.ColumnConfig;
import app.config2.ThemeConfig;
import com.prinorix.config.navigation.Navigator;

import java.util.List;

import java8.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class AbstractItemsFragment extends BaseLoadingFragment implements SwipeRefreshLayout.OnRefreshListener, BaseFeedAdapter.Listener, ItemAdapter.ItemClickListener {

    public static final int PLACEHOLDER_INT = 0;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    public BaseFeedAdapter adapter;

    public boolean fromPlaylist;

    public int itemSpacing;
    public int titleColor;
    public TextStyles displaySettings;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displaySettings = App.instance.services.getTextStyles();
        // Falls back to 0 when no theme config is present; createItemDecoration uses half of this
        // value, so a margin of 16 gives 8.
        itemSpacing = (int) themeConfig.map(ThemeConfig::getEdgeMargin)
                .orElse(0);
        // Read again by GroupListFragment when it chooses its adapter settings.
        fromPlaylist = (Boolean) themeConfig.map(ThemeConfig::shouldShowGeneralDetails)
                .orElse(false);
        boolean showDetails = (Boolean) themeConfig.map(ThemeConfig::shouldShowMinimalDetails)
                .orElse(false);
        boolean hideSubtitle = (Boolean) themeConfig.map(ThemeConfig::isContentDetailsDisableSubtitle)
                .orElse(false);

        // Applied as the row title color by GroupListFragment.
        titleColor = themeConfig.map(ThemeConfig::getAssetsTextColor).orElse(0);
    }

    /**
     * Reads the adapter field, so initAdapter must run first, as it does in onViewCreated.
     */
    public void setupRecyclerView(RecyclerView recyclerView) {
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setHasFixedSize(true);
        // Keeps up to 40 off-screen item views ready to reuse without rebinding.
        recyclerView.setItemViewCacheSize(40);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemSpacingDecoration(itemSpacing / 2);
    }

    /**
     * Horizontal and not reversed; subclasses can override this to change the arrangement.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * Clearing first matters because subclasses append loaded pages to adapter.items, so without
     * it a refresh would duplicate rows. The null check covers a refresh that happens before
     * initAdapter has run.
     */
    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        if (adapter != null) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
        this.loadPage(0);
    }

    /**
     * The info control opens detail even when the object is null; any other view ignores a null
     * object. A non-null object is cast to ContentItem, so callers must pass that type.
     * enforceAccess returning true stops the open.
     */
    public void handleClick(View itemView, Content object) {
        Timber.d("OnClick");
        if (itemView.getId() == com.connectsdk.R.id.info) {
            openDetail(object);
        } else if (object != null) {
            Context context = requireContext();
            ContentItem contentItem = (ContentItem) object;
            if (!PermissionManager.enforceAccess(context, contentItem)) {
                openObject(contentItem);
            }
        }
    }

    @Override
    public void onItemClick(View itemView, ContentItem object) {
        handleClick(itemView, object);
    }

    public void openObject(ContentItem object) {
        Timber.d("openObject");
        Navigator.open(object);
    }

    /**
     * Recents panes merge the items with locally stored recents. Group-filter panes keep only
     * ContentItem entries and stamp each one with the pane's "id" parameter as its display type,
     * so 3 items with one non-ContentItem give 2 results. Other panes return the items unchanged,
     * but first post a ContentEvent for a non-null highlight when the pane has one.
     */
    public static List<Content> mergeItems(PostResponse<Content> response, ColumnConfig paneInfo) {
        List<Content> resultValue;
        if (paneInfo.isRecents()) {
            resultValue = App.instance.services.localContentManager.mergeWithLocalRecents(response.getItems());
        } else if (paneInfo.isGroupFilter()) {
            String groupName = (String) paneInfo.getParameters().get("id");
            resultValue = (List) Streams.of(response.getItems())
                    .filter(item -> item instanceof ContentItem)
                    .map(item -> (ContentItem) item)
                    .map(item -> {
                        item.setDisplayType(groupName);
                        return item;
                    })
                    .collect(Collectors.toList());
        } else {
            if (paneInfo.hasHighlight()) {
                Object highlighted = response.getHighlight().item;
                if (highlighted != null) {
                    Content content = (Content) highlighted;
                    EventBus.getDefault().post(new ContentEvent(content));
                }
            }

            resultValue = response.getItems();
        }
        return resultValue;
    }

    public abstract void openDetail(Content object);

    /**
     * Both flags come from isSuggestedEnabled, which is false here, so the base adapter shows
     * neither details nor progress unless a subclass overrides it.
     */
    public void initAdapter() {
        boolean showDetails = isSuggestedEnabled();
        boolean forceProgress = isSuggestedEnabled();
        FeedFilter feedFilter = new FeedFilter(null);
        feedFilter.showVideos = false;
        feedFilter.showSimple = false;
        feedFilter.ratio = null;
        feedFilter.showDetails = showDetails;
        feedFilter.showCollection = false;
        feedFilter.showProgress = forceProgress;
        adapter = ItemAdapter.create(this, feedFilter);
    }

    /**
     * The adapter is built before the RecyclerView is wired, and the refresh runs last so loaded
     * items land in the attached adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        recyclerView = view.findViewById(R.id.itemsRecyclerView);
        setupRecyclerView(recyclerView);
        hideProgress();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter from the view being destroyed; a new adapter is built on the next
        // onViewCreated.
        if (recyclerView != null)
            recyclerView.setAdapter(null);

        super.onDestroyView();
    }

    /**
     * Rebinds every row each time the fragment starts again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Page changes are ignored in the base class.
     */
    @Override
    public void onPageChanged(int page, int total) {

    }

    public boolean isSuggestedEnabled() {
        return false;
    }

    /**
     * start is the item offset to load; onRefresh always passes 0.
     */
    public abstract void loadPage(int start);
}
