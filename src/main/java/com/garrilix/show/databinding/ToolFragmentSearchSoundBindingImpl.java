/*
 * Concrete binding for the sound search layout. It pushes four LiveData values from
 * SearchSoundViewModel into view state and routes two clicks to the SearchClickHandler proxy.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind. Later,
 * executeBindings snapshots and clears those bits under the lock, reads only the LiveData whose
 * bits are set, re-registers observers on slots 0 to 3, and applies visibility, cursor, text and
 * listeners. Listeners are built once in the constructor and attached only on full invalidation.
 * The proxy is read when a click arrives, so replacing it needs no rebind.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BR;

import unnamed.BindingClickListener;

public class ToolFragmentSearchSoundBindingImpl extends ToolFragmentSearchSoundBinding implements BindingClickListener.OnClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no expressions and take slots 5 to 10. Slot 0 is the root, and
        // slots 1 to 4 hold the bound views whose tags the constructor clears.
        sViewsWithIds.put(com.garrilix.show.R.id.titleBar, 5);
        sViewsWithIds.put(com.garrilix.show.R.id.clSearchEdit, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.ivSearch, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView13, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.tvTitle, 9);
        sViewsWithIds.put(com.garrilix.show.R.id.rvSoundHot, 10);
    }
    // pending rebind flags: 0x1..0x8 live data fields, 0x10 view model, 0x20 proxy, 0x40 everything invalidated
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listener for the clear icon, created with id 2. It is set in the constructor and
     * attached in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentSearchSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 for the root, 1 to 4 for the bound views, and 5 to 10 for the id-only
        // views registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSearchSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields are the LiveData registration slots used in executeBindings: 0
        // showHistory, 1 keyword, 2 emptyFlag, 3 hotLoading.
        super(bindingComponent, root, 4
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[10]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[4]
            , (com.hjq.bar.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // The bound views' tags are cleared once mapBindings has located them.
        this.clHistory.setTag(null);
        this.etSearch.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSearchResult.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        // The number given to each listener is the sourceId that _internalCallbackOnClick switches
        // on: 1 for the search field and 2 for the clear icon.
        mCallback1 = new BindingClickListener(this, 1);
        // Sets the full-invalidation bit. The first executeBindings then reads every LiveData and
        // attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough, because 0x40 is part of every group mask in
                // executeBindings (0x51, 0x52, 0x54, 0x58) and of the listener check.
                mDirtyFlags = 0x40L;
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
            // The argument must be null or a SearchSoundViewModel; any other type throws
            // ClassCastException.
            setViewModel((com.garrilix.show.video.viewmodel.SearchSoundViewModel) variable);
        }
        else if (BR.click == variableId) {
            // The proxy is registered under the BR.click variable id, not under a proxy id.
            setProxy((com.garrilix.show.video.tool.fragment.ToolSearchSoundFragment.SearchClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SearchSoundViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four group masks, so a new view model, or null, causes every LiveData
            // to be re-read and every observer slot to be re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxy(@Nullable com.garrilix.show.video.tool.fragment.ToolSearchSoundFragment.SearchClickHandler Proxy) {
        this.proxy = Proxy;
        synchronized(this) {
            // 0x20 is in none of the masks used by executeBindings, so setting the proxy alone
            // changes no view. The next click simply reads the new handler.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot passed to updateLiveDataRegistration, so each case
                // casts to the LiveData type registered on that slot.
                return onChangeViewModelShowHistory((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCursorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelClearVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowHistory(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowHistory, int fieldId) {
        // LiveData changes arrive with BR._all. Setting bit 0x1 and returning true makes the base
        // class schedule a rebind of the showHistory group only. The three handlers below do the
        // same for bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCursorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCursorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelClearVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are snapshotted and cleared under the lock. A change that lands during this
        // pass sets fresh bits and schedules another pass, instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowHistory = null;
        int viewModelShowHistoryViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSearchText = null;
        java.lang.String viewModelSearchTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelClearVisible = null;
        boolean viewModelClearVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCursorVisible = null;
        com.garrilix.show.video.viewmodel.SearchSoundViewModel viewModel = this.viewModel;
        int viewModelClearVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelShowHistoryGetValue = false;
        int viewModelShowHistoryViewGONEViewVISIBLE = 0;
        boolean viewModelCursorVisibleGetValue = false;

        // 0x5f is 0x40, 0x10 and the four field bits 0x0f. No value is read unless one of them is
        // set.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 selects full invalidation, a new view model, or a showHistory change.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showHistory
                        viewModelShowHistory = viewModel.getShowHistory();
                    }
                    // If the view model is null, the LiveData stays null and slot 0 is
                    // unregistered, so no stale observer remains.
                    updateLiveDataRegistration(0, viewModelShowHistory);


                    if (viewModelShowHistory != null) {
                        // read viewModel.showHistory.getValue()
                        viewModelShowHistoryGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHistory.getValue());
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelShowHistoryGetValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.showHistory.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowHistoryViewVISIBLEViewGONE = ((viewModelShowHistoryGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.showHistory.getValue() ? View.GONE : View.VISIBLE
                    viewModelShowHistoryViewGONEViewVISIBLE = ((viewModelShowHistoryGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0x52 selects the keyword group: full invalidation, a new view model, or a keyword
            // change on slot 1.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyword
                        viewModelSearchText = viewModel.getKeyword();
                    }
                    updateLiveDataRegistration(1, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        // read viewModel.keyword.getValue()
                        viewModelSearchTextGetValue = viewModelSearchText.getValue();
                    }
            }

            // 0x58 selects the group whose hotLoading LiveData, on slot 3, decides whether the
            // clear icon is shown.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hotLoading
                        viewModelClearVisible = viewModel.getHotLoading();
                    }
                    updateLiveDataRegistration(3, viewModelClearVisible);


                    if (viewModelClearVisible != null) {
                        // read viewModel.hotLoading.getValue()
                        viewModelClearVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelClearVisible.getValue());
                    }
                if((dirtyFlags & 0x58L) != 0) {
                    if(viewModelClearVisibleGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.hotLoading.getValue() ? View.VISIBLE : View.GONE
                    viewModelClearVisibleViewVISIBLEViewGONE = ((viewModelClearVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x54 selects the emptyFlag group on slot 2, which decides whether the search field's
            // cursor is visible.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyFlag
                        viewModelCursorVisible = viewModel.getEmptyFlag();
                    }
                    updateLiveDataRegistration(2, viewModelCursorVisible);


                    if (viewModelCursorVisible != null) {
                        // read viewModel.emptyFlag.getValue()
                        viewModelCursorVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCursorVisible.getValue());
                    }
            }
        }
        // The history container and the result list always get opposite visibilities. For example,
        // showHistory true gives VISIBLE to clHistory and GONE to rvSearchResult.
        if ((dirtyFlags & 0x51L) != 0) {

            this.clHistory.setVisibility(viewModelShowHistoryViewVISIBLEViewGONE);
            this.rvSearchResult.setVisibility(viewModelShowHistoryViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // A null view model or a null emptyFlag value unboxes to false and hides the cursor.
            this.etSearch.setCursorVisible(viewModelCursorVisibleGetValue);
        }
        // Listeners are attached only on full invalidation. invalidateAll in the constructor
        // guarantees this happens on the first pass.
        if ((dirtyFlags & 0x40L) != 0) {

            this.etSearch.setOnClickListener(mCallback1);
            this.ivClear.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The adapter leaves the field untouched when the text is equal to what it already
            // shows, so re-applying the same keyword does not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelSearchTextGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // With hotLoading true, the clear icon is VISIBLE; with false or null, it is GONE.
            this.ivClear.setVisibility(viewModelClearVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxy != null
        boolean proxyJavaLangObjectNull = false;
        // proxy
        com.garrilix.show.video.tool.fragment.ToolSearchSoundFragment.SearchClickHandler proxy = this.proxy;



        // sourceId is the number given to the listener: 1 calls focusSearchInput and 2 calls
        // clearSearchText. Any other id, or a null proxy, does nothing.
        switch(sourceId) {
            case 1: {
                // proxy != null
                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {

                    proxy.focusSearchInput();
                }
                break;
            }
            case 2: {
                // proxy != null
                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {



                    proxy.clearSearchText();
                }
                break;
            }
        }
    }
}
