/*
 * Shows ReportItem entries as radio-button rows of a report list. Each row displays the item's
 * title; a click tells the listener the clicked position, the item, the previous selection and
 * whether the item is a text type, then checks that row's button.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.binder.BindingHolder;
import com.bytedance.sdk.dp.proguard.binder.ItemBinder;

class ReportRadioBinder extends ItemBinder {

    private ReportPanel.ReportSelectListener listener;
    /**
     * -1 means nothing chosen yet, and is what the listener receives as the previous position on
     * the first click.
     */
    private int selectedPosition = -1;

    // layout of one report list row
    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_report_list;
    }

    // whether this binder handles the given item
    @Override
    public boolean matchesItem(Object o, int position) {
        return o instanceof ReportItem;
    }

    // binds the item's title and click handling to the row
    @Override
    public void bindItem(final BindingHolder holder, Object o, final int position) {
        // Skips null holders and anything not a ReportItem, the same test matchesItem applies.
        if (holder == null || !(o instanceof ReportItem)) {
            return;
        }
        final ReportItem item = (ReportItem) o;
        holder.setText(R.id.ttdp_item_radio_btn, item.getTitle());
        holder.setOnClickListener(R.id.ttdp_item_radio_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isText is true only for type 321.
                boolean isText = item.getType() == 321;
                // The listener runs before selectedPosition moves, so it receives the old
                // selection; setListener must have been called before any click, since listener is
                // not null-checked.
                listener.onSelected(position, item, selectedPosition, isText);
                selectedPosition = position;
                RadioButton rb = holder.findView(R.id.ttdp_item_radio_btn);
                rb.setChecked(true);
            }
        });

    }

    public void setListener(ReportPanel.ReportSelectListener listener) {
        this.listener = listener;
    }
}
