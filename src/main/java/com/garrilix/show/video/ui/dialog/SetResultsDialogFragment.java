/*
 * Builds a result popup on BaseAdDialogFragment: the subclass supplies the layout through
 * getLayoutId and fills the views in bindContentView according to type. showWithType sets the type
 * before show, and the saved state keeps it across recreation. Each type chooses an image, a text
 * and the inherited posId. Tapping the close icon or the outer layout calls dismissAd(false).
 */
package com.garrilix.show.video.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.garrilix.common.event.SettingType;
import com.garrilix.show.R;

/*
壁纸设置成功，来电秀设置成功，铃声设置成功，权限开启不全弹窗
 */
public class SetResultsDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {

    /**
     * A SettingType constant or 3; any other value leaves the layout's default image and text and
     * leaves posId unset.
     */
    private int type;

    public SetResultsDialogFragment() {
        super();
    }

    public static SetResultsDialogFragment newInstance() {
        SetResultsDialogFragment fragment = new SetResultsDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

        // dialogLay is the outer layout, so a tap anywhere on it closes the dialog, not only the
        // close icon.
        if (v.getId() == R.id.closeIv || v.getId()==R.id.dialogLay) {
            dismissAd(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_results;
    }


    public void showWithType(@NonNull FragmentManager manager, @Nullable String tag, int type) {
        this.type = type;
        show(manager, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    protected void bindContentView(View contentView) {
        // Unlike the tips dialog, this one may be closed by an outside touch or the back key.
        if(getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }

        // canDismiss is an inherited flag; it is set true here so the dialog can be closed at
        // once.
        canDismiss = true;

        View dialogLay = contentView.findViewById(R.id.dialogLay);
        ImageView tipsIv = (ImageView) contentView.findViewById(R.id.tipsIv);
        TextView tipsTv = (TextView) contentView.findViewById(R.id.tipsTv);
        ImageView closeIv = (ImageView) contentView.findViewById(R.id.closeIv);

        dialogLay.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        if(type == SettingType.CALL_SHOW) {
            tipsIv.setImageResource(R.mipmap.img_ldxszcg);
            tipsTv.setText("来电秀设置成功,快去体验吧~");
            // posId is set in each branch together with the image and text.
            posId = "来电秀设置成功";
        } else if(type == SettingType.WALLPAPER) {
            tipsIv.setImageResource(R.mipmap.img_bzszcg);
            tipsTv.setText("壁纸设置成功！");
            posId = "壁纸设置成功";
        } else if(type == SettingType.RING) {
            tipsIv.setImageResource(R.mipmap.icon_lsszcg);
            tipsTv.setText("铃声设置成功！");
            posId = "铃声设置成功";
        } else if(type == 3) {
            tipsIv.setImageResource(R.mipmap.img_ldxszcg);
            tipsTv.setText("权限开启不全\n暂不能正常使用来电秀~");
            posId = "权限开启不全";
        }

    }
}
