package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The server's switches (guide A/B, splash and in-feed ad switches and rates, main entrance).
 * {@link #instance} holds the last loaded set and plain defaults (all off) before the first load.
 * A load also stores the main entrance under KEY_TO_MAIN_ACTIVITY and the money-tab switches under
 * IS_SHOW_MONEY_TAB and IS_INTENT_TO_MONEY_TAB (a missing field is off).
 */
public class GuideSwitchConfig {
    public static GuideSwitchConfig instance = new GuideSwitchConfig(null);

    private final transient ConfigCallback callback;

    private String status = "";
    private int to_main_activity = 1;
    private int guide_switch;
    @SerializedName("store_kp_switch")
    private boolean storeKpSwitch;
    @SerializedName("xxl_kp_switch")
    private boolean xxlKpSwitch;
    private boolean ssp_ad_switch;
    private int ssp_ad_rate;
    private boolean ssp_cp_switch;
    private int ssp_cp_rate;
    private boolean ssp_is_view;
    private boolean wz_cp_switch;
    private int wz_cp_rate;
    private boolean is_show_money_tab;
    private boolean is_intent_to_money_tab;

    public GuideSwitchConfig(ConfigCallback callback) {
        this.callback = callback;
    }

    private GuideSwitchConfig() {
        this(null);
    }

    /** Asks the server for the switches; the answer goes to the callback on the main thread. */
    public void load() {
        new ApiClient().getConfig(json -> {
            if (json == null) {
                if (callback != null) callback.onError(-1, "config load failed");
                return;
            }
            GuideSwitchConfig loaded = ApiClient.fromJson(json, GuideSwitchConfig.class);
            instance = loaded;
            AppConfig.instance.putInt("KEY_TO_MAIN_ACTIVITY", loaded.to_main_activity);
            AppConfig.instance.putBoolean("IS_SHOW_MONEY_TAB", loaded.is_show_money_tab);
            AppConfig.instance.putBoolean("IS_INTENT_TO_MONEY_TAB", loaded.is_intent_to_money_tab);
            if (callback != null) callback.onEvent(loaded.status);
        });
    }

    public int getGuide_switch() {
        return guide_switch;
    }

    public boolean isStoreKpSwitch() {
        return storeKpSwitch;
    }

    public boolean isXxlKpSwitch() {
        return xxlKpSwitch;
    }

    public boolean isSsp_ad_switch() {
        return ssp_ad_switch;
    }

    public int getSsp_ad_rate() {
        return ssp_ad_rate;
    }

    public boolean isSsp_cp_switch() {
        return ssp_cp_switch;
    }

    public int getSsp_cp_rate() {
        return ssp_cp_rate;
    }

    public boolean isSsp_is_view() {
        return ssp_is_view;
    }

    public boolean isWz_cp_switch() {
        return wz_cp_switch;
    }

    public int getWz_cp_rate() {
        return wz_cp_rate;
    }
}
