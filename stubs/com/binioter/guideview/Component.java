// Stand-in for GuideView (com.binioter.guideview): a view shown next to (or over) the highlighted target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ANCHOR_LEFT = 1, ANCHOR_TOP = 2, ANCHOR_RIGHT = 3, ANCHOR_BOTTOM = 4, ANCHOR_OVER = 5;
    int FIT_START = 16, FIT_END = 32, FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    /** Where the view sits against the target: one of ANCHOR_*. */
    int getAnchor();

    /** How the view lines up along the target's side: one of FIT_* (0 = start). */
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
