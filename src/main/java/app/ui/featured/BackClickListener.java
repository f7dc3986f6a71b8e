package app.ui.featured;

import android.view.View;

public final class BackClickListener implements View.OnClickListener
{
    public final HeaderFragment fragment;

    @Override
    public final void onClick( View view )
    {
        // hideKeyboard always runs. The back press on k0() runs only when k0() is non-null.
        HeaderFragment fragment = this.fragment;
        fragment.hideKeyboard();

        if ( fragment.k0() != null )
        {
            fragment.k0().onBackPressed();
        }
    }

    public BackClickListener( HeaderFragment fragment )
    {
        this.fragment = fragment;
    }
}
