/*
 * Concrete binding for the sound-type layout. It ties the visibility of two frame layouts to
 * SoundTypeViewModel's loading LiveData and sends three clicks to the ClickHandler proxy. Setting
 * the view model, or a change in loading, sets a dirty bit and requests a rebind. executeBindings
 * then snapshots and clears the bits, re-registers the loading observer on slot 0 and writes the
 * visibility. Listeners are built once in the constructor, attached on full invalidation, and read
 * the proxy only when clicked.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BR;

import unnamed.BindingClickListener;

public class ToolFragmentSoundTypeBindingImpl extends ToolFragmentSoundTypeBinding implements BindingClickListener.OnClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 6 to 12. Slots 0 to 5 hold the root and the views the
        // constructor clears tags on.
        sViewsWithIds.put(com.garrilix.show.R.id.flTranslucent, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.ivSearch, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.tvSearch, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.magicIndicator, 9);
        sViewsWithIds.put(com.garrilix.show.R.id.vpNews, 10);
        sViewsWithIds.put(com.garrilix.show.R.id.textView7, 11);
        sViewsWithIds.put(com.garrilix.show.R.id.labels_view, 12);
    }
    // pending rebind flags: 0x1 loading field, 0x2 view model, 0x4 proxy, 0x8 everything invalidated
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolFragmentSoundTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 is the root, 1 to 5 are views with expressions or listeners, and 6 to
        // 12 are id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSoundTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is slot 0, for the loading LiveData. bindings[3] is the flLoading
        // argument, which the parent stores as flContent, and bindings[6] is flTranslucent.
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.donkingliang.labels.LabelsView) bindings[12]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        this.clBottomBar.setTag(null);
        this.flContent.setTag(null);
        this.ivBack.setTag(null);
        this.ivFilter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This frame layout is kept only here and always gets the same visibility as flContent.
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xb mask, so full invalidation both re-reads loading and
                // attaches the listeners.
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
        if (BR.viewModel == variableId) {
            // The argument must be null or a SoundTypeViewModel; any other type throws
            // ClassCastException.
            setViewModel((com.garrilix.show.video.viewmodel.SoundTypeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxy((com.garrilix.show.video.tool.fragment.ToolSoundTypeFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SoundTypeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside 0xb. A new view model re-reads loading, and a null one unregisters
            // slot 0 and hides both layouts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxy(@Nullable com.garrilix.show.video.tool.fragment.ToolSoundTypeFragment.ClickHandler Proxy) {
        this.proxy = Proxy;
        synchronized(this) {
            // 0x4 is outside every mask in executeBindings, so replacing the proxy changes no
            // view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowFlag, int fieldId) {
        // A LiveData change arrives as BR._all. Returning true after setting 0x1 makes the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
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
            // Snapshotting and clearing under the lock keeps changes made during the pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.show.video.viewmodel.SoundTypeViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelShowFlag = null;
        int viewModelShowFlagViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowFlag1 = null;
        boolean _flag = false;

        // 0xb is 0x8 (full invalidation), 0x2 (view model) and 0x1 (loading change).
        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelShowFlag1 = viewModel.getLoading();
                    }
                    // A null LiveData unregisters slot 0, so an old view model's loading no longer
                    // triggers rebinds.
                    updateLiveDataRegistration(0, viewModelShowFlag1);


                    if (viewModelShowFlag1 != null) {
                        // read viewModel.loading.getValue()
                        viewModelShowFlag = viewModelShowFlag1.getValue();
                    }


                    // A null value unboxes to false. For example, loading true gives VISIBLE and
                    // loading null or false gives GONE, for both layouts.
                    _flag = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFlag);
                if((dirtyFlags & 0xbL) != 0) {
                    if(_flag) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowFlagViewVISIBLEViewGONE = (((_flag)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.flContent.setVisibility(viewModelShowFlagViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelShowFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only when the full-invalidation bit 0x8 is set, which the
            // constructor's invalidateAll guarantees once.
            this.clBottomBar.setOnClickListener(mCallback1);
            this.ivBack.setOnClickListener(mCallback3);
            this.ivFilter.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxy != null
        boolean proxyJavaLangObjectNull = false;
        // proxy
        com.garrilix.show.video.tool.fragment.ToolSoundTypeFragment.ClickHandler proxy = this.proxy;



        // An unknown sourceId, or a null proxy, makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // proxy != null
                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {

                    proxy.openSearch();
                }
                break;
            }
            case 2: {
                // proxy != null
                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {



                    proxy.enableFilter();
                }
                break;
            }
            case 3: {
                // proxy != null
                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {



                    proxy.disableFilter();
                }
                break;
            }
        }
    }
}
