// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): gives a CommonNavigator its tab views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);
}
