/*
 * Sets the theme's app background image on the view given at construction. Nothing happens when
 * the fragment's n0() is null or the theme gives no background URL for it.
 */
package app.profile;

import androidx.fragment.app.Fragment;

import h.a.i0.d_2;

public final class ImageBinder implements d_2 {
    public final  app.profile.ShareFragment fragment;
    public final  android.view.View view;

    @Override()
    public final void accept(java.lang.Object t) {
        Fragment fragment = this.fragment;
        android.view.View view = this.view;
        app.config2.ThemeConfig v = (app.config2.ThemeConfig)t;
        if ((fragment.n0() != null)) {
            java.lang.String backgroundImageUrl = v.getAppBackground(fragment.n0());
            if ((backgroundImageUrl != null)) {
                app.ui.handlers.LabelUtils.setBackgroundImage(fragment.n0(), view, backgroundImageUrl);
            }
        }
    }

    public ImageBinder(app.profile.ShareFragment fragment, android.view.View view) {
        super();
        this.fragment = fragment;
        this.view = view;
    }
}
