/*
 * Immutable width-by-height pair that can be parsed from text such as "640x480" and prints itself
 * back in that form. equals and hashCode both use the two fields, so instances work as map keys.
 */
package app.ui.handlers;

import android.text.TextUtils;

public final class Size {
    public final int height;

    public final int width;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns null for empty or null input, for text with no separator, or when either side is not
     * an integer.
     */
    public static Size parse(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // 42 is the '*' character; '*' is tried first, then 'x', then 'X', and the first one found
        // splits the string.
        int indexOf = str.indexOf(42);
        if (indexOf < 0) {
            indexOf = str.indexOf('x');
        }
        if (indexOf < 0) {
            indexOf = str.indexOf('X');
        }
        if (indexOf < 0) {
            return null;
        }
        try {
            // "640x480" gives width 640 and height 480; "x480" or "640x" throw
            // NumberFormatException and give null, and "-1x5" parses to width -1.
            return new Size(Integer.parseInt(str.substring(0, indexOf)), Integer.parseInt(str.substring(indexOf + 1)));
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size) {
            Size size = (Size) obj;
            if (this.width == size.width && this.height == size.height) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Swaps the two 16-bit halves of width and XORs with height; width 1 and height 2 give 65536 ^
     * 2 = 65538.
     */
    public final int hashCode() {
        int w = this.width;
        return this.height ^ ((w >>> 16) | (w << 16));
    }

    public final String toString() {
        return this.width + "x" + this.height;
    }
}
