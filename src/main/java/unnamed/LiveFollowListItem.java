package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.bulivecard.u10f1;
import com.bytedance.sdk.dp.host.core.bulivecard.u168f;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.item.Item;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.u1536;

public class LiveFollowListItem extends Item<u168f> {

    public LiveFollowListItem(u168f iCard) {
        super(iCard);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_live_follow_list;
    }

    /**
     * On the first bind the provider is created and its view is added to the frame. Later binds
     * get the provider from the frame's first child, so the frame never holds a second child.
     */
    @Override
    public void bind(ItemViewHolder holder) {
        FrameLayout fl = (FrameLayout) holder.findView(R.id.ttdp_live_follow_list_frame);
        if (fl.getChildCount() == 0) {
            final u10f1 provider = u10f1.ឥ("live_channel");
            // The view and the frame's vertical padding change together: true hides the view and
            // clears the padding; false shows it with u1536.അ(16.0F) at top and bottom.
            provider.ჱ(new ValueCallback2<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    // A null value leaves visibility and padding unchanged.
                    if (aBoolean == null) {
                        LG.d("LiveCardFollowItemView onChanged: isEmpty value = null");
                        return;
                    }
                    if (aBoolean) {
                        if (provider.ፁ() != null) {
                            provider.ፁ().setVisibility(View.GONE);
                            fl.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        if (provider.ፁ() != null) {
                            provider.ፁ().setVisibility(View.VISIBLE);
                            fl.setPadding(0, u1536.അ(16.0F), 0, u1536.അ(16.0F));
                        }
                    }
                }
            });
            provider.ᚏ();
            // If ፁ() is still null after ᚏ(), the frame stays empty and the next bind takes this
            // branch again.
            if (provider.ፁ() != null) {
                fl.addView(provider.ፁ());
            }
        } else {
            final u10f1 provider = u10f1.അ(fl.getChildAt(0));
            provider.ჱ(new ValueCallback2<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean == null) {
                        return;
                    }
                    if (aBoolean) {
                        provider.ፁ().setVisibility(View.GONE);
                        fl.setPadding(0, 0, 0, 0);
                    } else {
                        provider.ፁ().setVisibility(View.VISIBLE);
                        fl.setPadding(0, u1536.അ(16.0F), 0, u1536.അ(16.0F));
                    }
                }
            });
            // This second callback only hides the view; a false value changes nothing.
            provider.བྷ(new ValueCallback2<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean == null) {
                        return;
                    }
                    if (aBoolean) {
                        if (provider.ፁ() != null) {
                            provider.ፁ().setVisibility(View.GONE);
                        }
                        fl.setPadding(0, 0, 0, 0);
                    }
                }
            });
            provider.ᚏ();
        }
    }
}
