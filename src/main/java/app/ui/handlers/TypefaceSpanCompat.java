/*
 * A span that applies a given Typeface to the paint through applyTypeface, for both measuring and
 * drawing. The Typeface is taken directly or from a TextStyles.TextStyle.
 */
package app.ui.handlers;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class TypefaceSpanCompat extends TypefaceSpan {
    // Fakes bold and italic where the new typeface lacks a style the paint's current one has
    public static void applyTypeface(Paint paint, Typeface typeface) {
        int style;
        // A paint with no typeface counts as style 0, so nothing is faked.
        Typeface current = paint.getTypeface();
        if (current == null) {
            style = 0;
        } else {
            style = current.getStyle();
        }
        // Keeps only the styles that the current typeface has and the new one lacks: current
        // BOLD_ITALIC (3) with new BOLD (1) gives 3 & ~1 = 2, so only the italic skew is applied.
        int style2 = style & (~typeface.getStyle());
        if ((style2 & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((style2 & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    public final Typeface typeface;

    public TypefaceSpanCompat(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // Applying the same logic in updateMeasureState keeps text measured with the metrics it is
        // drawn with.
        applyTypeface(textPaint, this.typeface);
    }

    @Override // android.text.style.CharacterStyle
    public void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }

    public TypefaceSpanCompat(TextStyles.TextStyle textStyle) {
        super("");
        this.typeface = textStyle.typeface;
    }
}
