/*
 * Records as flags which kinds of content changed while a tracker is active, using handlers marked
 * ThreadMode.MAIN. The recents, favorites and playlist flags are static, so every tracker shares
 * them, while the full-refresh flag belongs to one instance. consumeFlag checks this tracker's row
 * before reading and clearing a flag.
 */
package app.ui.featured;

import app.events.FavoritesRefreshEvent;
import app.events.FullRefreshEvent;
import app.events.PlaylistEvent;
import app.events.RecentsUpdatedEvent;
import app.config2.ColumnConfig;

import h.a.i0.g_2;
import h.a.s;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

public class UpdateTracker {
  public static final AtomicBoolean recentsChanged = new AtomicBoolean();
  public static final AtomicBoolean favoritesChanged = new AtomicBoolean();
  public static final AtomicBoolean playlistsChanged = new AtomicBoolean();
  public final AtomicBoolean fullRefreshPending = new AtomicBoolean();
  /**
   * While false, every handler ignores its event, so changes in that time are not recorded.
   */
  public boolean active = false;
  public final s<ColumnConfig> source;

  public UpdateTracker(ColumnConfig row) {
    this.source = s.g(row);
  }

  @n.c.a.l_2(threadMode = ThreadMode.MAIN)
  public void onFullRefreshRequired(final FullRefreshEvent ignoredEvent) {
    if (active) fullRefreshPending.set(true);
  }

  @n.c.a.l_2(threadMode = ThreadMode.MAIN)
  public void onRecentsUpdated(final RecentsUpdatedEvent ignoredEvent) {
    if (active) recentsChanged.set(true);
  }

  @n.c.a.l_2(threadMode = ThreadMode.MAIN)
  public void onPlaylistUpdated(final PlaylistEvent event) {
    // Only playlist events whose type has reload set raise the flag.
    if (active) if (event.type.reload) playlistsChanged.set(true);
  }

  @n.c.a.l_2(threadMode = ThreadMode.MAIN)
  public void onFavoritesUpdated(final FavoritesRefreshEvent ignoredEvent) {
    if (active) favoritesChanged.set(true);
  }

  public final boolean consumeFlag(final AtomicBoolean flag, final g_2<ColumnConfig, Boolean> checker) {
    // && short-circuits, so the flag is read and cleared only when the row check gives true;
    // otherwise it stays set for a later call.
    return this.source.e(checker).i(Boolean.FALSE) && flag.getAndSet(false);
  }
}
