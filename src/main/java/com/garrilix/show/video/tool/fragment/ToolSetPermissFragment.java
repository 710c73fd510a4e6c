/*
 * Shows the permission setup screen. It lists five capabilities with their granted state, lets the
 * user request each one or all at once, and swaps a lock image once nothing is missing.
 * loadPermissItems rebuilds the list from PermissionHelper checks and feeds the recycler. onResume
 * and onRequestPermissionsResult call it and then post message 3 to PermissHandler, which recounts
 * the granted entries and toggles the counter, the success text and the buttons. A boolean stored
 * under the 小米红米 key is set from the vendor dialog's callback, and on two manufacturer branches it
 * decides whether that dialog is shown again or the lock image is updated.
 */
package com.garrilix.show.video.tool.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.AdContextProvider;
import com.garrilix.common.app.AppCommon;
import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.show.R;
import com.garrilix.show.video.BaseVideoFragment;
import com.garrilix.show.video.service.PermissAccessiabilityService;
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.show.video.ui.activity.SettingGuideActivity;
import com.garrilix.show.video.ui.dialog.OpenPermissXiaoMiDialog;
import com.garrilix.show.video.util.FloatWindow;
import com.garrilix.show.video.util.PermissionHelper;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;
import com.garrilix.show.video.widget.SetToolPermissRecycerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ClickThrottle;
import unnamed.NamedRunnable;
import unnamed.RouterNavigator;
import unnamed.ThreadUtils;

public class ToolSetPermissFragment extends BaseVideoFragment<VideoPlayViewModel>
		implements  View.OnClickListener, SetToolPermissRecycerView.OnItemPermissListener {
	private Activity activity;
	ImageView backButton;
	TextView numText;
	TextView successText;
	TextView successButton;
	ImageView lockImage;
	TextView tipText;
	TextView permissingText;
	StripeProgressBar progressBar;
	TextView oneOpenButton;
	RelativeLayout openLayout;
	RelativeLayout permissLayout;
	SetToolPermissRecycerView permissRecycler;
	List<ItemStringBean> items;
	private OpenPermissXiaoMiDialog xiaomiDialog;
	/**
	 * These five keys are both the row titles passed to ItemStringBean and the strings onItemClick
	 * matches, ignoring case, to pick a request, so changing one changes both the label and the
	 * matching.
	 */
	static String keepChargingKey="保持来电秀正常启动";
	static String replaceCallUiKey="替换来电界面";
	static String readCallLogKey="读取来电通知";
	static String showCallVideoKey="展示来电视频";
	static String modifyRingtoneKey="修改手机来电铃声";
	/**
	 * Built with the no-argument Handler constructor, so it runs messages on the looper of the
	 * thread that creates the fragment; a message sent from a lifecycle callback is handled only
	 * after that callback returns.
	 */
	private PermissHandler handler=new PermissHandler();
	
	class PermissHandler extends Handler{
		@NonNull
        @Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			// Each case re-checks the views and the activity because the message runs later, when
			// the fragment may already be torn down.
			switch(msg.what) {
			// Case 1 stores PermissDialogType as "true" and, when at least one permission is
			// missing, hides the permission list layout and shows the open layout instead.
			case 1:
				if(permissLayout==null||openLayout==null||isActivityGone())return;
				PermissAccessiabilityService.isOpenAccessibi(getActivity());
				AppConfig.INSTANCE.putString("PermissDialogType", "true");
				int num=PermissionHelper.getInstance().countMissingPermissions(activity);
				if(num>0) {
				    permissLayout.setVisibility(View.GONE);
				    openLayout.setVisibility(View.VISIBLE);
				}
				break;
			// Case 2 reverses case 1: it stores "false" and brings the permission list layout
			// back.
			case 2:
				if(permissLayout==null||openLayout==null||isActivityGone())return;
				 AppConfig.INSTANCE.putString("PermissDialogType", "false");
				 permissLayout.setVisibility(View.VISIBLE);
			     openLayout.setVisibility(View.GONE);
				break;
			// Case 3 recomputes the summary. Example: with 3 of 5 entries granted, missingCount is
			// 2, so numText shows "2", the one-tap button, the counter and the in-progress text
			// are visible, and the success button is hidden; with 5 of 5 these hide and the
			// success button appears.
			case 3:
				if(permissRecycler==null||progressBar==null||tipText==null||successButton==null||successText==null||numText==null||isActivityGone())return;
				items = loadPermissItems();
				progressBar.setMax(5);
				progressBar.setProgress(items.size());
				int grantedCount=0;
				for (ItemStringBean item : items) {
					// Status strings are exactly "true" or "false", as written by
					// loadPermissItems.
					if(item.getPermissStats().equals("true")) {
						grantedCount++;
						progressBar.setProgress(grantedCount);
					}
				}
				int missingCount=items.size()-grantedCount;
			    numText.setText(""+missingCount);
			    oneOpenButton.setVisibility(missingCount==0?View.GONE:View.VISIBLE);
			    numText.setVisibility(missingCount==0?View.GONE:View.VISIBLE);
			    successText.setText(missingCount==0?"已开启全部权限":"项权限待开启");
			    successButton.setVisibility(missingCount==0?View.VISIBLE:View.GONE);
			    progressBar.setVisibility(View.GONE);
			    tipText.setVisibility(View.GONE);
			    permissingText.setVisibility(missingCount==0?View.GONE:View.VISIBLE);
			    break;
			}
		}
	}
	
	/**
	 * True when initView captured no activity, or the activity is finishing or destroyed; every
	 * deferred UI update checks this first.
	 */
	private boolean isActivityGone() {
		 return (activity == null || activity.isFinishing() || activity.isDestroyed());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("onDestroy", "onDestroy==");
		// Undoes the setInForeground(true) made in onResume.
		AppCommon.instance.setInForeground(false);
		FloatWindow.instance.dismiss();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	@NonNull
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// PermissionHelper gets the result first, so its state is current before the list is
		// rebuilt below.
		PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		if(permissRecycler==null||isFragmentInvalid())return;
		loadPermissItems();
		Message message = handler.obtainMessage();
		message.what=3;
		handler.sendMessage(message);
		// The lock image is swapped only after PermissionHelper reports the full set granted and
		// countMissingPermissions reaches zero.
		if(PermissionHelper.getInstance().hasAllPermissions(activity)) {
			String deviceManufacturer = android.os.Build.MANUFACTURER.toLowerCase();
			if (deviceManufacturer.contains("xiaomi") ||
					deviceManufacturer.contains("redmi")) {
				// Like the next branch and onResume, this needs the flag stored as true.
				if(AppConfig.INSTANCE.getBoolean("小米红米", false) && PermissionHelper.getInstance().countMissingPermissions(activity)<=0) {
					lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
				}
			}else if(deviceManufacturer.contains("vivo")) {
				if(AppConfig.INSTANCE.getBoolean("小米红米", false) && PermissionHelper.getInstance().countMissingPermissions(activity)<=0) {
					lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
				}
			}else if(PermissionHelper.getInstance().countMissingPermissions(activity)<=0) {
				lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
			}
		}
	}
	
	@Override
    public void onItemClick(@NonNull String permissKey) {
		// Keys are matched against the static titles ignoring case; a key that matches none falls
		// through to opening the app settings page, but only when the activity is known.
		if (permissKey.equalsIgnoreCase(modifyRingtoneKey)) {
			PermissionHelper.getInstance().requestWriteSettings(activity);
		}else if (permissKey.equalsIgnoreCase(replaceCallUiKey)){
			// On one manufacturer at API 29 or above, a guide is shown alongside the
			// default-dialer request; every other path only makes the request.
			if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
				if (Build.VERSION.SDK_INT >= 29) {
					PermissionHelper.getInstance().requestDefaultDialer(activity);
					PermissionHelper.getInstance().showPermissionGuide(activity, "找到电话应用，选择【" + AdContextProvider.getContext().getString(R.string.app_name) + "】为默认应用", 2, 5);
				}else {
					PermissionHelper.getInstance().requestDefaultDialer(activity);
				}
			}else {
				PermissionHelper.getInstance().requestDefaultDialer(activity);
			}
		}else if (permissKey.equalsIgnoreCase(showCallVideoKey)){
			// The request is made first, and showPermissTip opens the guide screen half a second
			// later, over the settings page.
			PermissionHelper.getInstance().requestOverlayFromFragment(this);
			showPermissTip("找到【虎虎来电秀】，开启悬浮窗权限");
		}else if (permissKey.equalsIgnoreCase(keepChargingKey)){
			requestKeepChargingPermiss();
		}else if (permissKey.equalsIgnoreCase(readCallLogKey)){
			PermissionHelper.getInstance().requestNotificationListenerFromFragment(this);
			showPermissTip("找到【虎虎来电秀】，开启通知权限");
		}else if (activity != null){
			PermissionHelper.getInstance().openAppSettings(activity);
			showPermissTip("找到【虎虎来电秀】，开启应用后台弹窗、联系人权限");
		}
    }
	
	@NonNull
	public void requestKeepChargingPermiss() {
		PermissionHelper.getInstance().requestPermissionsFromFragment(this);
    }
	
	/**
	 * Does nothing once the activity is gone. After 500 ms it re-checks the fragment, stores the
	 * text under the 权限说明 key, and starts SettingGuideActivity in a new task.
	 */
	private void showPermissTip(String showContent) {
		if (activity==null||isActivityGone())return;
		ThreadUtils.runOnMainDelayed(new NamedRunnable() {
			 @Override
             public void run() {
				 if (isFragmentInvalid())return ;
				 AppConfig.INSTANCE.putString("权限说明", showContent);
				 Intent intent = new Intent(activity, SettingGuideActivity.class);
				 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         startActivity(intent);
				 
			 }
		 }, 500);
	}

	/**
	 * 判断是否为默认电话应用
	 */
	public boolean isDefaultDialer() {
		// Below API 23 the result is false without asking the system; from API 23 on, the default
		// dialer package is compared with this app's package, and a null manager or null package
		// counts as not default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
			return telecomManager != null && telecomManager.getDefaultDialerPackage() != null && telecomManager.getDefaultDialerPackage().equals(activity.getPackageName());
		}
		return false;
	}
	
	/**
	 * 构建权限列表并刷新列表视图
	 */
	 private List<ItemStringBean> loadPermissItems() {
	        // Builds the five entries in a fixed order, each holding an icon, its key and a "true"
	        // or "false" status. The list always has five entries, which matches setMax(5) in case
	        // 3. It needs permissRecycler, so initViews must have run first.
	        List<ItemStringBean> items = new ArrayList<>();
	        items.add(new ItemStringBean(
	                R.mipmap.icon_tihuan,
	                 replaceCallUiKey,
	                isDefaultDialer() ? "true" : "false"
	        ));
	        items.add(new ItemStringBean(
	                R.mipmap.icon_zsldsp,
	                showCallVideoKey,
	                PermissionHelper.getInstance().hasOverlayPermission(activity) ? "true" : "false"
	        ));
	        items.add(new ItemStringBean(
	                R.mipmap.icon_lingsheng,
	                modifyRingtoneKey,
	                PermissionHelper.getInstance().canWriteSettings(activity) ? "true" : "false"
	        ));
	        items.add(new ItemStringBean(
	                R.mipmap.icon_baochiqidong,
	                keepChargingKey,
					PermissionHelper.getInstance().hasAllPermissions(activity) ? "true" : "false"
	        ));
	        items.add(new ItemStringBean(
	                R.mipmap.icon_tongzhi,
	                readCallLogKey,
	                PermissionHelper.getInstance().isNotificationListenerEnabled(activity) ? "true" : "false"
	        ));
	        // Replaces the recycler contents with this list and redraws it; several callers only
	        // want this refresh and ignore the returned list.
	        permissRecycler.setData(items,"权限手动开启");
	        permissRecycler.notifyDataSetChanged();
	        return items;
	    }
	 
	   @Override
		@NonNull
		public int layoutId() {
			return R.layout.fragment_tool_set_permiss;
		}

		@NonNull
		@Override
		public void initView(Bundle savedInstanceState) {
			// Every later permission check uses this activity; until initView runs, isActivityGone
			// reports true.
			activity = getActivity();
			initViews();
			// The exception handler is chained: the crash is logged, then passed on to the handler
			// that was installed before.
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
			initStatusBar();
		}

	@Override
	@NonNull
	public void initData() {
		loadPermissItems();
	}
	
	@NonNull
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.permiss_back);
		permissLayout = (RelativeLayout) findViewById(R.id.permiss_layout);
		numText = (TextView) findViewById(R.id.set_permiss_numstr);
		successText = (TextView) findViewById(R.id.set_permiss_success);
		successButton = (TextView) findViewById(R.id.set_permiss_success_btn);
		lockImage = (ImageView) findViewById(R.id.set_permiss_lock);
		ImageView lockImage2 = (ImageView) findViewById(R.id.set_permiss_lock2);
		tipText = (TextView) findViewById(R.id.permission_tip2);
		openLayout = (RelativeLayout) findViewById(R.id.permiss_layout_open);
		permissingText = (TextView) findViewById(R.id.set_permissing);
		progressBar = (StripeProgressBar) findViewById(R.id.set_permiss_progress);
		permissRecycler = (SetToolPermissRecycerView) findViewById(R.id.perimiss_recycler);
		// Row clicks arrive in onItemClick, and the one-tap, back and success buttons arrive in
		// onClick.
		permissRecycler.setOnClickItemPermissListen(this);
		oneOpenButton = (TextView) findViewById(R.id.perimiss_one_open);
		oneOpenButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		successButton.setOnClickListener(this);
	}
	
	@Override
    @NonNull
	public void onClick(View v) {
        int vId = v.getId();
        // One tap makes every request in turn: notification listener, overlay, write settings,
        // default dialer only when not already default, then runtime permissions.
        if (vId == R.id.perimiss_one_open) {
            PermissionHelper.getInstance().requestNotificationListenerFromFragment(this);
            PermissionHelper.getInstance().requestOverlayFromFragment(this);
            PermissionHelper.getInstance().requestWriteSettings(activity);
            if (!PermissionHelper.getInstance().isDefaultDialer(activity)) {
                PermissionHelper.getInstance().requestDefaultDialer(activity);
            }
            PermissionHelper.getInstance().requestPermissions(activity);
            List<ItemStringBean> allPermission = loadPermissItems();
            // loadPermissItems always returns five entries, so the guide is shown on every tap.
            if (allPermission.size() > 1) {
                PermissionHelper.getInstance().showPermissionGuide(activity, "找到【" + AdContextProvider.getContext().getString(R.string.app_name) + "】，开启权限", 3, 7);
            }
        }
        if (vId == R.id.permiss_back) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Stores MAIN_TYPE_VIDEO under SWITCH_MAIN_TYPE before routing to the tool main screen.
        if (vId == R.id.set_permiss_success_btn && activity != null){
            AppConfig.INSTANCE.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO");
            RouterNavigator.INSTANCE.navigate("/library_mvvm/ToolMainActivity");
        }
    }
	
	@Override
	@NonNull
	public void onResume() {
		super.onResume();
		// Nothing runs until initViews has bound the views and the handler exists.
		if(isFragmentInvalid()||lockImage==null||handler==null||permissRecycler==null)return;
		loadPermissItems();
      	Message message = handler.obtainMessage();
    	message.what=3;
    	handler.sendMessage(message);
    	
		// The call core is initialised only when PermissionHelper reports all runtime permissions
		// granted.
		if(PermissionHelper.getInstance().hasAllPermissions(activity)) {
			PhoneListenerService.initSystemCallCore();
		}
    	AppCommon.instance.setInForeground(true);
    	if(PermissionHelper.getInstance().hasAllPermissions(activity)) {
    		String deviceManufacturer = android.os.Build.MANUFACTURER.toLowerCase();
	    	// On these two vendor branches the 小米红米 flag decides: false shows the manual-setup
	    	// dialog, true swaps the lock image once the missing count is zero. Other
	    	// manufacturers go straight to the count check.
	    	if (deviceManufacturer.contains("xiaomi") ||
	    	        deviceManufacturer.contains("redmi")) {
	    		if(AppConfig.INSTANCE.getBoolean("小米红米", false)) {
	    			List<ItemStringBean> items = loadPermissItems();
	    			if(PermissionHelper.getInstance().countMissingPermissions(activity)<=0) {
	    				lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
	    			}
	    		}else {
	    			//小米手机弹窗
	    			showXiaomiDialog("小米、红米手机需要手动\n打开[后台弹出界面][锁屏显示][联系人]权限");
	    			
	    		}
			}else if(deviceManufacturer.contains("vivo")) {
				if(AppConfig.INSTANCE.getBoolean("小米红米", false)) {
	    			List<ItemStringBean> items = loadPermissItems();
	    			if(PermissionHelper.getInstance().countMissingPermissions(activity)<=0) {
	    				lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
	    			}
				}else {
					//VIVO手机弹窗
	    			showXiaomiDialog("部分Vivo手机需要手动\n打开【读取联系人】权限");
				}
			}else {
				List<ItemStringBean> items = loadPermissItems();
				if(PermissionHelper.getInstance().countMissingPermissions(activity)<=0) {
					lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
				}
			}
		}
	}
	
	@NonNull
	private void showXiaomiDialog(String showContent) {
		// Two throttles apply: canShowDialog1 gates the scheduling, and canShowDialog is checked
		// again when the 200 ms delay ends.
		if (!ClickThrottle.canShowDialog1()||isFragmentInvalid())return;
		ThreadUtils.runOnMainDelayed(  new NamedRunnable() {
            @Override
            public void run() {
            	if (ClickThrottle.canShowDialog()) {
            		// The dialog instance is reused and shown again only when it is not already
            		// showing; the listener is set after each attempt, replacing the previous one.
            		if (xiaomiDialog==null) {
            			xiaomiDialog = OpenPermissXiaoMiDialog.newInstance();
    					xiaomiDialog.showWithAgreement(getChildFragmentManager(),showContent,null);
					}else if(!xiaomiDialog.isShowing()) {
						xiaomiDialog.showWithAgreement(getChildFragmentManager(),showContent,null);
					}
					xiaomiDialog.setListener(new OpenPermissXiaoMiDialog.XiaoMiDialogCallback() {
						
						@Override
						public void onOpenAppSettings() {
							Log.e("", "");
							PermissionHelper.getInstance().openAppSettings(activity);
						}
						
						@Override
						public void onOpenSettings(Boolean isXiaomiOpen) {
							super.onOpenSettings(isXiaomiOpen);
							// Once this flag is stored, later onResume calls skip the dialog and
							// go to the lock-image check.
							AppConfig.INSTANCE.putBoolean("小米红米", true);
						
						}
						
					
					});
				}
            }
        }, 200);
	}
	

	
	/**
	 * ImmersionBar clears earlier bar settings, then applies white status and navigation bars with
	 * dark status icons.
	 */
	protected void initStatusBar() {
		ImmersionBar.with(this)
		       .reset()
		       .statusBarDarkFont(true)
		       .statusBarColor("#ffffff")
		       .navigationBarColor("#ffffff")
		       .init();
	}
	
	/**
	 * Keeps the default handler that existed when it was constructed; initView builds it before
	 * installing it, so that saved handler is the previous one. It then logs each uncaught
	 * exception's message and delegates to that handler.
	 */
	public class CrashHandler implements Thread.UncaughtExceptionHandler{
        private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.e("MyCrashHandler", String.valueOf(e.getMessage()));
            // With no earlier handler, the exception is only logged.
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e);
            }
        }
    }
	
}
