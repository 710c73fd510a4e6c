/*
 * Builds and sends analytics events, each through the same sequence: EventBuilder.create(page,
 * eventName, token, extra), a series of putString/putLong/putInt calls, then send(). The static
 * get* helpers turn integer scene-type and source codes, a DPRole and a FeedItemModel's flags into
 * the string labels those events carry. The report* methods combine these labels with item fields;
 * reportAppEvokeForCard derives its labels and then delegates to reportAppEvoke. The class keeps
 * no mutable state; the only shared value is the SDK_VERSION constant.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPRole;

import java.util.Map;

/**
 * Event reporting helpers
 */
public class EventReporter {
    /**
     * Sent as "sdk_version" by reportAppEvoke and reportStayOtherPage only.
     */
    private static final String SDK_VERSION = "3.7.0.1";

    /**
     * Sends "app_evoke" with fixed position "detail"; the four item fields are added only when
     * item is non-null, so a null item still produces an event, just without group_id, item_id,
     * group_source and category_server.
     */
    public static void reportAppEvoke(String page, @Nullable FeedItemModel item, String token, String enterFrom, String listEntrance, String componentType, Map<String, Object> extra) {
        EventBuilder builder = EventBuilder.create(page, "app_evoke", token, extra);
        builder.putString("enter_from", enterFrom);
        builder.putString("list_entrance", listEntrance);
        builder.putString("sdk_version", SDK_VERSION);
        builder.putString("position", "detail");
        builder.putString("component_type", componentType);

        if (item != null) {
            // group_id comes from getPublishTime, item_id from getCreateTime and group_source from
            // getListIndex; reportDislike and reportVideoPlayDrawFirst use the same mapping, so
            // keep them in step.
            builder.putLong("group_id", item.getPublishTime());
            builder.putLong("item_id", item.getCreateTime());
            builder.putInt("group_source", item.getListIndex());
            builder.putString("category_server", item.getDisplayName());
        }
        builder.send();
    }

    /**
     * Derives the three labels from the codes, e.g. sceneType 3, source 0 and an item that is
     * neither outside nor hidden give enter_from "click_headline", list_entrance "feed" and
     * component_type "image_card".
     */
    public static void reportAppEvokeForCard(String page, @Nullable FeedItemModel item, int sceneType, String token, int source, Map<String, Object> extra) {
        String enterFrom = getEnterFrom(item, sceneType, source);
        String listEntrance = getListEntrance(sceneType, source);
        String componentType = getComponentType(sceneType);

        reportAppEvoke(page, item, token, enterFrom, listEntrance, componentType, extra);
    }

    /**
     * Checks run in a fixed order and the first match wins: role, then the item's outside and
     * hidden flags, then sceneType. A null item skips the flag checks, and any scene not listed,
     * e.g. 99, returns the default "click_category".
     */
    public static String getClickCategory(@Nullable FeedItemModel item, int sceneType, int source, DPRole role) {
        String enterFrom = "click_category";

        // Role takes precedence, so HOST or USER overrides both the item flags and the scene code.
        if (role == DPRole.HOST) {
            enterFrom = "click_watch_together";
        } else if (role == DPRole.USER) {
            enterFrom = "click_join_watch_together";
        } else if (item != null && item.isOutside()) {
            enterFrom = "click_outside";
        } else if (item != null && item.isHidden()) {
            enterFrom = "click_news_api";
        } else if (sceneType == 2) {
            enterFrom = "click_pgc";
        } else if (sceneType == 3 || sceneType == 12) {
            // For scenes 3 and 12 a source of 2 or more leaves the default, e.g. sceneType 3 with
            // source 2 gives "click_category".
            if (source < 2) {
                enterFrom = "click_headline";
            }
        } else if (sceneType == 21) {
            enterFrom = "click_news_sdk";
        } else if (sceneType == 4) {
            enterFrom = "click_huoshan_card";
        } else if (sceneType == 5) {
            enterFrom = "click_huoshan_news";
        } else if (sceneType == 13 || sceneType == 8 || sceneType == 7 || sceneType == 6 ||
                sceneType == 9 || sceneType == 10 || sceneType == 14) {
            // these scenes keep "click_category"
        } else if (sceneType == 16) {
            enterFrom = "click_my_like";
        } else if (sceneType == 17) {
            enterFrom = "click_share";
        } else if (sceneType == 18) {
            enterFrom = "click_push";
        } else if (sceneType == 19 || sceneType == 20) {
            enterFrom = "click_compilation";
        }

        return enterFrom;
    }

    /**
     * Passes DPRole.NONE, so neither role branch matches and the result depends only on the item
     * and the scene.
     */
    public static String getEnterFrom(@Nullable FeedItemModel item, int sceneType, int source) {
        return getClickCategory(item, sceneType, source, DPRole.NONE);
    }

    /**
     * Returns "" for every scene outside 3, 21, 12 and 13; inside them the source splits it, e.g.
     * sceneType 21 with source 5 gives "more_shortvideo" and with source 1 gives "feed".
     */
    public static String getListEntrance(int sceneType, int source) {
        String listEntrance = "";
        if (sceneType == 3 || sceneType == 21 || sceneType == 12 || sceneType == 13) {
            listEntrance = source >= 2 ? "more_shortvideo" : "feed";
        }
        return listEntrance;
    }

    /**
     * Scenes with no mapping, such as 5 or 16, fall through to "others".
     */
    public static String getComponentType(int sceneType) {
        if (sceneType == 3 || sceneType == 21 ||
            sceneType == 12 || sceneType == 13) {
            return "image_card";
        } else if (sceneType == 4) {
            return "video_single_card";
        } else if (sceneType == 6) {
            return "textlink";
        } else if (sceneType == 7) {
            return "bubble";
        } else if (sceneType == 8) {
            return "banner";
        } else if (sceneType == 9) {
            return "inapp_push";
        } else if (sceneType == 10) {
            return "popup";
        } else if (sceneType == 14) {
            return "universal_interface";
        }
        return "others";
    }

    /**
     * Only scenes 1 and 11 have a name; every other code returns the empty string, which is still
     * sent as scene_type.
     */
    public static String getSceneType(int sceneType) {
        String sceneTypeName = "";
        if (sceneType == 1) {
            sceneTypeName = "block";
        } else if (sceneType == 11) {
            sceneTypeName = "video_double_feed";
        }
        return sceneTypeName;
    }

    /**
     * Keyed on the source code, not a scene; any unlisted source, including 0, gives
     * "click_recommend_video".
     */
    public static String getEnterType(int source) {
        if (source == 15) {
            return "click_follow_video";
        } else if (source == 16) {
            return "click_my_like_video";
        } else if (source == 2) {
            return "click_profile";
        }
        return "click_recommend_video";
    }

    /**
     * The default "hotsoon_video_feed_card" survives only for scene 4 and for scenes 3, 21 and 12
     * with a source from 2 to 15. For example, sceneType 3 with source 16 gives
     * "hotsoon_video_feed_detail_draw", and scene 13 maps to "open_sv_daoliu_card" because it is
     * not in the 3/21/12 group here.
     */
    public static String getCategoryName(int sceneType, int source) {
        String categoryName = "hotsoon_video_feed_card";
        if (sceneType == 1 || sceneType == 11) {
            categoryName = "hotsoon_video";
        } else if (sceneType == 2) {
            categoryName = "profile";
        } else if (sceneType == 3 || sceneType == 21 || sceneType == 12) {
            if (source < 2) {
                categoryName = "__all__";
            } else if (source >= 16) {
                categoryName = "hotsoon_video_feed_detail_draw";
            }
        } else if (sceneType == 5) {
            categoryName = "hotsoon_draw_news";
        } else if (sceneType == 13 || sceneType == 8 || sceneType == 7 || sceneType == 6 ||
                sceneType == 9 || sceneType == 10 || sceneType == 14) {
            categoryName = "open_sv_daoliu_card";
        } else if (sceneType == 15) {
            categoryName = "follow_feed_category";
        } else if (sceneType == 16) {
            categoryName = "my_like";
        } else if (sceneType == 19 || sceneType == 20) {
            categoryName = "compilation";
        } else if (sceneType != 4) {
            categoryName = "hotsoon_video_detail_draw";
        }
        return categoryName;
    }

    /**
     * page_name is always "compilation_list"; entranceType is mapped through getEnterType, so 2
     * becomes "click_profile".
     */
    public static void reportEnterPage(String page, int entranceType, String token, Map<String, Object> extra) {
        EventBuilder builder = EventBuilder.create(page, "enter_page", token, extra);
        builder.putString("page_name", "compilation_list");
        builder.putString("enter_type", getEnterType(entranceType));
        builder.send();
    }

    /**
     * enter_from is fixed to "click_category" here rather than derived from the scene.
     */
    public static void reportEnterWatchTogether(String page, String token, int sceneType, int source, long groupId, String enterType, Map<String, Object> extra) {
        EventBuilder builder = EventBuilder.create(page, "enter_watch_together", token, extra);
        builder.putString("enter_from", "click_category");
        builder.putString("type", enterType);

        // A groupId of 0 or below leaves group_id out of the event entirely.
        if (groupId > 0) {
            builder.putLong("group_id", groupId);
        }
        builder.send();
    }

    /**
     * duration is sent unchanged as "stay_time".
     */
    public static void reportStayOtherPage(String page, String pageName, String token, long duration, Map<String, Object> extra) {
        EventBuilder builder = EventBuilder.create(page, "stay_other_page", token, extra);
        builder.putString("sdk_version", SDK_VERSION);
        builder.putString("page_name", pageName);
        builder.putLong("stay_time", duration);
        builder.send();
    }

    public static void reportDislike(String page, String token, Map<String, Object> extra, FeedItemModel item, int sceneType, int source, String position) {
        // With no item nothing is sent, because every item field below is read without a null
        // check.
        if (item == null) {
            return;
        }

        String categoryName = getCategoryName(sceneType, source);
        String enterFrom = getEnterFrom(item, sceneType, source);
        String listEntrance = getListEntrance(sceneType, source);

        EventBuilder builder = EventBuilder.create(page, "rt_dislike", token, extra);
        builder.putString("category_server", item.getDisplayName());
        builder.putLong("group_id", item.getPublishTime());
        builder.putLong("item_id", item.getCreateTime());
        builder.putInt("group_source", item.getListIndex());
        builder.putString("category_name", categoryName);
        builder.putString("position", position);
        builder.putString("enter_from", enterFrom);
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", getSceneType(sceneType));
        builder.putString("component_type", getComponentType(sceneType));
        builder.send();
    }

    /**
     * Accepts any media object: only a FeedItemModel supplies ids and category_server, while
     * anything else sends 0 for the ids and group_source and passes a null item to getEnterFrom. A
     * null media sends nothing.
     */
    public static void reportVideoPlayDrawFirst(Object media, String page, String token, long duration, int sceneType, int source, String playType, String cachePlayReason, Map<String, Object> extra) {
        if (media == null) {
            return;
        }

        boolean isFeedItem = media instanceof FeedItemModel;
        FeedItemModel feedItem = isFeedItem ? (FeedItemModel) media : null;

        String categoryName = getCategoryName(sceneType, source);
        String enterFrom = getEnterFrom(feedItem, sceneType, source);
        String position = "detail";
        String listEntrance = getListEntrance(sceneType, source);
        String itemType = getFeedType(media);

        EventBuilder builder = EventBuilder.create(page, "video_play_draw_first", token, extra);
        builder.putLong("group_id", isFeedItem ? ((FeedItemModel) media).getPublishTime() : 0L);
        builder.putLong("item_id", isFeedItem ? ((FeedItemModel) media).getCreateTime() : 0L);
        builder.putString("feed_type", itemType);
        builder.putInt("group_source", isFeedItem ? ((FeedItemModel) media).getListIndex() : 0);
        builder.putString("category_name", categoryName);
        builder.putString("enter_from", enterFrom);
        builder.putString("position", position);
        builder.putLong("duration", duration);
        builder.putString("list_entrance", listEntrance);
        builder.putString("video_play_type", playType);
        builder.putString("cache_play_reason", cachePlayReason);
        builder.putString("scene_type", getSceneType(sceneType));
        builder.putString("component_type", getComponentType(sceneType));
        if (isFeedItem) {
            builder.putString("category_server", ((FeedItemModel) media).getDisplayName());
        }
        builder.send();
    }

    /**
     * Anything that is not a FeedItemModel, including null, is reported as "ads". For an item,
     * isTypeOneEightSeventy wins with "live"; otherwise an ad card gives "ads" and everything else
     * gives "video".
     */
    public static String getFeedType(Object media) {
        String feedType = "ads";
        if (media instanceof FeedItemModel) {
            FeedItemModel item = (FeedItemModel) media;
            feedType = item.isTypeOneEightSeventy() ? "live" : !item.isAdCard() ? "video" : "ads";
        }
        return feedType;
    }
}
