/*
 * Two predicates that decide, for a given View, whether it may be shown and whether it may be
 * hidden.
 */
package unnamed;

import android.view.View;

public interface ViewFilter {

    boolean canShow(View view);

    boolean canHide(View view);
}
