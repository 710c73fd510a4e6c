package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import java.util.List;
import java.util.Map;

/**
 * A draw-feed video ad of the ad SDK as the content SDK's AdObject.
 */
public class DrawFeedAdObject extends BaseNativeAd implements CouponAdObject {
    private final TTDrawFeedAd ad;
    private final AdModel adModel;
    private VideoPlayListener videoPlayListener;
    private PlaybackListener playbackListener;
    private EndListener endListener;
    private AdEventListener showListener;
    private AdShowListener adShowListener;
    private long position;

    DrawFeedAdObject(TTDrawFeedAd ad, AdModel adModel) {
        this.ad = ad;
        this.adModel = adModel;
        registerViewForInteraction(null, null, null, null);
        ad.setVideoAdListener(new TTDrawFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad() {
                if (videoPlayListener != null) {
                    videoPlayListener.onReady();
                }
                if (playbackListener != null) {
                    playbackListener.onPrepared(DrawFeedAdObject.this);
                }
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                if (videoPlayListener != null) {
                    videoPlayListener.onError(errorCode, extraCode);
                }
                if (playbackListener != null) {
                    playbackListener.onPause(errorCode, extraCode);
                }
            }

            @Override
            public void onVideoAdStartPlay() {
                position = 0;
                if (videoPlayListener != null) {
                    videoPlayListener.onStart();
                }
                if (playbackListener != null) {
                    playbackListener.onStart(DrawFeedAdObject.this);
                }
            }

            @Override
            public void onVideoAdPaused() {
                if (videoPlayListener != null) {
                    videoPlayListener.onPause(position, getVideoDuration());
                }
                if (playbackListener != null) {
                    playbackListener.onPausing(DrawFeedAdObject.this, position, getVideoDuration());
                }
            }

            @Override
            public void onVideoAdContinuePlay() {
                if (videoPlayListener != null) {
                    videoPlayListener.onContinue();
                }
                if (playbackListener != null) {
                    playbackListener.onContinue(DrawFeedAdObject.this);
                }
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                position = current;
                if (videoPlayListener != null) {
                    videoPlayListener.onProgress(current, duration);
                }
                if (playbackListener != null) {
                    playbackListener.onProgress(current, duration);
                }
            }

            @Override
            public void onVideoAdComplete() {
                if (videoPlayListener != null) {
                    videoPlayListener.onComplete(getVideoDuration());
                }
                if (playbackListener != null) {
                    playbackListener.onComplete(DrawFeedAdObject.this, getVideoDuration());
                }
                if (endListener != null) {
                    endListener.onEnd();
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDescription() {
        return ad.getDescription();
    }

    @Override
    public String getSource() {
        return ad.getSource();
    }

    @Override
    public String getButtonText() {
        return ad.getButtonText();
    }

    @Override
    public String getIconUrl() {
        return ad.getIconUrl();
    }

    @Override
    public View getAdView() {
        return ad.getAdView();
    }

    @Override
    public long getVideoDuration() {
        return (long) (ad.getVideoDuration() * 1000);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return ad.getMediaExtraInfo();
    }

    @Override
    public String getLogExtra() {
        return "{\"slot\":\"" + adModel.getSlotId() + "\"}";
    }

    @Override
    public void setVideoPlayListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    @Override
    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    @Override
    public void setEventListener(EndListener listener) {
        this.endListener = listener;
    }

    @Override
    public AdModel getAdModel() {
        return adModel;
    }

    @Override
    public void setShowListener(AdShowListener listener) {
        this.adShowListener = listener;
    }

    /**
     * Shown over an activity (an interstitial, or the live card's video): the stand-in ad reports
     * shown, then closed; without an activity it cannot show.
     */
    @Override
    public void showAd(Activity activity, AdEventListener listener) {
        if (activity == null) {
            listener.onError(-1, "no activity");
            return;
        }
        if (adShowListener != null) {
            adShowListener.onAdShow(this);
        }
        listener.onAdShow();
        if (adShowListener != null) {
            adShowListener.onAdClose(this);
        }
        listener.onAdClose();
    }

    /** The listener hears of the show (the ad's exposure) once its views are registered. */
    @Override
    public void bindActivity(Activity activity, AdEventListener listener) {
        this.showListener = listener;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdClickListener listener) {
        ad.registerViewForInteraction(container, clickViews, creativeViews, new TTDrawFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTDrawFeedAd ttAd) {
                if (listener != null) {
                    listener.onClicked(view, DrawFeedAdObject.this);
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTDrawFeedAd ttAd) {
                if (listener != null) {
                    listener.onClickButton(view, DrawFeedAdObject.this);
                }
            }

            @Override
            public void onAdShow(TTDrawFeedAd ttAd) {
                if (listener != null) {
                    listener.onShown(DrawFeedAdObject.this);
                }
                if (showListener != null) {
                    showListener.onAdShow();
                }
            }
        });
    }

    @Override
    public AdVideo getVideo() {
        final TTDrawFeedAd.CustomizeVideo video = ad.getCustomVideo();
        if (video == null) {
            return null;
        }
        return new AdVideo() {
            @Override
            public String getUrl() {
                return video.getVideoUrl();
            }

            @Override
            public void play() {
                video.report("start", 0);
            }

            @Override
            public void stop() {
                video.report("finish", getVideoDuration());
            }

            @Override
            public void pause(long position) {
                video.report("pause", position);
            }

            @Override
            public void resume(long position) {
                video.report("continue", position);
            }

            @Override
            public void recycle(long position) {
                video.report("break", position);
            }

            @Override
            public void onError(int what, int extra) {
                video.report("start_error " + what + "/" + extra, 0);
            }

            @Override
            public void onErrorAt(long position, int what, int extra) {
                video.report("error " + what + "/" + extra, position);
            }
        };
    }

    /** From the ad extra "open_ad_coupon": {type, threshold, amount, start_time, expire_time}. */
    @Override
    @SuppressWarnings("unchecked")
    public CouponInfo getCouponInfo() {
        Map<String, Object> extra = getExtraInfo();
        Object coupon = extra == null ? null : extra.get("open_ad_coupon");
        if (!(coupon instanceof Map)) {
            return null;
        }
        Map<String, Object> map = (Map<String, Object>) coupon;
        CouponInfo info = new CouponInfo();
        info.type = map.get("type") instanceof Integer ? (Integer) map.get("type") : 0;
        info.threshold = textOf(map.get("threshold"));
        info.amount = textOf(map.get("amount"));
        info.startTime = textOf(map.get("start_time"));
        info.expireTime = textOf(map.get("expire_time"));
        return info;
    }

    private static String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public void release() {
        videoPlayListener = null;
        playbackListener = null;
        endListener = null;
        ad.destroy();
    }
}
