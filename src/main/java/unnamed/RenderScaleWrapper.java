/*
 * Wraps another render view and forwards every call except setScaleType, which it ignores.
 * Instead, setVideoSize chooses center crop for portrait videos and the default scale for
 * landscape or square ones.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public class RenderScaleWrapper implements xyz.doikki.videoplayer.render.IRenderView {
    private xyz.doikki.videoplayer.render.IRenderView delegate;

    RenderScaleWrapper(@NonNull xyz.doikki.videoplayer.render.IRenderView renderer) {
        this.delegate = renderer;
    }

    @Override
    public View getView() {
        return delegate.getView();
    }

    @Override
    public android.graphics.Bitmap doScreenShot() {
        return delegate.doScreenShot();
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void setVideoRotation(int degree) {
        delegate.setVideoRotation(degree);
    }

    @Override
    public void attachToPlayer(@NonNull xyz.doikki.videoplayer.player.AbstractPlayer player) {
        delegate.attachToPlayer(player);
    }

    @Override
    public void setScaleType(int scaleType) {
        // Ignored: the scale type is chosen from the video size instead.
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if(videoWidth <= 0 || videoHeight <= 0) {
            // A zero or negative dimension skips both the size update and the scale choice, so the
            // previous scale stays in effect.
            return;
        }
        // The size is forwarded before the scale type is chosen.
        delegate.setVideoSize(videoWidth, videoHeight);
        // Example: 720x1280 selects center crop; 1280x720 and square sizes select the default.
        if(videoHeight > videoWidth) { // Portrait video.
            delegate.setScaleType(xyz.doikki.videoplayer.player.VideoView.SCREEN_SCALE_CENTER_CROP);
        } else { // Landscape or square video.
            delegate.setScaleType(xyz.doikki.videoplayer.player.VideoView.SCREEN_SCALE_DEFAULT);
        }
    }
}
