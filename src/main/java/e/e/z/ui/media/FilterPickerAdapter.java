/*
 * Lists the camera filters as RecyclerView cells, each a SurfaceView that the FilterRenderer draws
 * into with that cell's filter. Every renderer call is posted as a task to callback.handler. The
 * cell's SurfaceHolder hash code is the key that ties its AddSurfaceTask, SetFilterTask and
 * ReleaseSurfaceTask together. Binding stores the position as the view's tag, and a tap uses that
 * tag to select the matching filter from a second, separate set of filter objects and to show its
 * name on the RecordingActivity for three seconds.
 */
package e.e.z.ui.media;

import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.camera.filter.AddSurfaceTask;
import app.core.camera.filter.FilterRenderer;
import app.core.camera.filter.HalftoneFilter;
import app.core.camera.filter.PixellateFilter;
import app.core.camera.filter.PolkaDotFilter;
import app.core.camera.filter.ReleaseSurfaceTask;
import app.core.camera.filter.SelectFilterTask;
import app.core.camera.filter.SetFilterTask;
import app.core.camera.filter.StretchFilter;
import app.core.camera.filter.effects.KaleidoscopeFilter;
import device.ScreenInfo;

import com.prinorix.app.App;
import com.prinorix.videorecording.ui.RecordingActivity;
import com.giant.babyeinstein.R;

import j.a.a.a.a.b;
import j.a.a.a.a.c_2;
import j.a.a.a.a.i_2;
import j.a.a.a.a.k_2;
import j.a.a.a.a.l_2;
import j.a.a.a.a.m_2;
import j.a.a.a.a.n_2;

import java.util.ArrayList;

public class FilterPickerAdapter extends RecyclerView.Adapter
        implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Separate createFilters calls build these two arrays, so previews and the selected filter
     * never share an object. Both arrays have the same order, so one position indexes either.
     */
    public final static FilterItem[] filters = createFilters();
    public final static FilterItem[] filterCache = createFilters();

    public static FilterItem[] createFilters() {
        ArrayList<FilterItem> items = new ArrayList<>();

        c_2 plain = new c_2();
        m_2 toon = new m_2();
        StretchFilter stretch = new StretchFilter();
        l_2 sketch = new l_2();
        b invert = new b();
        i_2 greyscale = new i_2();
        k_2 sepia = new k_2();
        PixellateFilter pixel = new PixellateFilter();
        PolkaDotFilter polkaDot = new PolkaDotFilter();
        HalftoneFilter halftone = new HalftoneFilter();
        n_2 sobelEdge = new n_2();
        KaleidoscopeFilter kaleido = new KaleidoscopeFilter();

        // This runs during static initialisation of the class, so App.instance and its services
        // must exist before the class is first used.
        ScreenInfo geo = App.instance.services.getDeviceInfo();

        pixel.pixel = geo.filterPixelSize;
        pixel.k(pixel.pixelLocation, pixel.pixel);
        // Halftone and polka dot both use three quarters of the device value; for example, 0.04
        // becomes 0.03.
        halftone.fractionalWidth = geo.fractionalWidth * 0.75f;
        halftone.k(halftone.fractionalWidthLocation, halftone.fractionalWidth);
        polkaDot.fractionalWidth = geo.fractionalWidth * 0.75f;
        polkaDot.k(polkaDot.fractionalWidthLocation, polkaDot.fractionalWidth);

        // The order of these adds fixes each filter's position in the list and in both arrays.
        items.add(new FilterItem(plain, R.string.filter_normal));
        items.add(new FilterItem(toon, R.string.filter_toon));
        items.add(new FilterItem(stretch, R.string.filter_stretch));
        items.add(new FilterItem(sketch, R.string.filter_sketch));
        items.add(new FilterItem(invert, R.string.filter_color_invert));
        items.add(new FilterItem(greyscale, R.string.filter_greyscale));
        items.add(new FilterItem(sepia, R.string.filter_sepia));
        items.add(new FilterItem(pixel, R.string.filter_pixellate));
        items.add(new FilterItem(polkaDot, R.string.filter_polka_dot));
        items.add(new FilterItem(halftone, R.string.filter_halftone));
        items.add(new FilterItem(sobelEdge, R.string.filter_sobel_edge));
        items.add(new FilterItem(kaleido, R.string.filter_kaleidoscope));

        return items.toArray(new FilterItem[items.size()]);
    }

    public final FilterRenderer callback;
    public FilterListener listener;

    public FilterPickerAdapter(@NonNull FilterRenderer callback, FilterListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_cell, parent, false);
        FilterViewHolder cell = new FilterViewHolder(view);
        // This adapter receives every cell's surface callbacks and clicks, and tells cells apart
        // by holder and tag.
        cell.surfaceView.getHolder().addCallback(this);
        cell.surfaceView.setOnClickListener(this);
        return cell;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder cell = (FilterViewHolder) holder;
        // The holder's hash code keys this surface in the renderer, and the same holder yields the
        // same key in surfaceCreated and surfaceDestroyed.
        Integer key = cell.surfaceView.getHolder().hashCode();
        c_2 filter = filters[position].filter;
        if (key == null) {
            throw new IllegalArgumentException("Wrong key");
        }
        if (filter == null) {
            throw new IllegalArgumentException("Wrong filter");
        }
        // Rebinding a recycled cell posts a new SetFilterTask under the same key for the new
        // position.
        callback.handler.post(new SetFilterTask(callback, key, filter));
        cell.surfaceView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            Integer key = holder.hashCode();
            Surface surface = holder.getSurface();
            if (key == null) {
                throw new IllegalArgumentException("Wrong key");
            }
            // A missing or invalid surface is logged by the catch below and never added to the
            // renderer.
            if (surface == null || !surface.isValid()) {
                throw new IllegalArgumentException("Wrong surface");
            }
            callback.handler.post(new AddSurfaceTask(callback, surface, key));
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed (SurfaceHolder holder) {
        Integer key = holder.hashCode();
        if (key == null) {
            throw new IllegalArgumentException("Wrong key");
        }
        // The release is posted rather than run here, so it happens on the renderer handler's
        // thread.
        callback.handler.post(new ReleaseSurfaceTask(callback, key));
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored in onBindViewHolder.
        c_2 filter = filterCache[(Integer) v.getTag()].filter;
        if (filter == null) {
            throw new IllegalArgumentException("Wrong filter");
        }
        callback.handler.post(new SelectFilterTask(callback, filter));
        if(listener != null) {
            int labelRes = filterCache[(Integer) v.getTag()].labelRes;
            // show the filter name for a few seconds
            RecordingActivity activity = (RecordingActivity) listener;
            activity.filterLabel.setText(labelRes);
            activity.filterLabel.setVisibility(View.VISIBLE);
            // Removing the pending hide first restarts the three-second timer, so after two taps
            // one second apart the label hides three seconds after the second tap.
            activity.handler.removeCallbacks(activity.hideLabelRunnable);
            activity.handler.postDelayed(activity.hideLabelRunnable, 3000L);
        }
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final SurfaceView surfaceView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            surfaceView = (SurfaceView) itemView.findViewById(R.id.surface_view);
            // Places this surface above another SurfaceView in the same window while it stays
            // behind the window's own views.
            surfaceView.setZOrderMediaOverlay(true);
        }
    }

    public interface FilterListener {}

    public static class FilterItem {
        public c_2 filter;
        public int labelRes;
        public FilterItem(c_2 filter, int labelRes) {
            this.filter = filter;
            this.labelRes = labelRes;
        }
    }
}
