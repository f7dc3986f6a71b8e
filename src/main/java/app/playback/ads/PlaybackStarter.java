/*
 * Forwards run() to the owner of the held CompletionAnimationListener by calling its
 * runWithPlaybackOrDefer method.
 */
package app.playback.ads;

public final class PlaybackStarter implements Runnable {
   public final CompletionAnimationListener host;

   public PlaybackStarter(CompletionAnimationListener host) {
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.owner.runWithPlaybackOrDefer();
   }
}
