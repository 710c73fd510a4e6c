/*
 * Binds the video type layout without any data-driven view updates. The constructor maps five
 * views, passes four to FragmentVideoTypeBinding and keeps the root ConstraintLayout. No fields
 * are observed, so the dirty flags only ever hold the full-refresh bit, and executeBindings just
 * clears them.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.mvvm.magic.RefreshSlideLayout;
import com.garrilix.show.R;
import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.video.viewmodel.VideoTypeViewModel;

public class FragmentVideoTypeBindingImpl extends FragmentVideoTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;

        // Slots 1 to 4 come from view ids; slot 0, the root, is found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.nslVideo, 2);
        sViewsWithIds.put(R.id.rvVideoType, 3);
        sViewsWithIds.put(R.id.flFragment, 4);
    }

    public FragmentVideoTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentVideoTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no LiveData is registered, so onFieldChange never has a field to
        // report.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[1]
                , (RefreshSlideLayout) bindings[2]
                , (BaseRecyclerView) bindings[3]
        );
        // All bits set until invalidateAll narrows them to 2.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full refresh; hasPendingBindings reports true until executeBindings
            // runs.
            this.mDirtyFlags = 2;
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
        // Only the vm id is taken; any other id returns false.
        boolean variableSet = true;
        if (BindingVariableIds.vm == variableId) {
            setViewModel((VideoTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoTypeViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags ends the pending state without writing any view.
        synchronized (this) {
                this.mDirtyFlags = 0L;
        }
    }
}
