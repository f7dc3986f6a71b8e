package app.playback.ads;

import android.content.Context;

import app.config2.ThemeConfig;

import h.a.i0.g_2;

public final class ProductFragmentFunction implements g_2<ThemeConfig, Object> {

  public final CuePlayerFragment fragment;

  public ProductFragmentFunction(CuePlayerFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns the theme's app background, resolved against the Context from n0().
   */
  @Override
  public final Object apply(ThemeConfig themeConfig) {
    ThemeConfig config = themeConfig;
    CuePlayerFragment fragment = this.fragment;
    Context context = fragment.n0();
    return config.getAppBackground(context);
  }
}
