/*
 * Keeps the call-show screen in step with its MyCallShowViewModel: the callShowName LiveData fills
 * tvSetting, the soundName LiveData fills tvTips, and two click listeners forward button taps to
 * the MyCallShowProxyClick. Setters and LiveData observers OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings takes a snapshot of those bits, clears them
 * and re-reads only the LiveData whose mask matched. It then runs the included title bar's
 * bindings.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BindingVariableIds;

public class FragmentMyCallShowBindingImpl extends FragmentMyCallShowBinding implements unnamed.BindingClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots: the root at 0, bound views at 1 to 4, the title bar include at 5
        // and six views found by id at 6 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {5},
            new int[] {com.example.library_mvvm.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.imageView4, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.textView3, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView5, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView6, 9);
        sViewsWithIds.put(com.garrilix.show.R.id.textView4, 10);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView7, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentMyCallShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMyCallShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: the title bar (0), the callShowName LiveData (1) and the
        // soundName LiveData (2), which are the cases of onFieldChange.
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
        this.button.setTag(null);
        this.button2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSetting.setTag(null);
        this.tvTips.setTag(null);
        // Marks the title bar as contained in this binding, so it is executed through
        // executeBindingsOn here.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // listeners
        mCallback5 = new unnamed.BindingClickListener(this, 1);
        mCallback6 = new unnamed.BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every mask in executeBindings, so both texts are re-read and
                // both listeners are attached.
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
            setViewModel((com.garrilix.show.video.viewmodel.MyCallShowViewModel) variable);
        }
        else if (BindingVariableIds.click == variableId) {
            setProxyClick((com.garrilix.show.video.ui.fragment.MyCallShowFragment.MyCallShowProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.MyCallShowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside both 0x2a and 0x2c, so a new view model makes the next pass re-read
            // both text LiveData fields and move their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariableIds.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.show.video.ui.fragment.MyCallShowFragment.MyCallShowProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // No mask in executeBindings includes 0x10; the handler is read from mProxyClick when
            // a button is tapped.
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
        // The ids follow the numbers given to updateLiveDataRegistration and to the title bar; a
        // true return asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPrimaryTextLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondaryTextLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryTextLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrimaryTextLiveData, int fieldId) {
        // Only _all, the id reported for a whole-object change such as a LiveData update, sets the
        // bit; any other id is ignored.
        if (fieldId == BindingVariableIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryTextLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondaryTextLiveData, int fieldId) {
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
            // text is being written sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryTextLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSecondaryTextLiveData = null;
        com.garrilix.show.video.viewmodel.MyCallShowViewModel viewModel = mViewModel;
        java.lang.String viewModelPrimaryTextLiveDataGet = null;
        java.lang.String viewModelSecondaryTextLiveDataGet = null;

        // 0x2e is 0x20 | 0x08 | 0x04 | 0x02; a title bar change (0x01) or a handler change (0x10)
        // on its own skips every LiveData read.
        if ((dirtyFlags & 0x2eL) != 0) {


            // 0x2a covers a full rebind, a new view model or a callShowName update. For example, a
            // soundName update sets only 0x04, so this branch is skipped and tvSetting keeps its
            // text.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.callShowName
                        viewModelPrimaryTextLiveData = viewModel.getCallShowName();
                    }
                    // Passing null when there is no view model removes any observer left from an
                    // earlier LiveData.
                    updateLiveDataRegistration(1, viewModelPrimaryTextLiveData);


                    // A missing LiveData or an unset value leaves the local as null, and tvSetting
                    // is then given null text.
                    if (viewModelPrimaryTextLiveData != null) {
                        // read viewModel.callShowName.getValue()
                        viewModelPrimaryTextLiveDataGet = viewModelPrimaryTextLiveData.getValue();
                    }
            }
            // 0x2c covers a full rebind, a new view model or a soundName update.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.soundName
                        viewModelSecondaryTextLiveData = viewModel.getSoundName();
                    }
                    updateLiveDataRegistration(2, viewModelSecondaryTextLiveData);


                    if (viewModelSecondaryTextLiveData != null) {
                        // read viewModel.soundName.getValue()
                        viewModelSecondaryTextLiveDataGet = viewModelSecondaryTextLiveData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSetting, viewModelPrimaryTextLiveDataGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, viewModelSecondaryTextLiveDataGet);
        }
        // Listeners are set only on a full rebind, which the constructor arranges through
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(mCallback5);
            this.button2.setOnClickListener(mCallback6);
        }
        // The included title bar runs its pending bindings last, inside this same pass.
        executeBindingsOn(titleBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // If no handler has been set, a tap on either button does nothing.
        if (sourceId == 1) {
            // localize variables for thread safety
            com.garrilix.show.video.ui.fragment.MyCallShowFragment.MyCallShowProxyClick click = mProxyClick;
            // click != null
            boolean ProxyClickJavaLangObjectNull = (click) != (null);
            if (ProxyClickJavaLangObjectNull) {
                click.onFirstClick();
            }
        } else if (sourceId == 2) {
            // localize variables for thread safety
            com.garrilix.show.video.ui.fragment.MyCallShowFragment.MyCallShowProxyClick click = mProxyClick;
            // click != null
            boolean ProxyClickJavaLangObjectNull = (click) != (null);
            if (ProxyClickJavaLangObjectNull) {
                click.onSecondClick();
            }
        }
    }

    // 0x1 title bar, 0x2 primary text, 0x4 secondary text, 0x8 view model, 0x10 click handler, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
