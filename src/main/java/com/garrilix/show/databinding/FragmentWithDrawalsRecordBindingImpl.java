/*
 * Binds the withdrawals-record layout. It looks up the root view, an included white title bar, the
 * record list and the withdraw button, and it wires the button's click to the handler variable.
 * setVariable routes the vm and click ids to setViewModel and setHandler. setHandler and
 * whole-object title-bar changes OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the instance lock, attaches the click listener only when
 * the full-invalidate bit is set, and then runs the title bar's pending bindings. Clicks are
 * resolved by reading the current handler when they arrive.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BindingVariableIds;

public class FragmentWithDrawalsRecordBindingImpl extends FragmentWithDrawalsRecordBinding implements unnamed.BindingClickListener.OnClickCallback{

    /**
     * Describes one included layout inside the view at bindings index 0: title_bar_white, whose
     * binding is stored at index 2; the 4 is the size of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"title_bar_white"}
            , new int[] {2}
            , new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        // Only rvRecord is found by id, at index 3; the withdraw button at index 1 is not listed,
        // so mapBindings locates it through its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.rvRecord, 3);
    }

    public FragmentWithDrawalsRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWithDrawalsRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the included title bar, which
        // onFieldChange routes to onChangeTitleBar.
        super(bindingComponent, root, 1
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            );
        // Registers the title bar as a child binding, so the included binding's rebind requests
        // are routed through this one.
        setContainedBinding(this.titleBar);
        // Clears the binding tag on the button now that mapBindings has resolved it.
        this.btnWithdraw.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.BindingClickListener(this, 1);
        // Sets the full-invalidate bit, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a full invalidate replaces any pending bits
                // with 0x8, the only bit that executeBindings tests.
                mDirtyFlags = 0x8L;
        }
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
            setViewModel((com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel) variable);
        }
        else if (BindingVariableIds.click == variableId) {
            setHandler((com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment.WithdrawalsRecordHandler) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that the id matches neither variable; the value is then not
            // used.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel ViewModel) {
    }
    @Override
    public void setHandler(@Nullable com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment.WithdrawalsRecordHandler Handler) {
        // executeBindings never tests bit 0x4, so setting a new handler updates no view; it takes
        // effect because the click path reads mhandler when a click arrives.
        this.mhandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        // Only a whole-object change (_all) on the title bar sets bit 0x1; notifications for
        // single fields return false and cause no rebind here.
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
            // Copying and resetting under the lock keeps any bits set by setters during this pass
            // for the next pass, instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnWithdraw.setOnClickListener(mCallback1);
        }
        // Runs the included title bar's pending bindings after this layout's own.
        executeBindingsOn(titleBar);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment.WithdrawalsRecordHandler handler = mhandler;



        // With a null handler the click does nothing instead of throwing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
