/*
 * Binds the user tool layout. The user-name text follows a LiveData string taken from the view
 * model, and the left and right icons forward clicks to the navigation handler. setViewModel,
 * setHandler and LiveData notifications OR separate bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and re-reads and re-observes the
 * LiveData only when a relevant bit is set; it attaches the click listeners only after a full
 * invalidate. The click callback picks the handler method by source id and reads the handler when
 * the click arrives.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BindingVariableIds;

public class ToolFragmentMineBindingImpl extends ToolFragmentMineBinding implements unnamed.BindingClickListener.OnClickCallback{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Seven plain views are found by id at indexes 4 to 10. The icons and the user-name text
        // at indexes 1 to 3 are located by binding tag, and the root is index 0, which gives an
        // array of 11.
        sViewsWithIds.put(com.garrilix.show.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView, 5);
        sViewsWithIds.put(com.garrilix.show.R.id.tv_toolbar, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.rvSetting, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.guideline3, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.textView7, 9);
        sViewsWithIds.put(com.garrilix.show.R.id.textView8, 10);
    }

    public ToolFragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is reserved for observing the user-name LiveData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.BindingClickListener(this, 2);
        mCallback1 = new unnamed.BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means the user-name LiveData changed, 0x2 the view model was
                // set, 0x4 the handler was set, and 0x8 means everything. invalidateAll replaces
                // any pending bits with 0x8.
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
        if (BindingVariableIds.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.ToolUserViewModel) variable);
        }
        else if (BindingVariableIds.click == variableId) {
            setHandler((com.garrilix.show.video.tool.fragment.ToolMineFragment.NavigationActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.ToolUserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.vm);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.garrilix.show.video.tool.fragment.ToolMineFragment.NavigationActions Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x4 is in no mask tested by executeBindings, so a new handler updates no view;
            // clicks pick it up by reading this.handler directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNameData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserNameData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserNameData, int fieldId) {
        // Only whole-value notifications (_all) mark the name dirty; any other field id returns
        // false and triggers no rebind.
        if (fieldId == BindingVariableIds._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserNameDataGet = null;
        com.garrilix.show.video.viewmodel.ToolUserViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserNameData = null;

        // 0xb = 0x8 | 0x2 | 0x1, so the name is re-read after a full invalidate, a new view model
        // or a LiveData change. For example, setHandler alone leaves only 0x4, and 0x4 & 0xb is 0,
        // so this block is skipped.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getGuestName()
                    viewModelUserNameData = viewModel.getGuestName();
                }
                // Moves the slot-0 observer to the current LiveData. With a null view model the
                // slot gets null, viewModelUserNameDataGet stays null, and the text view is then
                // set to null.
                updateLiveDataRegistration(0, viewModelUserNameData);


                if (viewModelUserNameData != null) {
                    // read viewModel.getGuestName().getValue()
                    viewModelUserNameDataGet = viewModelUserNameData.getValue();
                }
        }
        // The listeners are set only on a full invalidate, because they are fixed objects created
        // once in the constructor.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivLeft.setOnClickListener(mCallback1);
            this.ivRight.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameDataGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.garrilix.show.video.tool.fragment.ToolMineFragment.NavigationActions handler = this.handler;



        // sourceId comes from the BindingClickListener constructor: 2 is the right icon and 1 the
        // left. Any other id, or a null handler, does nothing.
        switch(sourceId) {
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.openSetPermiss();
                }
                break;
            }
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.openMyCollect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
