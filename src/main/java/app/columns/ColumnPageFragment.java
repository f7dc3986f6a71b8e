/*
 * Shows one configured column of content as a list or grid and reacts to clicks and app-wide
 * events. ColumnsPagerAdapter creates it with the column's ColumnConfig under "key_column", which
 * onCreate reads. createLayoutManager and createItemDecoration then choose a grid or a linear
 * layout from that config, and loadPage sends each page request to the playlists, favorites or
 * general content loader with a CommentsDataCallback. Pull-to-refresh, ContentChangedEvent,
 * FavoritesRefreshEvent and comment-count events change adapter.items in place. The EventBus
 * subscription lasts only from onResume to onPause, so the @Subscribe handlers run only while the
 * page is resumed.
 */
package app.columns;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinorix.app.App;
import com.prinorix.storage.LocalContentManager;
import com.prinorix.ui.CODESMainActivity;
import com.giant.babyeinstein.R;
import com.google.gson.Gson;

import app.config2.AppConfig;
import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.config2.Section;
import app.config2.ThemeConfig;
import app.events.CategoryEvent;
import app.events.CommentsCountEvent;
import app.events.ContentChangedEvent;
import app.events.FavoritesRefreshEvent;
import app.events.PollChoiceEvent;
import app.events.RefreshEvent;
import app.data.ContentLoader;
import app.content.model.Content;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Video;
import e.e.k.cue.PollChoiceCue;
import social.feed.CategoryPost;
import social.feed.CommentPost;
import social.feed.Post;
import app.playback.SessionState;
import app.playback.ads.PollCueFragment;
import app.playback.ops.AbstractItemsFragment;
import app.profile.StatsFragment;
import app.services.ServiceLocator;
import app.content.config.theme.ThemeColors;
import app.ui.handlers.AppPrefs;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;
import app.widgets.GridSpacingDecoration;
import app.widgets.ItemSpacingDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public class ColumnPageFragment extends AbstractItemsFragment {

    /**
     * Column being shown; it stays null until onCreate reads it from the arguments, and loadPage
     * does nothing while it is null.
     */
    public ColumnConfig columnConfig;
    /**
     * App-level pull-to-refresh switch; onViewCreated enables swipe refresh only when this and the
     * column's own swipe setting are both true.
     */
    public boolean refreshEnabled;

    /**
     * One-shot flag: onRefresh sets it and the next loadPage clears it, so that single load runs
     * with the cache disabled.
     */
    public boolean forceRefresh = false;

    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * With recentWatchEnabled true and recentWatchOverride false, a plain video click skips
     * addToRecentlyWatched in handleClick.
     */
    public boolean recentWatchEnabled;
    public boolean recentWatchOverride;

    /**
     * Minimum gap between throttled refreshes of columns that are not favorites: 30 000 ms.
     */
    public static final long REFRESH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);
    /**
     * Time of the last accepted throttled refresh, in epoch milliseconds; starting at 0 lets the
     * first pull always pass.
     */
    public long lastRefreshTime = 0;

    @Override
    public void handleClick(View view, Content content) {
        // Favorites videos are checked first, so a click anywhere except the info view records the
        // show by id rather than the single video, and the click still reaches super.handleClick.
        if (columnConfig.isFavorites() && content instanceof Video && view.getId() != com.connectsdk.R.id.info) {
            App.instance.services.localContentManager.addShowToRecentlyWatched(((Video) content).getId());

        } else if (ContentType.VIDEO.matchesContent(content) && (!recentWatchEnabled || recentWatchOverride)) {
            // Other videos are recorded only when the detail view is off or the override is set.
            App.instance.services.localContentManager.addToRecentlyWatched((Video) content);

        } else if (ContentType.POST.matchesContent(content) && !columnConfig.isGrid()) {
            // for non-grid posts, we treat them like text views and don't open the item
            return;

        } else if(ContentType.CUE_PACKAGE_POLL_CHOICE.matchesContent(content)) {
            // Poll choices go to the event bus and skip the base click handling.
            EventBus.getDefault().post(new PollChoiceEvent((PollChoiceCue) content));
            return;
        }

        // Every case except non-grid posts and poll choices reaches the base handling.
        super.handleClick(view, content);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshEnabled = (Boolean) updateStream.e(AppConfig::isSocialPullToRefreshEnabled).i(Boolean.FALSE);
        recentWatchEnabled = (Boolean) updateStream.e(AppConfig::isVideoDetailViewEnabled).i(Boolean.FALSE);
        recentWatchOverride = (Boolean) themeConfig.e(ResetFunction.INSTANCE).i(Boolean.FALSE);

        Bundle args = getArguments();
        if (args != null) {
            // The column comes from the "key_column" argument set by ColumnsPagerAdapter.getItem;
            // with no arguments it stays null.
            columnConfig = (ColumnConfig) args.getSerializable("key_column");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_page, container, false);
    }

    @Override
    public void openObject(ContentItem item) {
        // Only category items in a column whose category type is "categories" (in any case) are
        // intercepted; everything else opens normally.
        if (ContentType.CATEGORY.matchesContent(item) &&
                "categories".equalsIgnoreCase(columnConfig.getCategoryType())) {
            EventBus.getDefault().post(new CategoryEvent((CategoryPost) item));
            // pop the back stack of the fragment showing the current section
            if (getActivity() instanceof CODESMainActivity) {
                // After the category is announced, the child back stack of the fragment tagged
                // with the current section id is popped once; nothing is popped when the activity
                // is another type, when there is no section or id, or when no fragment has that
                // tag.
                CODESMainActivity codes = (CODESMainActivity) getActivity();
                Section currentSection = codes.currentSection;
                if (currentSection != null && currentSection.getId() != null) {
                    Fragment oldFragment = codes.getSupportFragmentManager().findFragmentByTag(codes.currentSection.getId());
                    if (oldFragment != null) {
                        oldFragment.getChildFragmentManager().popBackStack();
                    }
                }
            }

        } else {
            super.openObject(item);
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        if(columnConfig.isGrid()) {
            // Grid spacing uses the full device width minus the itemSpacing margins that
            // onViewCreated puts on both sides of the swipe layout; for example 1080 px with
            // itemSpacing 16 gives 1048 px, shared across the format's column count.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            screenWidth -= (itemSpacing * 2);
            // Holds the thumbnail format's column count, for example 3 for a three-column format,
            // not a spacing.
            int columnSpacing = columnConfig.getThumbnailFormat().getColumnCount();

            return new GridSpacingDecoration(columnSpacing, screenWidth);

        } else {
            return new ItemSpacingDecoration(1);
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        if(columnConfig.isGrid()) {
            // The span count equals the same column count the decoration uses.
            return new GridLayoutManager(getContext(), columnConfig.getThumbnailFormat().getColumnCount());

        } else {
            // Reverse columns lay out from the bottom, so position 0 sits at the bottom edge; for
            // that reason onContentChanged inserts new comments at 0.
            return new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, columnConfig.isReverse());
        }
    }

    @Override
    public void loadPage(int page) {
        // With no column there is nothing to load and no callback fires.
        if(columnConfig == null) {
            return;
        }

        // if have a column that requires authentication, but there is no user, abort
        if(columnConfig.isRequiresSession() && !SessionState.hasCurrentSession()) {
            return;
        }

        ContentLoader.LoadRequest builder = new ContentLoader.LoadRequest();
        builder.setPage(page);

        boolean playlists = columnConfig.isPlaylists();
        boolean favorites = columnConfig.isFavorites();

        boolean showIsForcingRefresh = columnConfig.isForceRefresh();
        // Either the column's own setting or a pending pull bypasses the cache; clearing
        // forceRefresh here limits a pull to this one load, while the column setting applies to
        // every load.
        if (showIsForcingRefresh || forceRefresh) {
            forceRefresh = false;
            builder.setCacheEnabled(false);
        }

        // skip loading if the services are not ready
        ServiceLocator services = App.instance.services;
        if (services != null) {
            LocalContentManager localContentManager = services.localContentManager;
            if (localContentManager != null) {
                // Playlists take precedence over favorites when a column has both flags; only the
                // remaining columns use contentLoader, and those also need localContentManager to
                // be present. Each request gets a new CommentsDataCallback bound to this fragment.
                if (playlists) {
                    localContentManager.loadPlaylists(columnConfig, builder, new CommentsDataCallback(this));

                } else if (favorites) {
                    localContentManager.loadFavorites(columnConfig, builder, new CommentsDataCallback(this));

                } else {
                    ContentLoader contentLoader = services.contentLoader;
                    if (contentLoader != null) {
                        contentLoader.load(columnConfig, builder, new CommentsDataCallback(this));
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Favorites columns refresh on every pull; other columns refresh only when 30 s have
        // passed since the last accepted one. With pulls at 100 000 and 110 000 ms, the second is
        // ignored because 100 000 is not below 110 000 − 30 000.
        if (columnConfig.isFavorites()) {
            forceRefresh = true;
            super.onRefresh();

        } else if (lastRefreshTime < (System.currentTimeMillis() - REFRESH_INTERVAL_MS)) {
            lastRefreshTime = System.currentTimeMillis();
            forceRefresh = true;
            super.onRefresh();
        }

        // The spinner stops at once in every case, even when the refresh was throttled; the load
        // is not awaited.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isEnabled()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void initAdapter() {
        super.initAdapter();

        if (columnConfig != null) columnConfig.setPrimed(true);

        adapter.selectionTracker = columnConfig;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with register in onResume; EventBus throws when the same subscriber registers
        // twice, so the two calls must stay symmetric.
        EventBus.getDefault().unregister(this);

        // The RefreshEvent is posted after this page has unregistered, so its own
        // updateNotifications does not receive it and only other subscribers do.
        if (columnConfig.shouldRefreshOnStart() && AppPrefs.isNotificationBadgeShown()) {
            // this triggers the tabs to refresh
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // revert back to transparent by default
        view.setBackgroundColor(Color.TRANSPARENT);

        // use external stat components background, if set
        int backgroundColor = (Integer) themeConfig.e(ThemeConfig::getStatsBackgroundColor).i(0);

        // The grandparent fragment picks the background. A StatsFragment host gets the stats
        // color, but only when its alpha is above 0, so the default 0 stays transparent. A
        // PollCueFragment host stays transparent. Any other host gets the app background image.
        Fragment hostFragment = getParentFragment();
        Fragment hostOfFragment = hostFragment != null ? hostFragment.getParentFragment() : null;
        if (hostOfFragment instanceof StatsFragment) {
            if (Color.alpha(backgroundColor) > 0) {
                view.setBackgroundColor(backgroundColor);
            }

        } else if (hostOfFragment instanceof PollCueFragment) {
            // keeps the transparent background

        } else {
            // only apply the app background if not nested in the stats or a poll
            Object theme = themeConfig.a;
            if (theme != null && getContext() != null) {
                String background = ((ThemeConfig) theme).getAppBackground(getContext());
                if (background != null) {
                    LabelUtils.setBackgroundImage(getContext(), view, background);
                }
            }
        }

        swipeRefreshLayout = view.findViewById(R.id.swipeToRefreshLayout);

        // initialize the swipe to refresh layout
        if (refreshEnabled && columnConfig.isSwipeRefreshEnabled()) {
            // This fragment is the refresh listener, so a pull calls onRefresh.
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);

        } else {
            // A disabled layout is also skipped by the setRefreshing(false) check in onRefresh.
            swipeRefreshLayout.setEnabled(false);
        }

        if(columnConfig.isGrid()) {
            // These grid margins match the 2 × itemSpacing taken off the width in
            // createItemDecoration.
            ViewUtils.setAllMargins(swipeRefreshLayout, itemSpacing);
        }

        Fragment parent = getParentFragment();
        // Inside a poll, bottom padding equal to the prompt height plus itemSpacing lets the last
        // items scroll clear of the prompt; clipToPadding false keeps items drawn in the padding
        // while scrolling.
        if(parent != null && parent.getParentFragment() instanceof PollCueFragment) {
            recyclerView.setClipToPadding(false);

            int padding = getResources().getDimensionPixelSize(R.dimen.poll_choice_prompt_height) + itemSpacing;
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), padding);
        }
    }

    /**
     * Adds a copy of an added item to the front of the list, or removes the first item
     * whose resolved id matches a removed item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentChanged(ContentChangedEvent event) {
        if (event.added) {
            // Reverse columns accept only CommentPost items; other added items are ignored.
            if (columnConfig.isReverse()) {
                if (event.item instanceof CommentPost) {
                    // clone the item through json
                    Gson gson = DialogUtils.getGson();
                    // The Gson round trip gives the list its own copy, so later changes to the
                    // event's item do not reach the adapter.
                    CommentPost item = gson.fromJson(gson.toJson((CommentPost) event.item), CommentPost.class);

                    adapter.items.add(0, item);
                    adapter.notifyItemRangeInserted(0, 1);
                    recyclerView.scrollToPosition(0);
                }

            } else if (columnConfig.isPosts()) {
                Timber.d("onContentChanged: %s, type %s", event.added, columnConfig.getPostType());

                if (event.item instanceof Post) {

                    Gson gson = DialogUtils.getGson();
                    Post item = gson.fromJson(gson.toJson((Post) event.item), Post.class);
                    // A null result from Gson ends handling without inserting anything.
                    if (item == null) {
                        return;
                    }

                    ThemeColors format = columnConfig.getThumbnailFormat();
                    // Posts with packages get the "square" format on the post and its first
                    // package, but only in grid columns. Posts without packages take the column's
                    // format name when their parsed format differs.
                    if (!item.getPackages().isEmpty()) {
                        if (columnConfig.isGrid()) {
                            item.setThumbnailFormat("square");
                            ((ContentItem) item.getPackages().get(0)).setThumbnailFormat("square");
                        }

                    } else if (!format.equals(item.getParsedThumbnailFormat())) {
                        item.setThumbnailFormat(format.getName());
                    }

                    if (item.getPackages().isEmpty() && "grid_posts".equals(columnConfig.getPostType()))
                    {
                        // do not show the comment in the grid
                        return;
                    }

                    // New posts go to the top, and the list scrolls there.
                    adapter.items.add(0, item);
                    adapter.notifyItemRangeInserted(0, 1);
                    recyclerView.scrollToPosition(0);
                }
            }

        } else {
            // find first instance of item and remove it
            Timber.d("onContentChanged: %s, type %s", event.added, columnConfig.getPostType());

            ContentItem lookup = event.item;

            // Stays -1 when the id is empty or no item matches, which leaves the list unchanged.
            int itemPosition = -1;
            List<ContentItem> items = adapter.items;
            String lookupMediaId = lookup.getResolvedId();
            if (!TextUtils.isEmpty(lookupMediaId)) {
                for (ContentItem item : items) {
                    // The match ignores case and stops at the first hit, so only one of several
                    // duplicates is removed.
                    if (lookupMediaId.equalsIgnoreCase(item.getResolvedId())) {
                        itemPosition = items.indexOf(item);
                        break;
                    }
                }
            }
            if (itemPosition >= 0) {
                adapter.items.remove(itemPosition);
                adapter.notifyItemRangeRemoved(itemPosition, 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoritesRefresh(FavoritesRefreshEvent event) {
        // Favorites columns reload fully through onRefresh, which always proceeds for favorites
        // and bypasses the cache.
        if (columnConfig.isFavorites()) {
            onRefresh();

        } else if (adapter != null) {
            String id = event.id;

            // locate the first item with a matching id and redraw it
            ContentItem found = null;
            // Other columns only redraw the first item whose resolved id equals the event id
            // exactly; unlike removal, this match is case-sensitive.
            if (!TextUtils.isEmpty(id)) {
                for (ContentItem item : (List<ContentItem>) adapter.items) {
                    if (id.equals(item.getResolvedId())) {
                        found = item;
                        break;
                    }
                }
            }
            if (found != null) {
                int position = adapter.items.indexOf(found);
                if (position != -1) {
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentsCount(CommentsCountEvent event) {
        Timber.d("Updated Comments");
        String postId = event.postId;
        // Every Post with the matching id has its comment count adjusted by event.count and is
        // redrawn, so duplicates are each adjusted.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ContentItem item = adapter.getItem(i);
            if (item instanceof Post && item.getResolvedId().equals(postId)) {
                ((Post) item).getSocial().adjustComments(event.count);
                adapter.notifyItemChanged(i);
            }
        }

        adapter.getItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNotifications(RefreshEvent event) {
        // Any RefreshEvent redraws every row without reloading data.
        adapter.notifyDataSetChanged();
    }

    /**
     * Left empty, so detail requests do nothing on column pages.
     */
    @Override
    public void openDetail(Content content) {}
}
