/*
 * Serializable pair of video and audio URLs with no accessors.
 */
package app.content.model;

import java.io.Serializable;

public class MediaSource implements Serializable {

    private String videoUrl;
    private String audioUrl;

}
