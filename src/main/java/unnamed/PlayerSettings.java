/*
 * Mutable holder of integer player settings with preset defaults, plus a ConfigGroup of seven
 * nested configs that each carry a default, maximum and minimum. Every setter stores the value as
 * given, with no range or consistency checks, and every getter returns it unchanged. Fields
 * without an initializer start at 0, and dataSource starts as null.
 */
package unnamed;

public class PlayerSettings {

    /**
     * minBuffer and maxBuffer both start at 0 and are set independently; nothing keeps min at or
     * below max.
     */
    private int minBuffer;

    private int maxBuffer;

    /**
     * Starts at 0 until setWidthHint is called.
     */
    private int widthHint;

    private int networkTimeout;

    /**
     * Null until setDataSource is called, so callers of getDataSource must handle null.
     */
    private ConfigGroup dataSource;

    /**
     * Defaults to 2 when never set.
     */
    private int retryCount = 2;

    private int loopCount = 1;

    private int startPosition = 0;

    private int bitrateMode = 2;

    /**
     * timeoutMs (default -1), timeout (default 60) and networkTimeout (default 0) are three
     * separate fields; setting one does not change the others.
     */
    private int timeoutMs = -1;

    /**
     * soundModeValue and soundMode are separate fields, both defaulting to -1.
     */
    private int soundModeValue = -1;

    /**
     * Defaults to -1, unlike startPosition, which defaults to 0.
     */
    private int endPosition = -1;

    /**
     * Defaults to -1 when never set.
     */
    private int playbackSpeed = -1;

    private int soundMode = -1;

    /**
     * Defaults to 1 when never set.
     */
    private int volume = 1;

    private int timeout = 60;

    /**
     * loopCount and playbackLoop are independent fields, both defaulting to 1.
     */
    private int playbackLoop = 1;

    /**
     * Defaults to 1 when never set.
     */
    private int qualityLevel = 1;

    private int seekMode = 0;

    /**
     * Defaults to -1 when never set.
     */
    private int audioTrack = -1;

    /**
     * Defaults to 60 when never set.
     */
    private int frameRate = 60;

    /**
     * Defaults to 30 when never set.
     */
    private int reportInterval = 30;

    /**
     * Groups seven config objects; each starts as null and its getter returns null until the
     * matching setter is called.
     */
    public static class ConfigGroup {
        private ScreenConfig screen;
        private DecoderConfig decoder;
        private NetworkConfig network;
        private CacheConfig cache;
        private AudioConfig audio;
        private SubtitleConfig subtitle;
        private RenderConfig render;

        public ScreenConfig getScreen() {
            return screen;
        }

        public void setScreen(ScreenConfig screen) {
            this.screen = screen;
        }

        public NetworkConfig getNetwork() {
            return network;
        }

        public void setNetwork(NetworkConfig network) {
            this.network = network;
        }

        public AudioConfig getAudio() {
            return audio;
        }

        public void setAudio(AudioConfig audio) {
            this.audio = audio;
        }

        public CacheConfig getCache() {
            return cache;
        }

        public void setCache(CacheConfig cache) {
            this.cache = cache;
        }

        public SubtitleConfig getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(SubtitleConfig subtitle) {
            this.subtitle = subtitle;
        }

        public void setRender(RenderConfig render) {
            this.render = render;
        }

        public RenderConfig getRender() {
            return render;
        }

        public void setDecoder(DecoderConfig decoder) {
            this.decoder = decoder;
        }

        public DecoderConfig getDecoder() {
            return decoder;
        }
    }

    /**
     * Three independent ints, all 0 until set; no check keeps minValue ≤ defaultValue ≤ maxValue.
     */
    public static class ScreenConfig {
        private int defaultValue;
        private int maxValue;
        private int minValue;

        public int getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }
    }

    /**
     * Same shape as ScreenConfig but a separate class, so an instance of one cannot be assigned
     * where the other is expected.
     */
    public static class NetworkConfig {
        private int defaultValue;
        private int maxValue;
        private int minValue;

        public int getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }
    }

    /**
     * Default, maximum and minimum start at 0 and are stored without validation.
     */
    public static class AudioConfig {
        private int defaultValue;
        private int maxValue;
        private int minValue;

        public int getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }
    }

    /**
     * Same three-int shape as the other configs; setters accept any value, including a minimum
     * above the maximum.
     */
    public static class CacheConfig {
        private int defaultValue;
        private int maxValue;
        private int minValue;

        public int getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }
    }

    /**
     * Fields default to 0 until their setters are called.
     */
    public static class SubtitleConfig {
        private int defaultValue;
        private int maxValue;
        private int minValue;

        public int getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }
    }

    /**
     * Same unchecked default, maximum and minimum triple as the other nested configs.
     */
    public static class RenderConfig {
        private int defaultValue;
        private int maxValue;
        private int minValue;

        public int getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }
    }

    /**
     * Three ints starting at 0; callers must apply any bounds themselves.
     */
    public static class DecoderConfig {
        private int defaultValue;
        private int maxValue;
        private int minValue;

        public int getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }
    }

    /**
     * Stores the given reference, so later changes made through the caller's ConfigGroup are
     * visible through getDataSource.
     */
    public void setDataSource(ConfigGroup configGroup) {
        this.dataSource = configGroup;
    }

    public ConfigGroup getDataSource() {
        return dataSource;
    }

    /**
     * Any int is accepted, including 0 or negative values.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setMinBuffer(int minBuffer) {
        this.minBuffer = minBuffer;
    }

    public int getMinBuffer() {
        return minBuffer;
    }

    public void setMaxBuffer(int maxBuffer) {
        this.maxBuffer = maxBuffer;
    }

    public int getMaxBuffer() {
        return maxBuffer;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    /**
     * Accepts any value; -1 is the initial value.
     */
    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setNetworkTimeout(int networkTimeout) {
        this.networkTimeout = networkTimeout;
    }

    public int getNetworkTimeout() {
        return networkTimeout;
    }

    public void setAudioTrack(int audioTrack) {
        this.audioTrack = audioTrack;
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public void setSoundMode(int soundMode) {
        this.soundMode = soundMode;
    }

    public int getSoundMode() {
        return soundMode;
    }

    public void setBitrateMode(int bitrateMode) {
        this.bitrateMode = bitrateMode;
    }

    public int getBitrateMode() {
        return bitrateMode;
    }

    public void setSoundModeValue(int soundModeValue) {
        this.soundModeValue = soundModeValue;
    }

    public int getSoundModeValue() {
        return soundModeValue;
    }

    public void setPlaybackSpeed(int playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public int getPlaybackSpeed() {
        return playbackSpeed;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setReportInterval(int reportInterval) {
        this.reportInterval = reportInterval;
    }

    /**
     * Returns 30 unless setReportInterval was called.
     */
    public int getReportInterval() {
        return reportInterval;
    }

    public void setQualityLevel(int qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public int getQualityLevel() {
        return qualityLevel;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setWidthHint(int widthHint) {
        this.widthHint = widthHint;
    }

    public int getWidthHint() {
        return widthHint;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Changes only loopCount; playbackLoop keeps its own value.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setPlaybackLoop(int playbackLoop) {
        this.playbackLoop = playbackLoop;
    }

    public int getPlaybackLoop() {
        return playbackLoop;
    }

    /**
     * Replaces the initial value of 0.
     */
    public void setSeekMode(int seekMode) {
        this.seekMode = seekMode;
    }

    public int getSeekMode() {
        return seekMode;
    }
}
