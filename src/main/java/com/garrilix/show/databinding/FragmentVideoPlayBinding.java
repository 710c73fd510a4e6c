/*
 * Declares the views and variables the video play layout binding exposes, and leaves setViewModel
 * and setFragment to a subclass. The views are public final and set once by the constructor. The
 * two @Bindable fields are filled by the subclass setters.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentVideoPlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivFullscreen;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LottieAnimationView loadingLottie;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ViewPager2 videoPager;

    /**
     * Read by the subclass each time it binds.
     */
    @Bindable
    protected VideoPlayViewModel viewModel;

    @Bindable
    protected VideoDetailsFragment mFragment;

    /**
     * The parameter order differs from the field order: ivPlay comes first and ivFullscreen last.
     * Each argument is stored under its own name, so callers must pass views in this order.
     */
    protected FragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivPlay, LottieAnimationView loadingLottie, SmartRefreshLayout refreshLayout
            , ViewPager2 videoPager, ImageView ivFullscreen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlay = ivPlay;
        this.loadingLottie = loadingLottie;
        this.refreshLayout = refreshLayout;
        this.videoPager = videoPager;
        this.ivFullscreen = ivFullscreen;
    }

    public abstract void setViewModel(@Nullable VideoPlayViewModel viewModel);

    public abstract void setFragment(@Nullable VideoDetailsFragment fragment);
}
