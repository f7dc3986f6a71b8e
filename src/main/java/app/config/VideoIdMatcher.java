package app.config;

import app.content.model.Video;

/**
 * Matches an id against the resolved id of the video it was made with.
 */
public final class VideoIdMatcher implements h.a.i0.n_2 {

        public final Video video;

        public VideoIdMatcher(Video video) {
            this.video = video;
        }

        @Override
        public final boolean a(Object o) {
            return o != null && o.equals(video.getResolvedId());
        }
    }
