/*
 * Fills EmptyItem slots in a video-card list: matchesItem claims EmptyItem objects, getLayoutId
 * inflates an empty layout and sizes it with the static card-size helpers, and bindItem does
 * nothing. The card type, card params and RecyclerView must be set before getLayoutId runs,
 * because it reads cardParams.mCardHeight and inflates against recyclerView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.binder.BindingHolder;
import com.bytedance.sdk.dp.proguard.binder.ItemBinder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * 填充组件
 */
class EmptyVideoCardItem extends ItemBinder {
    private int cardType;

    /**
     * Type 2 divides the screen width by a larger ratio than the other types. With a 1080 px
     * screen, type 2 gives 1080 / 2.586207 = 417 and type 1 gives 1080 / 1.5182186 = 711. Type 3
     * with a positive height instead derives its width from the fixed height.
     */
    public static int getCardWidth(int cardType, int cardHeight) {
        float ratio;
        if (cardType == 2) {
            ratio = 2.586207f;
        } else {
            ratio = 1.5182186f;
        }
        int w;
        if (cardType == 3 && cardHeight > 0) {
            w = (int) ((getCardHeight(cardType, cardHeight) / 1.3562753f));
        } else {
            w = (int) (ScreenUtils.getScreenWidth(InnerManager.getContext()) / ratio);
        }
        return w;
    }

    /**
     * Type 3 with a positive height converts the given dp height to pixels. Every other case
     * multiplies the width by 1.3562753, so a width of 417 gives 565. The two helpers call each
     * other only in complementary branches, so the recursion always stops after one hop.
     */
    public static int getCardHeight(int cardType, int cardHeight) {
        float ratio = 1.3562753f;
        if (cardType == 3 && cardHeight > 0) {
            return ScreenUtils.dpToPx(cardHeight);
        }
        return (int) (getCardWidth(cardType, cardHeight) * ratio);
    }

    private DPWidgetVideoCardParams cardParams;

    private RecyclerView recyclerView;

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    @Override
    public Object getLayoutId() {
        // Returns an inflated View rather than a resource id. Inflating against recyclerView with
        // attachToRoot false produces layout params that suit the parent without adding the view
        // to it.
        View view = LayoutInflater.from(InnerManager.getContext()).inflate(R.layout.ttdp_video_card_empty_item, recyclerView, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = getCardWidth(cardType, cardParams.mCardHeight);
            lp.height = getCardHeight(cardType, cardParams.mCardHeight);
            view.setLayoutParams(lp);
        }
        return view;
    }

    public void setCardParams(DPWidgetVideoCardParams cardParams) {
        this.cardParams = cardParams;
    }

    @Override
    public boolean matchesItem(Object item, int position) {
        return item instanceof EmptyItem;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void bindItem(BindingHolder holder, Object item, int position) {

    }
}
