package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * The video banner: cover, title and author of one video; a tap opens it in the draw player.
 */
class BannerView extends FrameLayout {
    private FeedItemModel item;
    private DPWidgetBannerParams params;

    BannerView(Context context) {
        super(context);
        inflate(context, R.layout.ttdp_video_banner_view, this);
        setOnClickListener(v -> {
            if (item != null) {
                DPDrawPlayActivity.start(item, null, null, params.mScene, params.mListener, params.mAdListener);
                ReportHelper.reportCardOpen("video_banner", params.mComponentPosition, params.mScene, item, null);
            }
        });
    }

    static BannerView create(DPWidgetBannerParams params, FeedItemModel item, String tag) {
        BannerView view = new BannerView(InnerManager.getContext());
        view.bind(item, params, item == null ? null : item.getDisplayName());
        return view;
    }

    /** No item: the banner stays empty. */
    void bind(FeedItemModel item, DPWidgetBannerParams params, String category) {
        this.item = item;
        this.params = params;
        TextView title = findViewById(R.id.ttdp_video_banner_title);
        TextView author = findViewById(R.id.ttdp_video_banner_author);
        ImageView cover = findViewById(R.id.ttdp_video_banner_cover);
        title.setText(item == null ? "" : item.getCoverUrl());
        author.setText(item == null || item.getExtraInfo() == null ? "" : "@" + item.getExtraInfo().getName());
        if (item != null && item.getMediaInfo() != null) {
            ImageLoader.with(getContext()).load(item.getMediaInfo().getUrl()).centerCrop().into(cover);
        }
    }
}
