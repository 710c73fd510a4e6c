package com.garrilix.show.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Each layout the show mapper lists inflates with its root tag, and its binding (where its class is
 * in the build) finds every view it exposes, of the class it casts to; a field named like an id
 * of its layout holds the view with that id.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
  private static final String[] LAYOUTS = {"fragment_about_us", "fragment_about_us_tool",
      "fragment_draw_video", "fragment_log_out", "fragment_main_video", "fragment_my_call_show",
      "fragment_my_collect", "fragment_search_sound", "fragment_sms_verification",
      "fragment_sound_type", "fragment_sound_type_list", "fragment_tool_setting", "fragment_user",
      "fragment_video_play", "fragment_video_type", "fragment_video_type_list",
      "fragment_with_draw_deposit", "fragment_with_drawals_record", "tool_fragment_main_video",
      "tool_fragment_mine", "tool_fragment_my_call_show", "tool_fragment_my_collect",
      "tool_fragment_search_sound", "tool_fragment_sound_type", "tool_fragment_sound_type_list",
      "tool_fragment_video_play", "tool_fragment_video_type", "tool_fragment_video_type_list"};

  @Test
  public void everyLayoutInflatesAndItsBindingFindsItsViews() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
    for (String name : LAYOUTS) {
      int id = R.layout.class.getField(name).getInt(null);
      View root = inflater.inflate(id, null, false);
      assertEquals(name, "layout/" + name + "_0", root.getTag());
      StringBuilder cls = new StringBuilder("com.garrilix.show.databinding.");
      for (String part : name.split("_")) {
        cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
      }
      Class<?> impl;
      try {
        impl = Class.forName(cls.append("BindingImpl").toString());
      } catch (ClassNotFoundException notYetInTheBuild) {
        continue;
      }
      ViewDataBinding binding = (ViewDataBinding) impl
          .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
      for (Field field : impl.getSuperclass().getDeclaredFields()) {
        if (!Modifier.isPublic(field.getModifiers())) {
          continue;
        }
        Object view = field.get(binding);
        assertNotNull(name + "." + field.getName(), view);
        try {
          int named = R.id.class.getField(field.getName()).getInt(null);
          if (view instanceof View && root.findViewById(named) != null) {
            assertEquals(name + "." + field.getName(), named, ((View) view).getId());
          }
        } catch (NoSuchFieldException fieldNotNamedForAnId) {
          // the field's name is no id name: nothing to compare
        }
      }
    }
  }
}
