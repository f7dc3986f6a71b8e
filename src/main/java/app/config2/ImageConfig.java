package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The image shown beside a row's title: its address and its size. A missing size is null.
 */
public class ImageConfig implements Serializable {

    @SerializedName("url")
    private String imageUrl;

    @SerializedName("width")
    private Integer width;

    @SerializedName("height")
    private Integer height;

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
