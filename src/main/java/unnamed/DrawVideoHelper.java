package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.Map;

/**
 * Puts the content SDK's draw feed (its widget from DPSdk's factory) into a container of the earn
 * tab and passes the feed's page changes, video starts, pauses and continues on to the listener.
 */
public class DrawVideoHelper {
    private DrawVideoListener listener;
    private IDPWidget widget;

    public void setListener(DrawVideoListener listener) {
        this.listener = listener;
    }

    public void attach(FragmentManager manager, int containerId) {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        params.mScene = "draw_video";
        params.mListener = new IDPDrawListener() {
            @Override
            public void onDPPageChange(int position) {
                if (listener != null) listener.onPageChange(position);
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                if (listener != null) listener.onVideoShow();
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                if (listener != null) listener.onTimerStop();
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                if (listener != null) listener.onTimerResume();
            }
        };
        widget = DPSdk.factory().createDraw(params);
        manager.beginTransaction().replace(containerId, widget.getFragment()).commitAllowingStateLoss();
    }

    public Fragment getFragment() {
        return widget == null ? null : widget.getFragment();
    }

    /** Pauses (false) or plays on (true) the feed's current page, e.g. around an interstitial. */
    public void setPlaying(boolean playing) {
        Fragment fragment = getFragment();
        if (fragment != null && fragment.isAdded()) fragment.onHiddenChanged(!playing);
    }
}
