// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): the full-screen draw player page; it hosts the
// SDK's draw feed (DPDrawFragment) over the videos it is opened with.
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.proguard.drawad.DPDrawFragment;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.FeedItemModel;

public class DPDrawPlayActivity extends FragmentActivity {
    private static List<FeedItemModel> pendingItems;
    private static DPWidgetDrawParams pendingParams;

    /** One video (news, single card, push). */
    public static void start(FeedItemModel feed, String adCodeId, String nativeAdCodeId, String scene,
                             IDPDrawListener listener, IDPAdListener adListener, int reportTopPadding,
                             Map<String, Object> extra, boolean disableLuckView) {
        start(Collections.singletonList(feed), adCodeId, nativeAdCodeId, 0, scene, listener, adListener,
                reportTopPadding, 0, disableLuckView);
    }

    public static void start(FeedItemModel feed, String adCodeId, String nativeAdCodeId, String scene,
                             IDPDrawListener listener, IDPAdListener adListener, int reportTopPadding,
                             boolean disableLuckView) {
        start(feed, adCodeId, nativeAdCodeId, scene, listener, adListener, reportTopPadding, null, disableLuckView);
    }

    public static void start(FeedItemModel feed, String adCodeId, String nativeAdCodeId, String scene,
                             IDPDrawListener listener, IDPAdListener adListener) {
        start(feed, adCodeId, nativeAdCodeId, scene, listener, adListener, 0, null, false);
    }

    /** The videos of a card strip from the tapped one on; position: the tapped card's place in the strip. */
    public static void start(List<FeedItemModel> items, String adCodeId, String nativeAdCodeId, int position,
                             String scene, IDPDrawListener listener, IDPAdListener adListener,
                             int reportTopPadding, int cardStyle, boolean disableLuckView) {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        params.mScene = scene == null ? "" : scene;
        params.mDrawAdCodeId = adCodeId;
        params.mDrawNativeAdCodeId = nativeAdCodeId;
        params.mListener = listener;
        params.mAdListener = adListener;
        pendingItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        pendingParams = params;
        Context context = InnerManager.getContext();
        context.startActivity(new Intent(context, DPDrawPlayActivity.class).putExtra("card_position", position)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pendingItems == null) {
            finish();
            return;
        }
        // an empty list (the strip's placeholder) plays the scene's feed from the server
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pendingItems.isEmpty()
                ? (DPDrawFragment) DPDrawFragment.FACTORY.createWidget(pendingParams)
                : DPDrawFragment.newPlayer(pendingItems, 0, pendingParams)).commit();
    }
}
