/*
 * Shows a bottom dialog with a horizontal row of share actions, each named by a string. The
 * constructor builds selectedItems from the configured list, filtered to the names getAllItems
 * allows, or from getDefaultItems when the configuration is empty. The set...Enabled methods then
 * remove names, and onCreate copies what is left into a ShareItemAdapter. Tapping an item reports
 * its name to the OnShareListener and dismisses the dialog, and dismissing drops the listener.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;

public class ShareDialog extends Dialog {

    private RecyclerView recyclerView;
    private ShareItemAdapter adapter;

    private View.OnClickListener dismissClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private View cancelButton;
    private TextView cancelLabel;

    private OnShareListener shareListener;

    /**
     * Names in display order; set by the constructor and read into the adapter only once, in
     * initViews.
     */
    protected List<String> selectedItems;

    public interface OnShareListener {
        void onShare(String type);
    }

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
        // Calls the overridable item getters from the constructor, so subclass overrides must not
        // rely on their own instance state.
        initItems();
    }

    private void initViews() {
        cancelButton = findViewById(R.id.ttdp_share_layout_cancel1);
        cancelLabel = findViewById(R.id.ttdp_share_layout_cancel2);

        cancelButton.setOnClickListener(dismissClickListener);
        cancelLabel.setOnClickListener(dismissClickListener);

        recyclerView = findViewById(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ShareItemAdapter(getContext(), new ShareItemAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(String type) {
                if (shareListener != null) {
                    shareListener.onShare(type);
                }
                dismiss();
            }
        });

        List<Object> items = new ArrayList<>();
        // Copied into a List<Object> because appendItems takes that type; later edits to
        // selectedItems do not reach the adapter.
        items.addAll(selectedItems);
        adapter.appendItems(items);
        recyclerView.setAdapter(adapter);
    }

    private void filterItems(@NonNull List<String> items) {
        // keep only the items this dialog supports, in their configured order and without duplicates
        List<String> oldItems = new ArrayList<>(items);
        items.clear();
        List<String> allItems = getAllItems();
        // The order follows the configuration, not getAllItems: a configured share, me, share, foo
        // becomes share, me for this class.
        for (int i = 0; i < oldItems.size(); i++) {
            String name = oldItems.get(i);
            if (allItems.contains(name) && !items.contains(name)) {
                items.add(name);
            }
        }
    }

    public static ShareDialog createDialog(Context context) {
        return new ShareDialog(context);
    }

    private void initItems() {
        // Copying keeps filtering from changing the list the configuration returned.
        selectedItems = new ArrayList<>(getConfiguredItems());
        // A non-empty configuration whose names are all unknown ends up as an empty list; the
        // defaults are used only when the configuration itself is empty, and they are not
        // filtered.
        if (!selectedItems.isEmpty()) {
            filterItems(selectedItems);
        } else {
            selectedItems = getDefaultItems();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared so a dismissed dialog holds no listener; it must be set again before the dialog
        // is shown once more.
        shareListener = null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before initViews looks up its views.
        this.setContentView(R.layout.ttdp_draw_share_layout);
        if (this.getWindow() != null) {
            try {
                this.getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable ignore) {
            }
        }

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        initViews();
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show: bottom gravity, width -1 (MATCH_PARENT)
        // and height -2 (WRAP_CONTENT), and the decor view's padding is removed, so the sheet
        // spans the window's full width.
        super.show();
        if (this.getWindow() != null) {
            WindowManager.LayoutParams windowParams;
            try {
                windowParams = this.getWindow().getAttributes();
                windowParams.gravity = Gravity.BOTTOM;
                windowParams.width = -1;
                windowParams.height = -2;
                this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                this.getWindow().setAttributes(windowParams);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Each set...Enabled method removes a name only when passed false, and true never re-adds one;
     * List.remove(Object) drops the first match, which is enough because neither filtering nor the
     * defaults leave duplicates.
     */
    public void setReportEnabled(boolean enabled) {
        if (!enabled && selectedItems != null) {
            selectedItems.remove("report");
        }
    }

    public void setMeEnabled(boolean enabled) {
        if (!enabled && selectedItems != null) {
            selectedItems.remove("me");
        }
    }

    protected List<String> getConfiguredItems() {
        return AdConfig.getInstance().getShareItems();
    }

    protected List<String> getAllItems() {
        List<String> all = new ArrayList<>();
        all.add("me");
        all.add("report");
        all.add("copy_link");
        all.add("dislike");
        all.add("privacy_setting");
        all.add("share");
        return all;
    }

    public void setCopyLinkEnabled(boolean enabled) {
        if (!enabled && selectedItems != null) {
            selectedItems.remove("copy_link");
        }
    }

    public void setDislikeEnabled(boolean enabled) {
        if (!enabled && selectedItems != null) {
            selectedItems.remove("dislike");
        }
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    protected List<String> getDefaultItems() {
        List<String> defaults = new ArrayList<>();
        defaults.add("me");
        defaults.add("report");
        defaults.add("copy_link");
        defaults.add("dislike");
        defaults.add("privacy_setting");
        return defaults;
    }

    public void setShareEnabled(boolean enabled) {
        if (!enabled && selectedItems != null) {
            selectedItems.remove("share");
        }
    }
}
