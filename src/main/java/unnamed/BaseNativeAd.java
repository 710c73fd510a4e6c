/*
 * Abstract base implementing AdObject where every callback is a no-op and every getter returns
 * null or 0, so subclasses override only what their ad source supports. The single real state is
 * the FeedItemModel passed to setListener and returned by getListener. videoDuration and
 * videoPosition are protected fields for subclasses and are not read here. Callers must treat null
 * strings, a null view, null maps and zero times as "not available" unless a subclass supplies
 * values.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract  class BaseNativeAd implements AdObject {
  /**
   * Only stored and returned; nothing in this class calls it.
   */
  private FeedItemModel listener;
  protected long videoDuration;
  protected long videoPosition;

  @Override
  public FeedItemModel getListener() {
    return listener;
  }

  public void setListener(FeedItemModel listener) {
    this.listener = listener;
  }

  @Override
  public void init(Context context) {

  }

  @Override
  public void release() {

  }

  @Override
  public void bindActivity(Activity activity, AdEventListener adEventListener) {
  }

  @Override
  public void setInteractionListener(AdInteractionListener adInteractionListener) {

  }

  @Override
  public void showAd(Activity activity, AdEventListener adEventListener) {

  }

  @Override
  public String getTitle() {
    // Like every other string getter below, this returns null until a subclass overrides it.
    return null;
  }

  @Override
  public String getDescription() {
    return null;
  }

  @Override
  public String getSource() {
    return null;
  }

  @Override
  public String getImageUrl() {
    return null;
  }

  @Override
  public String getButtonText() {
    return null;
  }

  @Override
  public String getVideoUrl() {
    return null;
  }

  @Override
  public Bitmap getIcon() {
    return null;
  }

  @Override
  public View getAdView() {
    return null;
  }

  @Override
  public long getCreationTime() {
    // Zero creation and expiry times are placeholders, not real timestamps.
    return 0;
  }

  @Override
  public long getExpiryTime() {
    return 0;
  }

  @Override
  public void setDownloadListener(AdDownloadListener adDownloadListener) {

  }

  @Override
  public DownloadStatusInfo getDownloadStatusInfo() {
    return null;
  }

  @Override
  public void registerViewForInteraction(ViewGroup viewGroup, List<View> list, List<View> list1, AdClickListener adClickListener) {

  }

  @Override
  public void setVideoPlayListener(VideoPlayListener videoPlayListener) {

  }

  @Override
  public Map<String, Object> getExtraInfo() {
    return null;
  }

  @Override
  public void setDislikeListener(AdDislikeListener adDislikeListener) {

  }

  @Override
  public void setRenderListener(AdRenderListener adRenderListener) {

  }
}
