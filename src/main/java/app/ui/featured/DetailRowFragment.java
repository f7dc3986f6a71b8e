/*
 * A non-card row that shows results as a list and turns the adapter footer on while more items
 * remain. newInstance writes the argument keys BaseRowFragment.P0 reads. openRowDetails places a
 * VideoSectionFragment for the row's details target into content_layout.
 */
package app.ui.featured;

import android.os.Bundle;

import d.n.b.a0;

import app.config2.ColumnConfig;
import app.tv.detail.VideoSectionFragment;

import com.giant.babyeinstein.R;

public class DetailRowFragment extends BaseRowFragment
{
    @Override
    public void setItemsVisible( boolean show )
    {
        // The footer is shown while the loaded count is below the total. The adapter listener is
        // set to this fragment each time.
        adapter.hasFooter = show;
        adapter.listener = this;
    }

    @Override
    public boolean isCardRow()
    {
        return false;
    }

    public static DetailRowFragment newInstance( ColumnConfig row, boolean isEnableTitle, Integer rowIndex )
    {
        DetailRowFragment rowFragment = new DetailRowFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable( "param_row", row );
        // Index and title flag are stored as Serializable; P0 reads them back with getInt and
        // getBoolean.
        bundle.putSerializable( "param_index", rowIndex );
        bundle.putSerializable( "param_isEnableTitle", isEnableTitle );
        rowFragment.v1( bundle );

        return rowFragment;
    }

    @Override
    public void openRowDetails()
    {
        // Nothing happens unless both k0() and its x() are non-null.
        if ( k0() != null && k0().x() != null )
        {
            d.n.b.r fm = k0().x();
            a0 transaction = new d.n.b.a( fm );
            transaction.j( R.id.content_layout, VideoSectionFragment.newInstance( row.getDetailsTarget() ), null );
            transaction.d( null );
            transaction.e();
        }
    }
}
