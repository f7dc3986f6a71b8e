/*
 * Turns sensor readings into one of four rotations (0, 90, 180, 270) and pushes each change to
 * listeners held by weak references. One shared instance is created lazily, and all listeners
 * share its orientation field. The inner listener works out the new rotation, stores it, calls
 * every live listener and removes the dead references only after the loop. isPortrait reads the
 * same field. Registering sensorListener with sensorManager is left to callers.
 */
package app.ui.handlers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.prinorix.app.App;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the current rotation and the listener list used by the sensor listener.
 */
public class OrientationManager {
    public static OrientationManager instance;
    /**
     * Weak references, so a listener that is no longer used elsewhere can be garbage-collected;
     * its stale entry is removed on the next change.
     */
    public ArrayList<WeakReference<OrientationCallback>> listeners = new ArrayList<>(3);
    /**
     * Starts at 0, so the first reading that resolves to 0 triggers no callbacks.
     */
    public int orientation = 0;
    public SensorEventListener sensorListener = new OrientationListener();
    /**
     * Looked up from the app context when the manager is built, so App.instance must exist first.
     */
    public SensorManager sensorManager = ((SensorManager) App.instance.getSystemService("sensor"));

    public interface OrientationCallback {
        void onOrientationChanged(int i);
    }

    public class OrientationListener implements SensorEventListener {
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        private OrientationListener() {
        }

        public void onSensorChanged(SensorEvent sensorEvent) {
            // values[0] and values[1] are read as the x and y axes; 5.0 on either sign is the
            // threshold for an axis to dominate.
            float f = sensorEvent.values[0];
            float f2 = sensorEvent.values[1];
            int previous = OrientationManager.this.orientation;
            int i = 0;
            // Map the gravity vector to a rotation; keep the previous one when no axis dominates
            if (!(f < 5.0f && f > -5.0f && f2 > 5.0f)) {
                // For example x=-9.8, y=0 gives 90; x=0, y=-9.8 gives 180; x=9.8, y=0 gives 270;
                // x=0, y=9.8 keeps i at 0.
                if (f < -5.0f && f2 < 5.0f && f2 > -5.0f) {
                    i = 90;
                } else if (f < 5.0f && f > -5.0f && f2 < -5.0f) {
                    i = 180;
                } else if (f > 5.0f && f2 < 5.0f && f2 > -5.0f) {
                    i = 270;
                } else {
                    // For x=4, y=4 no branch matches, so the old rotation is kept and nothing is
                    // notified.
                    i = previous;
                }
            }
            // Listeners are called only when the rotation actually changes, and each gets the new
            // value already stored in orientation.
            if (previous != i) {
                OrientationManager.this.orientation = i;
                // Dead references are collected here and removed after the loop; removing them
                // during iteration would throw ConcurrentModificationException.
                ArrayList arrayList = new ArrayList();
                Iterator it = OrientationManager.this.listeners.iterator();
                while (it.hasNext()) {
                    WeakReference weakReference = (WeakReference) it.next();
                    if (weakReference.get() == null) {
                        arrayList.add(weakReference);
                    } else {
                        ((OrientationCallback) weakReference.get()).onOrientationChanged(OrientationManager.this.orientation);
                    }
                }
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    OrientationManager.this.listeners.remove((WeakReference) it2.next());
                }
            }
        }
    }

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static OrientationManager getInstance() {
        if (instance == null) {
            instance = new OrientationManager();
        }
        return instance;
    }

    /**
     * 0 and 180 count as portrait and 90 and 270 as landscape; the first call creates the instance
     * if needed.
     */
    public static boolean isPortrait() {
        return getInstance().orientation == 0 || getInstance().orientation == 180;
    }

    /**
     * Matches by identity (==), not equals, and returns the first matching reference, or null if
     * the callback is not registered or has been collected.
     */
    public final WeakReference<OrientationCallback> findReference(OrientationCallback orientationCallback) {
        Iterator<WeakReference<OrientationCallback>> it = this.listeners.iterator();
        while (it.hasNext()) {
            WeakReference<OrientationCallback> weakReference = it.next();
            if (weakReference.get() == orientationCallback) {
                return weakReference;
            }
        }
        return null;
    }
}
