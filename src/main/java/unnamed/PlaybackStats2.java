/*
 * Mutable holder of playback figures with plain getters and setters, plus a list of metric items
 * grown on demand and an ExtraData wrapper around a string-keyed map. No field is checked or
 * derived from another; every value is stored as given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaybackStats2 {
    private int delay;
    private int duration;
    private int width;
    private int bitrate;
    private int quality;
    private int mode;
    private int volume;
    private int pageCount;
    private int index;
    private int limit;
    private int score;
    private int offset;
    private int flags;
    private double ratio;
    /**
     * Null until the first non-null addItem call.
     */
    private List<ContentFilter.MetricItem> items;
    /**
     * Null until setExtra is called; the constructor does not create one.
     */
    private ExtraData extra;

    public PlaybackStats2() {
        // Sets flags to 0, the same value an int field gets by default; every other field also
        // starts at 0, 0.0 or null.
        this.flags = 0;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setExtra(ExtraData extra) {
        this.extra = extra;
    }

    public ExtraData getExtra() {
        return this.extra;
    }

    public int getLimit() {
        return this.limit;
    }


    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Null items are dropped without effect, and only the first accepted item creates the list, so
     * after addItem(null) getItems still returns null.
     */
    public void addItem(ContentFilter.MetricItem item) {
        if (item != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(item);
        }

    }

    /**
     * Returns the live list, not a copy, so callers that add to it change this object; the result
     * is null when nothing was added.
     */
    public List<ContentFilter.MetricItem> getItems() {
        return items;
    }

    public int getDelay() {
        return delay;
    }


    public void setDelay(int delay) {
        this.delay = delay;
    }


    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * Wraps a map that starts as an empty HashMap for each instance.
     */
    public static class ExtraData {
        private Map<String, Object> data = new HashMap<String, Object>();

        /**
         * Returns the map itself, so entries put through it are kept here.
         */
        public Map<String, Object> getData() {
            return data;
        }

        /**
         * Replaces the map outright, null included; after setData(null), getData returns null.
         */
        public void setData(Map<String, Object> data) {
            this.data = data;
        }
    }


}
