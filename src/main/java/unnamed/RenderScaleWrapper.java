package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Forwards everything to the delegate but picks the scale type itself from each reported video
 * size.
 */
public class RenderScaleWrapper implements xyz.doikki.videoplayer.render.ud05 {
    private xyz.doikki.videoplayer.render.ud05 delegate;

    RenderScaleWrapper(@NonNull xyz.doikki.videoplayer.render.ud05 renderer) {
        this.delegate = renderer;
    }

    @Override
    public View getView() {
        return delegate.getView();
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
    public void അ(@NonNull xyz.doikki.videoplayer.player.ud05 player) {
        delegate.അ(player);
    }

    @Override
    public void setScaleType(int scaleType) {
        // Ignored: the scale type is chosen from the video size instead.
    }

    @Override
    public void ឥ(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored entirely; nothing is forwarded.
        if(videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        delegate.ឥ(videoWidth, videoHeight);
        // Example: 720x1280 selects 5; 1280x720 and square sizes select 0.
        if(videoHeight > videoWidth) { // Portrait video.
            delegate.setScaleType(5);
        } else { // Landscape or square video.
            delegate.setScaleType(0);
        }
    }
}
