// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.view, not served): page holders of the SDK's pagers.
package com.bytedance.sdk.dp.host.core.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class HolderContainer {

    /**
     * One page: its view comes from getLayoutId() (a layout id or a View); initView runs once per
     * view, bindData on each bind (rebound = true when the view showed other data before),
     * release when the page is recycled.
     */
    public abstract static class DataHolder<DT> {
        private View itemView;
        private boolean bound;

        protected abstract Object getLayoutId();

        protected abstract void initView(DT data, int position, @NonNull View itemView);

        protected abstract void bindData(boolean rebound, DT data, int position, @NonNull View itemView);

        protected abstract void release();

        public View createView(ViewGroup parent) {
            Object layout = getLayoutId();
            itemView = layout instanceof View ? (View) layout
                    : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
            bound = false;
            return itemView;
        }

        public View getItemView() {
            return itemView;
        }

        public void bind(DT data, int position) {
            if (!bound) {
                initView(data, position, itemView);
            }
            bindData(bound, data, position, itemView);
            bound = true;
        }

        public void recycle() {
            release();
        }
    }
}
