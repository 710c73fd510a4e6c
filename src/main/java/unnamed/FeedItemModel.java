/*
 * Holds the state of one feed entry as a mutable bean: plain fields with getters and setters, plus
 * derived checks on contentType and on fixed state codes. Entries can nest: addChild builds a
 * child list that findLiveChild, findAlbumChild and findDraftChild search in insertion order.
 * Duration and title are resolved from whichever source is present, with video info ahead of media
 * info for getDuration, and label text ahead of media info ahead of segments for resolveTitle. The
 * children, tag and segment lists stay null until their first add.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeedItemModel {
    private int viewType;
    /**
     * Read by isAlbum (3), isDraft (4) and isLive (5); the default 0 matches none of them, and
     * setContentType is the only writer.
     */
    private int contentType = 0;
    /**
     * Starts at -1, so isDefaultType (which checks 0) and every fixed-code check such as isAdCard
     * return false until setState is called.
     */
    private int state = -1;
    private String title;
    private int cardType;
    private String shareUrl;
    private String jumpUrl;
    private String author;
    private String description;
    private boolean video;
    private String bannerUrl;
    private long startTime;
    private boolean expanded = false;
    private int position;
    private int listIndex;
    /**
     * Defaults to -1, while listIndex and position default to 0.
     */
    private int lastIndex = -1;
    private long updateTime;
    private long createTime;
    private String category;
    private long publishTime;
    /**
     * Null until the first addChild; getChildren hands out this list itself, or null, not a copy.
     */
    private List<FeedItemModel> children;
    private CacheItem extraInfo;
    private boolean inViewport = false;
    private boolean locked = false;
    private ConfigBean channel;
    private String thumbUrl;
    private ImageInfo mediaInfo;
    private AnchorInfo anchorInfo;
    private boolean ready = false;
    private List<DislikeReason> tags;
    private VideoDataSource videoInfo;
    private boolean restricted = false;
    private JSONObject extraJson;
    private boolean finished = false;
    private String summary;
    private JSONObject rawJson;
    private boolean checked = false;
    private String buttonText;
    private boolean loadingFlag = false;
    private int pageNum;
    private String groupName;
    private int runCount = 0;
    private int loadCount;
    private String coverLabel;
    private PlaybackStats commerceInfo;
    private int retryCount = 0;
    private String displayName;
    private boolean pinned;
    private String videoUrl;
    private int playCount;
    private String showTitle;
    private int sortOrder;
    /**
     * Null until the first addSegment; getSegments returns this list itself, so callers see and
     * share later additions.
     */
    private List<CoverInfo> segmentList;
    private String sourceName;
    /**
     * Read only by isPinProtected.
     */
    private String badgeText;
    private String coverUrl;
    private boolean hidden;
    /**
     * When positive, getDurationMillis returns it instead of the video info's value; zero or
     * negative defers to videoInfo when one is set.
     */
    private long fallbackDurationMs;
    private boolean liked;
    private boolean autoPlay;
    private String promoText;
    private boolean favorite;
    private String labelText;
    /**
     * Returned by getDuration only when neither videoInfo nor mediaInfo is set.
     */
    private int duration;

    public int getCardType() {
        return cardType;
    }
    public int getViewType() {
        return viewType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getLabelText() {
        return labelText;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isDraft() {
        return contentType == 4;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setCommerceInfo(PlaybackStats playbackStats) {
        commerceInfo = playbackStats;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public void setLoading(boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
    }

    public boolean hasAnchorInfo() {
        return getAnchorInfo() != null;
    }

    public void setCheckState(boolean checked) {
        this.checked = checked;
    }
    public boolean isChecked() {
        return checked;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setLikeState(boolean liked) {
        this.liked = liked;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public List<CoverInfo> getSegments() {
        return segmentList;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public CacheItem getExtraInfo() {
        return extraInfo;
    }

    public String getCategory() {
        return category;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Uses the video info's duration unless a positive fallback value is set.
     */
    public long getDurationMillis() {
        VideoDataSource source = videoInfo;
        // Example: fallback 0 with videoInfo set returns the source's millis; fallback 3000
        // returns 3000 even with videoInfo; no videoInfo returns the fallback as is, including 0
        // or a negative value.
        if (source != null && fallbackDurationMs <= 0L) {
            return source.getDurationMillis();
        }
        return fallbackDurationMs;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isVideo() {
        return video;
    }

    public void setExtraInfo(CacheItem cacheItem) {
        extraInfo = cacheItem;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setUpdateTime(long time) {
        updateTime = time;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getDuration() {
        // Video info wins over media info, and both win over the duration field, so setDuration
        // has no visible effect once either source is attached; the source values are cast to int.
        VideoDataSource source = videoInfo;
        if (source != null) {
            return (int) source.getDuration();
        }
        ImageInfo image = mediaInfo;
        if (image != null) {
            return (int) image.getDuration();
        }
        return this.duration;
    }

    public boolean isDefaultType() {
        // Checks state, not contentType, so it is independent of isAlbum, isDraft and isLive.
        return getState() == 0;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public VideoDataSource getVideoInfo() {
        return videoInfo;
    }

    public boolean isReady() {
        return ready;
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public boolean isLive() {
        return contentType == 5;
    }

    public int getState() {
        return state;
    }

    public void addSegment(CoverInfo segment) {
        // Null segments are dropped; the list is created on first use and keeps duplicates in
        // insertion order.
        if (segment != null) {
            if (segmentList == null) {
                segmentList = new ArrayList<>();
            }
            segmentList.add(segment);
        }
    }

    public int getPosition() {
        return position;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHidden() {
        return hidden;
    }

    /** The item came from outside the feed (a shared link). */
    private boolean outside;

    public boolean isOutside() {
        return outside;
    }

    public void setOutside(boolean outside) {
        this.outside = outside;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public List<FeedItemModel> getChildren() {
        return children;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRetryCount() {
        return retryCount;
    }

    @Nullable
    public PlaybackStats getCommerceInfo() {
        return commerceInfo;
    }

    public boolean hasCommerceInfo() {
        return commerceInfo != null;
    }

    public void onVolumeChanged(int volume) {

    }

    public void onProgressChanged(int progress) {
    }

    public void onSpeedChanged(float speed) {
    }

    public void onTitleChanged(String title) {
    }

    public void setMediaInfo(ImageInfo imageInfo) {
        mediaInfo = imageInfo;
    }

    public void setVideoInfo(VideoDataSource source) {
        videoInfo = source;
    }

    public void setInViewport(boolean inViewport) {
        this.inViewport = inViewport;
    }

    public List<DislikeReason> getTags() {
        return tags;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setAnchorInfo(AnchorInfo info) {
        anchorInfo = info;
    }


    public boolean isAlbum() {
        return contentType == 3;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getListIndex() {
        return listIndex;
    }

    public boolean isPinProtected() {
        // The literal is the receiver, so a null badgeText returns false instead of throwing.
        return "置顶保护".equals(badgeText);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setRawJson(JSONObject rawJson) {
        this.rawJson = rawJson;
    }

    /**
     * Returns the first child in insertion order whose contentType is 5, skipping null entries;
     * null when there are no children or none match.
     */
    public FeedItemModel findLiveChild() {
        List<FeedItemModel> list = children;
        if (list != null) {
            for (FeedItemModel feedItemModel : list) {
                if (feedItemModel != null && feedItemModel.isLive()) {
                    return feedItemModel;
                }
            }
        }
        return null;
    }

    public void setContentType(int type) {
        contentType = type;
    }

    public boolean isAdCard() {
        // Compares state with a fixed code; the default state -1 never matches.
        return getState() == 1871;
    }

    public boolean isType48() {
        return getState() == 48;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public ConfigBean getChannel() {
        return channel;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setChannel(ConfigBean channel) {
        this.channel = channel;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public void setCoverLabel(String coverLabel) {
        this.coverLabel = coverLabel;
    }

    /**
     * Same first-match search as findLiveChild, but for children whose contentType is 3.
     */
    public FeedItemModel findAlbumChild() {
        List<FeedItemModel> list = children;
        if (list != null) {
            for (FeedItemModel feedItemModel : list) {
                if (feedItemModel != null && feedItemModel.isAlbum()) {
                    return feedItemModel;
                }
            }
        }
        return null;
    }

    public String resolveCoverTitle() {
        String title = null;
        // Unlike resolveTitle, this ignores labelText, falls back only when the media title is
        // null (an empty string is returned as is), and consults only the first segment.
        if (getMediaInfo() != null) {
            title = getMediaInfo().getTitle();
        }
        if (title == null && getSegments() != null && !getSegments().isEmpty()) {
            title = getSegments().get(0).getTitle();
        }
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setVideo(boolean value) {
        video = value;
    }

    public int getRunCount() {
        return runCount;
    }

    public void setRunCount(int value) {
        this.runCount = value;
    }

    public boolean isTypeOneEightSeventy() {
        return getState() == 1870;
    }

    public String getMediaType() {
        // Derived from the video flag alone: "video" when set, otherwise "text".
        return video ? "video" : "text";
    }

    public String getSummary() {
        return summary;
    }

    public boolean isType49() {
        return getState() == 49;
    }

    public boolean isInViewport() {
        return inViewport;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Same first-match search as findLiveChild, but for children whose contentType is 4.
     */
    public FeedItemModel findDraftChild() {
        List<FeedItemModel> list = children;
        if (list != null) {
            for (FeedItemModel feedItemModel : list) {
                if (feedItemModel != null && feedItemModel.isDraft()) {
                    return feedItemModel;
                }
            }
        }
        return null;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public ImageInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getPromoText() {
        return promoText;
    }

    public void addChild(FeedItemModel child) {
        // Null children are ignored; the list is created on first use, so children stays null
        // until a non-null child is added.
        if(child != null) {
            if (children == null) {
                children = new ArrayList<>();
            }
            children.add(child);
        }
    }

    public void addTag(DislikeReason tag) {
        // Null tags are ignored; the tags list is created on first use and keeps duplicates.
        if(tag != null) {
            if (tags == null) {
                tags = new ArrayList<>();
            }
            tags.add(tag);
        }
    }

    public boolean isLoading() {
        return loadingFlag;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public JSONObject getRawJson() {
        return rawJson;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public String getCoverLabel() {
        return coverLabel;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void markFinished() {
        // One-way: no shown method sets finished back to false.
        finished = true;
    }

    /**
     * Returns the label text, else the media info title, else the first non-empty segment title.
     */
    public String resolveTitle() {
        String title = getLabelText();
        // Example: labelText "" and media title "A" returns "A"; with an empty media title too,
        // the loop returns the first segment whose title is non-empty.
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (TextUtils.isEmpty(title) && getMediaInfo() != null) {
            title = getMediaInfo().getTitle();
        }
        if (TextUtils.isEmpty(title) && getSegments() != null) {
            for (CoverInfo segment : getSegments()) {
                if (segment != null) {
                    // A null segment leaves title unchanged, which at this point is still null or
                    // empty, so the loop moves on.
                    title = segment.getTitle();
                }
                if (!TextUtils.isEmpty(title)) {
                    return title;
                }
            }
        }
        // Reached when no source gave a non-empty title; the result is then null or empty,
        // whichever the last source checked produced.
        return title;
    }
}
