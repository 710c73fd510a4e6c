/*
 * Shows a modal confirm/cancel dialog whose content is inflated from a layout. The constructor
 * inflates the layout, binds both buttons to this class's onClick, and strips the title and window
 * background. setListener, setMessage and setDescription each return this, so they can be chained
 * before show(). A click on either button notifies the stored callback, if any, and then dismisses
 * the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garrilix.common.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    // Confirm / cancel callback
    private AgreementCallback listener;
    // Root view of the dialog
    private View view;
    // Messages displayed on floating layers
    private TextView messageView;
    private TextView descriptionView;

    public ConfirmDialog(Context context) {
        // The dialog is attached to the outermost parent Activity, so the given context must be an
        // Activity, because unwrapActivity casts it without checking.
        super(unwrapActivity(context));
        try {
            // Removing the title has to happen before setContentView below; if it throws, the
            // error is only logged and construction continues.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        view = View.inflate(context, R.layout.open_qx_confirm_layout, null);
        // 绑定view
        bindViews(view);

        setContentView(view);

        // Dismissing by the back key does not go through onClick, so the listener then receives
        // neither onConfirm nor onCancel.
        setCancelable(true);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.blank);
        }
    }

    /**
     * Recurses through getParent() while the activity is embedded as a child; for example, a child
     * hosted in a top-level activity resolves to that top-level activity.
     */
    private static Context unwrapActivity(Context context) {
        Activity activity = (Activity) context;

        if(activity.isChild()){
            return unwrapActivity(activity.getParent());
        }else{
            return activity;
        }
    }

    /**
     * Both buttons share this dialog as their click listener, and onClick tells them apart by id.
     */
    private void bindViews(View view) {
        // 标题
        TextView titleView = (TextView) view.findViewById(R.id.dialogTitle);
        // 显示信息
        messageView = (TextView) view.findViewById(R.id.dialogMessage);
        descriptionView = (TextView) view.findViewById(R.id.dialog_description);
        // 确认
        Button btnView = (Button) view.findViewById(R.id.confirm);
        // Cancel
        Button cancel = (Button) view.findViewById(R.id.cancel);

        // 设置监听
        btnView.setOnClickListener(this);
        // 设置取消键点击监听
        cancel.setOnClickListener(this);
    }

    /**
     * Picks onConfirm or onCancel from the clicked button's id, calling it only when a listener is
     * set, and dismisses in every case.
     */
    @Override
    public void onClick(View v) {
        // 判断id值
        if (v.getId() == R.id.confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (v.getId() == R.id.cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        // 隐藏
        this.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    public ConfirmDialog setListener(AgreementCallback listener) {
        this.listener = listener;

        return this;
    }

    /**
     * messageView comes from findViewById in the constructor; if the layout has no such id it is
     * null, and the text is silently ignored.
     */
    public ConfirmDialog setMessage(String text) {
        if(messageView!=null){
            messageView.setText(text);
        }
        return this;
    }

    public ConfirmDialog setDescription(String text) {
        if (descriptionView != null) {
            descriptionView.setText(text);
        }
        return this;
    }
}
