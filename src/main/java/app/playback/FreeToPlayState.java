/*
 * Tracks free-to-play for playback: local play counters, a start flag, and yes/no checks read from
 * the held user state's purchase and notification config. startFreeToPlay sets the flag and,
 * through FreeToPlayStartTask, may call saveFreeToPlayTimestamp. That method clears the flag and
 * stores the current time in preferences when the notification config passes its enabled and
 * nonzero-interval checks. getRemainingTime then counts the config's interval down from the stored
 * timestamp.
 */
package app.playback;

import android.content.Context;
import android.text.TextUtils;

import com.prinorix.app.App;

import app.config2.LocalNotificationConfig;
import app.config2.Purchase;
import app.config2.UserState;
import app.content.model.ContentItem;
import app.ui.handlers.AppPrefs;
import app.ui.handlers.LabelUtils;

import java.util.concurrent.TimeUnit;

public class FreeToPlayState extends CooldownPolicy {
    public static FreeToPlayState INSTANCE = new FreeToPlayState();

    /**
     * Raised by recordPlay and set back to zero by resetCounters, as is totalMinutes.
     */
    public int playCount = 0;

    public int totalMinutes = 0;

    public boolean freeToPlayStarted = false;

    public void recordPlay(Integer num) {
        this.playCount++;
        // Each call counts one play and adds num to the running total; a null num throws
        // NullPointerException on unboxing.
        this.totalMinutes = num.intValue() + this.totalMinutes;
    }

    public void resetCounters() {
        this.playCount = 0;
        this.totalMinutes = 0;
    }

    public void startFreeToPlay() {
        // Set before the current item is checked, so the flag stays true while an item is current;
        // saveFreeToPlayTimestamp clears it again.
        this.freeToPlayStarted = true;
        h.a.s currentItem = App.instance.services.getPlaybackHolder().currentItemSingle();
        NoOpConsumer noOpConsumer = NoOpConsumer.INSTANCE;
        FreeToPlayStartTask freeToPlayStartTask = new FreeToPlayStartTask(this);
        Object value = currentItem.a;
        // the timestamp is only saved when no item is current
        if (value != null) {
            noOpConsumer.accept(value);
        } else {
            freeToPlayStartTask.run();
        }
    }

    public boolean canUseTrial() {
        return ((Boolean) h.a.s.g((UserState) d()).e(UserState::getPurchase).a(Purchase::isTrialAvailable).e(Purchase::getProducts).e(ListNotEmptyMapper.INSTANCE).i(Boolean.FALSE)).booleanValue();
    }

    public boolean containsProduct(String str) {
        return !TextUtils.isEmpty(str) && ((Boolean) h.a.s.g((UserState) d()).e(UserState::getPurchase).e(new ContainsTagMapper(this, str)).i(Boolean.FALSE)).booleanValue();
    }

    public int getQuotaLimit() {
        return ((Integer) h.a.s.g((UserState) d()).e(UserState::getPlayQuota).i(10)).intValue();
    }

    public boolean hasDiscount() {
        return ((Boolean) h.a.s.g((UserState) d()).e(UserState::getPurchase).a(Purchase::isDiscounted).e(Purchase::getProducts).e(ListNotEmptyCheck.INSTANCE).i(Boolean.FALSE)).booleanValue();
    }

    public final boolean hasFreeToPlayAccess() {
        return ((Boolean) h.a.s.g((UserState) d()).e(UserState::getNotificationConfig).a(LocalNotificationConfig::isEnabled).a(HasValueTest.INSTANCE).e(AlwaysTrueMapper.INSTANCE).i(Boolean.FALSE)).booleanValue();
    }

    public boolean hasPremiumAccess() {
        return ((Boolean) h.a.s.g((UserState) d()).e(UserState::getPurchase).a(Purchase::isPremium).e(Purchase::getProducts).e(ListNonEmptyFunction.INSTANCE).i(Boolean.FALSE)).booleanValue();
    }

    /**
     * Whether the user state marks free-to-play as running now; false without a user state.
     */
    public boolean isActive() {
        return d() != null && ((UserState) d()).isActive();
    }

    public boolean hasRemainingQuota() {
        return this.playCount < getCooldownSeconds() && this.totalMinutes < getMaxPerSession();
    }

    public void saveFreeToPlayTimestamp(Context context) {
        this.freeToPlayStarted = false;
        // freeToPlayStarted is cleared first, so it ends false even when the config check fails.
        // In that case neither the timestamp nor LabelUtils.onFreeToPlayStarted happens.
        if (((Boolean) getFreeToPlayObservable().a(LocalNotificationConfig::isEnabled).e(HasTimestampMapper.INSTANCE).i(Boolean.FALSE)).booleanValue()) {
            long currentTimeMillis = System.currentTimeMillis();
            AppPrefs.getTgPrefs().edit().putLong("freeToPlayTimestamp", currentTimeMillis).apply();
            LabelUtils.onFreeToPlayStarted(context);
        }
    }

    // seconds left of the interval since the saved timestamp
    public Long getRemainingTime() {
        LocalNotificationConfig localNotificationConfig = (LocalNotificationConfig) getFreeToPlayObservable().i(null);
        if (localNotificationConfig != null && localNotificationConfig.isEnabled() && localNotificationConfig.getInterval() != 0) {
            long interval = localNotificationConfig.getInterval();
            long elapsedMillis = System.currentTimeMillis() - AppPrefs.getFreeToPlayTimestamp();
            // Elapsed time is truncated to whole seconds. With interval 600 and a timestamp saved
            // 90500 ms ago, the result is 600 - 90 = 510. Past the interval it goes negative, for
            // example -100 after 700 s.
            return interval - TimeUnit.MILLISECONDS.toSeconds(elapsedMillis);
        }
        return null;
    }

    @Override
    public int defaultCooldownSeconds() {
        // Used by the base getCooldownSeconds when no user state is held, just as 14400 is used
        // for the per-session maximum.
        return 3;
    }

    @Override
    public int defaultMaxPerSession() {
        return 14400;
    }

    public boolean canPlaySession(ContentItem contentItem) {
        // hasFreeToPlayAccess is evaluated first, so it runs even for a null item, which is then
        // rejected.
        return hasFreeToPlayAccess() && contentItem != null && !contentItem.isFreeToPlayDisabled();
    }

    public h.a.s<LocalNotificationConfig> getFreeToPlayObservable() {
        h.a.s config = h.a.s.g((UserState) d()).e(UserState::getNotificationConfig);
        return config.d() ? config : h.a.s.b;
    }
}
