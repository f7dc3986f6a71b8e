package app.core.vr.orientation;

/**
 * A 360 view whose viewing direction the reset-orientation button puts back to the start.
 */
public interface OrientationController {
    void reset();
}
