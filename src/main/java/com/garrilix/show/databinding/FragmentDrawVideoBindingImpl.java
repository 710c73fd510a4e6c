/*
 * Binds the draw-video layout to a DrawVideoViewModel and a DrawVideoFragment. executeBindings
 * reads five LiveData holders from the view model and registers them under local field ids 0 to 4.
 * It writes their values into four text views and into the title's visibility. When a holder
 * changes, onFieldChange turns its id into a dirty bit, and the next pass refreshes only the views
 * that depend on it. One click callback on the slot-2 text view calls openWithdrawPage. Bits: 0x1
 * visibility, 0x2 tips, 0x4 title, 0x8 content, 0x10 red packet, 0x20 view model, 0x40 fragment,
 * 0x80 full invalidation.
 */
package com.garrilix.show.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.show.R;
import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.video.ui.fragment.DrawVideoFragment;
import com.garrilix.show.video.viewmodel.DrawVideoViewModel;

import unnamed.BindingClickListener;

public class FragmentDrawVideoBindingImpl extends FragmentDrawVideoBinding implements
    BindingClickListener.OnClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @Nullable
  private final View.OnClickListener mCallback2;

  private long mDirtyFlags;

  static {
    // There are no included layouts. Ids fill slots 6 to 13, beside the root at 0 and the bound
    // text views at 1 to 5.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.drawVideoLay, 6);
    sViewsWithIds.put(R.id.redPacketTxLay, 7);
    sViewsWithIds.put(R.id.txClickLav, 8);
    sViewsWithIds.put(R.id.addAnimLay, 9);
    sViewsWithIds.put(R.id.addAnimContentLay, 10);
    sViewsWithIds.put(R.id.tipsTextTv, 11);
    sViewsWithIds.put(R.id.animRedLay, 12);
    sViewsWithIds.put(R.id.addImageIv, 13);
  }

  public FragmentDrawVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentDrawVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Five observed local fields, one per LiveData. Slot 5 is addAnimTextView, 1 contentTextView
    // and 4 titleTextView, and slots 2 and 3 are kept only in this class.
    super(bindingComponent, root, 5, (FrameLayout) bindings[10], (FrameLayout) bindings[9],
        (TextView) bindings[5], (ImageView) bindings[13], (FrameLayout) bindings[12],
        (FrameLayout) bindings[6], (TextView) bindings[1], (FrameLayout) bindings[7],
        (TextView) bindings[4], (TextView) bindings[11], (LottieAnimationView) bindings[8]);
    this.mDirtyFlags = -1L;
    this.addAnimTextView.setTag(null);
    this.contentTextView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // mboundView1 holds slot 2, the tappable view. mboundView2 holds slot 3, which shows the
    // red-packet text.
    this.mboundView1 = (TextView) bindings[2];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[3];
    this.mboundView2.setTag(null);
    this.titleTextView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 alone is enough, because every mask tested in executeBindings includes it, so all
      // views are refreshed.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The ids follow the updateLiveDataRegistration calls: 0 visibility, 1 tips, 2 title, 3
    // content and 4 red packet.
    switch (localFieldId) {
      case 0:
        return onVisibilityChanged((MutableLiveData<Boolean>) object, fieldId);
      case 1:
        return onTipsChanged((MutableLiveData<String>) object, fieldId);
      case 2:
        return onTitleChanged((MutableLiveData<String>) object, fieldId);
      case 3:
        return onContentChanged((MutableLiveData<String>) object, fieldId);
      case 4:
        return onRedPacketChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onVisibilityChanged(MutableLiveData<Boolean> visibilityLiveData, int fieldId) {
    // Only field id ALL marks 0x1 and returns true. Other ids report no change.
    if (fieldId == BindingVariableIds.ALL) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onTitleChanged(MutableLiveData<String> titleLiveData, int fieldId) {
    // Sets 0x4, so the title text is re-read and parsed as HTML again.
    if (fieldId == BindingVariableIds.ALL) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onContentChanged(MutableLiveData<String> contentLiveData, int fieldId) {
    // Sets 0x8, refreshing addAnimTextView.
    if (fieldId == BindingVariableIds.ALL) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onTipsChanged(MutableLiveData<String> tipsLiveData, int fieldId) {
    // Sets 0x2, refreshing contentTextView.
    if (fieldId == BindingVariableIds.ALL) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onRedPacketChanged(MutableLiveData<String> redPacketLiveData, int fieldId) {
    // Sets 0x10, refreshing the slot-3 text view.
    if (fieldId == BindingVariableIds.ALL) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // VM and CLICK are the only ids accepted. Others return false.
    if (BindingVariableIds.VM == variableId) {
      setViewModel((DrawVideoViewModel) variable);
    } else if (BindingVariableIds.CLICK == variableId) {
      setFragment((DrawVideoFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable DrawVideoFragment fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingVariableIds.CLICK);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable DrawVideoViewModel viewModel) {
    // Sets 0x20, which all five LiveData masks contain. The next pass re-reads every holder from
    // the new model and moves the registrations to it.
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingVariableIds.VM);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are read and cleared together under the lock. Bits set while this pass runs
      // trigger another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<String> viewModelTips = null;
    LiveData<Boolean> viewModelVisibility = null;
    LiveData<String> viewModelTitle = null;
    int viewModelVisibilityViewVISIBLEViewGONE = 0;
    LiveData<String> viewModelContent = null;
    LiveData<String> viewModelRedPacket = null;
    String viewModelTipsAndroidStringTextViewAndroidTextString = null;
    String viewModelTitleAndroidStringTextViewAndroidTextString = null;
    String viewModelContentAndroidStringTextViewAndroidTextString = null;
    String viewModelRedPacketAndroidStringTextViewAndroidTextString = null;
    Spanned viewModelTitleAndroidStringTextViewAndroidTextSpanned = null;
    // Read once into a local, so the whole pass uses one view model even if setViewModel runs
    // meanwhile.
    DrawVideoViewModel viewModel = mViewModel;

    // 0xbf is every bit except 0x40, so a fragment change alone skips all LiveData work.
    if ((dirtyFlags & 0xbfL) != 0) {

      // Example: after the visibility LiveData changes, dirtyFlags is 0x1. 0x1 & 0xa1 is nonzero,
      // so this block runs. 0x1 & 0xa2, 0xa4, 0xa8 and 0xb0 are all zero, so the other texts are
      // left untouched.
      if ((dirtyFlags & 0xa1L) != 0) {

        if (viewModel != null) {
          // read viewModel.visibility
          viewModelVisibility = viewModel.getShowWithdrawTips();
        }
        // With a null view model this passes null, which drops any observer left on slot 0.
        updateLiveDataRegistration(0, viewModelVisibility);

        // safeUnbox turns a null holder or a null value into false, so the title stays GONE until
        // true arrives.
        final boolean viewModelVisibilityViewModelIsVisibilityAndroidLiveDataValue = ViewDataBinding.safeUnbox(
            viewModelVisibility != null ? viewModelVisibility.getValue() : null);
        if ((dirtyFlags & 0xa1L) != 0) {
          if (viewModelVisibilityViewModelIsVisibilityAndroidLiveDataValue) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          }
        }

        // read viewModel.visibility ? View.VISIBLE : View.GONE
        viewModelVisibilityViewVISIBLEViewGONE = ((viewModelVisibilityViewModelIsVisibilityAndroidLiveDataValue) ? (View.VISIBLE)
            : (View.GONE));
      }
      if ((dirtyFlags & 0xa2L) != 0) {

        if (viewModel != null) {
          // read viewModel.tips
          viewModelTips = viewModel.getTips();
        }
        // Keeps slot 1 observing whichever tips holder the current model returns.
        updateLiveDataRegistration(1, viewModelTips);

        if (viewModelTips != null) {
          // read viewModel.tips.getValue()
          viewModelTipsAndroidStringTextViewAndroidTextString = viewModelTips.getValue();
        }
      }
      if ((dirtyFlags & 0xa4L) != 0) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getWithdrawTips();
        }
        updateLiveDataRegistration(2, viewModelTitle);

        // If the holder is null, the string stays null, and a null string is not parsed, so
        // setText later gets null.
        if (viewModelTitle != null) {
          // read viewModel.title.getValue()
          viewModelTitleAndroidStringTextViewAndroidTextString = viewModelTitle.getValue();
        }

        // the title is shown as compact HTML
        viewModelTitleAndroidStringTextViewAndroidTextSpanned = viewModelTitleAndroidStringTextViewAndroidTextString == null ? null : Html.fromHtml(
            viewModelTitleAndroidStringTextViewAndroidTextString,
            Html.FROM_HTML_MODE_COMPACT);
      }
      if ((dirtyFlags & 0xa8L) != 0) {

        if (viewModel != null) {
          // read viewModel.content
          viewModelContent = viewModel.getRewardGoldText();
        }
        // Slot 3 tracks the content holder, whose value goes to addAnimTextView.
        updateLiveDataRegistration(3, viewModelContent);

        if (viewModelContent != null) {
          // read viewModel.content.getValue()
          viewModelContentAndroidStringTextViewAndroidTextString = viewModelContent.getValue();
        }
      }
      if ((dirtyFlags & 0xb0L) != 0) {

        if (viewModel != null) {
          // read viewModel.redPacket
          viewModelRedPacket = viewModel.getGoldText();
        }
        // Slot 4 tracks the red-packet holder, whose value goes to the slot-3 text view.
        updateLiveDataRegistration(4, viewModelRedPacket);

        if (viewModelRedPacket != null) {
          // read viewModel.redPacket.getValue()
          viewModelRedPacketAndroidStringTextViewAndroidTextString = viewModelRedPacket.getValue();
        }
      }
    }
    // Each view write reuses the mask of its LiveData. A view is written only when its source
    // changed, the model changed, or everything was invalidated.
    if ((dirtyFlags & 0xa8L) != 0) {
      TextViewBindingAdapter.setText(this.addAnimTextView,
          viewModelContentAndroidStringTextViewAndroidTextString);
    }
    if ((dirtyFlags & 0xa2L) != 0) {
      TextViewBindingAdapter.setText(this.contentTextView,
          viewModelTipsAndroidStringTextViewAndroidTextString);
    }
    // The click listener is attached only on full invalidation.
    if ((dirtyFlags & 0x80L) != 0) {
      this.mboundView1.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xb0L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2,
          viewModelRedPacketAndroidStringTextViewAndroidTextString);
    }
    if ((dirtyFlags & 0xa4L) != 0) {
      TextViewBindingAdapter.setText(this.titleTextView,
          viewModelTitleAndroidStringTextViewAndroidTextSpanned);
    }
    // Both writes target titleTextView: text from slot 2 and visibility from slot 0, each under
    // its own mask.
    if ((dirtyFlags & 0xa1L) != 0) {
      this.titleTextView.setVisibility(viewModelVisibilityViewVISIBLEViewGONE);
    }
  }

  @Override
  public final void onClick(int id, View v) {
    // No id check is needed with a single callback. With no fragment set, the tap is ignored.
    boolean isFragmentNull = (mFragment != null);
    if (isFragmentNull) {
      mFragment.openWithdrawPage();
    }
  }

}
