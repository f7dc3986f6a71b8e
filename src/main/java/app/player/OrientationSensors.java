package app.player;

/**
 * The device-orientation readings that turn a 360 video: SensorHelper passes them to the
 * PlayerView, and the PlayerView on to its video surface.
 */
public final class OrientationSensors {

    public interface OrientationController {
        void onOrientationChanged(float xAxis, float yAxis, float zAxis);

        void onAccelerationChanged(float xAxis, float yAxis, float zAxis);

        void onOrientationReset();
    }
}
