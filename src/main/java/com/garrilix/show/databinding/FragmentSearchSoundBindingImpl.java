package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.SearchSoundFragment;
import com.garrilix.show.video.viewmodel.SearchSoundViewModel;

import unnamed.BindingClickListener;

/**
 * Binds fragment_search_sound. etSearch shows vm.keyword with its cursor shown while
 * vm.emptyFlag; the clear icon is visible while vm.hotLoading; the hot-word block is visible while
 * vm.showHistory and the result list otherwise. Taps on the input and the clear icon go to the
 * event listener. Dirty bits: 0x1 showHistory, 0x2 keyword, 0x4 emptyFlag, 0x8 hotLoading, 0x10
 * view model, 0x20 listener, 0x40 all.
 */
public class FragmentSearchSoundBindingImpl extends FragmentSearchSoundBinding implements
    BindingClickListener.OnClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 5);
    sViewsWithIds.put(R.id.clSearchEdit, 6);
    sViewsWithIds.put(R.id.ivSearch, 7);
    sViewsWithIds.put(R.id.imageView13, 8);
    sViewsWithIds.put(R.id.tvTitle, 9);
    sViewsWithIds.put(R.id.rvSoundHot, 10);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  private long mDirtyFlags = -1L;

  public FragmentSearchSoundBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentSearchSoundBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 4, (ConstraintLayout) bindings[3], (EditText) bindings[1],
        (ImageView) bindings[2], (ShapeRecyclerView) bindings[10],
        (BaseRecyclerView) bindings[4], (TitleBar) bindings[5]);
    this.clHistory.setTag(null);
    this.etSearch.setTag(null);
    this.ivClear.setTag(null);
    this.rvSoundSearch.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new BindingClickListener(this, 1);
    mCallback2 = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariableIds.CLICK == variableId) {
      setEventListener((SearchSoundFragment.SearchViewActions) variable);
    } else if (BindingVariableIds.VM == variableId) {
      setViewModel((SearchSoundViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEventListener(@Nullable SearchSoundFragment.SearchViewActions EventListener) {
    this.mEventListener = EventListener;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingVariableIds.CLICK);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SearchSoundViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingVariableIds.VM);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId < 0 || localFieldId > 3 || fieldId != BindingVariableIds.ALL) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SearchSoundViewModel viewModel = mViewModel;
    LiveData<Boolean> viewModelShowHistory = null;
    LiveData<String> viewModelKeyword = null;
    LiveData<Boolean> viewModelEmptyFlag = null;
    LiveData<Boolean> viewModelHotLoading = null;
    boolean viewModelShowHistoryGetValue = false;
    String viewModelKeywordGetValue = null;
    boolean viewModelEmptyFlagGetValue = false;
    boolean viewModelHotLoadingGetValue = false;

    if ((dirtyFlags & 0x51L) != 0) {
      if (viewModel != null) {
        viewModelShowHistory = viewModel.getShowHistory();
      }
      updateLiveDataRegistration(0, viewModelShowHistory);
      if (viewModelShowHistory != null) {
        viewModelShowHistoryGetValue = ViewDataBinding.safeUnbox(viewModelShowHistory.getValue());
      }
    }
    if ((dirtyFlags & 0x52L) != 0) {
      if (viewModel != null) {
        viewModelKeyword = viewModel.getKeyword();
      }
      updateLiveDataRegistration(1, viewModelKeyword);
      if (viewModelKeyword != null) {
        viewModelKeywordGetValue = viewModelKeyword.getValue();
      }
    }
    if ((dirtyFlags & 0x54L) != 0) {
      if (viewModel != null) {
        viewModelEmptyFlag = viewModel.getEmptyFlag();
      }
      updateLiveDataRegistration(2, viewModelEmptyFlag);
      if (viewModelEmptyFlag != null) {
        viewModelEmptyFlagGetValue = ViewDataBinding.safeUnbox(viewModelEmptyFlag.getValue());
      }
    }
    if ((dirtyFlags & 0x58L) != 0) {
      if (viewModel != null) {
        viewModelHotLoading = viewModel.getHotLoading();
      }
      updateLiveDataRegistration(3, viewModelHotLoading);
      if (viewModelHotLoading != null) {
        viewModelHotLoadingGetValue = ViewDataBinding.safeUnbox(viewModelHotLoading.getValue());
      }
    }
    if ((dirtyFlags & 0x51L) != 0) {
      this.clHistory.setVisibility(viewModelShowHistoryGetValue ? View.VISIBLE : View.GONE);
      this.rvSoundSearch.setVisibility(viewModelShowHistoryGetValue ? View.GONE : View.VISIBLE);
    }
    if ((dirtyFlags & 0x52L) != 0) {
      TextViewBindingAdapter.setText(this.etSearch, viewModelKeywordGetValue);
    }
    if ((dirtyFlags & 0x54L) != 0) {
      this.etSearch.setCursorVisible(viewModelEmptyFlagGetValue);
    }
    if ((dirtyFlags & 0x58L) != 0) {
      this.ivClear.setVisibility(viewModelHotLoadingGetValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      this.etSearch.setOnClickListener(mCallback1);
      this.ivClear.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    SearchSoundFragment.SearchViewActions eventListener = mEventListener;
    if (eventListener == null) {
      return;
    }
    switch (sourceId) {
      case 1:
        eventListener.onSearchFocusRequested();
        break;
      case 2:
        eventListener.onSearchCleared();
        break;
    }
  }
}
