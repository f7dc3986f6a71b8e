// Stand-in for the obfuscated d.i.a, androidx.core's TextViewCompat / ImageViewCompat helpers under
// a shrunk name (androidx.core AAR, not on the class path): F = setAutoSizeTextTypeUniformWith-
// Configuration, H = setImageTintList. Both hand on to the framework widgets.
package d.i;

import android.content.res.ColorStateList;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

public class a {
    /** setAutoSizeTextTypeUniformWithConfiguration(textView, min, max, step, unit). */
    public static void F(TextView textView, int autoSizeMinTextSize, int autoSizeMaxTextSize,
                         int autoSizeStepGranularity, int unit) {
        if (Build.VERSION.SDK_INT >= 26) {
            textView.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize,
                    autoSizeStepGranularity, unit);
        }
    }

    /** setImageTintList(imageView, tint). */
    public static void H(ImageView imageView, ColorStateList tint) {
        imageView.setImageTintList(tint);
    }
}
