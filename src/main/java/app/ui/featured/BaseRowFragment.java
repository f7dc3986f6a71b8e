/*
 * Shows one configured content row: it reads theme and app settings and the row arguments, asks
 * local storage or the content loader for the row's items, filters the reply into the adapter, and
 * shows or hides the header, empty views and list. Data moves from loadPage to onDataReceived,
 * which fills adapter.items and then calls updateEmptyState and setItemsVisible. P0 must run
 * first, because it sets row and builds the UpdateTracker in refreshFlags. b1 sets that tracker's
 * active flag to true and f1 sets it to false. f1 then calls onRefresh if a tracked list changed.
 * Subclasses supply setItemsVisible, openRowDetails and isCardRow.
 */
package app.ui.featured;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.Constants;
import app.config.ConfigurationLoader;
import app.config2.AppConfig;
import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.config2.ImageConfig;
import app.config2.ThemeConfig;
import app.content.model.Content;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Video;
import app.network.ApiResponse;
import app.data.ContentLoader;
import app.network.response.PostResponse;
import app.events.FavoritesRefreshEvent;
import app.events.PlaylistEvent;
import app.events.RecentsUpdatedEvent;
import app.feed.items.FeedFilter;
import app.feed.items.ItemAdapter;
import app.playback.SessionState;
import app.playback.ops.AbstractItemsFragment;
import app.services.ServiceLocator;
import app.tv.detail.BaseRowsFragment;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;
import app.ui.sections.SectionRowsFragment;
import app.widgets.GridSpacingDecoration;
import app.widgets.ItemSpacingDecoration;
import app.widgets.SpacingDecoration;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.prinorix.storage.LocalContentManager;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import d.n.b.a0;

import h.a.s;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public abstract class BaseRowFragment extends BaseRowsFragment
{
    /**
     * Built in P0 from row and passed to k on c_2.b(). It is passed to m there in T0. f1 consumes
     * its change flags to decide whether to call onRefresh.
     */
    public UpdateTracker refreshFlags;
    /**
     * Read from the "param_row" argument and null when P0 finds no arguments. loadPage handles
     * null by hiding G. initAdapter, createItemDecoration, bindHeader and the event handlers
     * dereference it without a check.
     */
    public ColumnConfig row;
    public View headerLayout;
    public ImageView emptyIcon;
    public TextView emptyText;
    /**
     * Stays true unless arguments exist. In that case "param_isEnableTitle" replaces it, and a
     * missing key gives false.
     */
    public boolean showTitle = true;
    public int headerBackgroundColor;
    public int titleTextColor;
    public boolean uppercaseTitle;
    public boolean showDetailsIcon;
    public boolean detailsIconBackground;
    /**
     * From AppConfig isVideoDetailViewEnabled. It becomes showSimple in the adapter filter. In
     * onItemClick it blocks the plain recently-watched call unless hasBanner is set.
     */
    public boolean isSpecialRow;
    public boolean showAlways;
    /**
     * When true, updateEmptyState keeps the header and G visible even for an empty row, and skips
     * the onRowReady call.
     */
    public boolean headerOnly;
    public int emptyTextColor;
    public View epgDivider;
    /**
     * Starts at 0. P0 overwrites it with "param_index", and getInt also yields 0 for a missing
     * key.
     */
    public Integer rowIndex = 0;
    /**
     * imageTint, imageAlpha and imageCornerRadius are combined in j1 into the shadow of the row
     * image layout.
     */
    public int imageTint;
    public float imageAlpha;
    public int imageCornerRadius;

    public abstract void setItemsVisible( boolean show );
    public abstract void openRowDetails();
    public abstract boolean isCardRow();

    @Override
    public void P0( Bundle savedInstanceState )
    {
        // Theme and app settings are read first. The arguments come next, because refreshFlags
        // must be built from the row read out of them.
        super.P0( savedInstanceState );

        headerBackgroundColor = themeConfig.e( ThemeConfig::getContentHeaderBackgroundColor ).i( 0 );
        titleTextColor = themeConfig.e( ThemeConfig::getHomeRowTitleColorOrText ).i( 0 );
        uppercaseTitle = themeConfig.e( ThemeConfig::isForceUppercaseRowTitles ).i( false );
        showDetailsIcon = themeConfig.e( ThemeConfig::isContentDetailsAsViewAllEnabled ).i( false );
        detailsIconBackground = themeConfig.e( ThemeConfig::isContentDetailViewAllBorderEnabled ).i( false );
        showAlways = themeConfig.e( ThemeConfig::shouldShowGeneralDetails ).i( false );
        headerOnly = updateStream.e( AppConfig::isEmptyControllersHeaderEnabled ).i( false );
        emptyTextColor = themeConfig.e( ThemeConfig::getEmptyControllerIndicatorColor ).i( 0 );
        boolean epgDividerEnabled = themeConfig.e( ThemeConfig::isEpgRowDividerEnabled ).i( false );
        imageTint = themeConfig.e( ThemeConfig::getShadowColor ).i( 0 );
        imageAlpha = themeConfig.e( ThemeConfig::getShadowOpacity ).i( 0f );
        imageCornerRadius = themeConfig.e( ThemeConfig::getShadowRadius ).i( 0 );

        // Read from updateStream, the AppConfig source, like headerOnly. The other settings come
        // from themeConfig.
        isSpecialRow = updateStream.e( AppConfig::isVideoDetailViewEnabled ).i( false );

        Bundle args = h_4;
        if ( args != null )
        {
            // The keys must match those written by the subclasses' newInstance, such as
            // DetailRowFragment.newInstance.
            row = (ColumnConfig) args.getSerializable( "param_row" );
            showTitle = args.getBoolean( "param_isEnableTitle" );
            rowIndex = args.getInt( "param_index" );
        }

        // Built after the arguments are parsed, so the tracker holds this row, or null when there
        // were no arguments.
        refreshFlags = new UpdateTracker( row );
        // The tracker, not the fragment, is handed to k here. It stays there until T0 hands it to
        // m, so it spans the whole P0 to T0 period, including the times between f1 and b1.
        n.c.a.c_2.b().k( refreshFlags );
    }

    @Override
    public void b1()
    {
        super.b1();
        // The fragment itself goes to m here and to k in f1. Its l_2 handlers therefore pair with
        // those calls, while the tracker covers the rest.
        refreshFlags.active = true;
        n.c.a.c_2.b().m( this );
    }

    @Override
    public void T0()
    {
        n.c.a.c_2.b().m( refreshFlags );
        super.T0();
    }

    @Override
    public void refreshRows()
    {

    }

    @Override
    public void loadPage( final int _page )
    {
        // With no row there is nothing to request. G is hidden so the row takes no space.
        if ( row == null )
        {
            if ( G != null )
            {
                G.setVisibility( View.GONE );
            }

            return;
        }

        // Rows that need a session are hidden, and nothing is requested, while SessionState
        // reports no current session.
        if ( row.isRequiresSession() && !SessionState.hasCurrentSession() )
        {
            if ( G != null )
            {
                G.setVisibility( View.GONE );
            }
        }
        else
        {
            ContentLoader.LoadRequest req = new ContentLoader.LoadRequest();
            req.setPage( _page );

            boolean playlists = row.isPlaylists();
            boolean favorites = row.isFavorites();

            // The cache is turned off only for playlists and favorites rows. All other rows keep
            // the request's default.
            if ( playlists || favorites )
            {
                req.setCacheEnabled( false );
            }

            // With no services or no localContentManager nothing is requested and G keeps its
            // visibility. This also holds for the contentLoader path.
            ServiceLocator locator = App.instance.services;
            if ( locator != null )
            {
                LocalContentManager localContentManager = locator.localContentManager;
                if (localContentManager != null) {
                    // Playlists is checked before favorites, so a row flagged as both loads
                    // through loadPlaylists. Every source reports back through onDataReceived.
                    if ( playlists )
                    {
                        localContentManager.loadPlaylists( row, req, this::onDataReceived );
                    }
                    else if ( favorites )
                    {
                        localContentManager.loadFavorites( row, req, this::onDataReceived );
                    }
                    else
                    {
                        // Only rows that are neither playlists nor favorites reach the content
                        // loader. Those rows also need a non-null localContentManager before they
                        // get here.
                        ContentLoader contentLoader = locator.contentLoader;
                        if (contentLoader != null)
                            contentLoader.load( row, req, this::onDataReceived );
                    }
                }
            }
        }
    }

    @Override
    public void initAdapter()
    {
        // Videos are shown only when showAlways is set and the fragment has no banner.
        boolean showVideos = showAlways && !hasBanner;
        Float ratio = row.getRatio();
        // True only when the row type equals "assets" ignoring case, for example "Assets". The
        // same value feeds both showDetails and showProgress below.
        boolean forceDetails = s.g( row ).e( ColumnConfig::getType ).e( "assets"::equalsIgnoreCase ).i( false );
        boolean showSimple = isSpecialRow;
        // The subclass decides: ListRowFragment returns true and DetailRowFragment returns false.
        boolean showCollection = isCardRow();

        // The filter gathers these flags and the row ratio. The adapter built from it gets row as
        // its selectionTracker.
        FeedFilter filter = new FeedFilter( null );
        filter.showVideos = showVideos;
        filter.showSimple = showSimple;
        filter.ratio = ratio;
        filter.showDetails = forceDetails;
        filter.showCollection = showCollection;
        filter.showProgress = forceDetails;

        ( adapter = ItemAdapter.create( this, filter ) ).selectionTracker = row;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration()
    {
        RecyclerView.ItemDecoration spacing;

        // Grid is checked before compact, so a row that is both gets the grid decoration.
        if ( row.isGrid() )
        {
            // Uses the full system display width, not this fragment's view. For example, 1080 px
            // wide with itemSpacing 16 gives 1048 for the grid decoration.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            int internalWidth = screenWidth - ( itemSpacing * 2 );

            spacing = new GridSpacingDecoration( row.getThumbnailFormat().getColumnCount(), internalWidth );
        }
        else if ( row.isCompact() )
        {
            // Integer halving rounds down: itemSpacing 16 gives 8, and 15 gives 7.
            spacing = new SpacingDecoration( itemSpacing / 2 );
        }
        else
        {
            Integer defaultValue = Constants.DEFAULT_VALUE;
            spacing = new ItemSpacingDecoration( itemSpacing / 2 );
        }

        return spacing;
    }

    @Override
    public View S0( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        return inflater.inflate( R.layout.fragment_row_list, container, false );
    }

    public void updateEmptyState( boolean isEmpty )
    {
        // In header-only mode the header and G stay visible whatever isEmpty says. The parent is
        // not told about readiness in this mode.
        if ( headerOnly )
        {
            if ( headerLayout != null )
            {
                headerLayout.setVisibility( View.VISIBLE );
            }

            if ( G != null )
            {
                G.setVisibility( View.VISIBLE );
            }
        }
        else
        {
            if ( G != null )
            {
                // The header is only changed when G exists. An empty row hides both, a filled row
                // shows both.
                if ( headerLayout != null )
                {
                    headerLayout.setVisibility( isEmpty ? View.GONE : View.VISIBLE );
                }

                G.setVisibility( isEmpty ? View.GONE : View.VISIBLE );
            }

            // The parent is notified with the opposite of isEmpty, so it learns whether the row
            // has content.
            if ( w_2 instanceof SectionRowsFragment )
            {
                ( (SectionRowsFragment) w_2 ).onRowReady( !isEmpty );
            }
        }
    }

    public int getSpacing()
    {
        return itemSpacing;
    }

    @Override
    public void onPageChanged( int page, int totalPages )
    {
        // The dialog's LoginClickListener receives totalPages as its position. Nothing is shown
        // when k0() is null.
        if ( k0() != null )
            DialogUtils.showLayoutPage( k0(), page, totalPages, new LoginClickListener( this, totalPages ) );
    }

    public void onDataReceived( ApiResponse<PostResponse<Content>> _response )
    {
        try
        {
            // The progress view is hidden first, so it is hidden even when the reply is null or an
            // exception is thrown below.
            hideProgress();

            if ( F0() )
            {
                d.n.b.r fm = m0();

                if ( fm.K() > 0 )
                    fm.Z();
            }

            PostResponse<Content> response = _response.getData();

            // A reply with no data returns without calling updateEmptyState, so the views keep
            // their current visibility.
            if ( response == null )
                return;

            setHeaderImage( response.getHeaderImage() );
            setEmptyText( response.getEmptyText() );

            // Merges the reply's items with the row; the loop below cleans the merged list.
            List<Content> list = AbstractItemsFragment.mergeItems( response, row );

            Timber.d( "onDataReceived: %s", list.size() );

            List<Content> listCleaned = new ArrayList<>();

            if ( !list.isEmpty() )
            {
                // POST items are swapped for their first package, POST items with no packages are
                // dropped, and other items are kept as they are. Example: [post with 2 packages,
                // video, post with 0 packages] becomes [first package, video].
                for ( Content item : list )
                {
                    if ( ContentType.POST.matchesContent( item ) && ( (ContentItem) item ).getPackages().size() > 0 )
                    {
                        listCleaned.add( (Content) ( (ContentItem) item ).getPackages().get( 0 ) );
                    }
                    else if ( !ContentType.POST.matchesContent( item ) )
                    {
                        listCleaned.add( item );
                    }
                }

                Object post = s.g( null ).a;

                if ( post != null )
                {
                    adapter.items.add( (ContentItem) post );
                }

                adapter.items.addAll( listCleaned );
                // The count grows by the merged size, not the cleaned size. Dropped posts
                // therefore still count toward the total checked below: 3 merged and 2 kept adds
                // 3.
                adapter.count += list.size();

                // Emptiness is judged by the adapter's raw item count after the append, not by
                // this page alone.
                updateEmptyState( adapter.getRawItemCount() == 0 );

                // The footer or details control shows while items remain. Count 20 of total 45
                // passes true; 45 of 45 passes false.
                setItemsVisible( adapter.count < _response.getData().getTotalCount() );

                // An IllegalStateException from the notify call is logged and ignored, so the
                // method still returns normally.
                try {
                    adapter.c.b();
                } catch (IllegalStateException ignored) {
                    Timber.w("Can't notify when Recycler View Scrolling");
                }

                // This return skips the final updateEmptyState(true), which only runs for an empty
                // list or a caught exception.
                return;
            }
            else
            {
                Timber.w( "list objects for '%s' is empty", row.getName() );
            }
        }
        catch ( DataRequestException | IllegalStateException e )
        {
            Timber.e( e );
        }

        updateEmptyState( true );
    }

    public void bindHeader( View view )
    {
        TextView titleView = view.findViewById( R.id.row_title );
        ViewUtils.setMargins( titleView, getSpacing(), itemSpacing, itemSpacing, itemSpacing );

        if ( titleView != null )
        {
            // Hide-when-empty only applies to rows with no ratio.
            boolean hideWhenEmpty = row.getRatio() == null && row.isHideWhenEmpty();

            // The title is hidden when it is empty. It is also hidden for a hide-when-empty row
            // that has neither showAlways nor a banner. Example: ratio null, hideWhenEmpty true,
            // showAlways false, no banner gives a hidden title.
            if ( TextUtils.isEmpty( row.getTitle() ) || ( hideWhenEmpty && !showAlways && !hasBanner ) )
            {
                titleView.setVisibility( View.GONE );
            }
            else
            {
                if ( headerLayout != null )
                {
                    headerLayout.setBackgroundColor( headerBackgroundColor );
                }

                String title = row.getTitle();
                titleView.setText( uppercaseTitle ? title.toUpperCase() : title );
                LabelUtils.applyStyle( titleView, displaySettings.getStyle( TextStyles.Style.HOME_ROW ), titleTextColor );
                // The extra display binding is applied only when the configured row colour equals
                // titleColor.
                if ( titleTextColor == titleColor )
                {
                    ConfigurationLoader.bindDisplayValue( titleView );
                }

                // Non-grid rows with no details target get ShareEpisodeClickListener on the title
                // and no icon or arrow. All other rows get a details icon or an arrow, and
                // RetryClickListener on the title.
                if ( row.getDetailsTarget() == null && !row.isGrid() )
                {
                    titleView.setOnClickListener( new ShareEpisodeClickListener( this ) );
                }
                else
                {
                    int iconSize = displaySettings.getDimensions().iconSize;

                    if ( showDetailsIcon )
                    {
                        TextView detailsIcon = view.findViewById( R.id.detailsIconView );
                        // The icon font size is half of iconSize.
                        LabelUtils.applyFont( detailsIcon, displaySettings.getFont(), iconSize / 2 );
                        detailsIcon.setPadding( itemSpacing, 0, itemSpacing, 0 );
                        detailsIcon.setOnClickListener( new RefreshClickListener( this ) );

                        if ( detailsIconBackground )
                        {
                            detailsIcon.setBackground( DialogUtils.createBackground( Color.TRANSPARENT, 20f, 2, LabelUtils.withAlpha( titleColor, 0.25f ) ) );
                        }
                    }
                    else
                    {
                        View arrowView = view.findViewById( R.id.arrowBtn );

                        // The arrow is 60% of iconSize, truncated: 48 gives 28 px per side, with
                        // top padding 16.
                        arrowView.getLayoutParams().width = (int) ( iconSize * .6 );
                        arrowView.getLayoutParams().height = (int) ( iconSize * .6 );
                        arrowView.setPadding( 0, iconSize / 3, 0, 0 );

                        arrowView.setVisibility( View.VISIBLE );

                        arrowView.setOnClickListener( new ClosePresenterClickListener( this ) );
                    }

                    titleView.setOnClickListener( new RetryClickListener( this ) );
                }
            }
        }
    }

    public final void setHeaderImage( String resName )
    {
        // Despite the method name, it only changes emptyIcon. Nothing happens when that view is
        // absent from the layout.
        if ( emptyIcon != null )
        {
            int drawableId = LabelUtils.resolveDrawable( n0(), resName );

            // A resolved id of 0 or less means no drawable was found, so the icon is hidden.
            if ( drawableId > 0 )
            {
                emptyIcon.setImageResource( drawableId );
                emptyIcon.setVisibility( View.VISIBLE );
            }
            else
            {
                emptyIcon.setVisibility( View.GONE );
            }
        }
    }

    @Override
    public void f1()
    {
        super.f1();
        refreshFlags.active = false;
        // The fragment goes to k here, after the tracker's active flag is cleared, mirroring the m
        // call in b1.
        n.c.a.c_2.b().k( this );

        // reload when a tracked list changed while the fragment was paused
        UpdateTracker tracker = refreshFlags;
        // The || chain short-circuits. Once one check is true, the later checks, including
        // fullRefreshPending.getAndSet(false), are not evaluated in this call. getAndSet reads and
        // clears the pending flag in one step.
        boolean refresh = tracker.consumeFlag( UpdateTracker.favoritesChanged, ColumnConfig::isFavorites )
            || tracker.consumeFlag( UpdateTracker.recentsChanged, ColumnConfig::isRecents )
            || tracker.consumeFlag( UpdateTracker.playlistsChanged, ColumnConfig::isPlaylists )
            || tracker.fullRefreshPending.getAndSet( false );

        if ( refresh )
        {
            onRefresh();
        }
    }

    public final void setEmptyText( String emptyTextValue )
    {
        if ( emptyText != null )
        {
            // Null or empty text hides the view instead of showing a blank label.
            if ( !TextUtils.isEmpty( emptyTextValue ) )
            {
                emptyText.setText( emptyTextValue );
                emptyText.setVisibility( View.VISIBLE );
            }
            else
            {
                emptyText.setVisibility( View.GONE );
            }
        }
    }

    @Override
    public void j1( View view, Bundle savedInstanceState )
    {
        // These views are looked up before super.j1 runs, so the fields are already set during the
        // base class's j1.
        emptyIcon = view.findViewById( R.id.emptyIconView );
        emptyText = view.findViewById( R.id.emptyTextView );
        headerLayout = view.findViewById( R.id.layoutRowHeader );
        epgDivider = view.findViewById( R.id.view_epg_row_divider );
        super.j1( view, savedInstanceState );

        ViewUtils.setAllMargins( emptyIcon, itemSpacing );

        LabelUtils.applyStyle( emptyText, displaySettings.getFont(), emptyTextColor );

        // The title and row image are bound only when a row exists and titles are enabled.
        // Otherwise only the title view is hidden.
        if ( row != null && showTitle )
        {
            bindHeader( view );

            ImageView imageView = view.findViewById( R.id.view_row_image );
            RoundRectLayout layout = view.findViewById( R.id.layout_row_image );
            String imageUrl = row.observeImageConfig().e( ImageConfig::getImageUrl ).i( "" );

            // With no image URL the image layout is hidden and nothing is loaded.
            if ( TextUtils.isEmpty( imageUrl ) )
            {
                layout.setVisibility( View.GONE );
            }
            else
            {
                int defaultHeight = LabelUtils.calculateImageHeight( displaySettings.getDimensions().iconSize );

                // A missing width or height falls back to defaultHeight. With both missing the
                // aspect ratio is 1. Example: 320 by 180 gives about 1.78, with the layout height
                // fixed at defaultHeight.
                int width = row.observeImageConfig().e( ImageConfig::getWidth ).i( defaultHeight );
                int height = row.observeImageConfig().e( ImageConfig::getHeight ).i( defaultHeight );

                layout.setVisibility( View.VISIBLE );
                layout.getLayoutParams().height = defaultHeight;
                ViewUtils.setMargins( layout, itemSpacing, 0, 0, 0 );
                layout.setAspectRatio( (float) width / (float) height );
                layout.setShadow( LabelUtils.withAlpha( imageTint, imageAlpha ), imageCornerRadius );

                App.instance.services.getImageCache().load( imageUrl, imageView );

                imageView.setOnClickListener( new ShareEpisodeClickListener( this ) );
            }
        }
        else
        {
            View titleView = view.findViewById( R.id.row_title );

            if ( titleView != null )
            {
                titleView.setVisibility( View.GONE );
            }
        }

        // The divider is shown only for a row named "getvideosegments" (ignoring case) when the
        // EPG divider setting is on. epgDivider is used without a null check, so the layout must
        // contain view_epg_row_divider.
        epgDivider.setVisibility( row != null && "getvideosegments".equalsIgnoreCase( row.getName() ) && themeConfig.e( ThemeConfig::isEpgRowDividerEnabled ).i( false ) ? View.VISIBLE : View.GONE );
    }

    @n.c.a.l_2( threadMode = ThreadMode.MAIN )
    public void onFavoritesRefresh( FavoritesRefreshEvent event )
    {
        // Each handler runs on ThreadMode.MAIN and reloads only when the event matches this row's
        // kind.
        if ( row.isFavorites() )
        {
            onRefresh();
        }
    }

    @n.c.a.l_2( threadMode = ThreadMode.MAIN )
    public void onPlaylistUpdated( PlaylistEvent event )
    {
        // Playlist events also need event.type.reload to be set before the row reloads.
        if ( row.isPlaylists() && event.type.reload )
        {
            onRefresh();
        }
    }

    @n.c.a.l_2( threadMode = ThreadMode.MAIN )
    public void onRecentsRefresh( RecentsUpdatedEvent event )
    {
        if ( row.isRecents() )
        {
            onRefresh();
        }
    }

    @Override
    public void onItemClick( View view, ContentItem item )
    {
        // Only Video items count, and only when the clicked view is not the info view. Favorites
        // rows record the show id. Other rows record the video, but only when the row is not
        // special or has a banner.
        if ( item instanceof Video && view.getId() != com.connectsdk.R.id.info )
        {
            Video video = (Video) item;

            if ( row.isFavorites() )
            {
                App.instance.services.localContentManager.addShowToRecentlyWatched( video.getId() );
            }
            else if ( !isSpecialRow || hasBanner )
            {
                App.instance.services.localContentManager.addToRecentlyWatched( video );
            }
        }

        // The superclass handler always runs afterwards, whether or not anything was recorded.
        super.onItemClick( view, item );
    }

    @Override
    public void openDetail( Content content )
    {
        Fragment newFragment;

        // Video content opens ObjectDetailFragment. Any other content is cast to ContentItem and
        // passed to EpisodeDescriptionFragment under "param_object".
        if ( ContentType.VIDEO.matchesContent( content ) )
        {
            newFragment = ObjectDetailFragment.newInstance( (Video) content );
        }
        else
        {
            ContentItem item = (ContentItem) content;
            newFragment = new EpisodeDescriptionFragment();

            Bundle bundle = new Bundle();
            bundle.putSerializable( "param_object", item );

            newFragment.v1( bundle );
        }

        d.n.b.r transaction2 = m0();
        a0 transaction = new d.n.b.a( transaction2 );

        // Replace whatever is in the row layout with this fragment,
        // and add the transaction to the back stack so the user can navigate back
        transaction.j( R.id.layoutRow, newFragment, null );
        transaction.d( null );

        // Commit the transaction
        transaction.e();
    }
}
