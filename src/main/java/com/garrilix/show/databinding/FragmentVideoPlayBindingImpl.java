/*
 * Binds the video play layout to a VideoPlayViewModel and a VideoDetailsFragment. The model's
 * loading LiveData sets the visibility of ivFullscreen, and clicks on ivPlay and ivFullscreen are
 * passed to the fragment. Setters and the LiveData callback only set bits in mDirtyFlags and
 * request a rebind. executeBindings clears those bits and updates just the affected views. The
 * fragment is read when a click happens, so setting it writes no views.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.show.R;
import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.BindingClickListener;

public class FragmentVideoPlayBindingImpl extends FragmentVideoPlayBinding implements BindingClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener1;
    /**
     * The root view, slot 0 of the bindings array.
     */
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Pending work, guarded by synchronized(this): bit 1 marks a loading LiveData change (local
     * field 0), 2 a new view model, 4 a new fragment and 8 a full refresh.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;

        // Gives mapBindings slots 3 to 5 by id; slots 1 and 2, ivPlay and ivFullscreen, are found
        // by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.videoDetailsVp2, 4);
        sViewsWithIds.put(R.id.loadingLav, 5);
    }

    public FragmentVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the loading LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (LottieAnimationView) bindings[5]
                , (SmartRefreshLayout) bindings[3]
                , (ViewPager2) bindings[4]
                , (ImageView) bindings[2]
        );
        // All bits set until invalidateAll narrows them to 8 at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.ivPlay.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivFullscreen.setTag(null);
        setRootTag(root);
        // Ids match _internalCallbackOnClick: 1 on ivPlay calls goBack, 2 on ivFullscreen calls
        // toggleMute.
        this.clickListener2 = new BindingClickListener(this, 2);
        this.clickListener1 = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone reaches every branch, since mask 11 includes it.
            this.mDirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // vm and click ids are taken; any other id returns false, and a wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (BindingVariableIds.vm == variableId) {
            setViewModel((VideoPlayViewModel) variable);
        } else if (BindingVariableIds.click != variableId) {
            variableSet = false;
        } else {
            setFragment((VideoDetailsFragment) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoPlayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 makes executeBindings call getLoadingLiveData on the new model and move the
            // observer to it.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BindingVariableIds.vm);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable VideoDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 4 is in no mask, so a new fragment writes no views.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BindingVariableIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onLoadingChanged(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only a whole-value change marks the view dirty; other field ids return false and cause
        // no rebind.
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock so changes during binding trigger another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VideoPlayViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        int androidVisibilityViewModelLoadingGONEViewVISIBLE = 0;

        // 11 = 8 + 2 + 1: full refresh, new view model or loading change. Worked case: loading
        // posts false, bit 1 is set, 1 & 11 is nonzero, safeUnbox gives false and ivFullscreen
        // becomes GONE.
        if ((dirtyFlags & 11L) != 0) {
            LiveData<Boolean> viewModelLoading = null;
            Boolean viewModelLoadingBoolean = false;
            if ((dirtyFlags & 11L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoadingLiveData();
                }
                // A null LiveData drops the old observer, so a replaced model stops causing
                // rebinds.
                this.updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingBoolean = viewModelLoading.getValue();
                }
                // A null model, LiveData or value unboxes to false, which hides ivFullscreen.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingBoolean);
                if ((dirtyFlags & 11L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                androidVisibilityViewModelLoadingGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewModelLoading ? View.VISIBLE : View.GONE;
            }
        }
        // Listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 8L) != 0) {
            this.ivPlay.setOnClickListener(this.clickListener1);
            this.ivFullscreen.setOnClickListener(this.clickListener2);
        }
        if ((dirtyFlags & 11L) != 0) {
            this.ivFullscreen.setVisibility(androidVisibilityViewModelLoadingGONEViewVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads the current fragment and ignores the click when none is set.
        switch (sourceId) {
            case 1: {
                VideoDetailsFragment fragment1 = this.mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = fragment1 != null;
                if (fragmentJavaLangObjectNull) {


                    fragment1.goBack();
                }
                break;
            }
            case 2: {
                VideoDetailsFragment fragment2 = this.mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull2 = fragment2 != null;
                if (fragmentJavaLangObjectNull2) {


                    fragment2.toggleMute();
                }
                break;
            }
        }
    }
}
