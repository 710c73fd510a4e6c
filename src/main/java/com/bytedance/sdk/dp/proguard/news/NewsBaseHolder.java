package com.bytedance.sdk.dp.proguard.news;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import unnamed.DislikeReason;
import unnamed.FeedItemModel;

/**
 * Article and video rows: title, source and the dislike button; a tap opens the item. With the
 * round-corner style the row is inset by 12 dp on both sides.
 */
abstract class NewsBaseHolder extends BaseHolder<FeedItemModel> {
    private final boolean roundCorner;

    NewsBaseHolder(FeedItemModel data, boolean roundCorner) {
        super(data);
        this.roundCorner = roundCorner;
    }

    @Override
    public void bindView(final ItemViewHolder holder) {
        if (data == null) {
            return;
        }
        holder.setText(R.id.ttdp_news_title, data.getShowTitle());
        holder.setText(R.id.ttdp_news_source, data.getSourceName());
        holder.setOnClickListener(R.id.ttdp_news_dislike, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DislikeDialog.createDislikeDialog(v.getContext(), data, new DislikeDialog.DislikeCallback() {
                    @Override
                    public void onDislikeSelected(DislikeReason reason) {
                        if (listener != null) {
                            listener.onViewClick(v, data);
                        }
                    }
                }).show();
            }
        });
    }

    @Override
    public void onClick(ItemViewHolder holder, int position) {
        if (data.isType49()) {
            openDirect(params, data);
        } else {
            openWithContext(context, params, data);
        }
    }

    @Override
    public void adjustMargin(View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (roundCorner && lp instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) lp).leftMargin = ScreenUtils.dpToPx(12);
            ((RecyclerView.LayoutParams) lp).rightMargin = ScreenUtils.dpToPx(12);
            itemView.setLayoutParams(lp);
        }
    }
}
