/*
 * An audio entry that reuses Video's playback path but plays its own audioUrl, and downloads from
 * that URL when the inherited download URL is missing.
 */
package app.content.model;

import android.text.TextUtils;

import app.ui.handlers.ResultVisitor;

import java.util.Objects;

public class AudioItem extends Video
{
    private String audioUrl;

    /**
     * Only rejects null; visitors get no callback for audio items.
     */
    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    

    @Override
    public String getPlayableUrl() {
        return audioUrl;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.AUDIO;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * A null or empty inherited URL both count as missing, since TextUtils.isEmpty covers both.
     */
    @Override
    public String getDownloadUrl() {
        String url = super.getDownloadUrl();
        if(TextUtils.isEmpty(url)) {
            url = audioUrl;
        }
        return url;
    }
}
