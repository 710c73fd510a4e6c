package com.garrilix.show.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.LogOutFragment;
import com.garrilix.show.video.viewmodel.LogOutViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A first-commit binding, made as its mapper makes it, follows its view model's LiveData and routes
 * taps to its handler.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentLogOutBindingImplTest {

  @Test
  public void boundViewsFollowTheViewModelAndTapsReachTheHandler() {
    ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    View root = LayoutInflater.from(activity).inflate(R.layout.fragment_log_out, null, false);
    FragmentLogOutBindingImpl binding = new FragmentLogOutBindingImpl(null, root);
    LogOutViewModel viewModel = new LogOutViewModel();
    LogOutFragment fragment = new LogOutFragment();
    fragment.setMViewModel(viewModel);
    binding.setLifecycleOwner(activity);
    binding.setViewModel(viewModel);
    binding.setProxyClick(fragment.new ProxyClick());
    viewModel.getVisibilityLiveData().setValue(true);
    binding.executePendingBindings();
    assertEquals(View.VISIBLE, binding.contentLayout.getVisibility());
    assertFalse(binding.logOutButton.isEnabled());
    assertTrue(binding.titleBar instanceof com.example.library_mvvm.databinding.TitleBarBindingImpl);

    ArrayList<View> tick = new ArrayList<>();
    root.findViewsWithText(tick, "我已阅读并同意", View.FIND_VIEWS_WITH_TEXT);
    tick.get(0).performClick();
    binding.executePendingBindings();
    assertTrue(viewModel.getEnabledLiveData().getValue());
    assertTrue(binding.logOutButton.isEnabled());

    viewModel.getVisibilityLiveData().setValue(false);
    binding.executePendingBindings();
    assertEquals(View.GONE, binding.contentLayout.getVisibility());
    assertEquals(View.GONE, binding.logOutButton.getVisibility());

    binding.logOutButton.performClick();
    assertTrue(activity.isFinishing());
  }
}
