// Stand-in for the content SDK's live channel (com.bytedance.sdk.dp.host.core.bulivecard, not served): the view of a
// live channel ("live_channel": the followed anchors on air). The live SDK is not here, so a channel loads empty:
// observers hear "empty" and "unavailable".
package com.bytedance.sdk.dp.host.core.bulivecard;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ValueCallback2;

public class LiveChannelProvider {
    private final String channel;
    private final View view;
    private final List<ValueCallback2<Boolean>> emptyObservers = new ArrayList<>();
    private final List<ValueCallback2<Boolean>> unavailableObservers = new ArrayList<>();

    private LiveChannelProvider(String channel, View view) {
        this.channel = channel;
        this.view = view;
        view.setTag(this);
    }

    public static LiveChannelProvider create(String channel) {
        return new LiveChannelProvider(channel, new LinearLayout(InnerManager.getContext()));
    }

    /** The provider of a channel view made before. */
    public static LiveChannelProvider from(View view) {
        Object tag = view.getTag();
        return tag instanceof LiveChannelProvider ? (LiveChannelProvider) tag : new LiveChannelProvider("", view);
    }

    public View getView() {
        return view;
    }

    public void observeEmpty(ValueCallback2<Boolean> observer) {
        emptyObservers.add(observer);
    }

    public void observeUnavailable(ValueCallback2<Boolean> observer) {
        unavailableObservers.add(observer);
    }

    /** Loads the channel's anchors: none without the live SDK. */
    public void load() {
        for (ValueCallback2<Boolean> o : emptyObservers) {
            o.onChanged(true);
        }
        for (ValueCallback2<Boolean> o : unavailableObservers) {
            o.onChanged(true);
        }
    }
}
