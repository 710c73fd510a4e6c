/*
 * Binds the call-show tool layout. The label and title texts follow two LiveData strings from the
 * view model, the left and right buttons forward clicks to the switch-action handler, and an
 * included title bar is rebound along with this layout. Three observed slots feed onFieldChange: 0
 * for the title bar, 1 for the label LiveData and 2 for the title LiveData, each setting its own
 * dirty bit. executeBindings snapshots and clears mDirtyFlags under the lock, re-reads only the
 * LiveData whose bits are set and updates the matching text views. It attaches the listeners after
 * a full invalidate and finally runs the title bar's bindings.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BindingVariableIds;

public class ToolFragmentMyCallShowBindingImpl extends ToolFragmentMyCallShowBinding implements unnamed.BindingClickListener.OnClickCallback{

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
        // Declares one include, title_bar, inside the root view (index 0), with its binding at
        // bindings index 5; 12 is the size of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0
            , new String[] {"title_bar"}
            , new int[] {5}
            , new int[] {com.example.library_mvvm.R.layout.title_bar});
        // Indexes 6 to 11 are views found by id. The label, left button, title and right button at
        // indexes 1 to 4 are located by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.imageView4, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.textView3, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView5, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView6, 9);
        sViewsWithIds.put(com.garrilix.show.R.id.textView4, 10);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView7, 11);
    }

    public ToolFragmentMyCallShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMyCallShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        // Makes the included title bar a child binding, so its rebind requests are routed through
        // this one.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabel.setTag(null);
        this.tvTitle.setTag(null);
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.BindingClickListener(this, 2);
        mCallback1 = new unnamed.BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 title bar, 0x2 label LiveData, 0x4 title LiveData, 0x8 view model,
                // 0x10 handler and 0x20 everything. A full invalidate replaces any pending bits
                // with 0x20.
                mDirtyFlags = 0x20L;
        }
        // The included title bar is invalidated too, so a full rebind covers both layouts.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariableIds.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.MyCallShowViewModel) variable);
        }
        else if (BindingVariableIds.click == variableId) {
            setHandler((com.garrilix.show.video.tool.fragment.ToolMyCallShowFragment.SwitchActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.MyCallShowViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariableIds.vm);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.garrilix.show.video.tool.fragment.ToolMyCallShowFragment.SwitchActions Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x10 is in no mask tested by executeBindings; the handler is read when a click
            // arrives, so no view needs updating.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariableIds.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the title bar as well, so LiveData observed there follows the
        // same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLabelData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        // Bit 0x1 is set on a whole-object title bar change but is not tested in executeBindings;
        // the title bar's own pass runs through executeBindingsOn at the end.
        if (fieldId == BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLabelData, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleData, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock keeps any bits set by another
            // thread during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabelDataGet = null;
        com.garrilix.show.video.viewmodel.MyCallShowViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleDataGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLabelData = null;

        // 0x2e covers both LiveData bits plus the view-model and full bits, so this block is
        // skipped when only the title bar (0x1) or the handler (0x10) changed.
        if ((dirtyFlags & 0x2eL) != 0) {


            // 0x2a = 0x20 | 0x8 | 0x2. For example, a label LiveData change sets only 0x2: 0x2 &
            // 0x2a is nonzero but 0x2 & 0x2c is 0, so the label is re-read and the title is left
            // alone.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCallShowName()
                        viewModelLabelData = viewModel.getCallShowName();
                    }
                    // Moves observer slot 1 to the current label LiveData; with a null view model
                    // the slot gets null and the label text stays null.
                    updateLiveDataRegistration(1, viewModelLabelData);


                    if (viewModelLabelData != null) {
                        // read viewModel.getCallShowName().getValue()
                        viewModelLabelDataGet = viewModelLabelData.getValue();
                    }
            }
            // 0x2c = 0x20 | 0x8 | 0x4: the title's own bit plus the view-model and full bits.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSoundName()
                        viewModelTitleData = viewModel.getSoundName();
                    }
                    // Observer slot 2 follows the title LiveData in the same way slot 1 follows
                    // the label.
                    updateLiveDataRegistration(2, viewModelTitleData);


                    if (viewModelTitleData != null) {
                        // read viewModel.getSoundName().getValue()
                        viewModelTitleDataGet = viewModelTitleData.getValue();
                    }
            }
        }
        // Each text view is set only under the same mask that produced its value, so an untouched
        // text keeps its current contents instead of being reset to null.
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, viewModelLabelDataGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleDataGet);
        }
        // The listeners are set only after a full invalidate; they are created once in the
        // constructor and never replaced.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnLeft.setOnClickListener(mCallback1);
            this.btnRight.setOnClickListener(mCallback2);
        }
        // The included title bar runs its own pending bindings last, whichever bits were set here.
        executeBindingsOn(titleBar);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        com.garrilix.show.video.tool.fragment.ToolMyCallShowFragment.SwitchActions handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // Any source id other than 1 or 2 does nothing, and a null handler also makes the click do
        // nothing.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.switchToVideo();
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.switchToSound();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
