package unnamed;

import android.content.Context;
import android.os.CountDownTimer;

import com.garrilix.common.bean.DrawVideoBean;

/**
 * The earn tab's coin timer: counts the page data's zj_time seconds of watching, then asks the
 * listener for the reward. States: -1 not set up, 0 stopped (video paused), 1 counting, 3 paused
 * with the page, 4 ran out.
 */
public class RewardTimer {
    private final DrawVideoListener listener;
    private CountDownTimer timer;
    private long leftMs;
    private long fullMs;
    private int state = -1;

    public RewardTimer(Context context, DrawVideoListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public void init(DrawVideoBean bean) {
        cancel();
        fullMs = leftMs = bean.getZj_time() * 1000L;
        state = 0;
    }

    /** 1 counts on from what is left (a timer that ran out starts over); other states stop counting. */
    public void setState(int state) {
        cancel();
        if (this.state == -1 && state != -1) return;
        if (state == 1) {
            if (leftMs <= 0) leftMs = fullMs;
            timer = new CountDownTimer(leftMs, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    leftMs = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    leftMs = 0;
                    timer = null;
                    RewardTimer.this.state = 4;
                    listener.onTimerReward();
                }
            };
            timer.start();
        }
        this.state = state;
    }

    public void pause() {
        if (state == 1) setState(3);
    }

    public void resume(Context context) {
        if (state == 3) setState(1);
    }

    public void release() {
        cancel();
        state = -1;
    }

    private void cancel() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}
