package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame that clips its children to a rounded rectangle. It can keep an aspect ratio (the height
 * follows the measured width), draw a border around its content (in a second color while selected or
 * focused, when selected borders are supported), and draw a soft shadow behind it.
 */
public class RoundRectLayout extends FrameLayout {

    /** Width divided by height; 0 keeps the measured height. */
    public double aspectRatio;
    public float cornerRadius;
    public int borderColor = Color.TRANSPARENT;
    public int selectedBorderColor = Color.TRANSPARENT;
    public int borderWidth;
    public boolean supportBorder = true;
    public boolean supportSelectedBorder = true;
    public int shadowColor = Color.TRANSPARENT;
    public int shadowSize;

    public final Path clipPath = new Path();
    public final RectF rect = new RectF();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundRectLayout(Context context) {
        super(context);
        init();
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    /** Border of the given color and width in pixels around the content, which moves in by the width; a width of 0 removes it. */
    public void setBorder(int color, int width) {
        this.borderColor = color;
        this.selectedBorderColor = color;
        int inset = Math.max(0, width) - Math.max(0, this.borderWidth);
        this.borderWidth = width;
        setPadding(getPaddingLeft() + inset, getPaddingTop() + inset, getPaddingRight() + inset, getPaddingBottom() + inset);
        invalidate();
    }

    /** Same as {@link #setBorder(int, int)}. */
    public void setStroke(int color, int width) {
        setBorder(color, width);
    }

    /** Border colors for the normal and the selected or focused state. */
    public void setBorderColors(int color, int selectedColor) {
        this.borderColor = color;
        this.selectedBorderColor = selectedColor;
        invalidate();
    }

    public void setSupportBorder(boolean supportBorder) {
        this.supportBorder = supportBorder;
        invalidate();
    }

    public void setSupportSelectedBorder(boolean supportSelectedBorder) {
        this.supportSelectedBorder = supportSelectedBorder;
        invalidate();
    }

    /** A shadow of the given color spreading size pixels around the rounded shape. */
    public void setShadow(int color, int size) {
        this.shadowColor = color;
        this.shadowSize = size;
        if (size > 0) {
            setPadding(size, size, size, size);
        }
        invalidate();
    }

    /** Horizontal and vertical padding between the rounded frame and its content. */
    public void setContentPadding(int paddingX, int paddingY) {
        setPadding(paddingX, paddingY, paddingX, paddingY);
    }

    public void setVerticalMargins(int top, int bottom) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = top;
            ((MarginLayoutParams) params).bottomMargin = bottom;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) Math.round(width / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (shadowSize > 0 && shadowColor != Color.TRANSPARENT) {
            shadowPaint.setColor(shadowColor);
            shadowPaint.setShadowLayer(shadowSize, 0, 0, shadowColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        }
        int save = canvas.save();
        if (cornerRadius > 0) {
            clipPath.reset();
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        if (supportBorder && borderWidth > 0) {
            boolean selected = supportSelectedBorder && (isSelected() || hasFocus());
            borderPaint.setColor(selected ? selectedBorderColor : borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            float half = borderWidth / 2f;
            RectF outer = new RectF(rect.left - half, rect.top - half, rect.right + half, rect.bottom + half);
            canvas.drawRoundRect(outer, cornerRadius + half, cornerRadius + half, borderPaint);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
