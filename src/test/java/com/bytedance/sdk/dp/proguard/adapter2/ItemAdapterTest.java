package com.bytedance.sdk.dp.proguard.adapter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter.BaseItemAdapter;
import com.bytedance.sdk.dp.proguard.item.Item;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.share.ShareItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    static class TextItem extends Item<String> {
        final List<String> clicks;

        TextItem(String data, List<String> clicks) {
            super(data);
            this.clicks = clicks;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ttdp_item_share_dialog;
        }

        @Override
        public void bind(ItemViewHolder holder) {
            holder.setText(R.id.ttdp_tv_title, data);
        }

        @Override
        public void onClick(ItemViewHolder holder, int position) {
            clicks.add("item:" + data + "@" + position);
        }
    }

    private static List<String> texts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.ttdp_tv_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void showsInsertsRemovesDiffsAndRoutesClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        ItemAdapter adapter = new ItemAdapter(data -> data instanceof String ? new TextItem((String) data, clicks) : null);
        adapter.setItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, ItemViewHolder holder, int position) {
                clicks.add("listener:" + data + "@" + position);
            }

            @Override
            public boolean onItemLongClick(View view, Object data, ItemViewHolder holder, int position) {
                return false;
            }
        });
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);

        adapter.setItems(new ArrayList<>(Arrays.asList("a", 7, "b")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a", "b"), texts(rv));

        adapter.insertItem(1, "c");
        adapter.removeItem("a");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("c", "b"), texts(rv));

        adapter.setItems(new ArrayList<>(Arrays.asList("b", "d", "e")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("b", "d", "e"), texts(rv));
        assertNull(adapter.getItem(3));

        rv.getChildAt(1).performClick();
        assertEquals(Arrays.asList("listener:d@1", "item:d@1"), clicks);
    }

    @Test
    public void appendReportsOnlyTheNewRowsAsInserted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareItemAdapter adapter = new ShareItemAdapter(activity, type -> { });
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                events.add("changed " + positionStart + "+" + itemCount);
            }
        });
        List<String> listened = new ArrayList<>();
        adapter.setDataChangeListener(new BaseItemAdapter.DataChangeListener() {
            @Override
            public void onDataCleared() {
            }

            @Override
            public void onItemsInserted(int pos, int itemCount) {
                listened.add(pos + "+" + itemCount);
            }

            @Override
            public void onItemsRemoved(int pos, int itemCount) {
            }
        });
        adapter.appendItems(new ArrayList<>(Arrays.asList("me", "report", "share")));
        adapter.appendItems(new ArrayList<>(Arrays.asList("dislike", "copy_link")));
        assertEquals(Arrays.asList("inserted 0+3", "inserted 3+2"), events);
        assertEquals(Arrays.asList("0+3", "3+2"), listened);
        assertEquals(5, adapter.getItemCount());
    }
}
