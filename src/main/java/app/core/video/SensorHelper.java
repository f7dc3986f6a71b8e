package app.core.video;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.prinorix.video.PlayerView;

import app.player.OrientationSensors;

/**
 * Feeds the gyroscope and accelerometer to the player view while a 360 video plays. PlaybackController
 * sets vrMode per video, starts it with the video and on resume, and on pause unregisters it.
 */
public final class SensorHelper implements SensorEventListener {
    public boolean vrMode;
    public OrientationSensors.OrientationController target;
    public SensorManager sensorManager;

    /** Registers for the sensors only in VR mode; a flat video leaves the sensors alone. */
    public void start(Context context, PlayerView playerView) {
        if (!vrMode || context == null) {
            return;
        }
        target = playerView;
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager == null) {
                return;
            }
            Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (gyroscope != null) {
                sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
            }
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        OrientationSensors.OrientationController controller = target;
        if (controller == null || event.values.length < 3) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            controller.onOrientationChanged(event.values[0], event.values[1], event.values[2]);
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            controller.onAccelerationChanged(event.values[0], event.values[1], event.values[2]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
