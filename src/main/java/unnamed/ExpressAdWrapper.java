/*
 * Adapts a TTNativeExpressAd to the BaseNativeAd contract. View, source, extra info, release and
 * slide interval are passed through to the wrapped ad. Ad events reach the caller through
 * innerListener, which forwards them to whatever listener setListener last stored. Dislike and
 * video callbacks from the ad are translated into AdEventListener and VideoPlayListener calls. The
 * methods that call the ad directly return early when it is null.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

public class ExpressAdWrapper extends BaseNativeAd {
    protected TTNativeExpressAd ad;
    protected AdObject.AdListener adListener;
    private long timestamp;
    // 内部监听
    private final AdObject.AdListener innerListener = new AdObject.AdListener() {
        @Override
        public void onAdReady() {
            // adListener is read on each event, so a listener set after getAdListener() was handed
            // out still receives events; with none set, events are dropped.
            if (adListener != null) {
                adListener.onAdReady();
            }
        }

        @Override
        public void onAdShow(AdObject ad) {
            if (adListener != null) {
                adListener.onAdShow(ad);
            }
        }

        @Override
        public void onAdClick(View clickView, AdObject ad) {
            if (adListener != null) {
                adListener.onAdClick(clickView, ad);
            }
        }

        @Override
        public void onAdClose(View closeView, AdObject ad) {
            if (adListener != null) {
                adListener.onAdClose(closeView, ad);
            }
        }

        @Override
        public void onRenderFail(AdObject ad, String msg, int code) {
            if (adListener != null) {
                adListener.onRenderFail(ad, msg, code);
            }
        }

        @Override
        public void onRenderSuccess(AdObject ad, float width, float height) {
            if (adListener != null) {
                adListener.onRenderSuccess(ad, width, height);
            }
        }
    };

    /**
     * The timestamp is kept as passed and returned by getCreationTime().
     */
    public ExpressAdWrapper(TTNativeExpressAd ad, long timestamp) {
        this.ad = ad;
        this.timestamp = timestamp;
    }

    @Override
    public View getAdView() {
        // Returns null while no ad is wrapped, so callers must handle a missing view.
        if (ad == null) {
            return null;
        }
        return ad.getExpressAdView();
    }

    @Override
    public long getCreationTime() {
        return timestamp;
    }

    @Override
    public String getSource() {
        // Unlike the other delegating methods, getSource and getExtraInfo hand the ad to
        // NativeAdUtils without a null check here.
        return NativeAdUtils.getSource(ad);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return NativeAdUtils.getExtraInfo(ad);
    }

    @Override
    public void release() {
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * Package-private; returns the same forwarding listener object on every call.
     */
    AdObject.AdListener getAdListener() {
        return innerListener;
    }

    /**
     * Passes the interval straight to the ad; nothing is kept when no ad is wrapped.
     */
    public void setSlideInterval(int intervalTime) {
        if (ad != null) {
            ad.setSlideIntervalTime(intervalTime);
        }
    }

    @Override
    public void bindActivity(Activity active, final AdObject.AdEventListener listener) {
        if (ad == null) {
            return;
        }
        // The dislike callback is tied to the given activity. The enforce flag from onSelected is
        // not forwarded, only position and value.
        ad.setDislikeCallback(active, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (listener != null) {
                    listener.onDislikeSelected(position, value);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onDislikeCancel();
                }
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onDislikeShow();
                }
            }
        });
    }

    public void showDislikeDialog(Activity active, final AdObject.AdEventListener listener) {
        if (ad == null) {
            return;
        }
        // The dialog is fetched for the activity and skipped when the ad returns none. Its
        // callback is attached before showDislikeDialog() is called.
        TTAdDislike dislike = ad.getDislikeDialog(active);
        if (dislike == null) {
            return;
        }
        dislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (listener != null) {
                    listener.onDislikeSelected(position, value);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onDislikeCancel();
                }
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onDislikeShow();
                }
            }
        });
        dislike.showDislikeDialog();
    }

    @Override
    public void setVideoPlayListener(final AdObject.VideoPlayListener listener) {
        if (ad == null) {
            return;
        }
        // With a null listener no video listener is registered at all, which lets the adapter
        // below call listener without checks.
        if (listener == null) {
            return;
        }
        ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
                listener.onReady();
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                listener.onError(errorCode, extraCode);
            }

            @Override
            public void onVideoAdStartPlay() {
                listener.onStart();
            }

            @Override
            public void onVideoAdPaused() {
                // Pause reports the position and duration from the most recent progress update.
                // Before any update, these are whatever videoPosition and videoDuration already
                // held.
                listener.onPause(videoPosition, videoDuration);
            }

            @Override
            public void onVideoAdContinuePlay() {
                listener.onContinue();
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                listener.onProgress(current, duration);
                // Kept for the later pause and complete callbacks.
                videoPosition = current;
                videoDuration = duration;
            }

            @Override
            public void onVideoAdComplete() {
                // Completion reports only the last duration seen in onProgressUpdate.
                listener.onComplete(videoDuration);
            }

            @Override
            public void onClickRetry() {
                listener.onRetry();
            }
        });
    }

    public void setListener(AdObject.AdListener listener) {
        // Stored locally, where the forwarding listener reads it.
        this.adListener = listener;
    }
}
