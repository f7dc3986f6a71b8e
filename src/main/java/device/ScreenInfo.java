/*
 * Captures display facts once, in the constructor: a size-class label, the density in dpi and two
 * filter dimensions read from resources. getDensityBucket turns the density and size class into
 * one of three values. isTablet and isTv read the system-wide configuration through
 * Resources.getSystem rather than the context given to the constructor.
 */
package device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

import com.giant.babyeinstein.R;
import timber.log.Timber;

public class ScreenInfo {
    public final String screenSize;
    public final int maxWidth;
    public int densityDpi;
    public float fractionalWidth = .02f;    // read from R.dimen.filter_fractional_width.
    public float filterPixelSize = 30f; // read from R.dimen.filter_pixel_size.

    public ScreenInfo(Context ctx) {
        // The mask keeps only the size bits of screenLayout; an unknown or undefined size falls to
        // the default branch and is labelled large.
        int screenSizeXY = ctx.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenSizeXY) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenSize = "small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                Timber.tag("Device").d("Screen Size: Normal");
                screenSize = "normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenSize = "large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                Timber.tag("Device").d("Screen Size: X-Large");
                screenSize = "xlarge";
                break;
            default:
                screenSize = "large";
                break;
        }

        densityDpi = ctx.getResources().getDisplayMetrics().densityDpi;
        Point size = new Point();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        // Fixed at 720, whatever the display size.
        maxWidth = 720;

        // One TypedValue is reused for both reads, and each read overwrites it before its float is
        // taken.
        TypedValue outValue = new TypedValue();
        ctx.getResources().getValue(R.dimen.filter_pixel_size, outValue, true);
        filterPixelSize = outValue.getFloat();

        ctx.getResources().getValue(R.dimen.filter_fractional_width, outValue, true);
        fractionalWidth = outValue.getFloat();

    }

    public String getDeviceType() {
        return isTablet() ? "tablet" : "handset";
    }

    /**
     * Examples: 480 dpi gives 480; 320 dpi on xlarge gives 480; 320 dpi on normal gives 240; 120
     * dpi on a screen that is not xlarge gives 114.
     */
    public int getDensityBucket() {
        if (densityDpi < 480 && !(densityDpi >= 320 && "xlarge".equals(screenSize))) {
            if (densityDpi == 120 && !"xlarge".equals(screenSize)) {
                return 114;
            }
            return 240;
        }
        return 480;
    }

    /**
     * Large and xlarge size classes count as tablets, since the size constants rise with screen
     * size.
     */
    public boolean isTablet() {
        return (Resources.getSystem().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Reads the system configuration like isTablet: a television's UI mode.
     */
    public boolean isTv() {
        return (Resources.getSystem().getConfiguration().uiMode &
                Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
