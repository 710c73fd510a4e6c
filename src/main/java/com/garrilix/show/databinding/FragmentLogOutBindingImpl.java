/*
 * Keeps the log-out screen in step with its LogOutViewModel: two Boolean LiveData values drive the
 * content area's visibility and the button's enabled state and look, while two click listeners
 * forward taps to the ProxyClick. Setters and LiveData observers only OR bits into mDirtyFlags
 * under the object lock and then request a rebind. executeBindings later takes a snapshot of those
 * bits, clears them, and re-reads only the values whose mask matches. The included title bar
 * binding is invalidated, queried for pending work and executed alongside this one.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BindingVariableIds;

public class FragmentLogOutBindingImpl extends FragmentLogOutBinding implements unnamed.BindingClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots: the root at 0, bound views at 1 to 3, the included title
        // bar at 4 and the web view at 5, which are the indices the private constructor casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root, slot 0, includes the title_bar layout, which mapBindings places in slot 4 as
        // its own binding object.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {4},
            new int[] {com.example.library_mvvm.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The web view is found by its resource id and stored in slot 5.
        sViewsWithIds.put(com.garrilix.show.R.id.webview_id, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentLogOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and returns the six-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLogOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: the visibility LiveData (id 0), the title bar
        // (id 1) and the enabled LiveData (id 2), as dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.garrilix.common.webview.JLWebView) bindings[5]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.logOutButton.setTag(null);
        // Marks the title bar as contained in this binding, so it is executed through
        // executeBindingsOn here.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // listeners
        mCallback3 = new unnamed.BindingClickListener(this, 2);
        mCallback4 = new unnamed.BindingClickListener(this, 1);
        // Schedules the first full pass, so listeners are attached and the LiveData fields are
        // observed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing leaves only the full-rebind bit 0x20, which every
                // mask in executeBindings includes, so all values are re-read and the listeners
                // are set again.
                mDirtyFlags = 0x20L;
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
        // Pending work in the title bar counts as pending here, because that binding only runs
        // from this one's executeBindings.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false, so the caller can tell that this layout does not
        // declare that variable.
        if (BindingVariableIds.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.LogOutViewModel) variable);
        }
        else if (BindingVariableIds.click == variableId) {
            setProxyClick((com.garrilix.show.video.ui.fragment.LogOutFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.LogOutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside both mask 0x29 and mask 0x2c, so a new view model makes the next
            // pass re-read both LiveData fields and move their observers to the new objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariableIds.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.show.video.ui.fragment.LogOutFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // No mask in executeBindings includes 0x10; the new handler takes effect because
            // _internalCallbackOnClick reads mProxyClick when a view is tapped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariableIds.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included title bar, so both bindings observe LiveData under
        // one lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration or to the title bar, as
        // listed in the constructor. A true return asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibilityLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibilityLiveData, int fieldId) {
        // Only _all, the id reported for a whole-object change such as a LiveData update, sets the
        // dirty bit; any other property id is ignored and returns false.
        if (fieldId == BindingVariableIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabledLiveData, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized (this) {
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
            // Taking the snapshot and clearing under the lock means a change that arrives while
            // views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.show.video.viewmodel.LogOutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibilityLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabledLiveData = null;
        int viewModelVisibilityLiveDataViewVISIBLEViewGONE = 0;
        boolean viewModelVisibilityLiveDataGetUnbox = false;
        boolean viewModelEnabledLiveDataGetUnbox = false;
        android.graphics.drawable.Drawable mboundView3Background = null;
        android.graphics.drawable.Drawable logOutButtonBackground = null;

        // 0x2d is 0x20 | 0x08 | 0x04 | 0x01, every change that can alter a LiveData value; a title
        // bar change (0x02) or a click-handler change (0x10) on its own skips this whole block.
        if ((dirtyFlags & 0x2dL) != 0) {

            // 0x29 covers a full rebind, a new view model or a visibility update. For example, a
            // visibility update sets only 0x01, so this branch runs and the 0x2c branch does not.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityLiveData
                        viewModelVisibilityLiveData = viewModel.getVisibilityLiveData();
                    }
                    // Registering null when there is no view model drops any observer left from a
                    // previous LiveData.
                    updateLiveDataRegistration(0, viewModelVisibilityLiveData);

                    // safeUnbox turns a null LiveData or a null value into false, so a missing
                    // value hides the views.
                    viewModelVisibilityLiveDataGetUnbox = safeUnbox(viewModelVisibilityLiveData != null ? viewModelVisibilityLiveData.getValue() : null);
                    if ((dirtyFlags & 0x29L) != 0) {
                        if (viewModelVisibilityLiveDataGetUnbox) {
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                    // true gives VISIBLE and false gives GONE; contentLayout and logOutButton both
                    // use this one result.
                    viewModelVisibilityLiveDataViewVISIBLEViewGONE = viewModelVisibilityLiveDataGetUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x2c covers a full rebind, a new view model or an update to the enabled LiveData.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabledLiveData
                        viewModelEnabledLiveData = viewModel.getEnabledLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelEnabledLiveData);

                    // A null value unboxes to false, which selects the normal drawables and a
                    // disabled button.
                    viewModelEnabledLiveDataGetUnbox = safeUnbox(viewModelEnabledLiveData != null ? viewModelEnabledLiveData.getValue() : null);
                    if ((dirtyFlags & 0x2cL) != 0) {
                        if (viewModelEnabledLiveDataGetUnbox) {
                            dirtyFlags |= 0x200L | 0x800L | 0x2000L;
                        } else {
                            dirtyFlags |= 0x100L | 0x400L | 0x1000L;
                        }
                    }
                    // The same flag chooses each view's drawable: ic_log_out_select or
                    // ic_log_out_normal here, and shape_bg_btn_ff2222 or shape_bg_btn_e0e0e0 for
                    // the button below.
                    mboundView3Background = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(),
                            viewModelEnabledLiveDataGetUnbox ? com.garrilix.show.R.drawable.ic_log_out_select
                            : com.garrilix.show.R.drawable.ic_log_out_normal);
                    logOutButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.logOutButton.getContext(),
                            viewModelEnabledLiveDataGetUnbox ? com.garrilix.show.R.drawable.shape_bg_btn_ff2222
                            : com.garrilix.show.R.drawable.shape_bg_btn_e0e0e0);
            }
        }
        // Views are written after all reads, and only when their own mask matched, so an update to
        // one LiveData leaves the other views untouched.
        if ((dirtyFlags & 0x29L) != 0) {
            this.contentLayout.setVisibility(viewModelVisibilityLiveDataViewVISIBLEViewGONE);
                this.logOutButton.setVisibility(viewModelVisibilityLiveDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, mboundView3Background);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.logOutButton, logOutButtonBackground);
                // setEnabled uses the same unboxed flag as the backgrounds, so the button's look
                // and its clickability always agree.
                this.logOutButton.setEnabled(viewModelEnabledLiveDataGetUnbox);
        }
        // Listeners are set only on a full rebind, which the constructor arranges through
        // invalidateAll; no later pass sets them again.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView3.setOnClickListener(mCallback3);
            this.logOutButton.setOnClickListener(mCallback4);
        }
        // The included title bar runs its pending bindings last, inside this same pass.
        executeBindingsOn(titleBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from mCallback4 on the log-out button; if no handler has been set, the
        // tap does nothing.
        if (sourceId == 1) {
            // localize variables for thread safety
            com.garrilix.show.video.ui.fragment.LogOutFragment.ProxyClick click = mProxyClick;
            boolean ProxyClickJavaLangObjectNull = (click) != (null);
            if (ProxyClickJavaLangObjectNull) {
                click.onFirstClick();
            }
        } else if (sourceId == 2) {
            // localize variables for thread safety
            com.garrilix.show.video.ui.fragment.LogOutFragment.ProxyClick click = mProxyClick;
            boolean ProxyClickJavaLangObjectNull = (click) != (null);
            if (ProxyClickJavaLangObjectNull) {
                click.onSecondClick();
            }
        }
    }

    // 0x1 visibility data, 0x2 title bar, 0x4 enabled data, 0x8 view model, 0x10 click handler, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
