/*
 * Keeps the video play layout in step with a VideoPlayViewModel and routes two clicks to a
 * ToolVideoDetailsFragment. Setters and LiveData change callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes the flags under the lock and updates only the
 * views whose mask matches. The view model's empty and loading LiveData are observed through
 * registration slots 0 and 1, re-registered each time they are reread, and drive the visibility of
 * the image in mboundView1 and of ivMute; click listeners are set only on a full rebind.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.R;

import unnamed.BindingClickListener;

public class ToolFragmentVideoPlayBindingImpl extends ToolFragmentVideoPlayBinding implements BindingClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout and the pager sit in slots 3 and 4; slots 0 to 2 hold the FrameLayout
        // root, the image kept in mboundView1 and ivMute.
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.toolVideoDetailsVp2, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolFragmentVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 sizes the bindings array to cover slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observer slots, matching registration indices 0 and 1 that
        // executeBindings uses for the empty and loading LiveData.
        super(bindingComponent, root, 2
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.ivMute.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Runs after the listeners are built, so the first binding pass has them ready to set on
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is the full-rebind bit and is contained in the
                // masks 0x15, 0x16 and 0x10, so the next pass rereads both LiveData and sets both
                // click listeners.
                mDirtyFlags = 0x10L;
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
        // vm sets the view model and click sets the fragment; any other id returns false and
        // changes nothing.
        if (BindingVariableIds.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.VideoPlayViewModel) variable);
        }
        else if (BindingVariableIds.click == variableId) {
            setFragment((com.garrilix.show.video.tool.fragment.ToolVideoDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.VideoPlayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0x15 and 0x16, so a new view model makes the next pass reread both of
            // its LiveData and move the observer registrations in slots 0 and 1 onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.vm);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.garrilix.show.video.tool.fragment.ToolVideoDetailsFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // No mask in executeBindings contains 0x8, so setting the fragment updates no view.
            // The callbacks read this.fragment when clicked, so the new value still takes effect.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariableIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is where executeBindings registers the empty LiveData, so its changes
                // arrive here and set 0x1, which is in mask 0x15.
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only the whole-object change id marks the binding dirty; returning true lets the base
        // class schedule a rebind.
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                    // 0x2 is in 0x16 but not in 0x15, so a loading change updates only ivMute's
                    // visibility and leaves the empty branch alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set by another thread during this
            // pass are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmpty = null;
        com.garrilix.show.video.viewmodel.VideoPlayViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        boolean viewModelLoadingGetValue = false;
        java.lang.Boolean viewModelLoadingGetValueJavaLangObjectNull = null;
        boolean viewModelEmptyGetValue = false;
        java.lang.Boolean viewModelEmptyGetValueJavaLangObjectNull = null;

        // 0x17 joins the empty, loading, view model and full-rebind bits; if none of them is set,
        // no LiveData needs reading.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.empty
                        viewModelEmpty = viewModel.getEmptyLiveData();
                    }
                    // Registers slot 0 on the current empty LiveData, replacing any earlier one;
                    // with a null view model this passes null, so nothing is observed.
                    updateLiveDataRegistration(0, viewModelEmpty);


                    // A null LiveData or a null value reaches safeUnbox as null, which yields
                    // false.
                    if (viewModelEmpty != null) {
                        // read viewModel.empty.getValue()
                        viewModelEmptyGetValueJavaLangObjectNull = viewModelEmpty.getValue();
                    }


                    // read safeUnbox(viewModel.empty.getValue())
                    viewModelEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyGetValueJavaLangObjectNull);
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelEmptyGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read !safeUnbox(viewModel.empty.getValue())
                    viewModelEmptyGetValue = !viewModelEmptyGetValue;
                    // read (!safeUnbox(viewModel.empty.getValue())) ? View.GONE : View.VISIBLE
                    viewModelEmptyViewGONEViewVISIBLE = ((viewModelEmptyGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x16L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoadingLiveData();
                    }
                    // Same pattern in slot 1 for the loading LiveData.
                    updateLiveDataRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValueJavaLangObjectNull = viewModelLoading.getValue();
                    }


                    // read safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValueJavaLangObjectNull);
                if((dirtyFlags & 0x16L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read (!safeUnbox(viewModel.loading.getValue())) ? View.GONE : View.VISIBLE
                    viewModelLoadingViewGONEViewVISIBLE = ((!viewModelLoadingGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Example: empty holding true unboxes to true, is negated to false and maps to VISIBLE, so
        // the image shows; false, null or a missing view model give GONE.
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView1.setVisibility(viewModelEmptyViewGONEViewVISIBLE);
        }
        // Listeners are set only on a full rebind. Their fields are final and assigned in the
        // constructor, so setting them once holds for the binding's life.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.ivMute.setOnClickListener(mCallback2);
        }
        // Example: loading holding true maps straight to VISIBLE for ivMute, while false or null
        // gives GONE.
        if ((dirtyFlags & 0x16L) != 0) {

            this.ivMute.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Receives the listener's number. The fragment is read fresh on each click, and a click
        // while it is null does nothing.
        switch(sourceId) {
            case 1: {
                com.garrilix.show.video.tool.fragment.ToolVideoDetailsFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment != null);
                if (fragmentJavaLangObjectNull) {




                    // mboundView1 carries listener 1, so a tap on that image ends here.
                    fragment.goBack();
                }
                break;
            }
            case 2: {
                com.garrilix.show.video.tool.fragment.ToolVideoDetailsFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment != null);
                if (fragmentJavaLangObjectNull) {




                    // ivMute carries listener 2, so its taps end here.
                    fragment.toggleMute();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.empty
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): vm
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
