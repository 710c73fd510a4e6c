/*
 * Hosts one of two permission-setting fragments in the R.id.content container, choosing between
 * them from a stored config value when the view is initialised. The chosen fragment is built
 * lazily, receives this activity's launch extras as its arguments, and is loaded as the root
 * fragment. The screen is kept on while the activity is shown, and closing it plays a fade
 * transition.
 */
package com.garrilix.show.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.tool.fragment.ToolSetPermissFragment;
import com.garrilix.show.video.ui.fragment.SetPermissFragment;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;

import unnamed.AppConfig;

@Route(path = "/library_mvvm/SetPermissActivity")
public class SetPermissActivity extends BaseNoDbActivity<VideoPlayViewModel> {
    private ToolSetPermissFragment toolPermissFragment;
    private SetPermissFragment permissFragment;

    /**
     * Starts the activity with no extras, so getIntent().getExtras() is null and the fragment gets
     * no arguments when launched this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetPermissActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showContentFragment();
    }

    private void showContentFragment() {
        // A stored value of 1, or no stored value because the default is 1, selects the tool
        // fragment; any other number, e.g. 0 or 2, selects SetPermissFragment.
        int index = AppConfig.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        if (index == 1) {
            // The null check reuses the same fragment instance if this method runs again within
            // the same activity instance.
            if (toolPermissFragment == null) {
                toolPermissFragment = new ToolSetPermissFragment();
                toolPermissFragment.setArguments(getIntent().getExtras());
            }
            loadRootFragment(toolPermissFragment, R.id.content);
        } else {
            // Same lazy creation as the other branch: the fragment is built once and given the
            // launch extras before being loaded.
            if (permissFragment == null) {
                permissFragment = new SetPermissFragment();
                permissFragment.setArguments(getIntent().getExtras());
            }
            loadRootFragment(permissFragment, R.id.content);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_fragment;
    }


    @Override
    public void finish() {
        super.finish();
        // The fade transition is applied as the screen is closed.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
}
