/*
 * Shows a dialog at the bottom of the screen that lists a feed's dislike reasons as wrapping
 * labels in a `RecyclerView`. Both the feed and the callback must be set before the dialog is
 * first created, because `initViews` reads the feed's tags only once, inside `onCreate`. Tapping a
 * label sends its reason through the adapter's callback to the dialog's listener and then
 * dismisses the dialog. The outside area and the close button dismiss the dialog without any
 * callback.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.flexlayout.DividerItemDecoration;
import com.bytedance.sdk.dp.host.core.flexlayout.FlexboxLayoutManager;

import java.util.List;

import unnamed.DislikeReason;
import unnamed.FeedItemModel;

public class DislikeDialog extends Dialog {

    /**
     * Read only by `initViews`. Changing it after the dialog is created does not rebuild the list.
     */
    private FeedItemModel feed;
    /**
     * Read when a label is tapped, so a listener set after creation still receives the choice.
     */
    private DislikeCallback listener;

    public DislikeDialog(@NonNull Context context) {
        super(context, R.style.ttdp_news_dislike_dialog);
    }

    public static DislikeDialog createDislikeDialog(Context context, FeedItemModel feed,
                                                    DislikeCallback callback) {
        DislikeDialog dislikeDialog = new DislikeDialog(context);
        dislikeDialog.setFeed(feed);
        dislikeDialog.setListener(callback);
        return dislikeDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before `initViews`, because its `findViewById` calls need
        // these views.
        setContentView(R.layout.ttdp_layout_dislike_label_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    /**
     * Window attributes are applied after `super.show()`, so the window is set up. The window is
     * placed at the bottom, full width, with wrapped height and no decor padding. Any error is
     * swallowed, leaving the dialog shown with its default window layout.
     */
    @Override
    public void show() {
        super.show();
        if (getWindow() == null) {
            return;
        }
        try {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(lp);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public DislikeDialog setFeed(FeedItemModel feed) {
        this.feed = feed;
        return this;
    }

    public DislikeDialog setListener(DislikeCallback listener) {
        this.listener = listener;
        return this;
    }

    interface DislikeCallback {

        void onDislikeSelected(DislikeReason reason);
    }

    private static class DislikeViewHolder extends RecyclerView.ViewHolder {

        public DislikeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * A raw adapter. The cast in `onBindViewHolder` holds because `onCreateViewHolder` creates
     * only `DislikeViewHolder` items.
     */
    private static class DislikeAdapter extends RecyclerView.Adapter {

        private final List<DislikeReason> items;
        private DislikeCallback listener;

        DislikeAdapter(List<DislikeReason> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null reason list counts as empty, so the `RecyclerView` shows nothing.
            return items == null ? 0 : items.size();
        }

        @NonNull
        public DislikeViewHolder createLabelHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the `RecyclerView` attaches item views
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_dislike_label, parent, false);
            return new DislikeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((DislikeViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createLabelHolder(parent, viewType);
        }

        public void setListener(DislikeCallback listener) {
            this.listener = listener;
        }

        /**
         * Expects the label layout's root to be a `FrameLayout` whose first child is the
         * `TextView`. A null reason leaves the text unchanged, but tapping it still sends null to
         * the listener. The listener field is read at tap time.
         */
        public void bindItem(@NonNull DislikeViewHolder holder, int position) {
            DislikeReason reason = items.get(position);
            TextView textView = (TextView) ((FrameLayout) holder.itemView).getChildAt(0);
            if (reason != null) {
                textView.setText(reason.getName());
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onDislikeSelected(reason);
                }
            });
        }

    }

    /**
     * The list is built only when the feed has at least one tag. With no feed or no tags, the
     * `RecyclerView` gets no adapter and stays blank, while the dismiss buttons still work.
     */
    private void initViews() {

        RecyclerView recyclerView = findViewById(R.id.ttdp_dislike_label_recyclerview);

        if (feed != null) {
            List<DislikeReason> reasons = feed.getTags();
            if (reasons != null && !reasons.isEmpty()) {
                // set layout manager.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
                layoutManager.setFlexWrap(1);
                layoutManager.setFlexDirection(0);
                layoutManager.setJustifyContent(0);
                recyclerView.setLayoutManager(layoutManager);

                DislikeAdapter adapter = new DislikeAdapter(reasons);
                // The dialog dismisses itself after the choice, even when no outer listener is
                // set.
                adapter.setListener(new DislikeCallback() {
                    @Override
                    public void onDislikeSelected(DislikeReason reason) {
                        if (listener != null)
                            listener.onDislikeSelected(reason);
                        dismiss();
                    }
                });
                recyclerView.setAdapter(adapter);
                // Spacing between labels uses a fully transparent 20-pixel-wide drawable, so the
                // divider itself is invisible.
                DividerItemDecoration divider = new DividerItemDecoration(getContext());
                ShapeDrawable drawable = new ShapeDrawable(new RectShape());
                drawable.setIntrinsicWidth(20);
                drawable.setAlpha(0);
                divider.setDrawable(drawable);
                recyclerView.addItemDecoration(divider);
            }
        }

        findViewById(R.id.ttdp_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.ttdp_news_dislike_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
