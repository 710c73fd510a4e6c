/*
 * Dialog that shows a guide layout. onCreate inflates the layout, makes its "known" button dismiss
 * the dialog on click, and pads that button by 10 dp converted to pixels. The pointer-capture and
 * keyboard-shortcut callbacks are overridden to do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.List;

class ReportLinkGuideDialog extends Dialog {

    private TextView knownButton;

    public ReportLinkGuideDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_report_dialog_link_guide);
        // findViewById can only find the button after setContentView has inflated the layout, so
        // these two calls must stay in this order.
        knownButton = findViewById(R.id.ttdp_report_link_guide_btn_known);
        knownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ScreenUtils.setViewPadding(knownButton, ScreenUtils.dpToPx(10.0F));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }
}
