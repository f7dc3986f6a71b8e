/*
 * Maps touch input on a view to playback-screen actions. A pinch or a vertical fling calls
 * animateToMode on the PlaybackFragment held in callbackRef.a, a horizontal fling sends "previous"
 * or "next" through Navigator, and a single tap hands the callback to GestureTouchConsumer.
 * onTouch gives each event to the scale detector first and to the gesture detector otherwise, and
 * both detectors call back into this same object. gestureActive is set on each down event and
 * cleared by whichever of onScaleEnd, onSingleTapUp or onFling first passes its checks, so one
 * touch sequence drives at most one action.
 */
package app.widgets;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;

import app.playback.FreeToPlayState;
import com.prinorix.config.navigation.Navigator;
import app.playback2.PlaybackFragment;

import com.prinorix.playback.helpers.PlaybackServiceImpl;
import timber.log.Timber;

/**
 * Turns swipes, pinches and taps into actions on the playback screen.
 */
public class GestureHandler implements View.OnTouchListener,
        ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener {

    public interface GestureCallback {}

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    /**
     * Every action method reads callbackRef.a and does nothing when it is null; the pinch and
     * fling handlers cast it to PlaybackFragment.
     */
    public h.a.s<GestureCallback> callbackRef;

    /**
     * Finger span in pixels when the current pinch began, compared against the final span in
     * onScaleEnd.
     */
    public float lastSpan = 0;
    public boolean gestureActive = false;


    public GestureHandler(@NonNull Context context) {
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, this);
        callbackRef = (h.a.s<GestureCallback>) h.a.s.b;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // Returning true lets the detector continue this pinch, so onScaleEnd follows.
        lastSpan = scaleGestureDetector.getCurrentSpan();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        if(callbackRef.a == null) return;
        if(!gestureActive) return;
        gestureActive = false;

        // A growing span means the fingers moved apart. For example, 200 px at begin and 350 px at
        // end takes the pinch-up branch and calls animateToMode(false); an equal or smaller span
        // takes the pinch-in branch.
        if(lastSpan < scaleGestureDetector.getCurrentSpan()) {
            Object callback = callbackRef.a;
            if (callback != null) {
                PlaybackFragment fragment = (PlaybackFragment) callback;
                Timber.d("Gesture Pinch Up");
                fragment.animateToMode(false);
            }
        } else {
            Object callback = callbackRef.a;
            if (callback != null) {
                PlaybackFragment fragment = (PlaybackFragment) callback;
                Timber.d("Gesture Pinch In");
                fragment.animateToMode(true);
            }
        }
        lastSpan = scaleGestureDetector.getCurrentSpan();
    }

    // Need to pass the initial touch down event through
    // to the gesture detectors
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While a pinch is in progress the gesture detector gets no events, so no tap or fling is
        // reported during the pinch; every other event, the first down included, goes to the
        // gesture detector, whose answer is returned.
        if(scaleDetector.onTouchEvent(event) && scaleDetector.isInProgress()) {
            return true;
        }
        return gestureDetector.onTouchEvent(event);
    }


    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true makes onTouch return true for the down event, so the view keeps receiving
        // the rest of the touch stream.
        gestureActive = true;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // A tap after another handler has used this touch is ignored; otherwise the flag is
        // cleared even when no callback is set.
        if(!gestureActive) return false;
        gestureActive = false;
        Object callback = callbackRef.a;
        if (callback != null) {
            GestureTouchConsumer.INSTANCE.accept(callback);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {
        if(callbackRef.a == null) return false;
        if(!gestureActive) return false;
        gestureActive = false;
        // Ties go to the horizontal axis, and the dominant component must exceed 1000 px/s in
        // magnitude. For example, vx = -1500 and vy = 800 is a left swipe that sends "next", while
        // vx = 500 and vy = 1200 is a down swipe that calls animateToMode(true). A weaker fling
        // does nothing but still uses up the touch.
        if (Math.abs(velocityX)>=Math.abs(velocityY)){
            if(velocityX > 1000) {
                Object callback = callbackRef.a;
                if (callback != null) {
                    PlaybackFragment fragment = (PlaybackFragment) callback;
                    Timber.d("Gesture Swipe Right");
                    // The track changes only when the fragment is bound to its service, the
                    // current item is at the VIDEO stage and FreeToPlayState is inactive;
                    // otherwise the swipe is only logged.
                    if (fragment.serviceBound
                            && ((PlaybackServiceImpl) fragment.playbackService).getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.VIDEO
                            && !FreeToPlayState.INSTANCE.isActive()) {
                        Navigator.send("local", "previous");
                    }
                }
            } else if(velocityX < -1000){
                Object callback = callbackRef.a;
                if (callback != null) {
                    PlaybackFragment fragment = (PlaybackFragment) callback;
                    Timber.d("Gesture Swipe Left");
                    if (fragment.serviceBound
                            && ((PlaybackServiceImpl) fragment.playbackService).getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.VIDEO
                            && !FreeToPlayState.INSTANCE.isActive()) {
                        Navigator.send("local", "next");
                    }
                }
            }
        } else {
            if(velocityY > 1000) {
                Object callback = callbackRef.a;
                if (callback != null) {
                    PlaybackFragment fragment = (PlaybackFragment) callback;
                    Timber.d("Gesture Swipe Down");
                    fragment.animateToMode(true);
                }
            } else if(velocityY < -1000) {
                Object callback = callbackRef.a;
                if (callback != null) {
                    PlaybackFragment fragment = (PlaybackFragment) callback;
                    Timber.d("Gesture Swipe Up");
                    fragment.animateToMode(false);
                }
            }
        }
        return false;
    }
}
