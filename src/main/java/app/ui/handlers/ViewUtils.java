/*
 * Static helpers for views and intents. The setters for margins, scale, visibility, color and
 * shadow ignore a null view. The launchers for links, email, SMS, sharing and app or store pages
 * add FLAG_ACTIVITY_NEW_TASK whenever the context is not an Activity, which Android requires for
 * starts from such contexts. Section header sizes come from screen metrics and the theme config.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.content.config.theme.ThemeColors;
import app.config2.Section;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.playback.FreeToPlayState;

import h.a.i0.g_2;
import h.a.s;

import timber.log.Timber;

public class ViewUtils {

    /**
     * Acts only on API 23 and up, where View.setForeground exists, and only for a non-null view.
     * The ripple has no content or mask and uses the fixed color constant shown.
     */
    public static void setRippleForeground(View view) {
        if (Build.VERSION.SDK_INT >= 23 && view != null) {
            view.setForeground(new RippleDrawable(ColorStateList.valueOf(1728053247), null, null));
        }
    }

    /**
     * Tablets get 40% of the full screen width, so 2000 pixels gives 800; other devices get the
     * full width.
     */
    public static int getContentWidth() {
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        return App.instance.config.getDeviceInfo().isTablet() ? (int) (((float) widthPixels) * 0.4f) : widthPixels;
    }

    /**
     * A null section gives 0 by 0. The height stays 0 unless the layout is "rows", videoItem.d()
     * holds, and at least one product passes FreeToPlayState.containsProduct.
     */
    public static Size computeLayoutSize(Section section, s<ThemeConfig> observable) {
        int height = 0;
        if (section == null) {
            return new Size(0, 0);
        }
        boolean containsProduct = section.getProducts().stream().anyMatch(FreeToPlayState.INSTANCE::containsProduct);
        boolean equals = "rows".equals(section.getLayout());
        s<Video> videoItem = ConfigurationLoader.findVideoItems(section);
        // The aspect ratio is read from the found video's image info, with 1.7777778f passed to i.
        float floatValue = (Float) videoItem.e((g_2<Video, ThemeColors>) ContentItem::getImageInfo).e(ThemeColors::getAspectRatio).i(1.7777778f);
        if (equals && videoItem.d() && containsProduct) {
            float floatValue2 = (Float) observable.e(ThemeConfig::getLandscapeHeaderHeightFactor).i(0.4f);
            int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
            // Tablets use the header factor times the screen height minus the nav background
            // height, e.g. 0.4 * (2000 - 200) = 720. Phones divide the screen width by the aspect,
            // e.g. 1080 / 1.5 = 720.
            height = App.instance.config.getDeviceInfo().isTablet() ? (int) (floatValue2 * ((float) (heightPixels - ((Integer) observable.e(ThemeConfig::getNavBackgroundHeight).i(0)).intValue()))) : (int) (((float) Resources.getSystem().getDisplayMetrics().widthPixels) / floatValue);
        }
        // Width is height times aspect, so a phone 1080 pixels wide with aspect 1.5 gets 1080 by
        // 720.
        return new Size((int) (((float) height) * floatValue), height);
    }

    /**
     * Launches the package if it is installed. Otherwise it opens the package's store listing
     * through the market scheme, switching to a web store page when no activity handles that
     * scheme. Returns false only when neither store intent resolves, and then nothing is started.
     */
    public static boolean openAppOrStore(Context context, String str) {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(str);
        if (launchIntentForPackage != null) {
            if (!(context instanceof Activity)) {
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(launchIntentForPackage);
            return true;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str));
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + str));
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
                return false;
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * A null context is logged and ignored; otherwise the URL is opened through a chooser so the
     * user picks the handling app.
     */
    public static void openLink(Context context, String str) {
        if (context == null) {
            Timber.e("context is null");
            return;
        }
        Intent createChooser = Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(str)), "");
        if (!(context instanceof Activity)) {
            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(createChooser);
    }

    /**
     * Sets both axes to the same factor, so 1.0 restores normal size.
     */
    public static void setScale(View view, float scale) {
        if (view != null) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    /**
     * SENDTO with a bare mailto data URI limits the chooser to apps handling mailto, with the
     * subject and body passed as extras; a null context only logs a warning.
     */
    public static void sendEmail(Context context, String str, String str2) {
        if (context == null) {
            Timber.w("Can't open email client because context is null");
            return;
        }
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.SUBJECT", str);
        intent.putExtra("android.intent.extra.TEXT", str2);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.email_chooser_title)));
    }

    /**
     * Follows the sendEmail pattern, with an smsto URI and the text in the sms_body extra.
     */
    public static void sendSms(Context context, String str) {
        if (context == null) {
            Timber.w("Can't open sms client because context is null");
            return;
        }
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("smsto:"));
        intent.putExtra("sms_body", str);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.sms_chooser_title)));
    }

    /**
     * Does nothing when the view is null or no view in its hierarchy has that id.
     */
    public static void setChildBackgroundColor(View view, int id, int color) {
        View findViewById;
        if (view != null && (findViewById = view.findViewById(id)) != null) {
            findViewById.setBackgroundColor(color);
        }
    }

    /**
     * Adds a black shadow with radius 1, offset 2 pixels right and down.
     */
    public static void addTextShadow(TextView textView) {
        if (textView != null) {
            textView.setShadowLayer(1.0f, 2.0f, 2.0f, Color.BLACK);
        }
    }

    /**
     * Changes only views whose layout params support margins, and edits those params in place
     * without calling setLayoutParams, unlike setTopMargin.
     */
    public static void setMarginStart(View view, int margin) {
        if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMarginStart(margin);
        }
    }

    /**
     * Passing the params back through setLayoutParams makes the view request a layout with the new
     * margin.
     */
    public static void setTopMargin(View view, int topMargin) {
        if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.topMargin = topMargin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * All four sides get the same value; as in setMarginStart, the params are edited in place.
     */
    public static void setAllMargins(View view, int margin) {
        if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(margin, margin, margin, margin);
        }
    }

    /**
     * Sets each side separately; views with other layout param types are skipped silently.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
        }
    }

    /**
     * Only the left and right margins change; top and bottom keep their values.
     */
    public static void setHorizontalMargins(View view, int margin) {
        if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.leftMargin = margin;
            marginLayoutParams.rightMargin = margin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Visibility takes View constants such as View.GONE; a missing child is ignored.
     */
    public static void setChildVisibility(View view, int id, int visibility) {
        View findViewById;
        if (view != null && (findViewById = view.findViewById(id)) != null) {
            findViewById.setVisibility(visibility);
        }
    }

    /**
     * Sends plain text with a wildcard MIME type through a chooser; a null context only logs a
     * warning.
     */
    public static void shareText(Context context, String str) {
        if (context == null) {
            Timber.w("Can't share because context is null");
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", str);
        intent.setType("*/*");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_chooser_title)));
    }

    /**
     * The view's layout params must not be null, and they are edited without setLayoutParams.
     * Returns true only for a positive height, so a null or non-matching section gives false.
     */
    public static boolean adjustHeight(Section section, View view, s<ThemeConfig> observable) {
        view.getLayoutParams().height = computeLayoutSize(section, observable).height;
        return view.getLayoutParams().height > 0;
    }
}
