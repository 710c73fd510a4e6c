/*
 * Shows followed accounts as rows of a fixed width, each with an avatar, a name and a follow
 * toggle. The constructor resolves the row width and the scene code once. bindHolder fills each
 * row: a toggle tap flips the follow state locally before the request goes out through
 * FollowManager, and a row tap opens the account page. update repaints the toggle of one visible
 * row through the RecyclerView saved on attach, and setList drops incoming entries whose ids are
 * already shown.
 */
package com.bytedance.sdk.dp.proguard.follow;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.proguard.report.ReportParams;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CacheItem;
import unnamed.FollowManager;
import unnamed.FollowStateHelper;
import unnamed.SceneCodeHelper;
import unnamed.ToastUtils2;

public class FocusAdapter extends BaseHomePageAdapter<CacheItem> {

    /**
     * Scene code sent with follow requests; getScene fills it in the constructor and falls back to
     * a fixed code, so it is not empty afterwards.
     */
    private String scene;
    private final DPWidgetUserProfileParam param;
    /**
     * Row width in pixels; a value of 0 or less leaves the inflated layout's own width in place.
     */
    private int itemWidth = 0;
    /**
     * Saved in onAttachedToRecyclerView; update does nothing until it is set.
     */
    private RecyclerView recyclerView;
    private final Map<String, Object> extras;

    public FocusAdapter(DPHomePageViewModel model, DPWidgetUserProfileParam param, Map<String, Object> extras) {
        super(model, DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE);
        this.param = param;
        this.extras = extras;
        initItemWidth();
        // Called only to cache the scene; the return value is not needed here.
        getScene();
    }

    /**
     * Resolves the scene from the param's scene only while the cached value is empty and uses a
     * fixed default code when the lookup gives nothing, so later calls return the cached value.
     */
    private String getScene() {
        if (TextUtils.isEmpty(scene)) {
            scene = SceneCodeHelper.getSceneCode(param.mScene);
        }
        if (TextUtils.isEmpty(scene)) {
            scene = "hotsoon_video_detail_draw";
        }
        return scene;
    }

    private void initItemWidth() {
        // A width of 0 in the param means full screen width; any other value goes through
        // ScreenUtils.dpToPx.
        if (param.mWidth == 0) {
            itemWidth = ScreenUtils.getScreenWidth(InnerManager.getContext());
        } else {
            itemWidth = ScreenUtils.dpToPx(param.mWidth);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ttdp_item_focus, parent, false);
        if (itemWidth > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Inflating with the parent and attachToRoot false normally gives the root layout
            // params, so the fallback only covers a root without them; its height wraps content.
            if (lp != null) {
                lp.width = itemWidth;
            } else {
                lp = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            view.setLayoutParams(lp);
        }
        return new FocusViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void bindHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FocusViewHolder viewHolder = (FocusViewHolder) holder;
        // The entry is captured at bind time: the follow listener below acts on this object, while
        // the row tap looks the item up again by current position.
        CacheItem item = itemList.get(position);
        if (item == null) {
            return;
        }
        bindAvatar(viewHolder, item.getAvatarUrl());
        viewHolder.nameView.setText(item.getName());
        // The toggle shows the state read at bind time; a tap reads it again because it may have
        // changed since.
        boolean isFocus = FollowStateHelper.isFollowed(item);
        setFollowState(isFocus, viewHolder.followView);
        viewHolder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isFollow = FollowStateHelper.isFollowed(item);
                // handleNoNetwork gets the action about to be taken (true for follow), and a true
                // result ends the tap; taps made while a request for this id is pending are also
                // ignored.
                if (FollowManager.getInstance().handleNoNetwork(v.getContext(),
                        !isFollow)) {
                    return;
                }
                if (FollowManager.getInstance().isPending(item.getId())) {
                    return;
                }
                // The item and the button flip before the request is sent, and the changed item is
                // stored in FollowManager's cache before follow or unfollow is called with the
                // cached scene.
                if (!isFollow) {
                    item.setFollowed(true);
                    setFollowState(true, viewHolder.followView);
                    FollowManager.getInstance().putCacheItem(item);
                    FollowManager.getInstance().follow(0,
                            item.getId(), 25, scene);
                } else {
                    item.setFollowed(false);
                    setFollowState(false, viewHolder.followView);
                    FollowManager.getInstance().putCacheItem(item);
                    FollowManager.getInstance().unfollow(0,
                            item.getId(), 25, scene);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current adapter position, so a row that moved since binding
                // opens the matching entry; a missing or invalid entry shows a toast instead of
                // opening a page.
                CacheItem cache = getItem(holder.getAdapterPosition());
                if (cache == null || cache.isInvalid()) {
                    ToastUtils2.show(v.getContext(), "该账号由于注销等原因，已失效");
                    return;
                }
                // The scene is resolved again here with the same fallback as getScene, and the raw
                // param scene goes along as the sub-scene.
                String scene = SceneCodeHelper.getSceneCode(param.mScene);
                if (TextUtils.isEmpty(scene)) {
                    scene = "hotsoon_video_detail_draw";
                }
                String subScene = param.mScene;

                // The report records source 3 and the click_homepage entry point; the author page
                // receives it together with the adapter's extras.
                ReportParams report = ReportParams.create();
                report.setUserProfileParam(param);
                report.setSource(3);
                report.setEnterFrom("click_homepage");
                DPAuthor2Activity.launch(
                        null, cache, scene, subScene, report, extras);
            }
        });
    }

    private void bindAvatar(FocusViewHolder viewHolder, String image) {
        // Nothing is loaded for an empty URL. Otherwise the image is decoded as RGB_565, fitted to
        // the view and shows the default head drawable while loading.
        if (!TextUtils.isEmpty(image)) {
            ImageRequest request = ImageLoader.with(viewHolder.itemView.getContext()).load(image);
            request.tag("home_page");
            request.config(Bitmap.Config.RGB_565);
            request.placeholder(R.drawable.ttdp_head);
            request.fit();
            request.into(viewHolder.avatar);
        }
    }

    private void setFollowState(boolean focused, TextView followView) {
        // Background and label are switched together, so both match the given state; a missing
        // follow view is ignored.
        if (followView == null) {
            return;
        }
        if (focused) {
            followView.setBackgroundResource(R.drawable.ttdp_shape_author2_follow_yes);
            followView.setText(R.string.ttdp_home_page_focused_text);
        } else {
            followView.setBackgroundResource(R.drawable.ttdp_shape_author2_follow);
            followView.setText(R.string.ttdp_home_page_focus_text);
        }
    }

    /**
     * Repaints the toggle at this position from the item's current follow state, but only if that
     * row is currently laid out. Off-screen rows pick up the state when they are bound again, and
     * any exception from the lookup is swallowed.
     */
    public void update(int position) {
        if (recyclerView == null) {
            return;
        }
        try {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof FocusViewHolder) {
                FocusViewHolder viewHolder = (FocusViewHolder) holder;
                setFollowState(FollowStateHelper.isFollowed(getItem(position)), viewHolder.followView);
            }
        } catch (Throwable throwable) {
            // ignore
        }
    }

    @Override
    public void setList(List<CacheItem> list) {
        // 做去重处理
        if (itemList.isEmpty()) {
            // With nothing shown yet, the incoming list passes through as is, duplicates included.
            super.setList(list);
        } else if (list != null && !list.isEmpty()){
            // Incoming items are keyed by id in arrival order, so a repeated id keeps its first
            // slot but holds the last value. Ids already in itemList are then removed, and only
            // the rest reach super.setList. Example: shown A, B; incoming B, C, C2 with C2's id
            // equal to C gives the map {B, C2}; removing B leaves [C2]. A null or empty list does
            // nothing.
            LinkedHashMap<String, CacheItem> map = new LinkedHashMap<>();
            for (int i = 0, len = list.size(); i <= len - 1; i++) {
                CacheItem item = list.get(i);
                if (item == null) {
                    continue;
                }
                map.put(item.getId(), item);
            }
            Set<String> ids = map.keySet();
            for (int i = 0, len = itemList.size(); i <= len - 1; i++) {
                CacheItem item = itemList.get(i);
                if (item == null) {
                    continue;
                }
                if (ids.contains(item.getId())) {
                    map.remove(item.getId());
                }
            }
            List<CacheItem> newItems = new ArrayList<>();
            Set<Map.Entry<String, CacheItem>> entries = map.entrySet();
            for (Map.Entry<String, CacheItem> entry: entries) {
                newItems.add(entry.getValue());
            }
            super.setList(newItems);
        }
    }

    /**
     * Holds the three views of one row, looked up once when the holder is created.
     */
    private static class FocusViewHolder extends RecyclerView.ViewHolder {

        private final DPCircleImage avatar;
        private final TextView nameView;
        private final TextView followView;

        public FocusViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ttdp_user_avatar);
            nameView = itemView.findViewById(R.id.ttdp_user_name);
            followView = itemView.findViewById(R.id.ttdp_user_follow_text);
        }
    }

}
