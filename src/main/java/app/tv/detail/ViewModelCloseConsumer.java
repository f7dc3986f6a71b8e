/*
 * Shows the back button on the SectionHost it receives; a value of any other type throws
 * ClassCastException.
 */
package app.tv.detail;

import h.a.i0.d_2;

public final class ViewModelCloseConsumer implements d_2 {

    public static final ViewModelCloseConsumer INSTANCE = new ViewModelCloseConsumer();

    @Override
    public void accept(Object host) {
        ((SectionHost) host).showBackButton();
    }
}
