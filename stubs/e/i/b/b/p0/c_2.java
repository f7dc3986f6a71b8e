// Stand-in for ExoPlayer's DefaultTrackSelector under its obfuscated name e.i.b.b.p0.c: records the renderers disabled,
// the overrides and the preferred audio language asked of it; the stand-in player applies them to MediaPlayer's tracks.
package e.i.b.b.p0;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class c_2 extends e.i.b.b.p0.e_2 {
    public final e.i.b.b.p0.a.a_2 adaptiveTrackSelectionFactory;
    public volatile d_2 parameters = new d_2(null, new SparseBooleanArray());
    public final SparseArray<f_2> overrides = new SparseArray<>();
    public final SparseArray<e.i.b.b.n0.c0> overrideGroups = new SparseArray<>();

    public c_2() {
        this(null);
    }

    public c_2(e.i.b.b.p0.a.a_2 adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }

    /** buildUponParameters */
    public e_2 d() {
        return new e_2(parameters);
    }

    /** setParameters(Parameters) */
    public void l(d_2 parameters) {
        this.parameters = parameters;
        invalidate();
    }

    /** setParameters(ParametersBuilder) */
    public void m(e_2 builder) {
        l(builder.a());
    }

    /** setRendererDisabled */
    public void n(int rendererIndex, boolean disabled) {
        e_2 builder = d();
        builder.b(rendererIndex, disabled);
        l(builder.a());
    }

    /** setSelectionOverride */
    public void o(int rendererIndex, e.i.b.b.n0.c0 groups, f_2 override) {
        overrides.put(rendererIndex, override);
        overrideGroups.put(rendererIndex, groups);
        invalidate();
    }

    /** clearSelectionOverrides(rendererIndex) */
    public void e(int rendererIndex) {
        overrides.remove(rendererIndex);
        overrideGroups.remove(rendererIndex);
        invalidate();
    }

    public boolean isRendererDisabled(int rendererIndex) {
        return parameters.disabledRenderers.get(rendererIndex);
    }

    /** Parameters: the preferred audio language and the disabled renderers. */
    public static final class d_2 {
        public final String preferredAudioLanguage;
        public final SparseBooleanArray disabledRenderers;

        public d_2(String preferredAudioLanguage, SparseBooleanArray disabledRenderers) {
            this.preferredAudioLanguage = preferredAudioLanguage;
            this.disabledRenderers = disabledRenderers;
        }
    }

    /** ParametersBuilder: c the preferred audio language. */
    public static final class e_2 {
        public String c;
        public final SparseBooleanArray disabledRenderers;

        public e_2(d_2 initialValues) {
            this.c = initialValues.preferredAudioLanguage;
            this.disabledRenderers = initialValues.disabledRenderers.clone();
        }

        /** setRendererDisabled */
        public e_2 b(int rendererIndex, boolean disabled) {
            if (disabled) {
                disabledRenderers.put(rendererIndex, true);
            } else {
                disabledRenderers.delete(rendererIndex);
            }
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(c, disabledRenderers.clone());
        }
    }

    /** SelectionOverride: the group index and the track indices in it. */
    public static final class f_2 {
        public final int a;
        public final int[] b;

        public f_2(int groupIndex, int... tracks) {
            this.a = groupIndex;
            this.b = tracks;
        }
    }
}
