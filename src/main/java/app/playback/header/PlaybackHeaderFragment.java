/*
 * Base class for the playback header fragments. It keeps the section, the content video and a
 * PLAYING or STOPPED state, and it wires the header button to HeaderClickListener. startPlayback
 * keeps the host only when it is a CODESMainActivity, maps it through x and passes the result to
 * FragmentRemover, then sets PLAYING. Subclasses call it last, after their own setup. The section
 * is saved to and restored from a bundle under the key section. The overrides that log onPause,
 * onResume, onStart and onStop only set E and log.
 */
package app.playback.header;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.giant.babyeinstein.R;

import app.config2.Section;
import app.content.model.Video;
import app.tv.detail.BaseLoadingFragment;
import app.ui.handlers.Size;

import h.a.s;
import timber.log.Timber;

public abstract class PlaybackHeaderFragment extends BaseLoadingFragment {
    public static final int DEFAULT_INDEX = 0;
    public PlaybackState playbackState = PlaybackState.STOPPED;
    public ImageView headerButton;
    public Section section;
    public Video content;

    public void startPlayback() {
        // When the chain's value is null, the remover is skipped, but the state still becomes
        // PLAYING.
        s detailObservable = s.g(PlaybackHeaderFragment.this.k0())
                .a(ActivityTypePredicate.INSTANCE)
                .e(ActivityCaster.INSTANCE)
                .e((h.a.i0.g_2<d.n.b.e_2, d.n.b.r>) d.n.b.e_2::x);
        FragmentRemover remover = new FragmentRemover(this);
        Object fragmentManager = detailObservable.a;
        if (fragmentManager != null) {
            remover.accept(fragmentManager);
        }
        this.playbackState = PlaybackHeaderFragment.PlaybackState.PLAYING;
    }

    @Override
    public void b1() {
        E = true;
        Timber.d("onPause");
    }

    @Override
    public void g1(Bundle state) {
        // Only the section is written to the bundle; content and playbackState are not.
        state.putSerializable("section", this.section);
    }

    @Override
    public void f1() {
        E = true;
        Timber.d("onResume");
    }

    @Override
    public void h1() {
        E = true;
        Timber.d("onStart");
    }

    @Override
    public void i1() {
        E = true;
        Timber.d("onStop");
    }

    @Override
    public void j1(View view, Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);
        Timber.d("onViewCreated");
        this.headerButton = (ImageView) view.findViewById(R.id.button_header);
        // The listener keeps this fragment and reads content at tap time, so content should be set
        // before the button can be tapped.
        this.headerButton.setOnClickListener(new HeaderClickListener(this));
    }

    public void stopPlayback() {
        this.playbackState = PlaybackState.STOPPED;
    }

    public void applySection(Section section, Size size) {
        // The base version only stores the section and ignores size; VideoHeaderFragment's
        // override uses size.
        this.section = section;
    }

    public void updateExpandImage() {
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        Timber.d("onCreate");
        // Without saved state, the section keeps whatever value it already holds.
        if (savedInstanceState != null) {
            this.section = (Section) savedInstanceState.getSerializable("section");
        }
    }

    public abstract void setHeaderVisible(boolean z);

    public enum PlaybackState {
        PLAYING,
        STOPPED,
    }
}
