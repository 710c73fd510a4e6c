/*
 * Full-screen video playback screen that hosts VideoDetailsFragment in R.id.content and passes it
 * the launch extras: start index, current page and the video list as JSON. It listens on the
 * EventBus default bus for GuideVisibilityEvent from onCreate until onDestroy, and while the
 * latest event reports the guide as enabled the back key is ignored. Otherwise back first opens
 * the main screen route when the tracked top activity is missing or is a playback screen, then
 * finishes this one.
 */
package com.garrilix.show.video.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.garrilix.common.app.AccountManager;
import com.garrilix.common.event.GuideVisibilityEvent;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RouterNavigator;

/**
 * 视频播放界面
 */
@Route(path = "/library_mvvm/VideoPlayActivity")
public class VideoPlayActivity extends BaseNoDbActivity<VideoPlayViewModel> {

    private VideoDetailsFragment detailsFragment;
    private boolean guideEnabled = false;

    /**
     * 启动页面
     *
     * @param position    下标
     * @param currentPage 当前页码
     */
    public static void start(Context context, int position, List<VideoTypeListBean.Result.Data.Video> beans, int currentPage) {
        try {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("currentPage", currentPage);
            intent.putExtra("bean", new Gson().toJson(beans));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showVideoFragment() {
        // Cached so a repeated call in the same instance reuses the fragment instead of building
        // another.
        if (detailsFragment == null) {
            detailsFragment = new VideoDetailsFragment();
            detailsFragment.setArguments(getIntent().getExtras());
        }
        loadRootFragment(detailsFragment, R.id.content);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showVideoFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onBackPressed() {
        // guideEnabled changes only in onGuideEnableEvent; it starts false, so back works until an
        // event enables the guide.
        if (guideEnabled) {
            return;
        }
        // When the tracked top activity is null or any VideoPlayActivity, the main route is opened
        // before super.onBackPressed finishes this one; if another activity type is on top, back
        // only closes this screen.
        Activity topActivity = AccountManager.getInstance().getTopActivity();
        boolean isHome = false;
        if (null == topActivity) {
            isHome = true;
        } else if (topActivity instanceof VideoPlayActivity) {
            isHome = true;
        }

        if (isHome) {
            RouterNavigator.INSTANCE.navigate("/library_mvvm/MainActivity");
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and is undone in onDestroy; without the unregister
        // the bus would keep referencing the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEnableEvent(GuideVisibilityEvent event) {
        // A null event is ignored, leaving the previous guide state.
        if (event != null) guideEnabled = event.isEnabled();
    }

}
