/*
 * If the fragment's helpOverlayShown flag is set, clears it before calling openClickThrough; with
 * the flag unset, running does nothing.
 */
package app.playback.ads;

public final class AdResumer implements Runnable {
   public final BaseAdsFragment fragment;

   public AdResumer(BaseAdsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      BaseAdsFragment fragment = this.fragment;
      if (fragment.helpOverlayShown) {
         fragment.helpOverlayShown = false;
         fragment.openClickThrough();
      }

   }
}
