/*
 * Builds one color filter from hue, brightness and contrast by chaining up to three color matrices
 * in that order, skipping each one whose adjusted value is zero.
 */
package app.widgets;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilters {
    public static ColorFilter createColorFilter(float hue, float contrast, float brightness) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Hue is in degrees: it is wrapped by % 360, clamped to ±180 and turned into radians, so
        // 450 gives 90 and then π/2.
        float min = clampValue(hue % 360.0f, 180.0f) / 180.0f * 3.1415927f;
        if (min != 0.0f) {
            float cos = (float) Math.cos(min);
            float sin = (float) Math.sin(min);
            colorMatrix.postConcat(new ColorMatrix(new float[]{(cos * 0.787f) + 0.213f + (sin * -0.213f), (cos * -0.715f) + 0.715f + (sin * -0.715f), (cos * -0.072f) + 0.072f + (sin * 0.928f), 0.0f, 0.0f, (cos * -0.213f) + 0.213f + (sin * 0.143f), (cos * 0.28500003f) + 0.715f + (sin * 0.14f), (cos * -0.072f) + 0.072f + (sin * -0.283f), 0.0f, 0.0f, (cos * -0.213f) + 0.213f + (sin * -0.787f), (cos * -0.715f) + 0.715f + (sin * 0.715f), (cos * 0.928f) + 0.072f + (sin * 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
        }
        // Brightness is scaled by 100, clamped to ±100 and added to the red, green and blue
        // offsets, so 0.2 adds 20 to each channel.
        float clamp = clampValue(brightness * 100.0f, 100.0f);
        if (clamp != 0.0f) {
            colorMatrix.postConcat(new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, clamp, 0.0f, 1.0f, 0.0f, 0.0f, clamp, 0.0f, 0.0f, 1.0f, 0.0f, clamp, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
        }
        if (contrast != 1.0) {
            // Contrast is shifted so that 1.3 maps to zero, then clamped, and positive values are
            // tripled: 1.5 gives 20, then 60, so f is 1.6, while 0.5 gives -80 and f is 0.2.
            float clamp2 = clampValue((100.0f * contrast) - 130.0f, 100.0f);
            if (clamp2 != 0.0f) {
                if (clamp2 > 0.0f) {
                    clamp2 *= 3.0f;
                }
                float f = (clamp2 / 100.0f) + 1.0f;
                float f2 = 0.082f * (1.0f - f);
                float f3 = (1.0f - f) * 0.6094f;
                // Each output channel keeps f of its own value and takes (1 - f) times a weighted
                // mix of all three, so f above 1 pushes channels apart and f below 1 pulls them
                // together.
                colorMatrix.postConcat(new ColorMatrix(new float[]{((1.0f - f) * 0.3086f) + f, f3, f2, 0.0f, 0.0f, (1.0f - f) * 0.3086f, f3 + f, f2, 0.0f, 0.0f, 0.3086f * (1.0f - f), f3, f2 + f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
            }
        }
        return new ColorMatrixColorFilter(colorMatrix);
    }

    public static float clampValue(float value, float limit) {
        return Math.min(limit, Math.max(-limit, value));
    }
}
