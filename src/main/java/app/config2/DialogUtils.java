package app.config2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import android.net.Uri;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import com.giant.babyeinstein.R;
import com.prinorix.app.App;
import com.prinorix.config.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.events.requests.RePostRequest;
import app.content.model.ContentItem;
import app.content.model.ContentMetadata;
import app.content.model.Video;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.LinkClickCallback;
import app.ui.handlers.StyledClickableSpan;
import app.ui.handlers.TextStyles;
import h.a.s;
import social.feed.Post;
import app.content.config.theme.ThemeColors;
import app.ui.handlers.KeyValuePair;
import app.ui.handlers.ResultCallback;
import app.ui.handlers.TypefaceSpanCompat;

import timber.log.Timber;

/**
 * Shared helpers for dialogs, toasts and messages, and the small text, drawable and format
 * utilities that go with them. Dialogs are plain platform AlertDialogs; a dialog asked for from a
 * context that is not an activity is shown as a toast instead.
 */
public final class DialogUtils {

    // Honours the models' c_2 names (short_description ...) as @SerializedName does.
    public static final Gson GSON = new Gson();

    private DialogUtils() {
    }

    // Toasts

    public static void showToast(Context context, int message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastResource(Context context, int message) {
        showToast(context, message);
    }

    // Messages: a dialog with an OK button on an activity, a toast elsewhere

    public static void showMessage(Context context, int message) {
        showDialog(context, 0, message);
    }

    public static void showMessage(Context context, String message) {
        showDialog(context, null, message, android.R.string.ok, null, 0, null);
    }

    public static void showMessage(Context context, int title, int message) {
        showDialog(context, title, message);
    }

    /**
     * A message under a title of the mode's name; 0 shows no title.
     */
    public static void showMessage(Context context, int title, String message) {
        showDialog(context, title == 0 || context == null ? null : context.getString(title), message,
                android.R.string.ok, null, 0, null);
    }

    public static void showMessageRes(Context context, int message) {
        showMessage(context, message);
    }

    public static void showAlert(Context context, int message) {
        if (message != 0) {
            showMessage(context, message);
        }
    }

    public static void showAlert(Context context, int title, int message) {
        showMessage(context, title, message);
    }

    public static void showAlert(Context context, int title, String message) {
        showMessage(context, title, message);
    }

    /**
     * A message from a view's context.
     */
    public static void showAlert(View view, int message) {
        if (view != null) {
            showMessage(view.getContext(), message);
        }
    }

    public static void showError(Context context, int message) {
        showMessage(context, message);
    }

    public static void showError(Context context, String message) {
        showMessage(context, message);
    }

    public static void showError(Context context, int title, int message) {
        showMessage(context, title, message);
    }

    public static void showErrorMessage(Context context, String message) {
        showMessage(context, message);
    }

    public static void showWarning(Context context, String message) {
        showMessage(context, message);
    }

    public static void showWarning(Context context, int message) {
        showMessage(context, message);
    }

    public static void showInfo(Context context, int message) {
        showMessage(context, message);
    }

    public static void showInfoDialog(Context context, int title, int message) {
        showMessage(context, title, message);
    }

    public static void showDialog(Context context, int title, int message) {
        if (context == null) {
            return;
        }
        showDialog(context, title == 0 ? null : context.getString(title), context.getString(message),
                android.R.string.ok, null, 0, null);
    }

    /**
     * Title, message and up to two buttons; a button with text 0 is left out.
     */
    public static void showDialog(Context context, int title, int message, int positive,
                                  DialogInterface.OnClickListener positiveListener, int negative,
                                  DialogInterface.OnClickListener negativeListener) {
        if (context == null) {
            return;
        }
        showDialog(context, title == 0 ? null : context.getString(title), context.getString(message),
                positive, positiveListener, negative, negativeListener);
    }

    public static void showDialog(Context context, String title, String message, int positive,
                                  DialogInterface.OnClickListener positiveListener, int negative,
                                  DialogInterface.OnClickListener negativeListener) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            showToast(context, message);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (positive != 0) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != 0) {
            builder.setNegativeButton(negative, negativeListener);
        }
        builder.show();
    }

    public static void showChoice(Context context, int title, String message, int positive,
                                  DialogInterface.OnClickListener positiveListener, int negative,
                                  DialogInterface.OnClickListener negativeListener) {
        if (context == null) {
            return;
        }
        showDialog(context, context.getString(title), message, positive, positiveListener, negative, negativeListener);
    }

    public static void showConfirm(Context context, int title, String message, int positive,
                                   DialogInterface.OnClickListener positiveListener, int negative,
                                   DialogInterface.OnClickListener negativeListener) {
        showChoice(context, title, message, positive, positiveListener, negative, negativeListener);
    }

    /**
     * Asks before an ad's link is followed: Continue answers the presenter's positive click,
     * Cancel its negative one.
     */
    public static void showConfirmDialog(Context context, app.ui.dialogs.AdsPresenter presenter) {
        showDialog(context, 0, com.giant.babyeinstein.R.string.ad_link_confirm, com.giant.babyeinstein.R.string._continue,
                presenter::onPositiveClick, com.giant.babyeinstein.R.string.cancel, presenter::onNegativeClick);
    }

    /**
     * The message with an OK button that runs the listener and a Cancel button.
     */
    public static void showConfirmDialog(Context context, int message, int title,
                                         DialogInterface.OnClickListener listener) {
        showDialog(context, 0, message, android.R.string.ok, listener, android.R.string.cancel, null);
    }

    /**
     * Asks the user to log in: the message, with an OK button that runs the listener (which
     * opens the login) and a Cancel button. The event names what needed the login.
     */
    public static void showLoginPrompt(Context context, int message, int event,
                                       DialogInterface.OnClickListener listener) {
        Timber.d("Login needed for %s", context == null ? event : context.getString(event));
        showDialog(context, 0, message, android.R.string.ok, listener, android.R.string.cancel, null);
    }

    /**
     * A list of the pairs' keys; picking one hands its pair to the callback.
     */
    public static void showOptionsDialog(Context context, List<? extends KeyValuePair> options, ResultCallback callback) {
        if (!(context instanceof Activity) || options == null || options.isEmpty()) {
            return;
        }
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).key;
        }
        new AlertDialog.Builder(context)
                .setItems(labels, (dialog, which) -> {
                    if (callback != null) {
                        callback.onResult(options.get(which));
                    }
                })
                .show();
    }

    public static void showChoiceDialog(Context context, List<? extends KeyValuePair> options, ResultCallback callback) {
        showOptionsDialog(context, options, callback);
    }

    // Text

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * "FOLLOWERS" or "followers" as "Followers".
     */
    public static String formatTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String lower = text.toLowerCase(Locale.getDefault());
        return Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
    }

    public static String formatLabel(String text) {
        return text == null ? null : text.toUpperCase(Locale.getDefault());
    }

    public static CharSequence formatText(String text) {
        return text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * A subtitle or audio track name as shown: the language's own name for a language code,
     * the name itself otherwise.
     */
    public static String formatTrackName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return getLanguageLabel(name);
    }

    /**
     * The language's name in that language, capitalised; the code itself when unknown.
     */
    public static String getLanguageLabel(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        Locale locale = Locale.forLanguageTag(code.replace('_', '-'));
        String name = locale.getDisplayLanguage(locale);
        if (TextUtils.isEmpty(name) || name.equalsIgnoreCase(code)) {
            return code;
        }
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    public static String joinNames(List<?> names) {
        if (names == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        for (Object name : names) {
            if (name != null && !TextUtils.isEmpty(name.toString())) {
                parts.add(name.toString());
            }
        }
        return TextUtils.join(", ", parts);
    }

    /**
     * Appends "label: a, b, c" on a new line, cut to maxLength characters with an ellipsis.
     * Nothing is appended for an empty list.
     */
    public static void appendList(List<?> items, StringBuilder builder, String label, int maxLength) {
        String names = joinNames(items);
        if (TextUtils.isEmpty(names)) {
            return;
        }
        if (names.length() > maxLength) {
            names = names.substring(0, Math.max(0, maxLength - 1)).trim() + "\u2026";
        }
        if (builder.length() > 0) {
            builder.append('\n');
        }
        builder.append(label).append(": ").append(names);
    }

    /**
     * Appends the text in the typeface, pixel size and colour, on a new line when the builder
     * already holds text. Returns the builder's new length, where the next part starts.
     */
    public static int appendStyledText(Typeface typeface, int size, int color, CharSequence text,
                                       SpannableStringBuilder builder, int start) {
        if (TextUtils.isEmpty(text)) {
            return builder.length();
        }
        if (builder.length() > 0) {
            builder.append('\n');
        }
        int from = builder.length();
        builder.append(text);
        int end = builder.length();
        if (typeface != null) {
            builder.setSpan(new TypefaceSpanCompat(typeface), from, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(new AbsoluteSizeSpan(size), from, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), from, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return end;
    }

    /**
     * The text in one colour; a null typeface keeps the view's own.
     */
    public static android.text.Spanned styleText(String text, Typeface typeface, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        // the app's own markers (a repost's body, a link's title) as parseMarkup shows them in the feed
        builder.append(parseMarkup(text, null, color));
        if (typeface != null) {
            builder.setSpan(new TypefaceSpanCompat(typeface), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Share text for a profile: the screen name, then the biography.
     */
    public static Intent buildShareIntent(String screenName, String biography) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(screenName)) {
            text.append(screenName);
        }
        if (!TextUtils.isEmpty(biography)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(biography);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        return Intent.createChooser(intent, null);
    }

    // Parameters and signing

    /**
     * Replaces "{position}" and "{watched}" in every value with the two numbers given.
     */
    public static Map<String, String> fillPlaceholders(Map<String, String> parameters, String position, String watched) {
        Map<String, String> filled = new HashMap<>();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            String value = entry.getValue();
            if (value != null) {
                value = value.replace("{position}", position).replace("{watched}", watched);
            }
            filled.put(entry.getKey(), value);
        }
        return filled;
    }

    /**
     * Drops entries without a value, so they are not sent.
     */
    public static void prepareParameters(Map<String, ?> parameters) {
        if (parameters != null) {
            parameters.values().removeIf(value -> value == null);
        }
    }

    /**
     * The HMAC-SHA256 of the text with the key, as lowercase hex.
     */
    public static String sign(String text, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static Gson getGson() {
        return GSON;
    }

    // Formats and modes

    public static ThemeColors parseThumbnailFormat(String format) {
        return ThemeColors.parse(format);
    }

    public static ThemeColors parseImageFormat(String format) {
        return ThemeColors.parse(format);
    }

    /**
     * Display mode 2 is the standard (not full screen, not picture-in-picture) player.
     */
    public static boolean isStandardMode(int displayMode) {
        return displayMode == 2;
    }

    /**
     * Playback mode 2 is full screen: the PlaybackFragment of the full-screen activity (mode 1 is
     * the mini player). DisplayModeMapper gives 2 for a "full" purchase state.
     */
    public static boolean isFullScreenMode(int playbackMode) {
        return playbackMode == 2;
    }

    /**
     * Ads can be skipped on the player screens: full screen (2) and the player activity (3, 4), not
     * in the inline (0) or the mini (1) player.
     */
    public static boolean isSkippableMode(int playbackMode) {
        return playbackMode >= 2;
    }

    /**
     * Video size format 1 fills the screen.
     */
    public static boolean isFullScreenFormat(int videoSizeFormat) {
        return videoSizeFormat == 1;
    }

    /**
     * Channel toasts show over a full screen video only.
     */
    public static boolean shouldShowToast(int videoSizeFormat) {
        return isFullScreenFormat(videoSizeFormat);
    }

    // Storage

    /**
     * The app's external files folder of that name, made when missing.
     */
    public static File getExternalDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir;
    }

    public static File getStorageDir(String name) {
        File base = com.prinorix.app.App.instance != null
                ? com.prinorix.app.App.instance.getExternalFilesDir(null)
                : Environment.getExternalStorageDirectory();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    // Views and drawables

    /**
     * Fades the view to the alpha over the duration, then runs the end action (may be null).
     */
    public static void fadeView(View view, float alpha, long duration, Runnable endAction) {
        if (view == null) {
            return;
        }
        view.animate().alpha(alpha).setDuration(duration).withEndAction(endAction == null ? () -> {
        } : endAction);
    }

    /**
     * Disables the view for a second, so a double tap does not act twice.
     */
    public static void disableTemporarily(View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    public static void markSelected(View view) {
        if (view != null) {
            view.setSelected(true);
        }
    }

    /**
     * A gradient through the colours, left to right when horizontal, top to bottom otherwise.
     */
    public static GradientDrawable createGradient(int[] colors, boolean horizontal) {
        return new GradientDrawable(horizontal ? GradientDrawable.Orientation.LEFT_RIGHT
                : GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    public static GradientDrawable createGradientDrawable(int[] colors, boolean horizontal) {
        return createGradient(colors, horizontal);
    }

    /**
     * A rounded rectangle filled with one colour and outlined with another.
     */
    public static GradientDrawable createRoundedBackground(int fillColor, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static GradientDrawable createBackground(int fillColor, float radius, int strokeWidth, int strokeColor) {
        return createRoundedBackground(fillColor, radius, strokeWidth, strokeColor);
    }

    /**
     * A shade behind an image's text: a gradient to black at the bottom when the title shows, a
     * flat translucent black when only the background does, nothing otherwise.
     */
    public static Drawable createBackgroundDrawable(boolean showBackground, boolean showTitle) {
        if (showTitle) {
            return createGradient(new int[]{0, 0, 0x99000000}, false);
        }
        if (showBackground) {
            return new ColorDrawable(0x66000000);
        }
        return new ColorDrawable(0);
    }

    /**
     * A progress bar drawable: the progress colour over the background colour.
     */
    public static Drawable createProgressDrawable(int progressColor, int backgroundColor) {
        ClipDrawable progress = new ClipDrawable(new ColorDrawable(progressColor), Gravity.START, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{new ColorDrawable(backgroundColor), progress});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        return layers;
    }

    /**
     * The checked drawable when checked, the other one otherwise, cross-fading over the duration
     * in milliseconds.
     */
    public static Drawable createCheckedDrawable(Drawable checked, Drawable unchecked, int fadeDuration) {
        StateListDrawable drawable = new StateListDrawable();
        if (checked != null) {
            drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        }
        if (unchecked != null) {
            drawable.addState(new int[0], unchecked);
        }
        drawable.setEnterFadeDuration(fadeDuration);
        drawable.setExitFadeDuration(fadeDuration);
        return drawable;
    }

    public static Drawable createStateDrawable(Drawable checked, Drawable unchecked, int fadeDuration) {
        return createCheckedDrawable(checked, unchecked, fadeDuration);
    }

    // Markup and links

    /**
     * Text with embedded JSON objects such as {"text":" | News","link":"category://7",
     * "style":"subtitle"}: each object is shown as its "text"; with a "link" the text becomes a
     * StyledClickableSpan that hands the link to the callback, drawn in the object's "color" (the
     * primary colour when unset) at its "size". Text outside the objects is kept as it is, and
     * braces that do not open a JSON object are shown as typed. Text between "<b>" and "</b>" (as a
     * repost's body has it) is bold, without the markers. textColor is the caller's text colour; spans
     * do not depend on it.
     */
    public static CharSequence parseMarkup(String text, LinkClickCallback callback, int textColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        int i = 0;
        int bold = -1;
        while (i < text.length()) {
            char c = text.charAt(i);
            // "<b/>" ends it too, as a link's title in the post editor has it
            if (text.startsWith("<b>", i) || text.startsWith("</b>", i) || text.startsWith("<b/>", i)) {
                if (text.startsWith("<b>", i)) {
                    bold = bold < 0 ? builder.length() : bold;
                } else if (bold >= 0) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), bold, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bold = -1;
                }
                i = text.indexOf('>', i) + 1;
                continue;
            }
            int end = c == '{' ? findObjectEnd(text, i) : -1;
            JSONObject object = null;
            if (end > i) {
                try {
                    object = new JSONObject(text.substring(i, end + 1));
                } catch (JSONException e) {
                    object = null;
                }
            }
            if (object == null || !object.has("text")) {
                builder.append(c);
                i++;
                continue;
            }
            String part = object.optString("text", "");
            String link = object.optString("link", null);
            int start = builder.length();
            builder.append(part);
            if (!TextUtils.isEmpty(link) && part.length() > 0) {
                String colorText = object.optString("color", null);
                int color = TextUtils.isEmpty(colorText)
                        ? App.instance.services.textStyles().primaryStyle().color
                        : LabelUtils.parseColor(colorText);
                builder.setSpan(new StyledClickableSpan(link, callback, object.optString("style", null), color,
                        object.optString("size", null), 1.0f), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end + 1;
        }
        if (bold >= 0) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), bold, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * The index of the brace closing the object that opens at start, skipping braces inside
     * quoted strings; -1 when it is never closed.
     */
    private static int findObjectEnd(String text, int start) {
        int depth = 0;
        boolean quoted = false;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    quoted = false;
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
                if (depth == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static CharSequence linkify(String text, LinkClickCallback callback, int textColor) {
        return parseMarkup(text, callback, textColor);
    }

    public static CharSequence formatText(String text, LinkClickCallback callback, int textColor) {
        return parseMarkup(text, callback, textColor);
    }

    /**
     * The screen name, and the biography on the next line when there is one.
     */
    public static String buildText(String screenName, String biography) {
        String name = screenName != null ? screenName : "";
        if (TextUtils.isEmpty(biography)) {
            return name;
        }
        return name.length() > 0 ? name + "\n" + biography : biography;
    }

    /**
     * Makes the web addresses in the text clickable; a click hands the address to the callback.
     * Links take the primary text colour of the styles.
     */
    public static CharSequence applyLinks(String text, LinkClickCallback callback, TextStyles styles) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text != null ? text : "");
        Linkify.addLinks(builder, Linkify.WEB_URLS);
        int color = styles != null ? styles.primaryStyle().color : 0;
        replaceUrlSpans(builder, callback, color, 1.0f);
        return builder;
    }

    /**
     * HTML in the colour given; its links become StyledClickableSpans that hand the address to the
     * callback, sized by the scale.
     */
    public static CharSequence fromHtml(String html, float scale, int color, LinkClickCallback callback) {
        SpannableStringBuilder builder = new SpannableStringBuilder(
                Html.fromHtml(html != null ? html : "", Html.FROM_HTML_MODE_LEGACY));
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        replaceUrlSpans(builder, callback, color, scale);
        return builder;
    }

    private static void replaceUrlSpans(SpannableStringBuilder builder, LinkClickCallback callback, int color, float scale) {
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            builder.setSpan(new StyledClickableSpan(span.getURL(), callback, null, color, null, scale),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The app's string resource of that name when there is one, the text itself otherwise.
     */
    public static String localize(String text) {
        if (TextUtils.isEmpty(text) || App.instance == null) {
            return text;
        }
        int id = App.instance.getResources().getIdentifier(text, "string", App.instance.getPackageName());
        return id != 0 ? App.instance.getString(id) : text;
    }

    // Item details

    /**
     * Year, rating and, when asked for, the duration, joined with " | ". Empty parts are left out.
     */
    public static String getVideoInfo(Video video, boolean showDuration) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(video.getYear())) {
            parts.add(video.getYear());
        }
        String rating = !TextUtils.isEmpty(video.getMpaaRating()) ? video.getMpaaRating() : video.getTvRating();
        if (!TextUtils.isEmpty(rating)) {
            parts.add(rating);
        }
        if (showDuration && video.getDuration() > 0) {
            parts.add(LabelUtils.formatDuration((int) video.getDuration()));
        }
        return TextUtils.join(" | ", parts);
    }

    public static String formatVideoInfo(Video video, boolean showDuration) {
        return getVideoInfo(video, showDuration);
    }

    /**
     * The categories on the first line, then "Starring: ..." for the actors, then the language.
     * Missing parts are left out; no metadata gives "".
     */
    public static String formatMetadata(Context context, ContentMetadata metadata) {
        StringBuilder builder = new StringBuilder();
        if (metadata == null) {
            return "";
        }
        String categories = joinNames(metadata.getCategories());
        if (!TextUtils.isEmpty(categories)) {
            builder.append(categories);
        }
        appendList(metadata.getActors(), builder, context.getString(R.string.starring), 255);
        String language = metadata.getLanguage();
        if (!TextUtils.isEmpty(language)) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(language);
        }
        return builder.toString();
    }

    public static String getSubtitle(Context context, ContentMetadata metadata) {
        return formatMetadata(context, metadata);
    }

    /**
     * Fills "{sku}", "{uid}" and "{name}" for every plain value of the defaults into the URL, each
     * value URL-encoded. Placeholders without a value are left as they are.
     */
    public static String resolveUrl(String url, String sku, String uid, Map<String, Object> defaults) {
        if (url == null) {
            return null;
        }
        String resolved = url;
        if (sku != null) {
            resolved = resolved.replace("{sku}", Uri.encode(sku));
        }
        if (uid != null) {
            resolved = resolved.replace("{uid}", Uri.encode(uid));
        }
        if (defaults != null) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    resolved = resolved.replace("{" + entry.getKey() + "}", Uri.encode(String.valueOf(value)));
                }
            }
        }
        return resolved;
    }

    // Sharing and menus

    /**
     * The menu of a post or a comment (its more button): delete it (one's own, permission SPD) or
     * report it (another's, SPX). The holder, an ItemVisitor, sends the request: visitFirst
     * deletes, visitSecond reports.
     */
    public static void share(Context context, social.feed.CommentPost item, s<?> holder) {
        if (context == null || item == null) {
            return;
        }
        View sheet = android.view.LayoutInflater.from(context).inflate(R.layout.layout_more_dialog, null);
        e.i.b.d.h.d_2 dialog = new e.i.b.d.h.d_2(context);
        dialog.setContentView(sheet);
        View deleteView = sheet.findViewById(R.id.deleteView);
        View reportView = sheet.findViewById(R.id.reportView);
        deleteView.setVisibility(item.getPermissions().contains("SPD") ? View.VISIBLE : View.GONE);
        reportView.setVisibility(item.getPermissions().contains("SPX") ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new app.ui.handlers.MediaActionClickListener(holder, item, dialog));
        reportView.setOnClickListener(new app.ui.handlers.DialogDismissClickListener(holder, item, dialog));
        dialog.show();
    }

    /**
     * The post's menu: the same as a comment's (delete one's own, report another's); sharing and
     * reposting are the post's share button.
     */
    public static void showPostMenu(Context context, Post post, s<?> holder) {
        share(context, post, holder);
    }

    // Notices

    /**
     * Tells that the item cannot be played on this device; a title of 0 shows none.
     */
    public static void showUnavailable(Context context, int title) {
        showMessage(context, title, R.string.unsupported_video);
    }

    /**
     * Tells that the content is locked for this user; a title of 0 shows none.
     */
    public static void showLockedContentDialog(Context context, int title) {
        showMessage(context, title, R.string.not_premium_title);
    }

    /**
     * Tells that links out of the app are turned off.
     */
    public static void showLinkDialog(Context context) {
        showMessage(context, R.string.external_disabled_alert);
    }

    public static void showExternalLinkDialog(Context context) {
        showLinkDialog(context);
    }

    /**
     * Shown when the user pages past what is open to guests: OK and Cancel both run the listener,
     * which leads to login or registration.
     */
    public static void showLayoutPage(Context context, int page, int totalPages, DialogInterface.OnClickListener listener) {
        showDialog(context, 0, R.string.login_register, android.R.string.ok, listener, android.R.string.cancel, listener);
    }
}
