package com.garrilix.call.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.call.show.databinding.ActivityMainBindingImpl;
import com.garrilix.call.show.databinding.ActivityToolMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's mappers give each layout's binding for its id and root tag, and refuse wrong tags. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
  private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
      com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
  private final LayoutInflater inflater = LayoutInflater.from(context);

  @Test
  public void layoutIdAndRootTagGiveTheirBinding() {
    ViewDataBinding main = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    assertTrue(main instanceof ActivityMainBindingImpl);
    ActivityToolMainBinding tool = DataBindingUtil.inflate(inflater, R.layout.activity_tool_main, null, false);
    assertSame(tool.viewPager, tool.getRoot().findViewById(R.id.viewPager));
    assertSame(tool.bottomNavigation, tool.getRoot().findViewById(R.id.bottomNavigation));
    TitleBarWhiteBinding bar = DataBindingUtil.inflate(inflater,
        com.example.library_mvvm.R.layout.title_bar_white, null, false);
    assertSame(bar.getRoot(), bar.commonToolbar);
    assertSame(bar, DataBindingUtil.getBinding(bar.getRoot()));

    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    assertEquals(R.layout.activity_tool_main, mapper.getLayoutId("layout/activity_tool_main_0"));
    assertEquals(0, mapper.getLayoutId("layout/title_bar_0"));
    assertEquals("vm", mapper.convertBrIdToString(2));
    View untagged = new View(context);
    assertNull(mapper.getDataBinder(null, untagged, com.example.library_mvvm.R.layout.title_bar));
    assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, untagged, R.layout.activity_main));
    View other = new View(context);
    other.setTag("layout/activity_main_0");
    assertThrows(IllegalArgumentException.class,
        () -> mapper.getDataBinder(null, other, R.layout.activity_tool_main));
  }
}
