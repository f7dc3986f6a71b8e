/*
 * Clickable span that sends its text to a link callback on click and styles the text from the
 * app's shared text styles when drawn. The style name, color, size keyword and scale given to the
 * constructor decide the paint color and text size at each draw.
 */
package app.ui.handlers;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.prinorix.app.App;

public class StyledClickableSpan extends ClickableSpan {
    /**
     * May be null, in which case clicks do nothing.
     */
    public final LinkClickCallback callback;
    public final int color;
    public final float scale;
    /**
     * Either a number of pixels, one of "primary", "secondary", "nav" or "error", or empty to use
     * the secondary size.
     */
    public final String size;
    public final String style;
    /**
     * The link text passed to the callback; being empty or not also decides whether the color
     * field is used.
     */
    public final String text;

    public StyledClickableSpan(String str, LinkClickCallback linkClickCallback, String str2, int i, String str3, float f) {
        this.text = str;
        this.callback = linkClickCallback;
        this.style = str2;
        this.color = i;
        this.size = str3;
        this.scale = f;
    }

    public void onClick(View view) {
        // Clicks are ignored when the text or the callback is null.
        if (this.text != null && this.callback != null) {
            this.callback.onLinkClick(this.text);
        }
    }

    public void updateDrawState(TextPaint textPaint) {
        // All four styles are fetched on every draw, so style changes show up on the next redraw.
        TextStyles.TextStyle primaryStyle = App.instance.services.textStyles().primaryStyle();
        TextStyles.TextStyle secondaryStyle = App.instance.services.textStyles().secondaryStyle();
        TextStyles.TextStyle navStyle = App.instance.services.textStyles().navStyle();
        TextStyles.TextStyle errorStyle = App.instance.services.textStyles().errorStyle();
        // The "subtitle" style draws in the primary color at 70% alpha and returns before any size
        // is set, so the paint keeps its current size.
        if ("subtitle".equals(this.style)) {
            textPaint.setColor(LabelUtils.withAlpha(primaryStyle.color, 0.7f));
            return;
        }
        // The given color is used only when the span has non-empty text; otherwise the primary
        // style color is used.
        if (!TextUtils.isEmpty(this.text)) {
            textPaint.setColor(this.color);
        } else {
            textPaint.setColor(primaryStyle.color);
        }
        if (!TextUtils.isEmpty(this.size)) {
            // Digit-only text sets raw pixels without scale, so "16" gives 16 px; "16.5" is not
            // digits-only and matches no keyword.
            if (TextUtils.isDigitsOnly(this.size)) {
                textPaint.setTextSize(Float.parseFloat(this.size));
            } else if ("primary".equals(this.size)) {
                // The keyword sizes are multiplied by scale before conversion to pixels, so
                // textSize 14 with scale 1.5 converts 21.
                textPaint.setTextSize(LabelUtils.toPixels(primaryStyle.textSize * this.scale));
            } else if ("secondary".equals(this.size)) {
                textPaint.setTextSize(LabelUtils.toPixels(secondaryStyle.textSize * this.scale));
            } else if ("nav".equals(this.size)) {
                textPaint.setTextSize(LabelUtils.toPixels(navStyle.textSize * this.scale));
            } else if ("error".equals(this.size)) {
                // A keyword that matches none of these leaves the text size unchanged.
                textPaint.setTextSize(LabelUtils.toPixels(errorStyle.textSize * this.scale));
            }
        } else {
            // An empty or null size falls back to the secondary style size times scale.
            textPaint.setTextSize(LabelUtils.toPixels(secondaryStyle.textSize * this.scale));
        }
    }
}
