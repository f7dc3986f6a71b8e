package app.model.cue.opt;

import app.content.model.cue.ads.VideoCreative;

/**
 * The item of an opt cue as its choice screen reads it: two options the viewer picks between,
 * each shown with a title and an image. The "op_vid" ad package
 * ({@link app.content.model.cue.ad.OpVidAd}) is that item; its options are its two video
 * creatives.
 */
public interface OptChoice {

    VideoCreative getFirstOption();

    VideoCreative getSecondOption();
}
