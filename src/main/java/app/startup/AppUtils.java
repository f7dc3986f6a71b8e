/*
 * Static helpers used across the UI. They cover counts adjusted by configuration flags and
 * extended mode, content lock and promo checks, display checks, and width-aware title truncation.
 * The class's static state is built on first use. gridColumns reads the device info from
 * App.instance at that moment, so App.instance.components must already be set. The truncation
 * helpers work together: truncateWithEllipsis measures every candidate with countWideChars.
 */
package app.startup;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.prinorix.app.App;

import app.ui.handlers.AppPrefs;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.config.ConfigurationLoader;
import app.config2.AppConfig;
import e.i.b.b.d_2;

import h.a.s;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class AppUtils {
	public static Integer counter = 0;
	/**
	 * 30 minutes, that is 1,800,000 ms.
	 */
	public static final long sessionTimeout = TimeUnit.MINUTES.toMillis(30L);
	public static int threshold = 15;
	public static final Boolean enabled;
	public static final int gridColumns;

	static {
		UUID uuid = d_2.d;
		enabled = Boolean.TRUE;
		// Six grid columns on tablets and three otherwise, fixed once when the class loads.
		gridColumns = App.instance.components.getDeviceInfo().isTablet() ? 6 : 3;
	}

	/**
	 * Starts from threshold (15) and adds one for each of the favorites and playlists flags that
	 * reads as false. It then adds 5 in extended mode unless ignoreExtended is set. Example: both
	 * features off, extended mode on, ignoreExtended false gives 15 + 2 + 5 = 22.
	 */
	public static int getAdjustedCount(boolean ignoreExtended, boolean countFeatures) {
		int count = threshold;
		if (countFeatures) {
			ConfigurationLoader.observeSettings();
			s favorites = ConfigurationLoader.observeSettings().e(AppConfig::isFavoritesEnabled);
			Boolean fallback = Boolean.FALSE;
			// Each disabled feature adds one to the count
			if (!(Boolean) favorites.i(fallback)) {
				count++;
			}
			if (!(Boolean) ConfigurationLoader.observeSettings().e(AppConfig::isPlayListsEnabled).i(fallback)) {
				count++;
			}
		}
		ConfigurationLoader.observeDisplaySettings();
		return !ignoreExtended && App.instance.extendedMode ? count + 5 : count;
	}

	/**
	 * Everything is unlocked unless the "preschoolLock" preference is exactly "YES". In that case
	 * only items that are not age-restricted pass.
	 */
	public static boolean isUnlocked(ContentItem contentItem) {
		if (!"YES".equals(AppPrefs.getTgString("preschoolLock"))) {
			return true;
		} else {
			boolean var1;
			if (contentItem.isAgeRestricted()) {
				var1 = false;
			} else {
				var1 = true;
			}

			return var1;
		}
	}

	/**
	 * Needs a non-null video that is not VR360, with the video rotation flag on.
	 */
	public static boolean isEligibleForPromo(Video video) {
		boolean rotationEnabled = (Boolean) ConfigurationLoader.observeSettings().e(AppConfig::isVideoRotationEnabled).i(Boolean.FALSE);
		return video != null && !video.isVr360() && rotationEnabled;
	}

	public static boolean isNumeric(String str) {
		// Digits with an optional fractional part: "3" and "3.5" match, while "3.", ".5", "-1" and
		// "" do not. A null str throws NullPointerException.
		return str.matches("\\d+(?:\\.\\d+)?");
	}

	public static boolean isUltraHdDisplay() {
		WindowManager wmgr = (WindowManager) App.instance.getSystemService(Context.WINDOW_SERVICE);
		Display dpy = wmgr.getDefaultDisplay();
		Point dim = App.instance.getDisplaySize(dpy);

		Timber.tag("DEVICE").d("WIDTH: " + dim.x + " HEIGHT: " + dim.y);
		// Both sides must reach 4K, so a portrait 2160x3840 size is rejected.
		return dim.x >= 3840 && dim.y >= 2160;
	}


	public static int countWideChars(String text) {
		// Estimated width: the narrow characters i, I, l, 1, '.', ',' and '\'' count as half a character
		String wideCharRegex = "[^iIl1\\.,']";
		// The replaceAll keeps only the narrow characters. Each narrow character then takes away
		// half a unit, with integer division. Example: "Hi." has length 3 and two narrow
		// characters (i and .), so 3 - 2/2 = 2.
		return text.length() - text.replaceAll(wideCharRegex, "").length() / 2;
	}

	/**
	 * Returns text unchanged if its estimated width fits. Otherwise it cuts at a word boundary and
	 * appends "...". maxWidth must be at least 3: a smaller value makes effectiveWidth negative
	 * and substring throws.
	 */
	public static String truncateWithEllipsis(String text, int maxWidth) {
		if (countWideChars(text) <= maxWidth) {
			return text;
		}

		// Reserve space for ellipsis ("...")
		int effectiveWidth = maxWidth - 3;
		// Searches backwards from index effectiveWidth for a space.
		int lastSpaceIndex = text.lastIndexOf(' ', effectiveWidth);

		// If no space is found, just cut at effectiveWidth and append ellipsis
		if (lastSpaceIndex == -1) {
			return text.substring(0, effectiveWidth) + "...";
		}

		// Extend word by word until the next word would no longer fit
		while (true) {
			int nextSpaceIndex = text.indexOf(' ', lastSpaceIndex + 1);
			if (nextSpaceIndex == -1) {
				nextSpaceIndex = text.length();
			}

			String subText = text.substring(0, nextSpaceIndex) + "...";
			// The three dots count as narrow characters, so the ellipsis adds about two units to
			// the estimate.
			if (countWideChars(subText) >= maxWidth) {
				return text.substring(0, lastSpaceIndex) + "...";
			}
			lastSpaceIndex = nextSpaceIndex;
		}
	}
}
