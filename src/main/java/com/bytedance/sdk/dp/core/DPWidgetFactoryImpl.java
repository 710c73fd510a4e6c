package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.drawad.DPDrawFragment;
import com.bytedance.sdk.dp.proguard.follow.FocusPageFactory;
import com.bytedance.sdk.dp.proguard.news.ApiNewsManager;
import com.bytedance.sdk.dp.proguard.news.NewsWidgetFactory;

import unnamed.AdCacheManager;
import unnamed.AdModel;
import unnamed.BannerRequest;
import unnamed.CardPushLauncher;
import unnamed.SingleCardLoader;
import unnamed.SvDaoliuCardOpener;
import unnamed.VideoCardPresenter;

/**
 * The SDK's widget factory: each widget is built by its unnamed.WidgetFactory.
 */
public class DPWidgetFactoryImpl implements IDPWidgetFactory {
    static final int VIDEO_CARD_SCENE = 3;
    static final int VIDEO_CARD_ADS = 3;

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return DPDrawFragment.FACTORY.createWidget(params);
    }

    /** The strip's ads are asked for up front; the strip waits a moment for the first one. */
    @Override
    public void loadVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        AdModel adModel = params.mVideoCardAdCodeId == null ? null
                : new AdModel(params.mVideoCardAdCodeId, VIDEO_CARD_SCENE, params.hashCode());
        if (adModel != null) {
            if (params.mAdListener != null) {
                AdCacheManager.getInstance().adListenerMap.put(adModel.getSlotId(), params.mAdListener);
            }
            AdCacheManager.getInstance().requestAd(adModel, VIDEO_CARD_ADS);
        }
        VideoCardPresenter presenter = new VideoCardPresenter();
        presenter.setParams(params);
        presenter.setAdModels(adModel, adModel);
        presenter.setCodeId(params.mScene);
        presenter.load(callback, 0);
    }

    @Override
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback) {
        SingleCardLoader.newInstance().load(params, callback, 0);
    }

    @Override
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback) {
        SingleCardLoader.newInstance().load(params, callback, 1);
    }

    @Override
    public void loadSvDaoliuCard(DPWidgetUniversalParams params, Callback callback) {
        SvDaoliuCardOpener.getInstance().openDaoliuCard(params, callback);
    }

    @Override
    public void loadVideoBanner(DPWidgetBannerParams params, Callback callback) {
        new BannerRequest(params).load(callback);
    }

    @Override
    public void pushInnerCard(DPWidgetInnerPushParams params, Callback callback) {
        CardPushLauncher.getInstance().pushDaoliuCard(params, callback);
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        return new NewsWidgetFactory().createWidget(params);
    }

    @Override
    public IDPWidget createUserProfile(DPWidgetUserProfileParam params) {
        return new FocusPageFactory().createWidget(params);
    }

    @Override
    public void enterNews(DPWidgetNewsParams params, String data, IEnterListener listener) {
        ApiNewsManager.getInstance().enter(params, data, listener);
    }
}
