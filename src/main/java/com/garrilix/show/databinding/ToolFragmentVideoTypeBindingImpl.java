/*
 * Keeps the video type layout in step with a VideoTypeViewModel and routes clicks on the back and
 * right images to a VisibilityController. Setters and the LiveData callback OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes the bits under the lock, rereads the
 * view model's empty LiveData through registration slot 0, and applies one visibility to two
 * FrameLayouts. Click listeners are set only on a full rebind.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.R;

import unnamed.BindingClickListener;

public class ToolFragmentVideoTypeBindingImpl extends ToolFragmentVideoTypeBinding implements BindingClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id and their slots. The remaining slots hold the root ConstraintLayout at
        // 0, ivRight at 1, a FrameLayout at 2, ivBack at 3 and a FrameLayout at 4.
        sViewsWithIds.put(R.id.flTranslucent, 5);
        sViewsWithIds.put(R.id.rvVideoType, 6);
        sViewsWithIds.put(R.id.flFragment, 7);
        sViewsWithIds.put(R.id.textView7, 8);
        sViewsWithIds.put(R.id.labels_view, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolFragmentVideoTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 sizes the bindings array to cover slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single observer slot that executeBindings uses with
        // updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.donkingliang.labels.LabelsView) bindings[9]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.ivBack.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[4];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 2);
        mCallback2 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and is contained in masks 0xb and 0x8, so the next
                // pass rereads the LiveData and sets both click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm and click are the only accepted ids; any other id returns false and changes nothing.
        if (BindingVariableIds.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.VideoTypeViewModel) variable);
        }
        else if (BindingVariableIds.click == variableId) {
            setFragment((com.garrilix.show.video.tool.fragment.ToolVideoTypeFragment.VisibilityController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.VideoTypeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in mask 0xb, so a new view model makes the next pass reread its empty
            // LiveData and move the slot 0 registration onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.vm);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.garrilix.show.video.tool.fragment.ToolVideoTypeFragment.VisibilityController Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x4 is in no mask of executeBindings. The callbacks read this.fragment when clicked,
            // so a new controller needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the empty LiveData registered in executeBindings; a change on it
                // sets 0x1, which is in mask 0xb.
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only the whole-object change id counts; returning true lets the base class schedule a
        // rebind.
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEmptyFlTranslucentViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        int viewModelEmptyFlTranslucentViewGONEViewVISIBLEViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingGetValueJavaLangObjectNull = false;
        com.garrilix.show.video.viewmodel.VideoTypeViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xbL) != 0) {



                // The LiveData read here comes from getEmptyLiveData. With a null view model
                // nothing is read, and slot 0 is registered with null, which drops any earlier
                // observer.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getEmptyLiveData();
                }
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read safeUnbox(viewModel.loading.getValue())
                viewModelLoadingGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelLoadingGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (!safeUnbox(viewModel.loading.getValue())) ? View.GONE : View.VISIBLE
                viewModelEmptyFlTranslucentViewGONEViewVISIBLE = ((!viewModelLoadingGetValueJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (!safeUnbox(viewModel.loading.getValue())) ? View.GONE : View.VISIBLE
                viewModelEmptyFlTranslucentViewGONEViewVISIBLEViewVISIBLEViewGONE = ((!viewModelLoadingGetValueJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: empty holding true unboxes to true, so both FrameLayouts become VISIBLE; false,
        // a null value or a null view model give GONE for both.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView2.setVisibility(viewModelEmptyFlTranslucentViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(viewModelEmptyFlTranslucentViewGONEViewVISIBLEViewVISIBLEViewGONE);
        }
        // Listeners are set only on a full rebind; they are final, so one assignment holds for the
        // binding's life.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivBack.setOnClickListener(mCallback1);
            this.ivRight.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Receives the listener's number. The controller is read on each click, and nothing
        // happens while it is null.
        switch(sourceId) {
            case 1: {
                com.garrilix.show.video.tool.fragment.ToolVideoTypeFragment.VisibilityController fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment != null);
                if (fragmentJavaLangObjectNull) {




                    // Reached from ivRight, which carries listener 1.
                    fragment.show();
                }
                break;
            }
            case 2: {
                com.garrilix.show.video.tool.fragment.ToolVideoTypeFragment.VisibilityController fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment != null);
                if (fragmentJavaLangObjectNull) {




                    // Reached from ivBack, which carries listener 2.
                    fragment.hide();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
