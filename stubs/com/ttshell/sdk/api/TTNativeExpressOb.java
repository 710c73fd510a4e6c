// Stand-in for the ad SDK shell (com.ttshell.sdk.api, not served): one loaded express ad. Its view
// is an empty one.
package com.ttshell.sdk.api;

import android.content.Context;
import android.view.View;

public class TTNativeExpressOb {
    private final Context context;
    private final String codeId;
    private View view;

    public TTNativeExpressOb(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public View getExpressObView() {
        if (view == null) view = new View(context);
        return view;
    }

    public void destroy() {
        view = null;
    }
}
