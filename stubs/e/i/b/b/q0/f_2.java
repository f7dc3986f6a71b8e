// Stand-in for ExoPlayer's ui.PlayerView under its obfuscated name e.i.b.b.q0.f: a frame with a SurfaceView showing the player's video.
package e.i.b.b.q0;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class f_2 extends FrameLayout implements SurfaceHolder.Callback {
    public final SurfaceView surfaceView;
    public e.i.b.b.w player;
    public boolean useController = true;

    public f_2(Context context) {
        this(context, null);
    }

    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(e.i.b.b.w player) {
        if (this.player == player) {
            return;
        }
        if (this.player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) this.player).clearVideoSurface(surfaceView.getHolder().getSurface());
        }
        this.player = player;
        if (player instanceof SimpleExoPlayer && surfaceView.getHolder().getSurface() != null
                && surfaceView.getHolder().getSurface().isValid()) {
            ((SimpleExoPlayer) player).setVideoSurface(surfaceView.getHolder().getSurface());
        }
    }

    /**
     * This stub only stores the flag; ExoPlayer's PlayerView also shows or hides its playback
     * controls.
     */
    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).setVideoSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).clearVideoSurface(holder.getSurface());
        }
    }
}
