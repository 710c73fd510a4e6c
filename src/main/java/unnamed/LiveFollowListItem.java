/*
 * List item that hosts a live-channel view inside a FrameLayout. On the first bind the frame is
 * empty, so it creates a provider, registers an empty-state observer, loads, and adds the
 * provider's view. On later binds of a reused holder it gets the provider back from the frame's
 * first child, registers the observers again and reloads, instead of adding a second view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCard;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveChannelProvider;
import com.bytedance.sdk.dp.proguard.item.Item;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;

public class LiveFollowListItem extends Item<LiveCard> {

    public LiveFollowListItem(LiveCard iCard) {
        super(iCard);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_live_follow_list;
    }

    @Override
    public void bind(ItemViewHolder holder) {
        FrameLayout frame = holder.findView(R.id.ttdp_live_follow_list_frame);
        // The frame's child count is the only marker of whether this holder has been set up;
        // adding a view on every bind would stack duplicates.
        if (frame.getChildCount() == 0) {
            final LiveChannelProvider provider = LiveChannelProvider.create("live_channel");
            // The view and the frame's vertical padding change together: true hides the view and
            // clears the padding; false shows it with ScreenUtils.dpToPx(16.0F) at top and bottom.
            provider.observeEmpty(new ValueCallback2<Boolean>() {
                @Override
                public void onChanged(Boolean isEmpty) {
                    // A null update is logged and ignored, leaving visibility and padding as they
                    // were.
                    if (isEmpty == null) {
                        LG.d("LiveCardFollowItemView onChanged: isEmpty value = null");
                        return;
                    }
                    if (isEmpty) {
                        if (provider.getView() != null) {
                            provider.getView().setVisibility(View.GONE);
                            frame.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        if (provider.getView() != null) {
                            provider.getView().setVisibility(View.VISIBLE);
                            frame.setPadding(0, ScreenUtils.dpToPx(16.0F), 0, ScreenUtils.dpToPx(16.0F));
                        }
                    }
                }
            });
            // load runs before the view is added. If the provider still has no view, the frame
            // stays empty and the next bind takes this branch again, creating a new provider.
            provider.load();
            if (provider.getView() != null) {
                frame.addView(provider.getView());
            }
        } else {
            // Rebuilds the provider from the view already in the frame. Unlike the first bind, the
            // empty-state observer here calls getView() without a null check.
            final LiveChannelProvider provider = LiveChannelProvider.from(frame.getChildAt(0));
            provider.observeEmpty(new ValueCallback2<Boolean>() {
                @Override
                public void onChanged(Boolean isEmpty) {
                    if (isEmpty == null) {
                        return;
                    }
                    if (isEmpty) {
                        provider.getView().setVisibility(View.GONE);
                        frame.setPadding(0, 0, 0, 0);
                    } else {
                        provider.getView().setVisibility(View.VISIBLE);
                        frame.setPadding(0, ScreenUtils.dpToPx(16.0F), 0, ScreenUtils.dpToPx(16.0F));
                    }
                }
            });
            // Only true acts: it hides the view and clears the padding. False changes nothing, so
            // a hidden view stays hidden until an empty-state false update shows it again.
            provider.observeUnavailable(new ValueCallback2<Boolean>() {
                @Override
                public void onChanged(Boolean isUnavailable) {
                    if (isUnavailable == null) {
                        return;
                    }
                    if (isUnavailable) {
                        if (provider.getView() != null) {
                            provider.getView().setVisibility(View.GONE);
                        }
                        // The padding is cleared even when the provider has no view.
                        frame.setPadding(0, 0, 0, 0);
                    }
                }
            });
            provider.load();
        }
    }
}
