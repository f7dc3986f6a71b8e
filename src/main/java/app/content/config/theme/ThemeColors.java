package app.content.config.theme;

import android.text.TextUtils;

import app.ui.handlers.Size;

/**
 * A thumbnail format: its name ("widescreen", "square", "portrait", or a "WIDTHxHEIGHT" size),
 * the size in pixels it gives images outside a grid, and how many of them a grid row holds.
 * Formats with the same name are equal.
 */
public final class ThemeColors {
    public static final ThemeColors WIDESCREEN = new ThemeColors("widescreen", new Size(320, 180), 2);
    public static final ThemeColors SQUARE = new ThemeColors("square", new Size(180, 180), 3);
    public static final ThemeColors PORTRAIT = new ThemeColors("portrait", new Size(120, 180), 3);

    public final String name;
    public final Size size;
    public final int columns;

    public ThemeColors(String name, Size size, int columns) {
        this.name = name;
        this.size = size;
        this.columns = columns;
    }

    /**
     * A named format, or a size such as "4x3" (two columns when wider than tall, three
     * otherwise). Empty or unknown names give widescreen.
     */
    public static ThemeColors parse(String format) {
        if (TextUtils.isEmpty(format)) {
            return WIDESCREEN;
        }
        String name = format.trim().toLowerCase();
        if (SQUARE.name.equals(name)) {
            return SQUARE;
        }
        if (PORTRAIT.name.equals(name) || "poster".equals(name)) {
            return PORTRAIT;
        }
        if (WIDESCREEN.name.equals(name)) {
            return WIDESCREEN;
        }
        Size size = Size.parse(name);
        if (size == null || size.width <= 0 || size.height <= 0) {
            return WIDESCREEN;
        }
        return new ThemeColors(name, size, size.width > size.height ? 2 : 3);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Width over height, e.g. 1.7777778 for widescreen.
     */
    public float getAspectRatio() {
        return ((float) this.size.width) / this.size.height;
    }

    public Float getRatio() {
        return getAspectRatio();
    }

    public float getColumns() {
        return this.columns;
    }

    public int getColumnCount() {
        return this.columns;
    }

    /**
     * The format's size. An item without its own image data takes the configured ratio instead
     * when one above 0 is given, at the same height.
     */
    public Size getSize(Float aspectRatio, boolean hasItemData) {
        if (!hasItemData && aspectRatio != null && aspectRatio > 0) {
            return new Size(Math.round(this.size.height * aspectRatio), this.size.height);
        }
        return this.size;
    }

    /**
     * True when the whole name matches the regular expression.
     */
    public boolean matches(String regex) {
        return this.name.matches(regex);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ThemeColors && this.name.equals(((ThemeColors) obj).name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
