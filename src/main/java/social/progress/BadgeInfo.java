/*
 * Describes a badge or level as a set of strings such as name, color, point bounds, thumbnail URL
 * and value, of which only some have getters. getColorRgb hands the color string to
 * LabelUtils.parseColor to get an int color.
 */
package social.progress;

import app.ui.handlers.LabelUtils;

import java.io.Serializable;

public class BadgeInfo implements Serializable {
    private String pointsBottom;
    private String name;
    private String id;
    private String pointsCorrect;
    private String originalSize;
    private String childCount;
    private String pointsTop;
    private String type;
    private String color;
    private String pointsIncorrect;
    private String thumbFree;
    private String avatar;
    private String thumbnailUrl;
    private String value;
    private String aspectRatio;

    public String getColor() {
        return color;
    }

    public int getColorRgb() {
        return LabelUtils.parseColor(color);
    }

    public String getName() {
        return name;
    }

    public String getPointsBottom() {
        return pointsBottom;
    }

    public String getPointsTop() {
        return pointsTop;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getValue() {
        return value;
    }
}
