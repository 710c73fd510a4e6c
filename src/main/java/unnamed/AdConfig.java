package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * The content SDK's ad and feed settings, with the SDK's defaults.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    // draw feed: mixed ad cards and end overlay
    boolean cardEnabled = true;
    /** 0: stop at the end overlay, 1: click the overlay after the delay, 2: scroll to the next page. */
    int cardMode = 1;
    /** Delay (ms) of the end overlay action. */
    int cardDelay = 3000;
    boolean sdkPlayerEnabled = true;
    boolean avatarClickable = true;
    int cardStyle = 1;
    int cardOffset = 0;
    // video-card strip: ad slot positions
    int firstPos = 3;
    int followPos = 5;
    int followSep = 5;
    boolean centerInside = false;
    int descColor = 0xFF161823;
    int authorColor = 0xFF999999;
    // news feed
    int cornerRadius = 4;
    boolean insertEnabled = false;
    int insertInterval = 60;
    int awakeSeconds = -1;
    int personalRec = 1;
    String tabSelectedColor = "#161823";
    String indicatorColor = "#F04142";
    List<String> shareItems = new ArrayList<>();
    List<String> extendedShareItems = new ArrayList<>();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /** Fills the settings from the content server's settings reply (keys named as the fields); a missing key keeps its value. */
    public static void load(String json) {
        new GsonBuilder().registerTypeAdapter(AdConfig.class, (InstanceCreator<AdConfig>) type -> INSTANCE).create().fromJson(json, AdConfig.class);
    }

    public boolean isCardEnabled() {
        return cardEnabled;
    }

    public int getCardMode() {
        return cardMode;
    }

    public int getCardDelay() {
        return cardDelay;
    }

    public boolean isSdkPlayerEnabled() {
        return sdkPlayerEnabled;
    }

    public boolean isAvatarClickable() {
        return avatarClickable;
    }

    public int getCardStyle() {
        return cardStyle;
    }

    public int getCardOffset() {
        return cardOffset;
    }

    public int getFirstPos() {
        return firstPos;
    }

    public int getFollowPos() {
        return followPos;
    }

    public int getFollowSep() {
        return followSep;
    }

    public boolean isCenterInside() {
        return centerInside;
    }

    public int getDescColor() {
        return descColor;
    }

    public int getAuthorColor() {
        return authorColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public boolean isInsertEnabled() {
        return insertEnabled;
    }

    public int getInsertInterval() {
        return insertInterval;
    }

    public int getAwakeSeconds() {
        return awakeSeconds;
    }

    public int getPersonalRec() {
        return personalRec;
    }

    public String getTabSelectedColor() {
        return tabSelectedColor;
    }

    public String getIndicatorColor() {
        return indicatorColor;
    }

    public List<String> getShareItems() {
        return shareItems;
    }

    public List<String> getExtendedShareItems() {
        return extendedShareItems;
    }
}
