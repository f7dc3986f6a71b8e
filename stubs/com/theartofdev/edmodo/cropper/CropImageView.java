// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (third-party AAR, not on the class
// path): an ImageView that shows the picked image with the crop frame (the centred area of the
// chosen aspect ratio, as a rectangle or an oval) drawn over it, plus the nested types the project
// uses (CropResult with d = the result uri and e = the error, CropShape, RequestSizeOptions).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private CropShape shape = CropShape.RECTANGLE;
    private float aspect;
    private final Paint dim = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dim.setColor(0xAA000000);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(0xFFFFFFFF);
        border.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the frame's shape and aspect ratio (0 = the whole image). */
    void setFrame(CropShape shape, float aspect) {
        this.shape = shape == null ? CropShape.RECTANGLE : shape;
        this.aspect = aspect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        RectF frame = frameOf(image.width(), image.height(), aspect);
        frame.offset(image.left, image.top);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        if (shape == CropShape.OVAL) {
            outside.addOval(frame, Path.Direction.CW);
        } else {
            outside.addRect(frame, Path.Direction.CW);
        }
        canvas.drawPath(outside, dim);
        if (shape == CropShape.OVAL) {
            canvas.drawOval(frame, border);
        } else {
            canvas.drawRect(frame, border);
        }
    }

    /** The largest centred area of the aspect ratio (width / height) inside width x height. */
    static RectF frameOf(float width, float height, float aspect) {
        if (aspect <= 0) {
            return new RectF(0, 0, width, height);
        }
        float w = width;
        float h = w / aspect;
        if (h > height) {
            h = height;
            w = h * aspect;
        }
        float left = (width - w) / 2f;
        float top = (height - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    public enum RequestSizeOptions {
        NONE,
        SAMPLING,
        RESIZE_INSIDE,
        RESIZE_FIT,
        RESIZE_EXACT
    }

    /** The result of a crop. */
    public static class CropResult {
        /** The uri of the cropped image file. */
        public final Uri d;
        /** The error, when cropping failed. */
        public final Exception e;

        public CropResult(Uri uri, Exception error) {
            this.d = uri;
            this.e = error;
        }
    }
}
