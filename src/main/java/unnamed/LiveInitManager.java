/*
 * Guards and runs live SDK initialization per host string. initLive opens the "dp_live"
 * preferences, refuses when canInitPlugin rejects the host, and otherwise bumps a per-host attempt
 * counter, builds the host context parameters and calls TTLiveCardHelper.initLive, whose callback
 * runs notifyInitSuccess. The counter is incremented before each attempt and reset to 0 only on
 * success, so attempts that never complete pile up until the host is refused. The listener hears
 * false on refusal and true on success.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.IOuterLiveRoomService;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.live.vod.TTLiveCardHelper;
import com.bytedance.sdk.dp.utils.LG;

/**
 * Live initialization helper.
 */
public final class LiveInitManager {

    @NonNull
    public static final LiveInitManager instance = new LiveInitManager();

    /**
     * Assigned at the start of every initLive; before that the counter reads as 0 and counter
     * writes are skipped.
     */
    private @Nullable static SharedPreferences prefs;

    private LiveInitManager() {
    }

    /**
     * Initialize the live SDK.
     */
    public final void initLive(@NonNull final Context context,
                               @Nullable final ILiveListener iLiveListener,
                               @NonNull ClassLoader classLoader,
                               @NonNull final String hostString) {
        LG.d("LiveHolder", "init douyin login sdk and live sdk");
        prefs = context.getSharedPreferences("dp_live", Context.MODE_PRIVATE);
        if (!canInitPlugin(hostString)) {
            LG.w("LiveHolder", "live init not allowed! protected your app from crash!");
            if (iLiveListener != null) {
                iLiveListener.onLiveInitResult(false);
            }
            return;
        }
        beforeLiveInit(hostString);
        DPSdkConfig.LiveConfig liveConfig = DevInfo.sLiveConfig;
        ILiveHostContextParam.Builder builder = new ILiveHostContextParam.Builder()
                .setIsDebug(DevInfo.sIsDebug)
                .setPartner(DevInfo.sPartner)
                .setPartnerSecret(DevInfo.sSecureKey)
                .setChannel("update")
                .setECHostAppId("1371")
                .setAppName(AppNameUtil.getAppName(context));
        // Injection auth and client key are set only when both the token auth object and a
        // non-empty client key are configured, and DouYinSdkManager.initSdk runs first in that
        // case.
        if (liveConfig.IDPLiveTokenInjectionAuth != null &&
                !TextUtils.isEmpty(liveConfig.clientKey)) {
            DouYinSdkManager.getInstance().initSdk();
            builder.setInjectionAuth(new InjectionAuth(liveConfig.IDPLiveTokenInjectionAuth))
                    .setClientKey(liveConfig.clientKey);
        }
        TTLiveCardHelper.initLive(liveConfig.generalAppId,
                builder,
                () -> notifyInitSuccess(hostString, iLiveListener));
    }

    private static void notifyInitSuccess(@NonNull final String hostString,
                                          @Nullable final ILiveListener iLiveListener) {
        LG.d("LiveHolder", "live sdk init succeed");
        LiveInitManager manager = instance;
        // Order matters: commerce init runs first, then the counter reset and success report, and
        // the listener is told last.
        manager.tryInitCommerce();
        manager.onLiveInitDone(hostString);
        if (iLiveListener != null) {
            iLiveListener.onLiveInitResult(true);
        }
    }

    private boolean canInitPlugin(String hostString) {
        int initCount = 0;
        if (prefs != null) {
            initCount = prefs.getInt("LIVE_INIT" + hostString, 0);
        }
        // True means under the limit. Example: a stored 4 is allowed and beforeLiveInit writes 5;
        // if that attempt never reaches onLiveInitDone, the next call reads 5 and is refused.
        boolean isCrashCount = initCount < 5;
        if (!isCrashCount) {
            LG.w("LiveHolder", "plugin " + hostString + " crash count exceed 5, can not init live!");
        }
        CachedStringList cachedList = CachedStringList.getInstance();
        boolean isInBlockList = cachedList.getItems().contains(hostString);
        if (isInBlockList) {
            LG.w("LiveHolder", "plugin " + hostString + " in block list, can not init live!");
        }
        boolean canInit = isCrashCount && !isInBlockList;
        if (!canInit) {
            String reason;
            // Names the failing check: the block list only, the crash limit only, or both.
            if (isCrashCount) reason = "block_list";
            else if (!isInBlockList) reason = "crash";
            else reason = "both";
            PluginStats.INSTANCE.reportInitBlocked(hostString, reason);
        }
        return canInit;
    }

    private void beforeLiveInit(String hostString) {
        if (prefs != null) {
            int initCount = prefs.getInt("LIVE_INIT" + hostString, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("LIVE_INIT" + hostString, ++initCount);
            LG.i("LiveHolder", "beforeLiveInit count = " + initCount);
            // commit writes synchronously, so the incremented count is stored before the SDK init
            // starts and survives a crash during it.
            editor.commit();
        }
        PluginStats.INSTANCE.reportInitStart(hostString);
    }

    private void onLiveInitDone(String hostString) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("LIVE_INIT" + hostString, 0);
            LG.i("LiveHolder", "afterLiveInit count = " + 0);
            editor.commit();
        }
        PluginStats.INSTANCE.reportInitSuccess(hostString);
    }

    private void tryInitCommerce() {
        LG.d("LiveHolder", "try init commerce");
        try {
            // Failures are caught and logged, so the counter reset and the listener still run
            // after a commerce init error.
            LivePluginHelper.initLiveCommerce();
        } catch (Exception e) {
            LG.e("LiveHolder", "commerce init failed, msg = " + e.getMessage(), e);
        }
    }

    public void setPersonalRecommend(boolean isOpen) {
        IOuterLiveRoomService outerLiveRoomService = LivePluginHelper.getLiveRoomService();
        // When the service is unavailable, the setting is only logged and not kept for later.
        if (outerLiveRoomService != null) {
            outerLiveRoomService.setNeedPersonalRecommend(isOpen);
        } else {
            LG.d("LiveHolder", "Live service not ready!");
        }
    }
}
