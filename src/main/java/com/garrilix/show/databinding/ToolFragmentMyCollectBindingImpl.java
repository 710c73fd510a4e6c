/*
 * Concrete binding that maps the inflated layout into a root ConstraintLayout, an included
 * tool_title_bar binding and the rvMyCollect recycler view. It keeps the included binding in step
 * with its own rebind cycle. Invalidation, pending-binding checks, the lifecycle owner and
 * execution are each passed on to titleBarBinding, so the nested layout rebinds together with the
 * outer one. The view model can be set through setVariable but feeds no expression, so a rebind
 * only clears the dirty flags and runs the nested bindings.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.show.BR;

public class ToolFragmentMyCollectBindingImpl extends ToolFragmentMyCollectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches the binding array. Entry 0 (the root) includes tool_title_bar, and
        // its binding is stored at array index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"tool_title_bar"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.tool_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // rvMyCollect has an id but no binding expressions, so mapBindings places it at index 2.
        sViewsWithIds.put(com.garrilix.show.R.id.rvMyCollect, 2);
    }
    // pending rebind flags: 0x1 title bar changed, 0x4 everything invalidated
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolFragmentMyCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a three-slot array: 0 is the root layout, 1
        // the title-bar binding, 2 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMyCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, id 0, for observing the included title-bar binding.
        // onFieldChange handles it in case 0.
        super(bindingComponent, root, 1
            , (com.example.library_mvvm.databinding.ToolTitleBarBinding) bindings[1]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[2]
            );
        // Links the nested binding to this one, so its changes and executions are driven as part
        // of this binding.
        setContainedBinding(this.titleBarBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root layout's tag is cleared after mapBindings has used it; the binding itself is
        // attached through setRootTag next.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first full pass, which also marks the title bar dirty, so both layouts bind
        // on the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending title-bar bit with the full-invalidation bit.
                // Either way, executeBindings clears the flags and runs the nested bindings.
                mDirtyFlags = 0x4L;
        }
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested title bar counts as pending for the whole layout, even when
        // this binding's own flags are zero.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The argument must be null or a MyCollectViewModel; any other type throws
            // ClassCastException here.
            setViewModel((com.garrilix.show.video.viewmodel.MyCollectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.MyCollectViewModel ViewModel) {
        // the layout binds nothing from the view model
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.ToolTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.ToolTitleBarBinding TitleBar, int fieldId) {
        // Only a whole-object change (BR._all) marks the title bar dirty and asks for a rebind.
        // Property-level changes return false and are ignored.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings synchronously inside this pass, after this
        // binding's own flags have been reset.
        executeBindingsOn(titleBarBinding);
    }
}
