package app.core.service;

/**
 * Ads of audio content that could not be shown while the app was in the background. pending is
 * set then, and cleared when PlaybackController.resume shows the toast about it once.
 */
public class AudioAdsState {
    public boolean pending = false;
}
