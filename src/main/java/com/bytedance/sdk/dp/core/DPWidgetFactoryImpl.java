package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import com.bytedance.sdk.dp.proguard.follow.FocusPageFactory;
import com.bytedance.sdk.dp.proguard.news.ApiNewsManager;
import com.bytedance.sdk.dp.proguard.news.NewsWidgetFactory;

import com.bytedance.sdk.dp.proguard.drawad.DPDrawFragment;

import unnamed.CardPushLauncher;
import unnamed.SingleCardLoader;
import unnamed.SvDaoliuCardOpener;

/**
 * The SDK's widget factory: each widget is built by its unnamed.WidgetFactory.
 */
public class DPWidgetFactoryImpl implements IDPWidgetFactory {
    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return DPDrawFragment.FACTORY.createWidget(params);
    }

    @Override
    public void loadVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        callback.onError(-1, "not supported");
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
