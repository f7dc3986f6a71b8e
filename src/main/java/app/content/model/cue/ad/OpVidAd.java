package app.content.model.cue.ad;

import app.content.model.ContentType;
import app.content.model.cue.ads.VideoCreative;
import app.model.cue.opt.OptChoice;

/**
 * An "op_vid" ad package: the viewer picks one of two video creatives, which its choice screen
 * shows as the two options. The cue hands the pick over as the package's iterations
 * ({@code MediaCue.setChildNumIterations}): 0 the first creative, 1 the other. The first one is
 * the creative of the package, and plays when nothing is picked.
 */
public class OpVidAd extends VidAd implements OptChoice {
    private VideoCreative alternateCreative;
    private transient int picked;

    /**
     * The picked creative: the alternate one once the viewer has picked the second option.
     */
    @Override
    public VideoCreative getCreative() {
        return this.picked == 1 ? this.alternateCreative : super.getCreative();
    }

    public VideoCreative getAlternateCreative() {
        return this.alternateCreative;
    }

    @Override
    public VideoCreative getFirstOption() {
        return super.getCreative();
    }

    @Override
    public VideoCreative getSecondOption() {
        return this.alternateCreative;
    }

    /**
     * The viewer's pick, 0 or 1.
     */
    @Override
    public void setIterations(int i) {
        super.setIterations(i);
        this.picked = i;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_AD_OP_VID;
    }
}
