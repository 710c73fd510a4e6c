package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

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
}
