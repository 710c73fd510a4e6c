/*
 * Maps layout resource ids and view tags to binding objects for 28 layouts, and keeps lookup
 * tables between layout ids, tag strings and binding variable names. A caller's R.layout id is
 * first turned into a local number from 1 to 28 through INTERNAL_LAYOUT_ID_LOOKUP, and
 * getDataBinder switches on that number to choose a binding class after it checks the root view's
 * tag. getLayoutId goes the other way, from a tag string to an R.layout id, and
 * convertBrIdToString turns the variable ids 0 to 2 back into names. All tables are static and are
 * filled in static initializers, and no method here changes them afterward, so an instance holds
 * no state of its own. collectDependencies hands back the mappers of other libraries alongside
 * this one.
 */
package com.garrilix.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.databinding.FragmentAboutUsBindingImpl;
import com.garrilix.show.databinding.FragmentAboutUsToolBindingImpl;
import com.garrilix.show.databinding.FragmentDrawVideoBindingImpl;
import com.garrilix.show.databinding.FragmentLogOutBindingImpl;
import com.garrilix.show.databinding.FragmentMainVideoBindingImpl;
import com.garrilix.show.databinding.FragmentMyCallShowBindingImpl;
import com.garrilix.show.databinding.FragmentMyCollectBindingImpl;
import com.garrilix.show.databinding.FragmentSearchSoundBindingImpl;
import com.garrilix.show.databinding.FragmentSmsVerificationBindingImpl;
import com.garrilix.show.databinding.FragmentSoundTypeBindingImpl;
import com.garrilix.show.databinding.FragmentSoundTypeListBindingImpl;
import com.garrilix.show.databinding.FragmentToolSettingBindingImpl;
import com.garrilix.show.databinding.FragmentUserBindingImpl;
import com.garrilix.show.databinding.FragmentVideoPlayBindingImpl;
import com.garrilix.show.databinding.FragmentVideoTypeBindingImpl;
import com.garrilix.show.databinding.FragmentVideoTypeListBindingImpl;
import com.garrilix.show.databinding.FragmentWithDrawDepositBindingImpl;
import com.garrilix.show.databinding.FragmentWithDrawalsRecordBindingImpl;
import com.garrilix.show.databinding.ToolFragmentMainVideoBindingImpl;
import com.garrilix.show.databinding.ToolFragmentMineBindingImpl;
import com.garrilix.show.databinding.ToolFragmentMyCallShowBindingImpl;
import com.garrilix.show.databinding.ToolFragmentMyCollectBindingImpl;
import com.garrilix.show.databinding.ToolFragmentSearchSoundBindingImpl;
import com.garrilix.show.databinding.ToolFragmentSoundTypeBindingImpl;
import com.garrilix.show.databinding.ToolFragmentSoundTypeListBindingImpl;
import com.garrilix.show.databinding.ToolFragmentVideoPlayBindingImpl;
import com.garrilix.show.databinding.ToolFragmentVideoTypeBindingImpl;
import com.garrilix.show.databinding.ToolFragmentVideoTypeListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance answers for the layouts registered below. For any other layout id it returns null
 * and for any other tag it returns 0, so it never throws for layouts it does not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 28 with no gaps. 0 is left unused because
   * SparseIntArray.get answers 0 for an absent key, and getDataBinder treats a value that is not
   * above 0 as foreign. Adding a layout means adding a number here, a put in the static block, a
   * case in getDataBinder and a tag entry in InnerLayoutIdLookup, all four kept in step.
   */
  private static final int LAYOUT_FRAGMENTABOUTUS = 1;

  private static final int LAYOUT_FRAGMENTABOUTUSTOOL = 2;

  private static final int LAYOUT_FRAGMENTDRAWVIDEO = 3;

  private static final int LAYOUT_FRAGMENTLOGOUT = 4;

  private static final int LAYOUT_FRAGMENTMAINVIDEO = 5;

  private static final int LAYOUT_FRAGMENTMYCALLSHOW = 6;

  private static final int LAYOUT_FRAGMENTMYCOLLECT = 7;

  private static final int LAYOUT_FRAGMENTSEARCHSOUND = 8;

  private static final int LAYOUT_FRAGMENTSMSVERIFICATION = 9;

  private static final int LAYOUT_FRAGMENTSOUNDTYPE = 10;

  private static final int LAYOUT_FRAGMENTSOUNDTYPELIST = 11;

  private static final int LAYOUT_FRAGMENTTOOLSETTING = 12;

  private static final int LAYOUT_FRAGMENTUSER = 13;

  private static final int LAYOUT_FRAGMENTVIDEOPLAY = 14;

  private static final int LAYOUT_FRAGMENTVIDEOTYPE = 15;

  private static final int LAYOUT_FRAGMENTVIDEOTYPELIST = 16;

  private static final int LAYOUT_FRAGMENTWITHDRAWDEPOSIT = 17;

  private static final int LAYOUT_FRAGMENTWITHDRAWALSRECORD = 18;

  private static final int LAYOUT_TOOLFRAGMENTMAINVIDEO = 19;

  private static final int LAYOUT_TOOLFRAGMENTMINE = 20;

  private static final int LAYOUT_TOOLFRAGMENTMYCALLSHOW = 21;

  private static final int LAYOUT_TOOLFRAGMENTMYCOLLECT = 22;

  private static final int LAYOUT_TOOLFRAGMENTSEARCHSOUND = 23;

  private static final int LAYOUT_TOOLFRAGMENTSOUNDTYPE = 24;

  private static final int LAYOUT_TOOLFRAGMENTSOUNDTYPELIST = 25;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOPLAY = 26;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPE = 27;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPELIST = 28;

  /**
   * Keys are the app-wide R.layout ids and values are the local numbers above. The initial
   * capacity of 28 equals the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put pairs a layout resource with its local number. A pair that drifts out of step with
    // the switch in getDataBinder would send that layout to a case that checks another tag and
    // builds another binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us_tool, LAYOUT_FRAGMENTABOUTUSTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw_video, LAYOUT_FRAGMENTDRAWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_out, LAYOUT_FRAGMENTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_video, LAYOUT_FRAGMENTMAINVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_call_show, LAYOUT_FRAGMENTMYCALLSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_collect, LAYOUT_FRAGMENTMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_sound, LAYOUT_FRAGMENTSEARCHSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_verification, LAYOUT_FRAGMENTSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_type, LAYOUT_FRAGMENTSOUNDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_type_list, LAYOUT_FRAGMENTSOUNDTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_setting, LAYOUT_FRAGMENTTOOLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play, LAYOUT_FRAGMENTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_type, LAYOUT_FRAGMENTVIDEOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_type_list, LAYOUT_FRAGMENTVIDEOTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_with_draw_deposit, LAYOUT_FRAGMENTWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_with_drawals_record, LAYOUT_FRAGMENTWITHDRAWALSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main_video, LAYOUT_TOOLFRAGMENTMAINVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_mine, LAYOUT_TOOLFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_my_call_show, LAYOUT_TOOLFRAGMENTMYCALLSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_my_collect, LAYOUT_TOOLFRAGMENTMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_search_sound, LAYOUT_TOOLFRAGMENTSEARCHSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_sound_type, LAYOUT_TOOLFRAGMENTSOUNDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_sound_type_list, LAYOUT_TOOLFRAGMENTSOUNDTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_play, LAYOUT_TOOLFRAGMENTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type, LAYOUT_TOOLFRAGMENTVIDEOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type_list, LAYOUT_TOOLFRAGMENTVIDEOTYPELIST);
  }

  /**
   * Builds a new list on every call, holding five freshly created mapper instances. The capacity
   * of 5 is the exact count, and the list order is the order of the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Works in three steps: translate layoutId, require a tag on the view, then require the exact
   * tag string of that layout. Example: R.layout.fragment_user becomes 13, which is
   * LAYOUT_FRAGMENTUSER. A view tagged "layout/fragment_user_0" yields a new
   * FragmentUserBindingImpl. Any other tag throws IllegalArgumentException naming fragment_user
   * and the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id comes back as 0, skips the whole block and reaches the final
    // return null without the view being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts. At that point view must not be null, or the
      // getTag call throws NullPointerException.
      final Object tag = view.getTag();
      // A missing tag is reported as a plain RuntimeException before any case is chosen, so the
      // same message appears whichever layout was asked for.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTABOUTUS: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // fails the match and leads to the IllegalArgumentException below rather than a
          // ClassCastException.
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          // Every case ends either in a new binding or in this exception. A registered layout
          // whose tag does not match can therefore never fall through to return null.
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTUSTOOL: {
          if ("layout/fragment_about_us_tool_0".equals(tag)) {
            return new FragmentAboutUsToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWVIDEO: {
          if ("layout/fragment_draw_video_0".equals(tag)) {
            return new FragmentDrawVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_draw_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOUT: {
          if ("layout/fragment_log_out_0".equals(tag)) {
            return new FragmentLogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINVIDEO: {
          if ("layout/fragment_main_video_0".equals(tag)) {
            return new FragmentMainVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCALLSHOW: {
          if ("layout/fragment_my_call_show_0".equals(tag)) {
            return new FragmentMyCallShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_call_show is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOLLECT: {
          if ("layout/fragment_my_collect_0".equals(tag)) {
            return new FragmentMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHSOUND: {
          if ("layout/fragment_search_sound_0".equals(tag)) {
            return new FragmentSearchSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSVERIFICATION: {
          if ("layout/fragment_sms_verification_0".equals(tag)) {
            return new FragmentSmsVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDTYPE: {
          if ("layout/fragment_sound_type_0".equals(tag)) {
            return new FragmentSoundTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDTYPELIST: {
          if ("layout/fragment_sound_type_list_0".equals(tag)) {
            return new FragmentSoundTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLSETTING: {
          if ("layout/fragment_tool_setting_0".equals(tag)) {
            return new FragmentToolSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_setting is invalid. Received: " + tag);
        }
        // Local number 13, the worked example at the top of this method: only the tag
        // "layout/fragment_user_0" is accepted here.
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAY: {
          if ("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOTYPE: {
          if ("layout/fragment_video_type_0".equals(tag)) {
            return new FragmentVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOTYPELIST: {
          if ("layout/fragment_video_type_list_0".equals(tag)) {
            return new FragmentVideoTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWDEPOSIT: {
          if ("layout/fragment_with_draw_deposit_0".equals(tag)) {
            return new FragmentWithDrawDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_with_draw_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWALSRECORD: {
          if ("layout/fragment_with_drawals_record_0".equals(tag)) {
            return new FragmentWithDrawalsRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_with_drawals_record is invalid. Received: " + tag);
        }
        // Local numbers 19 to 28 cover the tool_fragment_ layouts. Each still accepts only its own
        // tag string, so a view inflated from a fragment_ layout cannot pass a tool_fragment_
        // case.
        case  LAYOUT_TOOLFRAGMENTMAINVIDEO: {
          if ("layout/tool_fragment_main_video_0".equals(tag)) {
            return new ToolFragmentMainVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main_video is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMINE: {
          if ("layout/tool_fragment_mine_0".equals(tag)) {
            return new ToolFragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMYCALLSHOW: {
          if ("layout/tool_fragment_my_call_show_0".equals(tag)) {
            return new ToolFragmentMyCallShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_my_call_show is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMYCOLLECT: {
          if ("layout/tool_fragment_my_collect_0".equals(tag)) {
            return new ToolFragmentMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSEARCHSOUND: {
          if ("layout/tool_fragment_search_sound_0".equals(tag)) {
            return new ToolFragmentSearchSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_search_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSOUNDTYPE: {
          if ("layout/tool_fragment_sound_type_0".equals(tag)) {
            return new ToolFragmentSoundTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_sound_type is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSOUNDTYPELIST: {
          if ("layout/tool_fragment_sound_type_list_0".equals(tag)) {
            return new ToolFragmentSoundTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_sound_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOPLAY: {
          if ("layout/tool_fragment_video_play_0".equals(tag)) {
            return new ToolFragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOTYPE: {
          if ("layout/tool_fragment_video_type_0".equals(tag)) {
            return new ToolFragmentVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOTYPELIST: {
          if ("layout/tool_fragment_video_type_list_0".equals(tag)) {
            return new ToolFragmentVideoTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not a key of INTERNAL_LAYOUT_ID_LOOKUP, so foreign layouts get
    // null instead of an exception.
    return null;
  }

  /**
   * Variant for layouts with several root views. A null or empty array gives null before any
   * lookup. Otherwise only views[0] is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null first element makes getTag throw NullPointerException. Elements after the first are
      // never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of this module's layouts has a case here. For a registered layout whose first view
      // has a tag, execution leaves the switch and returns null; a missing tag still throws just
      // as it does in the single-view method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. A null tag or an unregistered tag gives 0,
   * the same not-found value the other lookups use.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the first point that touches InnerLayoutIdLookup. The Java rules for nested class
    // initialization build its 28-entry map on the first call to this method, not when the outer
    // class loads. Example: "layout/fragment_user_0" gives R.layout.fragment_user.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing. Returning tmpVal directly for an absent key would throw
    // NullPointerException while converting Integer to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for ids 0, 1 and 2, and null for any other id, because
   * SparseArray.get yields null for an absent key. Example: 1 gives "click" and 5 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Like InnerLayoutIdLookup, this class is initialized on first access, here the first call to
   * convertBrIdToString. Its pairs mirror BindingVariableIds: ALL 0 as "_all", CLICK 1 as "click"
   * and VM 2 as "vm". Changing an id there without changing it here would make convertBrIdToString
   * return the wrong name.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 equals the three puts below. The keys are the ids the binding variables
     * are registered under.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Each key is the tag string that getDataBinder demands, and each value is an R.layout id. For
   * every registered layout, this map and INTERNAL_LAYOUT_ID_LOOKUP together lead from a tag to a
   * resource id and on to a local number.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Matching is exact and case-sensitive. A tag that differs in any character, including the
      // _0 suffix, is not found, and getLayoutId returns 0 for it.
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_about_us_tool_0", R.layout.fragment_about_us_tool);
      sKeys.put("layout/fragment_draw_video_0", R.layout.fragment_draw_video);
      sKeys.put("layout/fragment_log_out_0", R.layout.fragment_log_out);
      sKeys.put("layout/fragment_main_video_0", R.layout.fragment_main_video);
      sKeys.put("layout/fragment_my_call_show_0", R.layout.fragment_my_call_show);
      sKeys.put("layout/fragment_my_collect_0", R.layout.fragment_my_collect);
      sKeys.put("layout/fragment_search_sound_0", R.layout.fragment_search_sound);
      sKeys.put("layout/fragment_sms_verification_0", R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_sound_type_0", R.layout.fragment_sound_type);
      sKeys.put("layout/fragment_sound_type_list_0", R.layout.fragment_sound_type_list);
      sKeys.put("layout/fragment_tool_setting_0", R.layout.fragment_tool_setting);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/fragment_video_play_0", R.layout.fragment_video_play);
      sKeys.put("layout/fragment_video_type_0", R.layout.fragment_video_type);
      sKeys.put("layout/fragment_video_type_list_0", R.layout.fragment_video_type_list);
      sKeys.put("layout/fragment_with_draw_deposit_0", R.layout.fragment_with_draw_deposit);
      sKeys.put("layout/fragment_with_drawals_record_0", R.layout.fragment_with_drawals_record);
      // The tool_fragment_ entries follow the same pattern. A tag added here without a matching
      // put in INTERNAL_LAYOUT_ID_LOOKUP would resolve to a resource id that getDataBinder then
      // treats as foreign and answers with null.
      sKeys.put("layout/tool_fragment_main_video_0", R.layout.tool_fragment_main_video);
      sKeys.put("layout/tool_fragment_mine_0", R.layout.tool_fragment_mine);
      sKeys.put("layout/tool_fragment_my_call_show_0", R.layout.tool_fragment_my_call_show);
      sKeys.put("layout/tool_fragment_my_collect_0", R.layout.tool_fragment_my_collect);
      sKeys.put("layout/tool_fragment_search_sound_0", R.layout.tool_fragment_search_sound);
      sKeys.put("layout/tool_fragment_sound_type_0", R.layout.tool_fragment_sound_type);
      sKeys.put("layout/tool_fragment_sound_type_list_0", R.layout.tool_fragment_sound_type_list);
      sKeys.put("layout/tool_fragment_video_play_0", R.layout.tool_fragment_video_play);
      sKeys.put("layout/tool_fragment_video_type_0", R.layout.tool_fragment_video_type);
      sKeys.put("layout/tool_fragment_video_type_list_0", R.layout.tool_fragment_video_type_list);
    }
  }
}
