/*
 * Builds the app's text styles on demand and keeps each one once built. getStyle asks build for a
 * style the first time it is requested, then stores it in the EnumMap, so every later request gets
 * the same object. build reads the current ThemeConfig and derives most styles from a primary
 * (title) style and a secondary (body) style. The many named getters are aliases, each leading
 * through getStyle to one Style. getDimensions reads a cached style, while getColors reads the
 * live config.
 */
package app.ui.handlers;

import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.EnumMap;

import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;

/**
 * The app's named text styles (typeface, size in sp and colour), read from the theme's font
 * settings the first time a style is asked for. Unset values fall back to the system font, 14 sp
 * body and 18 sp title text, in black.
 */
public class TextStyles {

    /**
     * The places a style is configured for.
     */
    public enum Style {
        /**
         * A new constant needs a case in build, or it falls to the default branch and gets the
         * secondary style; it may also need adding to the title-like list used when there is no
         * config.
         */
        PRIMARY, SECONDARY, PRIMARY_ITALIC, SECONDARY_ITALIC, NAV, ERROR, OVERLAY, SECTION_HEADER,
        HOME_ROW, INLINE, BANNER, BANNER_DETAILS, MENU_CELL, MENU_TITLE, PAGER_TITLE, PAGER_TITLE_DIMMED
    }

    /**
     * One text style. font and typeface name the same Typeface, size and textSize the same size
     * in sp, color and textColor the same colour; maxSize is the largest size auto-sized text may grow to.
     */
    public static class TextStyle {
        public final Typeface typeface;
        public final Typeface font;
        public final float size;
        public final float textSize;
        public final float maxSize;
        public final int color;
        public final int textColor;

        /**
         * Each pair of twin fields, and maxSize, comes from one argument, so they can never
         * differ; a style is immutable once built.
         */
        public TextStyle(Typeface typeface, float size, int color) {
            this.typeface = typeface;
            this.font = typeface;
            this.size = size;
            this.textSize = size;
            this.maxSize = size;
            this.color = color;
            this.textColor = color;
        }

        public Typeface getTypeface() {
            return this.typeface;
        }

        public float getSize() {
            return this.size;
        }

        public int getColor() {
            return this.color;
        }

        /**
         * Returns a new style rather than changing this one, which matters because getStyle hands
         * one cached instance to every caller.
         */
        public TextStyle withColor(int color) {
            return new TextStyle(this.typeface, this.size, color);
        }

        public TextStyle withSize(float size) {
            return new TextStyle(this.typeface, size, this.color);
        }
    }

    public static final float DEFAULT_BODY_SIZE = 14f;
    public static final float DEFAULT_TITLE_SIZE = 18f;

    /**
     * Filled lazily by getStyle under the instance lock; nothing in this class removes entries, so
     * each style keeps what the config held at its first request.
     */
    public final EnumMap<Style, TextStyle> styles = new EnumMap<>(Style.class);

    public TextStyles() {
    }

    /**
     * The typeface of a configured font name: "bold" and "italic" in the name pick the style, the
     * family is the name itself. An empty name is the default typeface.
     */
    public static Typeface toTypeface(String fontName, boolean italic) {
        // The italic flag is the starting style; a name can only add bold or italic, never remove
        // italic. Example: "Serif-BoldItalic" with italic false becomes BOLD, then BOLD | ITALIC,
        // which is Typeface.BOLD_ITALIC.
        int style = italic ? Typeface.ITALIC : Typeface.NORMAL;
        // TextUtils.isEmpty is true for null as well, so build can pass null for the default font.
        if (TextUtils.isEmpty(fontName)) {
            return Typeface.create(Typeface.DEFAULT, style);
        }
        // Matching ignores case, but the name as given, not the lowered one, is used as the family
        // name.
        String lower = fontName.toLowerCase();
        if (lower.contains("bold")) {
            style |= Typeface.BOLD;
        }
        if (lower.contains("italic")) {
            style |= Typeface.ITALIC;
        }
        return Typeface.create(fontName, style);
    }

    /**
     * The size and colour strings go to LabelUtils with the given defaults as fallbacks.
     */
    public static TextStyle create(String font, String size, String color, float defaultSize, int defaultColor, boolean italic) {
        return new TextStyle(toTypeface(font, italic), LabelUtils.parseFloat(size, defaultSize),
                LabelUtils.parseColorOrDefault(color, defaultColor));
    }

    /**
     * Sizes drawn to match the text: iconSize is the size of the row icons (the details icon
     * font is half of it), twice the title text size.
     */
    public static class Dimensions {
        public final int iconSize;

        public Dimensions(int iconSize) {
            this.iconSize = iconSize;
        }
    }

    /** The theme's colours for text: textColor is the theme's text colour. */
    public static class Colors {
        public final int textColor;

        public Colors(int textColor) {
            this.textColor = textColor;
        }
    }

    public Dimensions getDimensions() {
        // Twice the primary size, rounded: the default 18 gives 36, a configured 15.5 gives 31.
        // Reading it builds and caches PRIMARY if needed.
        return new Dimensions(Math.round(getTitleStyle().size * 2));
    }

    public Colors getColors() {
        // Read from the live config on every call, not cached; with no config it falls back to the
        // cached body style's colour.
        ThemeConfig config = (ThemeConfig) ConfigurationLoader.observeDisplaySettings().a;
        return new Colors(config != null ? config.getTextColor() : getDefaultStyle().color);
    }

    public synchronized TextStyle getStyle(Style style) {
        // Synchronized so that two threads asking for an uncached style build and store it only
        // once.
        TextStyle textStyle = this.styles.get(style);
        if (textStyle == null) {
            textStyle = build(style);
            this.styles.put(style, textStyle);
        }
        return textStyle;
    }

    /**
     * Builds one style without caching it; call it through getStyle. The primary and secondary
     * styles are rebuilt on each call, since most cases take their fallbacks from them.
     */
    public TextStyle build(Style style) {
        ThemeConfig config = (ThemeConfig) ConfigurationLoader.observeDisplaySettings().a;
        int black = 0xFF000000;
        if (config == null) {
            // With no ThemeConfig, the title-like styles get 18 sp and the rest 14 sp, all in
            // black, and only the two italic styles are italic.
            boolean title = style == Style.PRIMARY || style == Style.PRIMARY_ITALIC || style == Style.SECTION_HEADER
                    || style == Style.HOME_ROW || style == Style.PAGER_TITLE || style == Style.PAGER_TITLE_DIMMED
                    || style == Style.MENU_TITLE || style == Style.NAV;
            return new TextStyle(toTypeface(null, style == Style.PRIMARY_ITALIC || style == Style.SECONDARY_ITALIC),
                    title ? DEFAULT_TITLE_SIZE : DEFAULT_BODY_SIZE, black);
        }
        // Other cases take their fallbacks from these two. Example: with the primary size set to
        // 20, NAV is given 20 as its fallback size.
        TextStyle primary = create(config.getAppPrimaryFont(), config.getAppPrimaryFontSize(),
                config.getAppPrimaryFontColor(), DEFAULT_TITLE_SIZE, black, false);
        TextStyle secondary = create(config.getAppSecondaryFont(), config.getAppSecondaryFontSize(),
                config.getAppSecondaryFontColor(), DEFAULT_BODY_SIZE, black, false);
        switch (style) {
            case PRIMARY:
                return primary;
            case PRIMARY_ITALIC:
                // An empty italic font name falls back to the primary font name, with italic
                // forced on; size and colour come from the primary style.
                return new TextStyle(toTypeface(TextUtils.isEmpty(config.getAppPrimaryItalicFont())
                        ? config.getAppPrimaryFont() : config.getAppPrimaryItalicFont(), true), primary.size, primary.color);
            case SECONDARY_ITALIC:
                return new TextStyle(toTypeface(TextUtils.isEmpty(config.getAppSecondaryItalicFont())
                        ? config.getAppSecondaryFont() : config.getAppSecondaryItalicFont(), true), secondary.size, secondary.color);
            case NAV:
                return create(config.getNavTitleFont(), config.getNavTitleFontSize(), config.getNavTitleColor(), primary.size, primary.color, false);
            case ERROR:
                // Error and overlay text take opaque red and opaque white as their colour
                // fallbacks instead of the secondary colour, but keep the secondary size.
                return create(config.getAppErrorFont(), config.getAppErrorFontSize(), config.getAppErrorFontColor(),
                        secondary.size, 0xFFFF0000, false);
            case OVERLAY:
                return create(config.getOverlayTextFont(), config.getOverlayTextFontSize(), config.getOverlayTextFontColor(),
                        secondary.size, 0xFFFFFFFF, false);
            case SECTION_HEADER:
                return create(config.getSectionHeaderFont(), config.getSectionHeaderFontSize(),
                        config.getSectionHeaderFontColor(), primary.size, primary.color, false);
            case HOME_ROW:
                return create(config.getHomeRowTitleFont(), config.getHomeRowTitleFontSize(),
                        config.getHomeRowTitleColor(), primary.size, primary.color, false);
            case INLINE:
                return create(config.getInlineTextFont(), config.getInlineTextFontSize(),
                        config.getInlineTextFontColor(), secondary.size, secondary.color, false);
            case BANNER:
                return create(config.getAppBannerFont(), config.getAppBannerFontSize(),
                        config.getAppBannerFontColor(), primary.size, primary.color, false);
            case BANNER_DETAILS:
                // No size string is passed, leaving the secondary size as the only source; the
                // colour setting read is the banner one.
                return create(config.getAppBannerDetailsFont(), null, config.getAppBannerFontColor(),
                        secondary.size, secondary.color, false);
            case MENU_CELL:
                return create(config.getMenuCellFontOrPrimary(), config.getMenuCellFontSize(), config.getMenuCellTextColor(),
                        secondary.size, secondary.color, false);
            case MENU_TITLE:
                // MENU_TITLE and PAGER_TITLE pass no colour string, leaving the primary colour as
                // the fallback.
                return create(config.getAppPrimaryFont(), config.getMenuTitleFontSize(), null,
                        primary.size, primary.color, false);
            case PAGER_TITLE:
                return create(config.getAppPrimaryFont(), config.getAppPagerTitleFontSize(), null,
                        primary.size, primary.color, false);
            case PAGER_TITLE_DIMMED:
                // This runs inside the caller's getStyle lock; Java monitors are reentrant, so it
                // does not deadlock, and it also caches PAGER_TITLE. The colour is
                // LabelUtils.withAlpha of the pager colour with 0.5.
                TextStyle pager = getStyle(Style.PAGER_TITLE);
                return pager.withColor(LabelUtils.withAlpha(pager.color, 0.5f));
            case SECONDARY:
            // SECONDARY and any constant without its own case get the secondary style.
            default:
                return secondary;
        }
    }

    // Title-like styles: the primary font

    public TextStyle getTitleStyle() {
        // Every alias ends in getStyle, so it returns the same cached instance as the Style it
        // names; changing a mapping here changes every caller of that alias.
        return getStyle(Style.PRIMARY);
    }

    public TextStyle title() {
        return getTitleStyle();
    }

    public TextStyle titleStyle() {
        return getTitleStyle();
    }

    public TextStyle getPrimaryStyle() {
        return getTitleStyle();
    }

    public TextStyle primaryStyle() {
        return getTitleStyle();
    }

    public TextStyle getPrimary() {
        return getTitleStyle();
    }

    public TextStyle getHeadingStyle() {
        return getStyle(Style.SECTION_HEADER);
    }

    public TextStyle getHeaderStyle() {
        return getStyle(Style.SECTION_HEADER);
    }

    public TextStyle getBoldTitleStyle() {
        // No bold is added: this is the plain primary style.
        return getTitleStyle();
    }

    public TextStyle altTitleStyle() {
        return getStyle(Style.PRIMARY_ITALIC);
    }

    public TextStyle getLargeStyle() {
        return getTitleStyle();
    }

    public TextStyle getLargeAltStyle() {
        return getStyle(Style.PRIMARY_ITALIC);
    }

    public TextStyle buttonStyle() {
        return getTitleStyle();
    }

    public TextStyle getValueStyle() {
        return getTitleStyle();
    }

    public TextStyle getFont() {
        return getTitleStyle();
    }

    public Typeface getTypeface() {
        // Only the primary typeface, not its size or colour.
        return getTitleStyle().typeface;
    }

    public TextStyle getButtonFont() {
        return getTitleStyle();
    }

    public TextStyle getItalic() {
        return getStyle(Style.PRIMARY_ITALIC);
    }

    public TextStyle getBoldItalic() {
        // Bold only when the italic font name itself contains "bold", as toTypeface decides; with
        // no config it is never bold.
        return getStyle(Style.PRIMARY_ITALIC);
    }

    // Body-like styles: the secondary font

    public TextStyle getBodyStyle() {
        return getStyle(Style.SECONDARY);
    }

    public TextStyle body() {
        return getBodyStyle();
    }

    public TextStyle getBody() {
        return getBodyStyle();
    }

    public TextStyle getBodyFont() {
        return getBodyStyle();
    }

    public TextStyle getDefaultStyle() {
        return getBodyStyle();
    }

    public TextStyle getDefaultFont() {
        return getBodyStyle();
    }

    public TextStyle getDefault() {
        return getBodyStyle();
    }

    public TextStyle getBaseStyle() {
        return getBodyStyle();
    }

    public TextStyle getSmallStyle() {
        return getBodyStyle();
    }

    public TextStyle getSmallAltStyle() {
        // The secondary size and colour with the secondary italic font.
        return getStyle(Style.SECONDARY_ITALIC);
    }

    public TextStyle caption() {
        return getBodyStyle();
    }

    public TextStyle getCaptionStyle() {
        return getBodyStyle();
    }

    public TextStyle getSecondary() {
        return getBodyStyle();
    }

    public TextStyle getTextStyle() {
        return getBodyStyle();
    }

    public TextStyle getSecondaryStyle() {
        return getBodyStyle();
    }

    public TextStyle secondaryStyle() {
        return getBodyStyle();
    }

    public TextStyle getItemStyle() {
        // Menu cells, not the plain body style.
        return getStyle(Style.MENU_CELL);
    }

    public TextStyle getLabelStyle() {
        return getBodyStyle();
    }

    public TextStyle getFontStyle() {
        return getBodyStyle();
    }

    public TextStyle detailsStyle() {
        return getBodyStyle();
    }

    public TextStyle altDetailsStyle() {
        return getStyle(Style.SECONDARY_ITALIC);
    }

    public TextStyle descriptionStyle() {
        return getBodyStyle();
    }

    public TextStyle getDescriptionStyle() {
        return getBodyStyle();
    }

    public TextStyle getBoldDescriptionStyle() {
        return getBodyStyle();
    }

    public TextStyle totalStyle() {
        return getBodyStyle();
    }

    public TextStyle highlightStyle() {
        return getStyle(Style.INLINE);
    }

    public TextStyle getInlineStyle() {
        return getStyle(Style.INLINE);
    }

    // Navigation and error text

    public TextStyle getNav() {
        // NAV takes the primary size and colour as its fallbacks.
        return getStyle(Style.NAV);
    }

    public TextStyle navStyle() {
        return getStyle(Style.NAV);
    }

    public TextStyle getError() {
        // ERROR falls back to red only when a config exists; with none it is black like the rest.
        return getStyle(Style.ERROR);
    }

    public TextStyle errorStyle() {
        return getStyle(Style.ERROR);
    }
}
