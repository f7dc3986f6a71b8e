// Stand-in for ExoPlayer's com.google.android.exoplayer2.SimpleExoPlayer (AAR not available), built on android.media.MediaPlayer:
// plays the media source's URI into the video surface, reports the player states, errors, timeline and tracks to its
// listeners, and applies the track selection asked of the track selector to MediaPlayer's audio and caption tracks
// (an HLS playlist's audio and subtitle renditions when MediaPlayer names none: the selection is recorded).
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.view.Surface;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements e.i.b.b.j_2 {
    public static final long TIME_UNSET = -9223372036854775807L;
    /** Renderer indices as the app addresses them: 0 video, 1 audio, 2 text. */
    public static final int[] RENDERER_TRACK_TYPES = {
            Renderer.TRACK_TYPE_VIDEO, Renderer.TRACK_TYPE_AUDIO, Renderer.TRACK_TYPE_TEXT};

    public final Context context;
    public final e.i.b.b.i_2 renderersFactory;
    public final e.i.b.b.p0.e_2 trackSelector;
    public final e.i.b.b.g_2 loadControl;
    /** The inner player: c its renderers, h its event listeners. */
    public final ExoPlayerImpl c;
    /** Audio listeners. */
    public final CopyOnWriteArraySet<e.i.b.b.g0.k_2> g = new CopyOnWriteArraySet<>();
    /** Video debug, audio debug and metadata listeners; kept, never called by the platform player. */
    public final CopyOnWriteArraySet<Object> i = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<Object> j = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<Object> k = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<TextOutput> textOutputs = new CopyOnWriteArraySet<>();
    /** Volume. */
    public float z_2 = 1f;

    public MediaPlayer mediaPlayer;
    public e.i.b.b.n0.l_2 mediaSource;
    public Surface surface;
    public int playbackState = STATE_IDLE;
    public boolean playWhenReady;
    public boolean prepared;
    public boolean firstFrameRendered;
    public long pendingSeekMs = TIME_UNSET;
    public int bufferedPercent;
    public e.i.b.b.e0 timeline = e.i.b.b.e0.EMPTY;
    public ExoPlaybackException playbackError;
    /** For each renderer, the MediaPlayer track index of each of its groups. */
    public int[][] mediaPlayerTrackIndices = new int[3][0];
    public int[] selectedGroups = {-1, -1, -1};
    public List<Cue> currentCues = Collections.emptyList();
    /** The renditions (type, language) of an HLS source's playlist, once loaded; pending until then. */
    public List<String[]> manifestRenditions = Collections.emptyList();
    public boolean manifestPending;

    public SimpleExoPlayer(Context context, e.i.b.b.i_2 renderersFactory, e.i.b.b.p0.e_2 trackSelector,
            e.i.b.b.g_2 loadControl) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.renderersFactory = renderersFactory;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
        // Three renderers are always built here: video, audio and text, in that order. The
        // renderersFactory and loadControl are stored but never consulted, whereas ExoPlayer
        // creates its renderers with the factory and paces buffering with the load control.
        Renderer[] renderers = new Renderer[RENDERER_TRACK_TYPES.length];
        for (int r = 0; r < renderers.length; r++) {
            renderers[r] = new Renderer(RENDERER_TRACK_TYPES[r]);
        }
        this.c = new ExoPlayerImpl(renderers);
        if (trackSelector != null) {
            trackSelector.invalidationListener = this::applyTrackSelection;
        }
    }

    /** verifyApplicationThread; the platform player posts its events to the thread that built it. */
    public void N() {
    }

    /** sendVolumeToRenderers */
    public void G() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(z_2, z_2);
        }
    }

    public void setVolume(float volume) {
        z_2 = volume;
        G();
        for (e.i.b.b.g0.k_2 listener : g) {
            listener.p(volume);
        }
    }

    // Listeners

    @Override
    public void addListener(EventListener listener) {
        c.h.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        c.h.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void addTextOutput(TextOutput output) {
        if (!currentCues.isEmpty()) {
            output.onCues(currentCues);
        }
        textOutputs.add(output);
    }

    public void removeTextOutput(TextOutput output) {
        textOutputs.remove(output);
    }

    // Surface

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException e) {
                // The player is being torn down.
            }
        }
    }

    public void clearVideoSurface(Surface surface) {
        if (surface != null && surface == this.surface) {
            setVideoSurface(null);
        }
    }

    // Preparation

    @Override
    public void D(e.i.b.b.n0.l_2 mediaSource, boolean resetPosition, boolean resetState) {
        // Without a position reset the new source starts where the player is, as ExoPlayer does.
        long position = resetPosition ? TIME_UNSET : getCurrentPosition();
        releaseMediaPlayer();
        this.mediaSource = mediaSource;
        this.playbackError = null;
        this.firstFrameRendered = false;
        this.bufferedPercent = 0;
        pendingSeekMs = position;
        // The old timeline is kept (and nothing told) unless the state is reset, as ExoPlayer does.
        if (resetState && !timeline.isEmpty()) {
            timeline = e.i.b.b.e0.EMPTY;
            for (EventListener listener : c.h) {
                listener.onTimelineChanged(timeline, null, 1);
            }
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mp == mediaPlayer) onPrepared();
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) setPlaybackState(STATE_ENDED);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                // Every platform player error is reported here as a source error with an
                // IOException cause. ExoPlayer instead separates source, renderer and unexpected
                // failures by where they arose.
                onError(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE,
                        new IOException("MediaPlayer error " + what + ", " + extra)));
            }
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (mp != mediaPlayer) return false;
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlaybackState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlaybackState(STATE_READY);
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                renderedFirstFrame();
            }
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mp != mediaPlayer) return;
            for (VideoListener listener : videoListeners) {
                // The rotation is always 0 and the pixel ratio always 1 here, whereas ExoPlayer
                // passes the video format's own values.
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        player.setOnSeekCompleteListener(mp -> {
            if (mp != mediaPlayer) return;
            pendingSeekMs = TIME_UNSET;
            for (EventListener listener : c.h) {
                listener.onSeekProcessed();
            }
        });
        player.setOnTimedTextListener((mp, text) -> {
            if (mp == mediaPlayer) onTimedText(text);
        });
        setPlaybackState(STATE_BUFFERING);
        for (EventListener listener : c.h) {
            listener.onLoadingChanged(true);
        }
        try {
            e.i.b.b.r0.i_2.a factory = mediaSource.dataSourceFactory;
            player.setDataSource(context, mediaSource.uri, factory != null ? factory.headers() : null);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.setVolume(z_2, z_2);
            player.prepareAsync();
            loadManifest();
        } catch (IOException | RuntimeException e) {
            onError(e instanceof IOException
                    ? new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e)
                    : new ExoPlaybackException(ExoPlaybackException.TYPE_UNEXPECTED, e));
        }
    }

    void onPrepared() {
        prepared = true;
        for (EventListener listener : c.h) {
            listener.onLoadingChanged(false);
        }
        long duration = getDuration();
        // A stream without a known duration is live: a dynamic window that can't be sought.
        boolean live = duration == TIME_UNSET;
        timeline = new e.i.b.b.e0(1, !live, live, duration);
        for (EventListener listener : c.h) {
            listener.onTimelineChanged(timeline, null, 0);
        }
        if (!manifestPending) {
            readTracks();
            applyTrackSelection();
        }
        // Started before it seeks, the platform player keeps the seek through a pause that comes
        // before the seek is done; until then the position is the seek's, as ExoPlayer reports it.
        if (playWhenReady) {
            mediaPlayer.start();
        }
        if (pendingSeekMs != TIME_UNSET && pendingSeekMs > 0) {
            mediaPlayer.seekTo((int) pendingSeekMs);
        } else {
            pendingSeekMs = TIME_UNSET;
        }
        setPlaybackState(STATE_READY);
        if (playWhenReady) {
            renderedFirstFrameIfVideo();
        }
    }

    /** Loads an HLS source's playlist off this thread, as ExoPlayer's playlist tracker does, and reads its tracks. */
    void loadManifest() {
        manifestRenditions = Collections.emptyList();
        manifestPending = mediaSource instanceof e.i.b.b.n0.g0.l_2;
        if (!manifestPending) {
            return;
        }
        e.i.b.b.n0.g0.l_2 source = (e.i.b.b.n0.g0.l_2) mediaSource;
        android.os.Handler handler = new android.os.Handler(android.os.Looper.myLooper());
        new Thread(() -> {
            List<String[]> renditions;
            try {
                renditions = source.loadRenditions();
            } catch (IOException e) {
                renditions = Collections.emptyList();
            }
            List<String[]> loaded = renditions;
            handler.post(() -> {
                if (source != mediaSource || !manifestPending) return;
                manifestRenditions = loaded;
                manifestPending = false;
                if (prepared) {
                    readTracks();
                    applyTrackSelection();
                }
            });
        }).start();
    }

    void readTracks() {
        List<List<e.i.b.b.n0.b0>> groups = new ArrayList<>();
        List<List<Integer>> indices = new ArrayList<>();
        for (int r = 0; r < RENDERER_TRACK_TYPES.length; r++) {
            groups.add(new ArrayList<>());
            indices.add(new ArrayList<>());
        }
        MediaPlayer.TrackInfo[] tracks = null;
        try {
            tracks = mediaPlayer.getTrackInfo();
        } catch (RuntimeException e) {
            // No track information from this platform player.
        }
        if (tracks != null) {
            for (int t = 0; t < tracks.length; t++) {
                MediaPlayer.TrackInfo track = tracks[t];
                if (track == null) continue;
                int renderer;
                switch (track.getTrackType()) {
                    case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO:
                        renderer = 0;
                        break;
                    case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO:
                        renderer = 1;
                        break;
                    case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
                    case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE:
                        renderer = 2;
                        break;
                    default:
                        continue;
                }
                String language = track.getLanguage();
                if ("und".equals(language)) language = null;
                groups.get(renderer).add(new e.i.b.b.n0.b0(new e.i.b.b.o_2(String.valueOf(t), language)));
                indices.get(renderer).add(t);
            }
        }
        if (tracks == null || tracks.length == 0) {
            // The platform player names no tracks: the playlist's renditions are the audio and text groups.
            for (String[] rendition : manifestRenditions) {
                int renderer = "AUDIO".equals(rendition[0]) ? 1 : "SUBTITLES".equals(rendition[0]) ? 2 : -1;
                if (renderer < 0) continue;
                groups.get(renderer).add(new e.i.b.b.n0.b0(new e.i.b.b.o_2(rendition[0] + ":" + rendition[1], rendition[1])));
                indices.get(renderer).add(-1);
            }
        }
        e.i.b.b.n0.c0[] rendererGroups = new e.i.b.b.n0.c0[RENDERER_TRACK_TYPES.length];
        List<e.i.b.b.n0.b0> all = new ArrayList<>();
        for (int r = 0; r < RENDERER_TRACK_TYPES.length; r++) {
            rendererGroups[r] = new e.i.b.b.n0.c0(groups.get(r).toArray(new e.i.b.b.n0.b0[0]));
            all.addAll(groups.get(r));
            int[] trackIndices = new int[indices.get(r).size()];
            for (int n = 0; n < trackIndices.length; n++) trackIndices[n] = indices.get(r).get(n);
            mediaPlayerTrackIndices[r] = trackIndices;
        }
        if (trackSelector != null) {
            trackSelector.c = new e.i.b.b.p0.e_2.a(RENDERER_TRACK_TYPES, rendererGroups);
        }
        selectedGroups = new int[] {
                rendererGroups[0].c > 0 ? 0 : -1, rendererGroups[1].c > 0 ? 0 : -1, -1};
        e.i.b.b.n0.c0 trackGroups = new e.i.b.b.n0.c0(all.toArray(new e.i.b.b.n0.b0[0]));
        for (EventListener listener : c.h) {
            listener.onTracksChanged(trackGroups, new e.i.b.b.p0.h_2(selectedGroups.clone()));
        }
    }

    /** Applies the renderers disabled, overrides and preferred audio language of the track selector. */
    public void applyTrackSelection() {
        if (!prepared || mediaPlayer == null || !(trackSelector instanceof e.i.b.b.p0.c_2)) {
            return;
        }
        e.i.b.b.p0.c_2 selector = (e.i.b.b.p0.c_2) trackSelector;
        e.i.b.b.p0.e_2.a info = selector.c;
        if (info == null) {
            return;
        }
        // Audio: the override, else the group whose language matches the preferred one.
        int audioGroup = -1;
        e.i.b.b.p0.c_2.f_2 audioOverride = selector.overrides.get(1);
        if (audioOverride != null) {
            audioGroup = audioOverride.a;
        } else if (selector.parameters.preferredAudioLanguage != null) {
            e.i.b.b.n0.c0 audio = info.d[1];
            for (int n = 0; n < audio.c; n++) {
                String language = audio.d[n].d[0].B;
                if (language != null && language.contains(selector.parameters.preferredAudioLanguage)) {
                    audioGroup = n;
                    break;
                }
            }
        }
        if (audioGroup >= 0 && audioGroup < mediaPlayerTrackIndices[1].length
                && !selector.isRendererDisabled(1) && selectedGroups[1] != audioGroup) {
            selectTrack(mediaPlayerTrackIndices[1][audioGroup]);
            selectedGroups[1] = audioGroup;
        }
        // Captions: off while the text renderer is disabled, else the overridden group.
        int textGroup = -1;
        e.i.b.b.p0.c_2.f_2 textOverride = selector.overrides.get(2);
        if (!selector.isRendererDisabled(2) && textOverride != null) {
            textGroup = textOverride.a;
        }
        if (textGroup != selectedGroups[2]) {
            if (selectedGroups[2] >= 0 && selectedGroups[2] < mediaPlayerTrackIndices[2].length) {
                try {
                    mediaPlayer.deselectTrack(mediaPlayerTrackIndices[2][selectedGroups[2]]);
                } catch (RuntimeException e) {
                    // Already off.
                }
            }
            selectedGroups[2] = -1;
            if (textGroup >= 0 && textGroup < mediaPlayerTrackIndices[2].length) {
                selectTrack(mediaPlayerTrackIndices[2][textGroup]);
                selectedGroups[2] = textGroup;
            } else {
                setCues(Collections.emptyList());
            }
        }
    }

    void selectTrack(int mediaPlayerTrackIndex) {
        if (mediaPlayerTrackIndex < 0) {
            // A playlist rendition: the selection is recorded in selectedGroups.
            return;
        }
        try {
            mediaPlayer.selectTrack(mediaPlayerTrackIndex);
        } catch (RuntimeException e) {
            // The platform player refused the track; the current one stays.
        }
    }

    void onTimedText(TimedText text) {
        List<Cue> cues = new ArrayList<>();
        if (text != null && text.getText() != null) {
            // Each timed text becomes one cue holding only its text, with no position or size.
            // ExoPlayer's subtitle decoders can give positioned cues.
            cues.add(new Cue(text.getText()));
        }
        setCues(cues);
    }

    void setCues(List<Cue> cues) {
        currentCues = cues;
        for (TextOutput output : textOutputs) {
            output.onCues(cues);
        }
    }

    void renderedFirstFrameIfVideo() {
        try {
            // Here the first frame is reported once a video with a known width starts playing onto
            // a surface, which can be before a frame is drawn. ExoPlayer reports it when the video
            // renderer actually renders one.
            if (surface != null && mediaPlayer != null && mediaPlayer.getVideoWidth() > 0) {
                renderedFirstFrame();
            }
        } catch (RuntimeException e) {
            // No video size yet.
        }
    }

    void renderedFirstFrame() {
        if (firstFrameRendered) return;
        firstFrameRendered = true;
        for (VideoListener listener : videoListeners) {
            listener.onRenderedFirstFrame();
        }
    }

    void onError(ExoPlaybackException error) {
        playbackError = error;
        releaseMediaPlayer();
        for (EventListener listener : c.h) {
            listener.onPlayerError(error);
        }
        setPlaybackState(STATE_IDLE);
    }

    /** Listeners hear of a state only when it changes, as in ExoPlayer. */
    void setPlaybackState(int state) {
        if (state == STATE_READY && !prepared || state == playbackState) {
            return;
        }
        playbackState = state;
        for (EventListener listener : c.h) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    void releaseMediaPlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (player != null) {
            try {
                player.reset();
            } catch (RuntimeException e) {
                // Already in an end state.
            }
            player.release();
        }
    }

    // Player

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && mediaPlayer != null && playbackState != STATE_ENDED) {
            try {
                if (playWhenReady) {
                    mediaPlayer.start();
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } catch (IllegalStateException e) {
                // Not in a state that plays.
            }
        }
        for (EventListener listener : c.h) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
        if (playWhenReady && prepared) {
            renderedFirstFrameIfVideo();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (prepared && mediaPlayer != null && pendingSeekMs == TIME_UNSET) {
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return pendingSeekMs == TIME_UNSET ? 0 : pendingSeekMs;
    }

    @Override
    public long getDuration() {
        if (prepared && mediaPlayer != null) {
            try {
                int duration = mediaPlayer.getDuration();
                return duration > 0 ? duration : TIME_UNSET;
            } catch (IllegalStateException e) {
                return TIME_UNSET;
            }
        }
        return TIME_UNSET;
    }

    @Override
    public long getBufferedPosition() {
        long duration = getDuration();
        long position = getCurrentPosition();
        if (duration == TIME_UNSET) {
            return position;
        }
        // The buffered position is estimated here from the platform player's buffering percent,
        // never below the playback position. For example, a duration of 200000 ms at 25 percent
        // gives 50000. ExoPlayer instead reports the position its loader has actually reached.
        return Math.max(position, duration * bufferedPercent / 100);
    }

    @Override
    public int getCurrentWindowIndex() {
        // Always 0 here, because one source is played as a single window. ExoPlayer reports the
        // window that holds the playback position.
        return 0;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(getCurrentWindowIndex(), positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // The window index is ignored here. ExoPlayer throws IllegalSeekPositionException for an
        // index outside a non-empty timeline.
        if (prepared && mediaPlayer != null) {
            // The default position (TIME_UNSET) is the start, or the live edge where the platform
            // player already is.
            if (positionMs != TIME_UNSET) {
                long duration = getDuration();
                long target = duration == TIME_UNSET ? positionMs : Math.min(positionMs, duration);
                mediaPlayer.seekTo((int) Math.max(0, target));
                if (playbackState == STATE_ENDED) {
                    if (playWhenReady) mediaPlayer.start();
                    setPlaybackState(STATE_READY);
                }
            } else if (!timeline.dynamic) {
                mediaPlayer.seekTo(0);
            }
        } else {
            pendingSeekMs = positionMs;
        }
        for (EventListener listener : c.h) {
            listener.onPositionDiscontinuity(1);
        }
    }

    @Override
    public void stop(boolean reset) {
        releaseMediaPlayer();
        if (reset) {
            mediaSource = null;
            pendingSeekMs = TIME_UNSET;
            // With reset, the timeline is emptied without calling onTimelineChanged. ExoPlayer
            // reports that reset to its listeners.
            timeline = e.i.b.b.e0.EMPTY;
        }
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        playbackState = STATE_IDLE;
        c.h.clear();
        videoListeners.clear();
        textOutputs.clear();
        g.clear();
    }
}
