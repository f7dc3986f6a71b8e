/*
 * Consumer bound to one game that, given the main activity, either launches the game or blocks it.
 * An unlocked game is added to the recently watched list, and GameActivity is then started with
 * the game under param_game. A locked game shows the locked-content dialog, and nothing is
 * recorded.
 */
package app.navigation;

import android.content.Intent;

import app.analytics.CoppaAnalyticsCallback;
import app.config2.DialogUtils;
import app.content.model.GameItem;
import app.startup.AppUtils;
import app.ui.handlers.LabelUtils;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.game.GameActivity;

import h.a.i0.d_2;

import java.util.Objects;

public final class GameLauncher implements d_2 {
    public final GameItem game;

    public GameLauncher(GameItem gameItem) {
        this.game = gameItem;
    }

    @Override
    public final void accept(Object object) {
        GameItem gameItem = this.game;
        CODESMainActivity activity = (CODESMainActivity)object;
        if (AppUtils.isUnlocked(gameItem)) {
            // Throws if the analytics service is null or is not a CoppaAnalyticsCallback, before
            // anything is recorded or started.
            Objects.requireNonNull((CoppaAnalyticsCallback)App.instance.services.getAnalytics());
            App.instance.services.localContentManager.addToRecentlyWatched(gameItem);
            LabelUtils.startIntent(activity, new Intent(activity, GameActivity.class).putExtra("param_game", gameItem));
            return;
        }
        DialogUtils.showLockedContentDialog(activity, 0);
    }
}
