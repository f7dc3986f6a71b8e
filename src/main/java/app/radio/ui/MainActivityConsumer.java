/*
 * Resumes the linear player on the given object, which must be a CODESMainActivity or the cast
 * throws.
 */
package app.radio.ui;

import com.prinorix.ui.CODESMainActivity;

public final class MainActivityConsumer implements h.a.i0.d_2 {

    public static final MainActivityConsumer INSTANCE = new MainActivityConsumer();

    @Override
    public final void accept(Object obj) {
        ((CODESMainActivity) obj).resumeLinearPlayer();
    }
}
