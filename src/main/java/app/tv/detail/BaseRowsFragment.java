/*
 * Base for row-list fragments that react to D-pad keys through a KeyEventHandler built around the
 * fragment and set as the root view's key listener. Right, left and select return true and act on
 * the adapter as a FeedController, and every other key returns false. Each chain below reads the
 * result's field a and runs its consumer only when that is non-null; for left, LoadSectionTask
 * runs instead when it is null. Subclasses supply refreshRows, which updateRows calls after
 * posting a RefreshRunnable.
 */
package app.tv.detail;

import android.os.Bundle;
import android.view.View;

import com.prinorix.app.App;

import app.feed.items.FeedController;
import app.playback.ops.AbstractItemsFragment;
import app.widgets.rows.binders.FooterBinder;
import remote.keys.KeyEventHandler;
import remote.keys.RemoteKeyCallbacks;
import timber.log.Timber;

public abstract class BaseRowsFragment
        extends AbstractItemsFragment
        implements RemoteKeyCallbacks {

    /**
     * Built from n0() in P0; RefreshRunnable passes it to the layout manager, so it is null if
     * that runs before P0.
     */
    public d.x.b.o_2 footerBinder;
    public boolean hasBanner;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Attached to the root view only in j1, so key handling starts once the view exists.
     */
    public final KeyEventHandler keyListener = new KeyEventHandler(this);

    public abstract void refreshRows();

    /**
     * SelectedItemMapper ignores its input and returns adapter cast to FeedController, so an
     * adapter of another type throws ClassCastException here, unlike onSelectKey's checked chain.
     */
    public final h.a.s<FeedController> selectedItemStream() {
        return h.a.s.g(this.adapter).e(new SelectedItemMapper(this));
    }

    public final void updateRows() {
        final h.a.s position = this.selectedItemStream().e(FeedController::getSelectedPosition);
        final IndexConsumer consumer = new IndexConsumer(this);
        final Object value = position.a;
        if (value != null)
            consumer.accept(value);
        // post runs RefreshRunnable later on the view's thread, so refreshRows below runs before
        // the footer binder is applied.
        this.recyclerView.post(new RefreshRunnable(this));

        this.refreshRows();
    }

    @Override
    public void j1(View view, Bundle bundle) {
        super.j1(view, bundle);
        // The view has to be focusable for its key listener to receive D-pad events.
        view.setFocusable(true);
        view.setOnKeyListener(this.keyListener);
        view.setOnFocusChangeListener(new FocusChangeListener(this));

        App.instance.services.getPlaybackHolder().getPlaybackItem().e(this.D0(), new LiveItemObserver(this));
    }

    @Override
    public void P0(Bundle bundle) {
        super.P0(bundle);
        // SessionCloser maps themeConfig to the banner flag, with Boolean.FALSE given as the
        // fallback.
        this.hasBanner = (Boolean) this.themeConfig
                .e(SessionCloser.INSTANCE)
                .i(Boolean.FALSE);

        this.footerBinder = new FooterBinder(this.n0());
    }

    /**
     * Logs, then gives the focus flag and the FeedController to SelectionConsumer.
     */
    public void onFocusChanged(final boolean focus) {
        Timber.d("onFocusChanged: " + focus + " " + this);
        final h.a.s<FeedController> controller = this.selectedItemStream();
        final SelectionConsumer consumer = new SelectionConsumer(this, focus);
        final Object value = controller.a;
        if (value != null)
            consumer.accept(value);
    }

    @Override
    public boolean onDownKey(final View view) {
        return false;
    }

    @Override
    public boolean onUpKey(View view) {
        return false;
    }

    @Override
    public boolean onRightKey(View view) {
        // NextItemFunction returns true only when position is below count - 1 and it moved the
        // selection. NonNullBooleanPredicate tests that Boolean, so with 5 items at position 4 the
        // result is false and StateRefreshConsumer is not run.
        final h.a.s moved = this.selectedItemStream()
                .e(NextItemFunction.INSTANCE)
                .a(NonNullBooleanPredicate.INSTANCE);
        final StateRefreshConsumer consumer = new StateRefreshConsumer(this);
        final Object value = moved.a;
        if (value != null)
            consumer.accept(value);

        return true;
    }

    @Override
    public boolean onLeftKey(View view) {
        // DecrementIfPositive and TrueBooleanPredicate do the same for the backward step; a null
        // result runs LoadSectionTask in place of LayoutRefreshConsumer.
        final h.a.s moved = this.selectedItemStream()
                .e(DecrementIfPositive.INSTANCE)
                .a(TrueBooleanPredicate.INSTANCE);
        final LayoutRefreshConsumer consumer = new LayoutRefreshConsumer(this);
        final LoadSectionTask fallback = new LoadSectionTask(this);
        final Object value = moved.a;
        if (value != null)
            consumer.accept(value);
        else
            fallback.run();

        return true;
    }

    @Override
    public boolean onSelectKey(View view) {
        // Checks that adapter is a FeedController before the cast, takes its selected item, then
        // applies NotCurrentFilter with this fragment before ItemSelectConsumer.
        final h.a.s item = h.a.s.g(this.adapter)
                .a(ItemInstancePredicate.INSTANCE)
                .e(ItemCastMapper.INSTANCE)
                .e((h.a.i0.g_2<FeedController, app.content.model.ContentItem>) FeedController::getSelectedItem)
                .a(new NotCurrentFilter(this));
        final ItemSelectConsumer consumer = new ItemSelectConsumer(this);
        final Object value = item.a;
        if (value != null)
            consumer.accept(value);

        return true;
    }

    @Override
    public boolean onPlayPauseKey(View view) {
        return false;
    }

    @Override
    public boolean onBackKey(View view) {
        return false;
    }

    @Override
    public boolean onMenuKey(View view) {
        return false;
    }

    @Override
    public boolean onCenterLongPress(View view) {
        return false;
    }

    @Override
    public boolean onCaptionsKey(View view) {
        return false;
    }

    @Override
    public boolean onAudioTrackKey(View view) {
        return false;
    }
}
