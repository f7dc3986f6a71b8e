/*
 * A toolbar fragment. P0 reads four margin values from ThemeConfig button getters. In b1, the host
 * value from getHostCallback goes to RefreshConsumer, which calls onPause2 on it as a SectionHost.
 * In f1, that value goes to ViewHolderConsumer. j1 wires the back button to BackClickListener.
 * applyAlignment is left empty, so titles keep their alignment from the layout.
 */
package app.ui.featured;

import android.os.Bundle;
import android.view.View;

import app.config2.ThemeConfig;
import app.tv.detail.BaseToolbarFragment;
import app.ui.handlers.ViewUtils;

import com.giant.babyeinstein.R;

import h.a.s;

public class HeaderFragment extends BaseToolbarFragment
{
    public int marginTop;
    public int marginEnd;
    public int marginBottom;
    public int marginStart;

    @Override
    public void P0( Bundle savedInstanceState )
    {
        super.P0( savedInstanceState );

        marginTop = themeConfig.e( ThemeConfig::getButtonEnabledUpperGradient ).i( 0 );
        marginEnd = themeConfig.e( ThemeConfig::getButtonEnabledLowerGradient ).i( 0 );
        marginBottom = themeConfig.e( ThemeConfig::getButtonDisabledUpperGradient ).i( 0 );
        marginStart = themeConfig.e( ThemeConfig::getButtonDisabledLowerGradient ).i( 0 );
    }

    @Override
    public void b1()
    {
        super.b1();

        s host = getHostCallback();
        RefreshConsumer consumer = RefreshConsumer.INSTANCE;
        Object hostValue = host.a;

        // The consumer runs only when the host value is non-null. A value that is not a
        // SectionHost would make RefreshConsumer throw a ClassCastException.
        if ( hostValue != null )
        {
            consumer.accept( hostValue );
        }
    }

    @Override
    public void f1()
    {
        super.f1();

        s host = getHostCallback();
        ViewHolderConsumer consumer = ViewHolderConsumer.INSTANCE;
        Object hostValue = host.a;

        if ( hostValue != null )
        {
            consumer.accept( hostValue );
        }
    }

    @Override
    public void j1( View view, Bundle savedInstanceState )
    {
        super.j1( view, savedInstanceState );

        View backBtn = view.findViewById( R.id.ivLeft );
        BackClickListener listener = new BackClickListener( this );

        // The listener is attached only when the layout has an ivLeft view.
        if ( backBtn != null )
        {
            backBtn.setOnClickListener( listener );
        }

        ViewUtils.setRippleForeground( backBtn );
    }

    @Override
    public void applyAlignment( View title, String alignment )
    {

    }
}
