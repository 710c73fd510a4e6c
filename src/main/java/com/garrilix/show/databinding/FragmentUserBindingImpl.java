/*
 * Binds the user screen's layout to a UserViewModel and a UserFragment.UserClickHandler. Five
 * LiveData values from the model become text and visibility on the views, and four view clicks are
 * routed to the handler. The constructor maps the inflated view tree into an array, hands most
 * views to the FragmentUserBinding base and keeps the root and tvSave itself, then asks for a full
 * bind. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and rewrites only the views whose bits are
 * set.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.R;
import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.video.ui.fragment.UserFragment;
import com.garrilix.show.video.viewmodel.UserViewModel;

import unnamed.BindingClickListener;

public class FragmentUserBindingImpl extends FragmentUserBinding implements BindingClickListener.OnClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives mapBindings slots 8 to 19 for views that have an id but no binding tag; slots 0 to 7
     * are the root and the seven bound views, found by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view, slot 0 of the bindings array.
     */
    @NonNull
    private final NestedScrollView nestedScrollView;
    /**
     * Slot 3; shows phoneText and carries listener 1.
     */
    @NonNull
    private final ShapeTextView tvSave;
    /**
     * Each listener is built once with an id that matches a case in _internalCallbackOnClick: 2
     * goes on imageViewOne, 3 on imageViewTwo, 4 on imageViewThree and 1 on tvSave.
     */
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener1;
    /**
     * Pending work, read and written only under synchronized(this). Bits 1, 2, 4, 8 and 16 mark
     * changes of the phoneText, loggedIn, guestName, showRedDot and accountText LiveData (local
     * fields 0 to 4). Bit 32 marks a new view model, 64 a new click handler and 128 a full
     * refresh.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 8);
        sViewsWithIds.put(R.id.ivHead, 9);
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.imageView3, 11);
        sViewsWithIds.put(R.id.flExpressContainer, 12);
        sViewsWithIds.put(R.id.shapeConstraintLayout, 13);
        sViewsWithIds.put(R.id.textView6, 14);
        sViewsWithIds.put(R.id.textView5, 15);
        sViewsWithIds.put(R.id.swSound, 16);
        sViewsWithIds.put(R.id.swShow, 17);
        sViewsWithIds.put(R.id.rvSetting, 18);
        sViewsWithIds.put(R.id.guideline3, 19);
    }

    public FragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 20-slot array, one slot per index used below, before
        // the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local fields, one per LiveData observed in executeBindings. The slot
        // numbers cast here must stay in step with sViewsWithIds and with the layout's binding
        // tags.
        super(bindingComponent, root, 5
                , (FrameLayout) bindings[12]
                , (FrameLayout) bindings[8]
                , (Guideline) bindings[19]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (ImageView) bindings[7]
                , (ShapeRecyclerView) bindings[18]
                , (ShapeConstraintLayout) bindings[13]
                , (SwitchCompat) bindings[17]
                , (SwitchCompat) bindings[16]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[4]
                , (ShapeTextView) bindings[2]
                , (TextView) bindings[1]
        );
        // -1 sets every bit, so hasPendingBindings reports true until invalidateAll narrows the
        // flags to 128 at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Clearing the tags that mapBindings read removes the binding markers once the views have
        // been captured.
        this.imageViewOne.setTag(null);
        this.imageViewTwo.setTag(null);
        this.imageViewThree.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.tvSave = (ShapeTextView) bindings[3];
        this.tvSave.setTag(null);
        this.textViewOne.setTag(null);
        this.shapeTextView.setTag(null);
        this.textViewTwo.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        this.clickListener2 = new BindingClickListener(this, 2);
        this.clickListener4 = new BindingClickListener(this, 4);
        this.clickListener3 = new BindingClickListener(this, 3);
        this.clickListener1 = new BindingClickListener(this, 1);
        // The first bind runs every branch even before a view model is set. Null values then hide
        // the views tied to loggedIn and showRedDot and pass null text to the text views.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them, because 128 alone reaches every branch
            // of executeBindings: each mask there includes it.
            this.mDirtyFlags = 128;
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
        // Routes by id: vm goes to setViewModel, click goes to setFragment, and any other id
        // returns false to show the variable was not taken. A value of the wrong type fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariableIds.vm == variableId) {
            setViewModel((UserViewModel) variable);
        } else if (BindingVariableIds.click != variableId) {
            variableSet = false;
        } else {
            setFragment((UserFragment.UserClickHandler) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        // Bit 32 makes every LiveData branch of executeBindings call the new model's getters and
        // move its observers to the new LiveData objects. A null model drops those observers and
        // hides or blanks the bound views.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(BindingVariableIds.vm);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable UserFragment.UserClickHandler Fragment) {
        // Bit 64 is in none of executeBindings' masks, so a new handler writes no views; clicks
        // read this.fragment when they happen.
        this.fragment = Fragment;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(BindingVariableIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so these cases must match
        // those numbers. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return this.onPhoneTextChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return this.onLoggedInChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return this.onGuestNameChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return this.onShowRedDotChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return this.onAccountTextChanged((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onPhoneTextChanged(MutableLiveData<String> ViewModelPhoneText, int fieldId) {
        // Only a whole-value change, reported as BindingVariableIds.all, marks the view dirty; any
        // other field id returns false and causes no rebind.
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onLoggedInChanged(MutableLiveData<Boolean> ViewModelLoggedIn, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onGuestNameChanged(MutableLiveData<String> ViewModelGuestName, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onShowRedDotChanged(MutableLiveData<Boolean> ViewModelShowRedDot, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onAccountTextChanged(MutableLiveData<String> ViewModelAccountText, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive during binding
            // set fresh bits and lead to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String viewModelPhoneText = null;
        UserViewModel viewModel = this.viewModel;
        Boolean viewModelLoggedInBoolean = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoggedIn = false;
        int androidVisibilityViewModelLoggedInGONEViewVISIBLE = 0;
        String viewModelGuestName = null;
        Boolean viewModelShowRedDotBoolean = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowRedDot = false;
        int androidVisibilityViewModelShowRedDotGONEViewVISIBLE = 0;
        String viewModelAccountText = null;
        LiveData<String> viewModelPhoneText1 = null;
        LiveData<Boolean> viewModelLoggedIn = null;
        LiveData<String> viewModelGuestName1 = null;
        LiveData<Boolean> viewModelShowRedDot = null;
        LiveData<String> viewModelAccountText1 = null;

        // 191 is every bit but 64, so a change of only the click handler skips all reads. Each
        // inner mask is 160 (new model or full refresh) plus one field bit, e.g. 161 = 128 + 32 +
        // 1 for phoneText.
        if ((dirtyFlags & 191L) != 0) {
            if ((dirtyFlags & 161L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phoneText
                    viewModelPhoneText1 = viewModel.getPhoneText();
                }
                // Registering even a null LiveData matters: it moves the observer to the current
                // object or drops it, so a replaced model stops causing rebinds.
                this.updateLiveDataRegistration(0, viewModelPhoneText1);

                if (viewModelPhoneText1 != null) {
                    // read viewModel.phoneText.getValue()
                    viewModelPhoneText = viewModelPhoneText1.getValue();
                }
            }
            if ((dirtyFlags & 162L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.getLoggedIn();
                }
                this.updateLiveDataRegistration(1, viewModelLoggedIn);

                if (viewModelLoggedIn != null) {
                    // read viewModel.loggedIn.getValue()
                    viewModelLoggedInBoolean = viewModelLoggedIn.getValue();
                }
                // safeUnbox turns a null Boolean, from a missing model, LiveData or value, into
                // false, so shapeTextView stays GONE until loggedIn holds true.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoggedIn = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoggedInBoolean);
                if ((dirtyFlags & 162L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelLoggedIn) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                androidVisibilityViewModelLoggedInGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewModelLoggedIn ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 164L) != 0) {
                if (viewModel != null) {
                    // read viewModel.guestName
                    viewModelGuestName1 = viewModel.getGuestName();
                }
                this.updateLiveDataRegistration(2, viewModelGuestName1);

                if (viewModelGuestName1 != null) {
                    // read viewModel.guestName.getValue()
                    viewModelGuestName = viewModelGuestName1.getValue();
                }
            }
            if ((dirtyFlags & 168L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showRedDot
                    viewModelShowRedDot = viewModel.getShowRedDot();
                }
                this.updateLiveDataRegistration(3, viewModelShowRedDot);

                if (viewModelShowRedDot != null) {
                    // read viewModel.showRedDot.getValue()
                    viewModelShowRedDotBoolean = viewModelShowRedDot.getValue();
                }
                // Worked case: showRedDot posts true and onShowRedDotChanged sets bit 8, so this
                // pass sees dirtyFlags 8. 8 & 168 is nonzero, so imageViewOne and textViewOne
                // become VISIBLE; 8 & 161, 162, 164 and 176 are zero, so the other views are left
                // as they are.
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowRedDot = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowRedDotBoolean);
                if ((dirtyFlags & 168L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelShowRedDot) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                androidVisibilityViewModelShowRedDotGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewModelShowRedDot ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 176L) != 0) {
                if (viewModel != null) {
                    // read viewModel.accountText
                    viewModelAccountText1 = viewModel.getAccountText();
                }
                this.updateLiveDataRegistration(4, viewModelAccountText1);

                if (viewModelAccountText1 != null) {
                    // read viewModel.accountText.getValue()
                    viewModelAccountText = viewModelAccountText1.getValue();
                }
            }
        }
        // The listeners never change, so they are attached only on a full refresh, which the
        // constructor always requests.
        if ((dirtyFlags & 128L) != 0) {
            this.imageViewOne.setOnClickListener(this.clickListener2);
            this.imageViewTwo.setOnClickListener(this.clickListener3);
            this.imageViewThree.setOnClickListener(this.clickListener4);
            this.tvSave.setOnClickListener(this.clickListener1);
        }
        // imageViewOne and textViewOne both follow showRedDot.
        if ((dirtyFlags & 168L) != 0) {
            this.imageViewOne.setVisibility(androidVisibilityViewModelShowRedDotGONEViewVISIBLE);
            this.textViewOne.setVisibility(androidVisibilityViewModelShowRedDotGONEViewVISIBLE);
        }
        if ((dirtyFlags & 161L) != 0) {
            // A null phoneText, from any missing link in the chain, is passed to the adapter as
            // is.
            TextViewBindingAdapter.setText(this.tvSave, viewModelPhoneText);
        }
        if ((dirtyFlags & 162L) != 0) {
            // shapeTextView's visibility follows loggedIn while its text follows accountText, on
            // separate masks so each can update alone.
            this.shapeTextView.setVisibility(androidVisibilityViewModelLoggedInGONEViewVISIBLE);
        }
        if ((dirtyFlags & 176L) != 0) {
            TextViewBindingAdapter.setText(this.shapeTextView, viewModelAccountText);
        }
        if ((dirtyFlags & 164L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTwo, viewModelGuestName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id the listener was built with. Each case reads the current handler and
        // does nothing when none is set, so clicks before setFragment are dropped; an unknown id
        // matches no case.
        switch (sourceId) {
            case 1: {
                UserFragment.UserClickHandler fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = fragment != null;
                if (fragmentJavaLangObjectNull) {


                    // Reached from tvSave.
                    fragment.openSetPermission();
                }
                break;
            }
            case 2: {
                UserFragment.UserClickHandler fragment1 = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull1 = fragment1 != null;
                if (fragmentJavaLangObjectNull1) {


                    // Reached from imageViewOne.
                    fragment1.dismissPermissionTips();
                }
                break;
            }
            case 3: {
                UserFragment.UserClickHandler fragment2 = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull2 = fragment2 != null;
                if (fragmentJavaLangObjectNull2) {


                    // Reached from imageViewTwo.
                    fragment2.openMyCollect();
                }
                break;
            }
            case 4: {
                UserFragment.UserClickHandler fragment3 = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull3 = fragment3 != null;
                if (fragmentJavaLangObjectNull3) {


                    // Reached from imageViewThree.
                    fragment3.openMyCallShow();
                }
                break;
            }
        }
    }
}
