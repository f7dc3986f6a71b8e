package com.prinorix.entity;

import app.content.model.cue.ads.ParsedAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One ad read from a VAST response, with the tracking URLs of each event. The tracking lists are
 * never null, so the reader can add to them at once. Durations and sizes are kept as the response
 * gives them; mParsedAd is set only when a playable media file was found.
 */
public class VAST implements Serializable {
    public ParsedAd mParsedAd;

    /**
     * Set when the response is a wrapper: the URL of the VAST tag it points to.
     */
    public String mWrapperURL;
    public String mAdTitle;
    /**
     * As in the response, "HH:MM:SS" or seconds.
     */
    public String mDuration;
    public String mClickUrl;
    public String mCreativeURL;
    public String mDelivery;
    public String mVideoWidth;
    public String mVideoHeight;
    public String mService;
    public String mPingbackKey;
    /**
     * The response's extensions as JSON array text.
     */
    public String mExtensions;
    /**
     * "pre_roll", "mid_roll" or "post_roll".
     */
    public String mPosition;
    /**
     * Whole seconds into the content.
     */
    public int mSeek;

    /**
     * Event name ("firstQuartile", "midpoint", "thirdQuartile") to the offset in seconds, as text.
     * A key is removed once its event is sent.
     */
    public HashMap<String, String> mProgressEvents;

    public ArrayList<String> mImpressionURLs = new ArrayList<>();
    public ArrayList<String> mCreativeViewURLs = new ArrayList<>();
    public ArrayList<String> mStartURLs = new ArrayList<>();
    public ArrayList<String> mFirstQuartileURLs = new ArrayList<>();
    public ArrayList<String> mMidpointURLs = new ArrayList<>();
    public ArrayList<String> mThirdQuartileURLs = new ArrayList<>();
    public ArrayList<String> mCompleteURLs = new ArrayList<>();
    public ArrayList<String> mCloseURLs = new ArrayList<>();
    public ArrayList<String> mClickThroughURLs = new ArrayList<>();
    public ArrayList<String> mPauseURLs = new ArrayList<>();
    public ArrayList<String> mResumeURLs = new ArrayList<>();
    public ArrayList<String> mRewindURLs = new ArrayList<>();
    public ArrayList<String> mSkipURLs = new ArrayList<>();
    public ArrayList<String> mMuteURLs = new ArrayList<>();
    public ArrayList<String> mUnmuteURLs = new ArrayList<>();
    public ArrayList<String> mExpandURLs = new ArrayList<>();
    public ArrayList<String> mFullscreenURLs = new ArrayList<>();
    public ArrayList<String> mCollapseURLs = new ArrayList<>();
    public ArrayList<String> mAcceptInvitationURLs = new ArrayList<>();
}
