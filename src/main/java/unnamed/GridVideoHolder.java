/*
 * Binds a FeedItemModel into a two-column grid cell: cover, description, author, like count and
 * avatar, plus a close button that reports back through the listener. getLayoutId inflates the
 * cell and sizes it from the RecyclerView's width, so setRecyclerView must be called before any
 * layout is requested. setListener must be called before a close click, because the click handler
 * calls the listener directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.binder.BindingHolder;
import com.bytedance.sdk.dp.proguard.binder.ItemBinder;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.StrUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * 网格样式 view holder binder
 */
class GridVideoHolder extends ItemBinder {
    private GridAdapter.ItemClickListener listener;
    private RecyclerView recyclerView;

    @Override
    public boolean matchesItem(Object obj, int position) {
        // Only FeedItemModel instances are handled by this binder.
        return obj instanceof FeedItemModel;
    }

    public void applyParams(DPWidgetGridParams params, String tag) {}

    @Override
    public void bindItem(final BindingHolder holder, Object o, final int position) {
        // A null holder or a foreign item type leaves the view untouched.
        if (holder == null || !(o instanceof FeedItemModel)) {
            return;
        }
        final FeedItemModel item = (FeedItemModel) o;
        // load image
        String cover = null;
        if (item.getMediaInfo() != null) {
            cover = item.getMediaInfo().getUrl();
        }
        // The cover comes from the media info URL, with the first segment's URL as the fallback;
        // with neither present, cover stays null and is passed to loadCover as is.
        if (cover == null) {
            if (item.getSegments() != null && !item.getSegments().isEmpty()) {
                CoverInfo coverInfo = item.getSegments().get(0);
                cover = coverInfo.getUrl();
            }
        }
        String nick = null;
        String avatar = null;
        // Without extra info, nick and avatar stay null for the author text and avatar image.
        if (item.getExtraInfo() != null) {
            nick = item.getExtraInfo().getName();
            avatar = item.getExtraInfo().getAvatarUrl();
        }

        holder.setTag(R.id.ttdp_grid_item_layout, item);
        holder.setVisible(R.id.ttdp_grid_item_cover, true);
        // The cover is requested at half the screen width and height, matching the two-column
        // grid.
        holder.loadCover(R.id.ttdp_grid_item_cover, cover,
                ScreenUtils.getScreenWidth(InnerManager.getContext()) / 2,
                ScreenUtils.getScreenHeight(InnerManager.getContext()) / 2);

        holder.setText(R.id.ttdp_grid_item_desc, item.getCoverUrl());
        holder.setTextColor(R.id.ttdp_grid_item_desc, AdConfig.getInstance()
                .getDescColor());

        holder.setText(R.id.ttdp_grid_item_author, StrUtils.ellipsize(nick, 12));
        holder.setTextColor(R.id.ttdp_grid_item_author, AdConfig.getInstance()
                .getAuthorColor());

        // The play count is formatted by StrUtils.formatCount with argument 2 and suffixed with
        // "赞".
        holder.setText(R.id.ttdp_grid_item_like,
                StrUtils.formatCount(item.getPlayCount(), 2) + "赞");
        holder.loadCover(
                R.id.ttdp_grid_item_avatar,
                avatar,
                ScreenUtils.dpToPx(10.0F),
                ScreenUtils.dpToPx(10.0F));

        ScreenUtils.setViewPadding(holder.findView(R.id.ttdp_grid_item_close),
                ScreenUtils.dpToPx(20.0F));
        // Reports the close view, the bound position and the item; position is captured at bind
        // time.
        holder.setOnClickListener(R.id.ttdp_grid_item_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(holder.findView(R.id.ttdp_grid_item_close), position, item);
            }
        });
    }

    /**
     * Half the list width minus 1dp, e.g. a width of 1080 on a screen where 1dp is 3px gives 537.
     */
    public static int getItemWidth(int recyclerViewWidth) {
        return recyclerViewWidth / 2 - ScreenUtils.dpToPx(1.0F);
    }

    public static int getItemHeight(int recyclerViewWidth) {
        // Fixed aspect ratio, e.g. a width of 537 gives (int)(537 × 1.6149733) = 867.
        return (int) (getItemWidth(recyclerViewWidth) * 1.6149733F);
    }

    @Override
    public Object getLayoutId() {
        View view = LayoutInflater.from(InnerManager.getContext()).inflate(
                R.layout.ttdp_item_grid_video, recyclerView, false);
        // set width and height
        ViewGroup.LayoutParams itemParams = view.getLayoutParams();
        if (itemParams != null) {
            final int width = recyclerView.getWidth();
            // Before the RecyclerView is laid out its width is 0, so the inflated layout size is
            // kept.
            if (width > 0) {
                itemParams.width = getItemWidth(width);
                itemParams.height = getItemHeight(width);
            }
            view.setLayoutParams(itemParams);
        }
        return view;
    }

    public void setListener(GridAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
