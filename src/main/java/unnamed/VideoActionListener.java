package unnamed;

import com.garrilix.common.model.callshow.VideoTypeListBean;

/**
 * What a video page's buttons ask of their screen: action 0 sets the video as call show, 1 as
 * live wallpaper, 2 as ringtone; the heart adds (true) or removes (false) a favourite.
 */
public interface VideoActionListener {
    void onAction(int action, VideoTypeListBean.Result.Data.Video item);

    void onCollectChanged(boolean collected, VideoTypeListBean.Result.Data.Video item);
}
