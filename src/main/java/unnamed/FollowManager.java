/*
 * Tracks the follow state of authors on the client and sends follow and unfollow requests for
 * them. A public follow, followWithCallback or unfollow call returns early if the id is already
 * pending. Otherwise it marks the id pending, changes its flag in FlagStore at once, and hands a
 * pooled FollowRequest to FollowApi. The callback clears the pending mark and stores the returned
 * cache item. On error it also restores the flag and the item's followed state, and it fills a
 * result event object either way. Pending ids and cache items live in concurrent maps on one
 * lazily created singleton.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FollowManager {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile FollowManager instance;
    // ids that have a follow/unfollow request in flight
    private final Map<String, Boolean> pendingIds = new ConcurrentHashMap<>();
    // cached items by key
    private final Map<String, CacheItem> cacheItems = new ConcurrentHashMap<>();

    private FollowManager() {}

    /**
     * Used by follow and unfollow. There is no caller callback, so outcomes show only in the
     * cache, in FlagStore, in the result event and in a failure toast.
     */
    private void performRequest(boolean follow, final FollowRequest request) {
        FollowApi.request(follow, request, new ApiCallback<RequestTask>() {
            @Override
            public void onSuccess(RequestTask requestTask) {
                // The pending mark is cleared first in both outcomes, so the id can be requested
                // again whatever happens next.
                removePending(request.id);
                ResponseData data = requestTask.getData();
                // The item is stored under its own key but read back below by request.id, so the
                // lookup finds it only when that key equals the author id.
                putCacheItem(data.getCacheItem());
                // The event object gets true here and false in onError, plus !follow, the id and
                // the cached item, before its final call.
                com.bytedance.sdk.dp.proguard.bo.uec0 eventFollowResult = new com.bytedance.sdk.dp.proguard.bo.uec0();
                eventFollowResult.བྷ(true);
                eventFollowResult.ឮ(!follow);
                eventFollowResult.ፁ(request.id);
                eventFollowResult.ჱ(getCacheItem(request.id));
                eventFollowResult.ᚏ();
            }

            @Override
            public void onError(final int code, String msg, @Nullable RequestTask requestTask) {
                removePending(request.id);
                // revert the optimistic flag change
                if (follow) {
                    FlagStore.getInstance().removeFlag(request.id);
                } else {
                    FlagStore.getInstance().addFlag(request.id);
                }
                showFollowFailToast(null, follow);
                // Prefers the item from the failed response, then the cached one. If neither
                // exists, nothing changes, since putCacheItem ignores null.
                CacheItem cacheItem = null;
                if (requestTask != null && requestTask.getData() != null) {
                    cacheItem = requestTask.getData().getCacheItem();
                }
                if (cacheItem == null) {
                    cacheItem = getCacheItem(request.id);
                }
                if (cacheItem != null) {
                    // !follow is the state from before the request, so a failed follow leaves the
                    // item unfollowed.
                    cacheItem.setFollowed(!follow);
                }
                putCacheItem(cacheItem);

                com.bytedance.sdk.dp.proguard.bo.uec0 eventFollowResult = new com.bytedance.sdk.dp.proguard.bo.uec0();
                eventFollowResult.བྷ(false);
                eventFollowResult.ឮ(!follow);
                eventFollowResult.ፁ(request.id);
                eventFollowResult.ჱ(cacheItem);
                eventFollowResult.ᚏ();
            }
        });
    }

    public static FollowManager getInstance() {
        if (instance == null) {
            synchronized (FollowManager.class) {
                if (instance == null) {
                    instance = new FollowManager();
                }
            }
        }
        return instance;
    }

    private void showFollowFailToast(Context context, boolean follow) {
        String msg = follow ? "\u5173\u6ce8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
                : "\u53d6\u5173\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
        ToastUtils2.show(context == null ? InnerManager.getContext() : context, msg);
    }

    /**
     * Works like performRequest but reports to the caller. On success it also sets the cached
     * item's followed state to follow, and it shows no toast on error.
     */
    private void performRequestWithCallback(final boolean follow, final FollowRequest request, final FollowCallback callback) {
        FollowApi.request(follow, request, new ApiCallback<RequestTask>() {
            @Override
            public void onSuccess(RequestTask requestTask) {
                removePending(request.id);
                ResponseData data = requestTask.getData();
                putCacheItem(data.getCacheItem());
                if (callback != null) {
                    // The caller receives requestTask.getResult() before the cached item's
                    // followed state is updated.
                    callback.onResult(requestTask.getResult());
                }
                CacheItem cacheItem = getCacheItem(request.id);
                if (cacheItem != null) {
                    cacheItem.setFollowed(follow);
                }
                com.bytedance.sdk.dp.proguard.bo.uec0 eventFollowResult = new com.bytedance.sdk.dp.proguard.bo.uec0();
                eventFollowResult.བྷ(true);
                eventFollowResult.ឮ(!follow);
                eventFollowResult.ፁ(request.id);
                eventFollowResult.ჱ(cacheItem);
                eventFollowResult.ᚏ();
            }

            @Override
            public void onError(final int code, String msg, @Nullable RequestTask requestTask) {
                removePending(request.id);
                // revert the optimistic flag change
                if (follow) {
                    FlagStore.getInstance().removeFlag(request.id);
                } else {
                    FlagStore.getInstance().addFlag(request.id);
                }
                // On error the callback receives the error code, 11 included, or nothing when
                // callback is null.
                if (code == 11) {
                    if (callback != null) {
                        callback.onResult(11);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(code);
                    }
                }
                CacheItem cacheItem = null;
                if (requestTask != null && requestTask.getData() != null) {
                    cacheItem = requestTask.getData().getCacheItem();
                }
                if (cacheItem == null) {
                    cacheItem = getCacheItem(request.id);
                }
                if (cacheItem != null) {
                    cacheItem.setFollowed(!follow);
                }
                putCacheItem(cacheItem);
                com.bytedance.sdk.dp.proguard.bo.uec0 eventFollowResult = new com.bytedance.sdk.dp.proguard.bo.uec0();
                eventFollowResult.བྷ(false);
                eventFollowResult.ឮ(!follow);
                eventFollowResult.ፁ(request.id);
                eventFollowResult.ჱ(cacheItem);
                eventFollowResult.ᚏ();
            }
        });
    }

    /**
     * Reads FlagStore rather than the cache, so it reflects the optimistic change as soon as a
     * request starts.
     */
    public boolean isFollowed(String id) {
        return FlagStore.getInstance().hasFlag(id);
    }

    /**
     * Empty or null ids are ignored here and in isPending and removePending, so such an id is
     * never blocked as a duplicate.
     */
    public void markPending(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        pendingIds.put(id, true);
    }

    public void putCacheItem(CacheItem cacheItem) {
        if (cacheItem == null || TextUtils.isEmpty(cacheItem.getKey())) {
            return;
        }
        cacheItems.put(cacheItem.getKey(), cacheItem);
    }

    /**
     * Example: if two calls for the same id arrive before the first response, the second finds the
     * id pending and returns without a request, so its callback is never called.
     */
    public void followWithCallback(long groupId, String outerAuthorId, int from, String searchId, final FollowCallback callback) {
        if (isPending(outerAuthorId)) {
            return;
        }
        markPending(outerAuthorId);
        // The flag is set before the request so that isFollowed reports true at once; onError
        // removes it on failure.
        FlagStore.getInstance().addFlag(outerAuthorId);
        FollowRequest request = FollowRequest.obtain();
        request.setSource(searchId);
        request.setGroupId(groupId);
        request.setId(outerAuthorId);
        request.setType(from);
        performRequestWithCallback(true, request, callback);
    }

    public void unfollow(long groupId, String outerAuthorId, int from, String searchId) {
        if (isPending(outerAuthorId)) {
            return;
        }
        markPending(outerAuthorId);
        // Unfollow is also optimistic: the flag goes away now, and onError adds it back.
        FlagStore.getInstance().removeFlag(outerAuthorId);
        FollowRequest request = FollowRequest.obtain();
        request.setSource(searchId);
        request.setGroupId(groupId);
        request.setId(outerAuthorId);
        request.setType(from);
        performRequest(false, request);
    }

    public boolean isPending(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        Boolean status = pendingIds.get(id);
        // A missing entry counts as not pending; entries are removed rather than set to false.
        return status != null && status;
    }

    // shows the failure toast and returns true when there is no network
    public boolean handleNoNetwork(@Nullable Context context, boolean follow) {
        // Network state is always checked through the inner context; a passed context is used only
        // for the toast.
        if (!NetworkUtils.isActive(InnerManager.getContext())) {
            showFollowFailToast(context, follow);
            return true;
        }
        return false;
    }

    public void follow(long groupId, String outerAuthorId, int from, String searchId) {
        if (isPending(outerAuthorId)) {
            return;
        }
        markPending(outerAuthorId);
        FlagStore.getInstance().addFlag(outerAuthorId);
        FollowRequest request = FollowRequest.obtain();
        request.setSource(searchId);
        request.setGroupId(groupId);
        request.setId(outerAuthorId);
        request.setType(from);
        performRequest(true, request);
    }

    public void removePending(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        pendingIds.remove(id);
    }

    @Nullable
    public CacheItem getCacheItem(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return cacheItems.get(id);
    }
}
