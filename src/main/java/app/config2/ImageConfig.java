package app.config2;

import e.i.e.a0.c_2;

import java.io.Serializable;

/**
 * The image shown beside a row's title: its address and its size. A missing size is null.
 */
public class ImageConfig implements Serializable {

    @c_2("url")
    private String imageUrl;

    @c_2("width")
    private Integer width;

    @c_2("height")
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
