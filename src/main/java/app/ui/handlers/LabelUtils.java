package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import app.images.ImageLoader;
import app.ui.handlers.TextStyles.TextStyle;
import com.prinorix.app.App;
import timber.log.Timber;
import social.progress.UserProgress;

/**
 * Shared helpers for labels: parsing configured numbers and colours, dp and sp to pixel
 * conversion, applying text styles to views, formatting times and numbers, and finding drawables
 * and strings by their resource names.
 */
public final class LabelUtils {

    private LabelUtils() {
    }

    /**
     * Converts density-independent pixels to whole pixels with the system display metrics.
     */
    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Parses "#RRGGBB", "#AARRGGBB" or a colour name; an empty or unknown value gives 0
     * (transparent).
     */
    public static int parseColor(String color) {
        return parseColorOrDefault(color, 0);
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        String value = color.trim();
        if (!value.startsWith("#") && value.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException ex) {
            return defaultColor;
        }
    }

    /**
     * The colour with its alpha replaced by the fraction given (0 transparent, 1 opaque).
     */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return (color & 0x00FFFFFF) | (a << 24);
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    public static long parseLongOrDefault(String value, long defaultValue) {
        return parseLong(value, defaultValue);
    }

    // Colours

    /**
     * True when the colour's perceived brightness (ITU-R BT.601 weights) is below the middle, so
     * light text reads on it.
     */
    public static boolean isDarkColor(int color) {
        double brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return brightness < 0.5;
    }

    public static boolean isDark(int color) {
        return isDarkColor(color);
    }

    public static boolean isLightColor(int color) {
        return !isDarkColor(color);
    }

    public static int adjustAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public static int applyAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public static int colorWithAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    /**
     * The colour that the text names (as parseColorOrDefault reads it), or the colour given.
     */
    public static int colorize(String text, int color) {
        return parseColorOrDefault(text, color);
    }

    // Sizes

    /**
     * Scaled pixels (text size) to whole pixels with the system display metrics.
     */
    public static int toPixels(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static int toPixelSize(int sp) {
        return toPixels(sp);
    }

    public static int toPixelSize(float sp) {
        return toPixels(sp);
    }

    /**
     * The height of one line of text at this size in sp, in pixels.
     */
    public static int measureTextHeight(float sp) {
        Paint paint = new Paint();
        paint.setTextSize(toPixels(sp));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    /**
     * An image height in pixels for an icon size in dp.
     */
    public static int calculateImageHeight(float iconSize) {
        return dpToPx(iconSize);
    }

    /**
     * Scales a size given for a 320 dp wide screen to this screen's width.
     */
    public static int scaleForDevice(int size) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int widthDp = Math.round(Resources.getSystem().getDisplayMetrics().widthPixels / density);
        return Math.round(size * (widthDp / 320f) * density);
    }

    // Text styles

    /**
     * Typeface, size (sp) and colour of the style. A null style leaves the view as it is.
     */
    public static void applyTextStyle(TextView view, TextStyle style) {
        if (view == null || style == null) {
            return;
        }
        if (style.typeface != null) {
            view.setTypeface(style.typeface);
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size);
        view.setTextColor(style.color);
    }

    public static void applyTextStyle(TextView view, TextStyle style, int color) {
        applyTextStyle(view, style);
        if (view != null && style != null) {
            view.setTextColor(color);
        }
    }

    /**
     * The style in its own colour with the alpha given.
     */
    public static void applyTextStyle(TextView view, TextStyle style, float alpha) {
        applyTextStyle(view, style);
        if (view != null && style != null) {
            view.setTextColor(withAlpha(style.color, alpha));
        }
    }

    public static void applyTitleStyle(TextView view, TextStyle style, int color) {
        applyTextStyle(view, style, color);
    }

    public static void applyTitleStyle(TextView view, TextStyle style, float alpha) {
        applyTextStyle(view, style, alpha);
    }

    public static void applyStyle(TextView view, TextStyle style) {
        applyTextStyle(view, style);
    }

    public static void applyStyle(TextView view, TextStyle style, int color) {
        applyTextStyle(view, style, color);
    }

    public static void applyStyleWithColor(TextView view, TextStyle style, int color) {
        applyTextStyle(view, style, color);
    }

    public static void applyStyleAndColor(TextView view, TextStyle style, int color) {
        applyTextStyle(view, style, color);
    }

    public static void applyColoredStyle(TextView view, TextStyle style, int color) {
        applyTextStyle(view, style, color);
    }

    public static void applyLabelStyle(TextView view, TextStyle style, int color) {
        applyTextStyle(view, style, color);
    }

    public static void applyStyleWithAlpha(TextView view, TextStyle style, float alpha) {
        applyTextStyle(view, style, alpha);
    }

    /**
     * The style with another size in sp.
     */
    public static void applyStyleWithSize(TextView view, TextStyle style, float size) {
        applyTextStyle(view, style);
        if (view != null && style != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public static void applyTextStyleAndSize(TextView view, TextStyle style, float size) {
        applyStyleWithSize(view, style, size);
    }

    public static void setTextStyle(TextView view, TextStyle style, float size) {
        applyStyleWithSize(view, style, size);
    }

    public static void applyFontSize(TextView view, TextStyle style, float size) {
        applyStyleWithSize(view, style, size);
    }

    /**
     * The style, its size capped at maxSize sp.
     */
    public static void applyStyleWithMaxSize(TextView view, TextStyle style, float maxSize) {
        if (style == null) {
            return;
        }
        applyStyleWithSize(view, style, maxSize > 0 ? Math.min(style.size, maxSize) : style.size);
    }

    public static void applyFont(TextView view, TextStyle style) {
        applyTextStyle(view, style);
    }

    public static void applyFont(TextView view, TextStyle style, int color) {
        applyTextStyle(view, style, color);
    }

    public static void applyFont(TextView view, Typeface typeface, int color) {
        if (view == null) {
            return;
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        view.setTextColor(color);
    }

    public static void setFont(TextView view, TextStyle style) {
        applyTextStyle(view, style);
    }

    public static void styleText(TextView view, TextStyle style, int color) {
        applyTextStyle(view, style, color);
    }

    public static void applyTheme(TextView view, TextStyle style) {
        applyTextStyle(view, style);
    }

    /**
     * The colour, or the fallback when the colour is 0 (unset).
     */
    public static void applyTextColor(TextView view, int color, int fallback) {
        if (view != null) {
            view.setTextColor(color != 0 ? color : fallback);
        }
    }

    /**
     * Appends the text in the typeface and pixel size given.
     */
    public static void appendStyled(SpannableStringBuilder builder, String text, Typeface typeface, int size) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (typeface != null) {
            builder.setSpan(new TypefaceSpanCompat(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Formatting

    /**
     * Seconds as "m:ss", or "h:mm:ss" from an hour up.
     */
    public static String formatDuration(int seconds) {
        return DateUtils.formatElapsedTime(Math.max(0, seconds));
    }

    public static String formatTime(int seconds) {
        return formatDuration(seconds);
    }

    /**
     * A time of day in the device's 12 or 24 hour format.
     */
    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }
        return formatClockTime(date.getTime());
    }

    public static String formatTime(long millis) {
        return formatClockTime(millis);
    }

    public static String formatClockTime(long millis) {
        boolean is24 = App.instance != null && DateFormat.is24HourFormat(App.instance);
        return new java.text.SimpleDateFormat(is24 ? "HH:mm" : "h:mm a", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * "5 minutes ago" style for the last week, a medium date before that.
     */
    public static String formatDate(long millis) {
        long now = System.currentTimeMillis();
        if (now - millis < DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString();
        }
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(new Date(millis));
    }

    /**
     * Counts shortened from a thousand up: 950, 1.2K, 3.4M.
     */
    public static String formatNumber(int number) {
        if (Math.abs(number) < 1000) {
            return String.valueOf(number);
        }
        if (Math.abs(number) < 1000000) {
            return String.format(Locale.US, "%.1fK", number / 1000f).replace(".0K", "K");
        }
        return String.format(Locale.US, "%.1fM", number / 1000000f).replace(".0M", "M");
    }

    /**
     * How far the points are between the level's bottom and top points, as a whole percent
     * 0-100. No progress, level or range gives 0.
     */
    public static int getProgressPercent(h.a.s<UserProgress> progress) {
        UserProgress value = progress == null ? null : progress.a;
        if (value == null || value.getLevel() == null) {
            return 0;
        }
        long points = parseLong(value.getPoints(), 0);
        long bottom = parseLong(value.getLevel().getPointsBottom(), 0);
        long top = parseLong(value.getLevel().getPointsTop(), 0);
        if (top <= bottom) {
            return 0;
        }
        return (int) Math.max(0, Math.min(100, (points - bottom) * 100 / (top - bottom)));
    }

    // Resources by name

    /**
     * The drawable resource id of the name, or 0.
     */
    public static int getDrawableId(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int resolveDrawable(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static int resolveDrawableId(Context context, String name) {
        return getDrawableId(context, name);
    }

    /**
     * The drawable of the resource name, or null.
     */
    public static Drawable getDrawableByName(Context context, String name) {
        int id = getDrawableId(context, name);
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }

    public static Drawable loadDrawable(Context context, String name) {
        return getDrawableByName(context, name);
    }

    public static Drawable getDrawable(Context context, String name) {
        return getDrawableByName(context, name);
    }

    /**
     * The string resource of that name, or the text itself when there is none.
     */
    public static String resolveText(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return text;
        }
        int id = context.getResources().getIdentifier(text, "string", context.getPackageName());
        return id == 0 ? text : context.getString(id);
    }

    public static String getLabel(Context context, String key) {
        return resolveText(context, key);
    }

    // Backgrounds

    /**
     * A view background from a configured value: a colour ("#RRGGBB"), an image URL, or a
     * drawable name. Empty values leave the background as it is.
     */
    public static void applyBackground(Context context, View view, String background) {
        if (context == null || view == null || TextUtils.isEmpty(background)) {
            return;
        }
        String value = background.trim();
        if (value.startsWith("#")) {
            view.setBackgroundColor(parseColor(value));
        } else if (value.startsWith("http://") || value.startsWith("https://") || value.startsWith("file:") || value.startsWith("/")) {
            if (view instanceof ImageView) {
                new ImageLoader().load(value, (ImageView) view);
            } else {
                new ImageLoader().loadBackground(value, view);
            }
        } else {
            Drawable drawable = getDrawableByName(context, value);
            if (drawable != null) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundColor(parseColor(value));
            }
        }
    }

    public static void setBackgroundImage(Context context, View view, String background) {
        applyBackground(context, view, background);
    }

    /**
     * Like applyBackground, but the view's background ends up a two-layer TransitionDrawable of
     * it, which the main screen's background timer (TransitionHelper) fades. An image that loads
     * later replaces it.
     */
    public static void loadBackground(Context context, View view, String background) {
        applyBackground(context, view, background);
        if (view == null || view.getBackground() instanceof android.graphics.drawable.TransitionDrawable) {
            return;
        }
        android.graphics.drawable.Drawable first = view.getBackground() != null
                ? view.getBackground() : new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT);
        android.graphics.drawable.Drawable second = first.getConstantState() != null
                ? first.getConstantState().newDrawable() : first;
        view.setBackground(new android.graphics.drawable.TransitionDrawable(
                new android.graphics.drawable.Drawable[]{first, second}));
    }

    // Device and activities

    public static boolean isTv(Context context) {
        if (context == null) {
            return false;
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void startIntent(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, Intent intent) {
        startIntent(context, intent);
    }

    // Blur: the blurred backgrounds draw with the platform's own effects, nothing to set up

    public static void prepareBlur() {
        Timber.d("prepareBlur");
    }

    public static void checkBlurSupport() {
        Timber.d("checkBlurSupport");
    }

    // Offering and free-to-play moments, logged

    public static void onFreeToPlayStarted(Context context) {
        Timber.d("onFreeToPlayStarted");
    }

    public static void onOfferingShown(Context context) {
        Timber.d("onOfferingShown");
    }

    public static void onOfferingClosed(Context context) {
        Timber.d("onOfferingClosed");
    }

    public static void resetViews(Context context) {
        Timber.d("resetViews");
    }
}
