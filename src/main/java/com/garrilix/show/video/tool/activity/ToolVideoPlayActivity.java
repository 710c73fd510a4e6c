/*
 * Opens a full-screen video detail page for a list of videos. start() puts three extras in the
 * intent: the start index, the page number, and a JSON copy of the list. initView keeps the screen
 * on and hosts one details fragment, which gets those same extras as its arguments. Finishing the
 * page uses a fade transition.
 */
package com.garrilix.show.video.tool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.tool.fragment.ToolVideoDetailsFragment;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;

import java.util.List;

/**
 * 简洁视频播放详情页面
 */
@Route(path = "/library_mvvm/ToolVideoPlayActivity")
public class ToolVideoPlayActivity extends BaseNoDbActivity<VideoPlayViewModel> {
    private ToolVideoDetailsFragment detailsFragment;

    /**
     * Gson turns the list into one JSON string under "bean", so the whole list travels as a single
     * extra. "index" and "currentPage" carry the starting position and page.
     */
    public static void start(Context context, int position, List<VideoTypeListBean.Result.Data.Video> items, int page) {
        Intent intent = new Intent(context, ToolVideoPlayActivity.class);
        intent.putExtra("index", position);
        intent.putExtra("currentPage", page);
        intent.putExtra("bean", new Gson().toJson(items));
        context.startActivity(intent);
    }

    private void addDetailsFragment() {
        // The fragment is created and given arguments only on the first call; later calls reuse
        // the same instance.
        if (detailsFragment == null) {
            detailsFragment = new ToolVideoDetailsFragment();
            // The intent's extras are passed as they are, so the fragment reads exactly the keys
            // that start() wrote.
            detailsFragment.setArguments(getIntent().getExtras());
        }
        loadFragment(detailsFragment, R.id.content);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The window flag keeps the display awake for as long as this page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        addDetailsFragment();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish(), so the fade pair replaces the default exit transition.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
