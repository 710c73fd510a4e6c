package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * One loaded ad of the content SDK, over the ad SDK's own ad. BaseNativeAd is the written
 * declaration of its members; the members after it are the ones only some ads carry (a custom
 * video, a playback listener), with empty defaults.
 */
public interface AdObject {

    FeedItemModel getListener();

    void init(Context context);

    void release();

    void bindActivity(Activity activity, AdEventListener adEventListener);

    void setInteractionListener(AdInteractionListener adInteractionListener);

    void showAd(Activity activity, AdEventListener adEventListener);

    String getTitle();

    String getDescription();

    String getSource();

    String getImageUrl();

    String getButtonText();

    String getVideoUrl();

    Bitmap getIcon();

    View getAdView();

    long getCreationTime();

    long getExpiryTime();

    void setDownloadListener(AdDownloadListener adDownloadListener);

    DownloadStatusInfo getDownloadStatusInfo();

    void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, AdClickListener adClickListener);

    void setVideoPlayListener(VideoPlayListener videoPlayListener);

    Map<String, Object> getExtraInfo();

    void setDislikeListener(AdDislikeListener adDislikeListener);

    void setRenderListener(AdRenderListener adRenderListener);

    default String getIconUrl() {
        return null;
    }

    /** Video length in ms. */
    default long getVideoDuration() {
        return 0;
    }

    default String getLogExtra() {
        return null;
    }

    /** The ad's own video played by the SDK player, or null. */
    default AdVideo getVideo() {
        return null;
    }

    default void setPlaybackListener(PlaybackListener listener) {
    }

    default void setEventListener(EndListener listener) {
    }

    /** The slot the ad was loaded for (its id: the feed row it was requested for, if any). */
    default AdModel getAdModel() {
        return null;
    }

    /** Show callbacks of an interstitial ad. */
    default void setShowListener(AdShowListener listener) {
    }

    interface AdShowListener {
        void onAdShow(AdObject ad);

        void onSkippedVideo(AdObject ad);

        void onVideoComplete(AdObject ad);

        void onAdClose(AdObject ad);

        void onAdVideoBarClick(AdObject ad);
    }

    /** Show callbacks of the ad SDK, for ads shown over the page (interstitial). */
    interface AdEventListener {
        void onAdShow();

        void onAdClose();

        void onError(int code, String msg);

        /** The ad's dislike dialog (express ads): a reason picked, the dialog cancelled, shown. */
        default void onDislikeSelected(int position, String value) {
        }

        default void onDislikeCancel() {
        }

        default void onDislikeShow() {
        }
    }

    /** Ready, show, click, close and render callbacks of an express ad. */
    interface AdListener {
        void onAdReady();

        void onAdShow(AdObject ad);

        void onAdClick(View clickView, AdObject ad);

        void onAdClose(View closeView, AdObject ad);

        void onRenderFail(AdObject ad, String msg, int code);

        void onRenderSuccess(AdObject ad, float width, float height);
    }

    interface AdInteractionListener {
        void onAdClicked(View view, AdObject ad);
    }

    interface AdClickListener {
        void onShown(AdObject ad);

        void onClicked(View clickView, AdObject ad);

        void onClickButton(View clickView, AdObject ad);
    }

    /** Playback of the ad's video inside its own view. */
    interface VideoPlayListener {
        default void onReady() {
        }

        default void onStart() {
        }

        default void onBuffer() {
        }

        default void onPause(long position, long duration) {
        }

        default void onProgress(long position, long duration) {
        }

        default void onContinue() {
        }

        default void onComplete(long duration) {
        }

        default void onError(int what, int extra) {
        }

        default void onClick(int position, int duration) {
        }

        default void onReset() {
        }

        /** The user tapped retry after a playback error. */
        default void onRetry() {
        }
    }

    /** Playback of the ad's custom video (the SDK player path). */
    interface PlaybackListener {
        void onStart(AdObject ad);

        void onPrepared(AdObject ad);

        void onProgress(long position, long duration);

        void onPause(int what, int extra);

        void onPausing(AdObject ad, long position, long duration);

        void onContinue(AdObject ad);

        void onComplete(AdObject ad, long duration);
    }

    interface EndListener {
        void onEnd();

        void onCancel();
    }

    /** The ad's custom video: the SDK player plays its url and reports back through it. */
    interface AdVideo {
        String getUrl();

        void play();

        void stop();

        void pause(long position);

        void resume(long position);

        void recycle(long position);

        void onError(int what, int extra);

        void onErrorAt(long position, int what, int extra);
    }

    interface AdDownloadListener {
        void onDownloadStatus(DownloadStatusInfo info);
    }

    class DownloadStatusInfo {
        public long total;
        public long current;
    }

    interface AdDislikeListener {
        void onSelected(int position, String value);
    }

    interface AdRenderListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    interface ValueProvider {
        String getDefaultValue();
    }

    interface TextSource {
        String getText();
    }
}
