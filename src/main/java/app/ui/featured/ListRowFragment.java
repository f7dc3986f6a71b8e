/*
 * A card row laid out as a grid or a vertical list. setItemsVisible shows the details icon when a
 * title is shown, and a footer when it is not. When set, isRowExpanded gates openRowDetails, which
 * wraps the row in a one-section SectionPagerFragment. bindHeader adds a level badge when
 * gamification is on.
 */
package app.ui.featured;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.ui.view.custom.LevelBadge;
import com.giant.babyeinstein.R;

import app.config2.AppConfig;
import app.config2.Section;
import app.ui.handlers.ViewUtils;
import app.ui.sections.SectionPagerFragment;

import social.progress.BadgeInfo;

import java.util.ArrayList;

public class ListRowFragment extends BaseRowFragment
{
    public boolean showLevelBadge;
    public boolean isRowExpanded = false;

    @Override
    public void P0( Bundle savedInstanceState )
    {
        super.P0( savedInstanceState );

        // From AppConfig isGamificationEnabled; bindHeader only draws a badge when this is true.
        showLevelBadge = updateStream.e( AppConfig::isGamificationEnabled ).i( false );
    }

    @Override
    public RecyclerView.m_2 createLayoutManager()
    {
        // Grid rows use the thumbnail format's column count. Other rows use a vertical list,
        // reversed when the row asks for it.
        if ( row.isGrid() )
        {
            return new GridLayoutManager( n0(), row.getThumbnailFormat().getColumnCount() );
        }
        else
        {
            return new LinearLayoutManager( this.k0(), RecyclerView.VERTICAL, row.isReverse() );
        }
    }

    @Override
    public void updateEmptyState( boolean isEmpty )
    {
        super.updateEmptyState( isEmpty );

        // In header-only mode the list loses its margins while empty and gets itemSpacing back
        // once items arrive.
        if ( headerOnly )
        {
            ViewUtils.setAllMargins( recyclerView, isEmpty ? 0 : itemSpacing );
        }
    }

    @Override
    public void setItemsVisible( boolean show )
    {
        // With a title, the details icon follows show and isRowExpanded records it. Without a
        // title, isRowExpanded stays false, so openRowDetails never proceeds for untitled rows.
        if ( showTitle )
        {
            ViewUtils.setChildVisibility( G, R.id.detailsIconView, show ? View.VISIBLE : View.GONE );
            isRowExpanded = show;
        }
        else
        {
            adapter.hasFooter = show;
            adapter.listener = this;
        }
    }

    @Override
    public boolean isCardRow()
    {
        return true;
    }

    @Override
    public void openRowDetails()
    {
        // Returns early until setItemsVisible(true) has run for a titled row.
        if ( !isRowExpanded )
        {
            return;
        }

        ArrayList<Section> sections = new ArrayList<>();
        // The pager gets a list holding exactly one section built from this row.
        sections.add( Section.fromColumn( row ) );

        if ( k0() != null && k0().x() != null )
        {
            d.n.b.r fm = k0().x();
            d.n.b.a transaction = new d.n.b.a( fm );

            Fragment fragment = new SectionPagerFragment();

            Bundle bundle = new Bundle();
            bundle.putSerializable( "param_pager_section", sections );
            fragment.v1( bundle );

            transaction.b( R.id.content_layout, fragment );
            transaction.d( null );
            transaction.e();
        }
    }

    @Override
    public void bindHeader( View view )
    {
        super.bindHeader( view );

        // A badge is drawn only when gamification is on and the row holds both a badge holder and
        // a badge.
        if ( showLevelBadge && row.getBadgeHolder() != null && row.getBadgeHolder().getBadge() != null )
        {
            BadgeInfo badge = row.getBadgeHolder().getBadge();
            LevelBadge badgeView = view.findViewById( R.id.levelBadge );
            badgeView.setLevel( badge );

            // Example: itemSpacing 16 gives a 16 px start margin and 8 px top and bottom margins.
            int margin = itemSpacing / 2;
            ViewUtils.setMargins( badgeView, itemSpacing, margin, 0, margin );
        }
    }

    @Override
    public void j1( View view, Bundle savedInstanceState )
    {
        super.j1( view, savedInstanceState );
        // Nested scrolling is turned off. The list then gets itemSpacing margins on all sides,
        // which updateEmptyState may later set to 0 in header-only mode.
        recyclerView.setNestedScrollingEnabled( false );

        ViewUtils.setAllMargins( recyclerView, itemSpacing );
    }
}
