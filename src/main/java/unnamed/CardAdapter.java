package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter.BaseItemAdapter;
import com.bytedance.sdk.dp.proguard.binder.BindingHolder;
import com.bytedance.sdk.dp.proguard.binder.ItemBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The card strip's list: leading spacer, video cards (their close button removes them), ad slots
 * (an ad of the strip's slot from the cache), the empty placeholder and the trailing pull item.
 */
class CardAdapter extends BaseItemAdapter {

    interface ItemRemoveListener {
        void onItemRemove(View view, int index);
    }

    CardAdapter(Context context, DPWidgetVideoCardParams params, final AdModel adModel, final ItemRemoveListener removeListener,
                RecyclerView recyclerView, int cardStyle, String tag) {
        super(context);
        GridVideoHolder cards = new GridVideoHolder();
        cards.setRecyclerView(recyclerView);
        cards.setListener((view, position, item) -> removeListener.onItemRemove(view, position));
        EmptyVideoCardItem empty = new EmptyVideoCardItem();
        empty.setCardType(cardStyle);
        empty.setCardParams(params);
        empty.setRecyclerView(recyclerView);
        VideoCardFooter footer = new VideoCardFooter();
        footer.setLayoutType(cardStyle);
        setItemTypes(Arrays.asList(new ItemBinder() {
            @Override
            public Object getLayoutId() {
                return R.layout.ttdp_video_card_item_header;
            }

            @Override
            public boolean matchesItem(Object item, int position) {
                return item instanceof HeaderItem;
            }

            @Override
            public void bindItem(BindingHolder holder, Object item, int position) {
            }
        }, cards, new ItemBinder() {
            @Override
            public Object getLayoutId() {
                return R.layout.ttdp_video_card_item_ad;
            }

            @Override
            public boolean matchesItem(Object item, int position) {
                return item instanceof AdItem;
            }

            @Override
            public void bindItem(BindingHolder holder, Object item, int position) {
                FrameLayout frame = holder.findView(R.id.ttdp_video_card_ad_frame);
                AdObject ad = AdCacheManager.getInstance().getAd(adModel);
                if (ad != null && ad.getAdView() != null) {
                    View adView = ad.getAdView();
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    frame.removeAllViews();
                    frame.addView(adView);
                }
            }
        }, empty, footer));
    }

    @Override
    protected List<ItemBinder> createItemTypes() {
        return new ArrayList<>();
    }
}
