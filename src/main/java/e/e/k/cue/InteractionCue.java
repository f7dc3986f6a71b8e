/*
 * Describes an interactive region of a cue: its bounds arrive as text in Bounds, its label picks a
 * direction, and a RectF for drawing is created lazily and kept on the cue. Bounds turns the text
 * into edges, and getDrawRect hands out one rectangle per cue that callers fill in or replace
 * through setDrawRect.
 */
package e.e.k.cue;

import android.graphics.RectF;

import app.ui.handlers.LabelUtils;
import app.ui.handlers.ResultVisitor;
import app.content.model.ContentItem;
import app.content.model.ContentType;

import java.io.Serializable;
import java.util.Objects;

public class InteractionCue extends ContentItem {
    private static final String BACK = "back";
    private static final String FWD = "fwd";
    private static final String LEFT = "left";
    private static final String RIGHT = "right";
    private String action;
    private RectF drawRect;
    private String label;
    private Bounds rect;

    /**
     * The origin (x, y) and size (w, h) are kept as text and parsed on each read, falling back
     * to 0 when missing or unreadable.
     */
    public static class Bounds implements Serializable {
        private String h;
        private String w;
        private String x;
        private String y;

        public float getLeft() {
            return LabelUtils.parseFloat(this.x, 0.0f);
        }

        public float getTop() {
            return LabelUtils.parseFloat(this.y, 0.0f);
        }

        /**
         * Right is left plus width, so x "10" with an unreadable w gives 10 rather than failing.
         */
        public float getRight() {
            return getLeft() + LabelUtils.parseFloat(this.w, 0.0f);
        }

        public float getBottom() {
            return getTop() + LabelUtils.parseFloat(this.h, 0.0f);
        }
    }

    @Override
    public void accept(ResultVisitor resultVisitor) {
        // Only checks that a visitor was passed; nothing is dispatched to it.
        Objects.requireNonNull(resultVisitor);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_INTERACTION;
    }

    public String getAction() {
        return this.action;
    }

    public RectF getDrawRect() {
        // The same instance is returned on later calls, so changes a caller makes to it stay on
        // the cue.
        if (this.drawRect == null) {
            this.drawRect = new RectF();
        }
        return this.drawRect;
    }

    public Bounds getRect() {
        return this.rect;
    }

    /**
     * Matching ignores case, so "Left" counts as back; a null label gives false here and in
     * isForward.
     */
    public boolean isBack() {
        return BACK.equalsIgnoreCase(this.label) || LEFT.equalsIgnoreCase(this.label);
    }

    public boolean isForward() {
        return FWD.equalsIgnoreCase(this.label) || "right".equalsIgnoreCase(this.label);
    }

    public void setDrawRect(RectF rectF) {
        this.drawRect = rectF;
    }
}
