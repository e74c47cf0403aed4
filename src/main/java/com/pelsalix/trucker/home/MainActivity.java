/*
 * The app's main screen, a sliding-menu host that shows one embedded child activity at a time
 * inside the sliding body container. onCreate records the phone's device ID, starts the push
 * service and reads the installed version, then initView picks the starting tab from the launch
 * intent's "flag" extra. doClick swaps the hosted activity for each menu button, restyles the
 * buttons and checks login for some tabs. The version button sends a request to the server and
 * hands the result to a main-thread Handler through the shared versions field, which may lead to
 * an update dialog and a download.
 */
package com.pelsalix.trucker.home;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.FahuoGroupActivity;
import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.been.VersionUpdate;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.service.PushService;
import com.pelsalix.trucker.service.UpdateService;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.Md5;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import org.json.JSONObject;

/**
 * Extends ActivityGroup so that tab activities run through getLocalActivityManager() and only
 * their decor views are placed in this window.
 */
public class MainActivity extends ActivityGroup{
	private Context context = this;
	/**
	 * Static, so the sliding menu is reachable from outside this instance; it is reassigned on
	 * every initView call.
	 */
	public static SlidingMenuView slidingMenuView;
	/**
	 * Setup order matters here: the layout must be set before initView looks up views, and the
	 * version fields are filled before any later update check compares against cur_code.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 获取手机IMEI号
		TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 获取设备ID
		Global.mDeviceID = tm.getDeviceId()+"";
		// If getDeviceId() returns null, the +"" concatenation above stores the string "null"
		// rather than a null reference. The same value is saved to Global, LoginPreference and the
		// "DemoPushService" preferences.
		LoginPreference.getInstance(this).storeDeviceID(Global.mDeviceID);
		SharedPreferences sp = getSharedPreferences("DemoPushService", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("deviceID", Global.mDeviceID);
		// commit() writes synchronously, so the deviceID entry is already saved before
		// PushService.actionStart is called below.
		editor.commit();
		// 开启消息推送后台Service
		PushService.actionStart(getApplicationContext());
		// If the package lookup fails, cur_vc stays "" and cur_code stays 0. Any server version
		// above 0 then counts as newer in the handler.
		try {
			cur_vc=getPackageManager().getPackageInfo("com.pelsalix.trucker", 0).versionName;
			cur_code=getPackageManager().getPackageInfo("com.pelsalix.trucker", 0).versionCode;
			MUtils.look("当前版本号"+cur_code);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		initView();
	}

	/**
	 * Must run after setContentView, because every findViewById here depends on the activity_main
	 * layout.
	 */
	private void initView() {
		slidingMenuView = (SlidingMenuView) findViewById(R.id.sliding_menu_view);
		// The extra is a string holding a number. A non-numeric value makes parseInt throw a
		// NumberFormatException, and a missing extra leaves flag at 0.
		if(getIntent().getStringExtra("flag")!=null){
			flag=Integer.parseInt(getIntent().getStringExtra("flag"));
		}
		tabcontent = (ViewGroup) slidingMenuView.findViewById(R.id.sliding_body);
		home=(Button) findViewById(R.id.home);
		about=(Button) findViewById(R.id.about);
		feedback=(Button) findViewById(R.id.feedback);
		mine=(Button) findViewById(R.id.mine);
		person=(Button) findViewById(R.id.person);
		share=(Button) findViewById(R.id.share);
		square=(Button) findViewById(R.id.square);
		version=(Button) findViewById(R.id.version);
		delivery=(Button) findViewById(R.id.delivery);
		relayout=(RelativeLayout) findViewById(R.id.delivery_re);
		// Only 0 and 1 put a tab into tabcontent. Any other value leaves the body empty until a
		// menu button is pressed.
		if(flag==0){
			showDefaultTab();
		}else if(flag==1){
			showTWOTab();
		}
	}

	
	/**
	 * Only logs before the normal resume. No tab state is refreshed here.
	 */
	protected void onResume() {
		MUtils.look("mainactivity onresume");
		super.onResume();
	}

	/**
	 * Container inside the sliding menu that holds the current tab's decor view. Every tab switch
	 * clears it and then adds exactly one view.
	 */
	ViewGroup tabcontent;
	/**
	 * Starting tab selector from the launch intent: 0 for the home tab, 1 for the
	 * FahuoGroupActivity tab.
	 */
	private int flag=0;
	private Button home,about,feedback,mine,person,share,version,square,delivery;
	private RelativeLayout relayout;
	/**
	 * Click handler for the menu buttons and the sub-items. Each top-level case marks its own
	 * button with an "_after" drawable and resets the others to their selector drawables. It then
	 * starts or reuses the matching activity and shows its decor view. Delivery, mine and person
	 * first require getStatus()==1.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.home:
			// A non-blocking reminder toast. The tab still opens whether or not getWanshanziliao()
			// is empty.
			if(TextUtils.isEmpty(LoginPreference.getInstance(context).getWanshanziliao())){
				MUtils.toast(context, "请尽快到个人中心完善资料");
			}
			home.setBackgroundResource(R.drawable.btn_menu_home_page_after);
			about.setBackgroundResource(R.drawable.selector_about_click);
			feedback.setBackgroundResource(R.drawable.selector_feedback_click);
			mine.setBackgroundResource(R.drawable.selector_delivery_click);
			person.setBackgroundResource(R.drawable.selector_delivery_click);
			share.setBackgroundResource(R.drawable.selector_share_click);
			version.setBackgroundResource(R.drawable.selector_version_click);
			square.setBackgroundResource(R.drawable.selector_square_click);
			delivery.setBackgroundResource(R.drawable.selector_deliveryn_click);
			relayout.setVisibility(View.GONE);
			// FLAG_ACTIVITY_SINGLE_TOP, together with the fixed id (the class name) passed to the
			// LocalActivityManager, lets an already-running HomeActivity receive the intent
			// through onNewIntent instead of being recreated.
			Intent ihome = new Intent(this, HomeActivity.class);
			ihome.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			View vhome = getLocalActivityManager().startActivity(
					HomeActivity.class.getName(), ihome).getDecorView();
			// Clearing first detaches the previous tab's view. A decor view that still has a
			// parent cannot be added again, and the body must show only one tab.
			tabcontent.removeAllViews();
			tabcontent.addView(vhome);
			slidingMenuView.snapToScreen(1);
			break;
		case R.id.delivery:
			// Login gate: only status 1 opens the tab. Any other value shows a dialog and leaves
			// the current tab and button styles unchanged.
			if(1==(LoginPreference.getInstance(context).getStatus())){
				if (TextUtils.isEmpty(LoginPreference.getInstance(context).getWanshanziliao())) {
					MUtils.toast(context, "请尽快到个人中心完善资料");
				}
				home.setBackgroundResource(R.drawable.selector_home_click);
				about.setBackgroundResource(R.drawable.selector_about_click);
				feedback.setBackgroundResource(R.drawable.selector_feedback_click);
				person.setBackgroundResource(R.drawable.selector_delivery_click);
				delivery.setBackgroundResource(R.drawable.btn_menu_delivery_after);
				share.setBackgroundResource(R.drawable.selector_share_click);
				version.setBackgroundResource(R.drawable.selector_version_click);
				mine.setBackgroundResource(R.drawable.selector_delivery_click);
				square.setBackgroundResource(R.drawable.selector_square_click);
				relayout.setVisibility(View.GONE);
				
				Intent imine = new Intent(this, MyTouDiActivity.class);
				imine.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				View vmine = getLocalActivityManager().startActivity(
						MyTouDiActivity.class.getName(), imine).getDecorView();
				tabcontent.removeAllViews();
				tabcontent.addView(vmine);
				slidingMenuView.snapToScreen(1);
			}else{
				// Nothing else changes on this path, so the previously shown tab stays visible.
				Utils.showDialog(this, "你还未登录，请登录", "提示");
			}
			break;
		// Square does not replace tabcontent. It only restyles the buttons and reveals relayout,
		// the panel holding the sub-item buttons handled by the cases below.
		case R.id.square:
			if(TextUtils.isEmpty(LoginPreference.getInstance(context).getWanshanziliao())){
				MUtils.toast(context, "请尽快到个人中心完善资料");
			}
			home.setBackgroundResource(R.drawable.selector_home_click);
			about.setBackgroundResource(R.drawable.selector_about_click);
			feedback.setBackgroundResource(R.drawable.selector_feedback_click);
			person.setBackgroundResource(R.drawable.selector_delivery_click);
			mine.setBackgroundResource(R.drawable.selector_delivery_click);
			square.setBackgroundResource(R.drawable.btn_menu_square_after);
			share.setBackgroundResource(R.drawable.selector_share_click);
			delivery.setBackgroundResource(R.drawable.selector_deliveryn_click);
			version.setBackgroundResource(R.drawable.selector_version_click);
			relayout.setVisibility(View.VISIBLE);
			break;
		// The sub-item cases change no button backgrounds and skip the login and profile checks.
		// They only swap the hosted activity, so the square styling stays selected.
		case R.id.esjxmm:
			Intent imachine = new Intent(this, MachineTradeActivity.class);
			imachine.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			View vmachine = getLocalActivityManager().startActivity(
					MachineTradeActivity.class.getName(), imachine).getDecorView();
			tabcontent.removeAllViews();
			tabcontent.addView(vmachine);
			slidingMenuView.snapToScreen(1);
			break;
		case R.id.eshcmm:
			Intent itruck = new Intent(this, TruckTradeActivity.class);
			itruck.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			View vtruck = getLocalActivityManager().startActivity(
					TruckTradeActivity.class.getName(), itruck).getDecorView();
			tabcontent.removeAllViews();
			tabcontent.addView(vtruck);
			slidingMenuView.snapToScreen(1);
			break;
		case R.id.zlgcjx:
			Intent ileasemchine = new Intent(this, LeaseMachineActivity.class);
			ileasemchine.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			View vleasemchine = getLocalActivityManager().startActivity(
					LeaseMachineActivity.class.getName(), ileasemchine).getDecorView();
			tabcontent.removeAllViews();
			tabcontent.addView(vleasemchine);
			slidingMenuView.snapToScreen(1);
			break;
		case R.id.jsyzp:
			Intent idriver = new Intent(this, DriverChooseActivity.class);
			idriver.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			View vdriver = getLocalActivityManager().startActivity(
					DriverChooseActivity.class.getName(), idriver).getDecorView();
			tabcontent.removeAllViews();
			tabcontent.addView(vdriver);
			slidingMenuView.snapToScreen(1);
			break;
		case R.id.yfjs:
			Intent icalcul = new Intent(this, CalculateFreightActivity.class);
			icalcul.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			View vcalcul = getLocalActivityManager().startActivity(
					CalculateFreightActivity.class.getName(), icalcul).getDecorView();
			tabcontent.removeAllViews();
			tabcontent.addView(vcalcul);
			slidingMenuView.snapToScreen(1);
			break;
		case R.id.sskcxx:
			Intent isearchempty = new Intent(this, AideActivity.class);
			isearchempty.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			View vsearchempty = getLocalActivityManager().startActivity(
					AideActivity.class.getName(), isearchempty).getDecorView();
			tabcontent.removeAllViews();
			tabcontent.addView(vsearchempty);
			slidingMenuView.snapToScreen(1);
			break;
		// Mine and person both use btn_menu_my_after for their selected state, so which of them is
		// selected is shown only by which button carries it.
		case R.id.mine:
			if(1==(LoginPreference.getInstance(context).getStatus())){
				if(TextUtils.isEmpty(LoginPreference.getInstance(context).getWanshanziliao())){
					MUtils.toast(context, "请尽快到个人中心完善资料");
				}
				home.setBackgroundResource(R.drawable.selector_home_click);
				about.setBackgroundResource(R.drawable.selector_about_click);
				feedback.setBackgroundResource(R.drawable.selector_feedback_click);
				mine.setBackgroundResource(R.drawable.btn_menu_my_after);
				person.setBackgroundResource(R.drawable.selector_delivery_click);
				share.setBackgroundResource(R.drawable.selector_share_click);
				version.setBackgroundResource(R.drawable.selector_version_click);
				square.setBackgroundResource(R.drawable.selector_square_click);
				delivery.setBackgroundResource(R.drawable.selector_deliveryn_click);
				relayout.setVisibility(View.GONE);
				
				Intent imine = new Intent(this, FahuoGroupActivity.class);
				imine.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				View vmine = getLocalActivityManager().startActivity(
						FahuoGroupActivity.class.getName(), imine).getDecorView();
				tabcontent.removeAllViews();
				tabcontent.addView(vmine);
				slidingMenuView.snapToScreen(1);
			}else{
				Utils.showDialog(this, "你还未登录，请登录", "提示");
			}
			
			break;
		case R.id.person:
			if (1 == (LoginPreference.getInstance(context).getStatus())) {
				if (TextUtils.isEmpty(LoginPreference.getInstance(context).getWanshanziliao())) {
					MUtils.toast(context, "请尽快到个人中心完善资料");
				}
				home.setBackgroundResource(R.drawable.selector_home_click);
				about.setBackgroundResource(R.drawable.selector_about_click);
				feedback.setBackgroundResource(R.drawable.selector_feedback_click);
				mine.setBackgroundResource(R.drawable.selector_delivery_click);
				share.setBackgroundResource(R.drawable.selector_share_click);
				person.setBackgroundResource(R.drawable.btn_menu_my_after);
				square.setBackgroundResource(R.drawable.selector_square_click);
				delivery.setBackgroundResource(R.drawable.selector_deliveryn_click);
				relayout.setVisibility(View.GONE);
				version.setBackgroundResource(R.drawable.selector_version_click);

				Intent itake = new Intent(this, PersonCenterActivity.class);
				itake.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				View vtake = getLocalActivityManager().startActivity(
						PersonCenterActivity.class.getName(), itake)
						.getDecorView();
				tabcontent.removeAllViews();
				tabcontent.addView(vtake);
				slidingMenuView.snapToScreen(1);
			} else {
				Utils.showDialog(this, "你还未登录，请登录", "提示");
			}
			break;
		case R.id.share:
			if (TextUtils.isEmpty(LoginPreference.getInstance(context).getWanshanziliao())) {
				MUtils.toast(context, "请尽快到个人中心完善资料");
			}
			home.setBackgroundResource(R.drawable.selector_home_click);
			about.setBackgroundResource(R.drawable.selector_about_click);
			feedback.setBackgroundResource(R.drawable.selector_feedback_click);
			mine.setBackgroundResource(R.drawable.selector_delivery_click);
			person.setBackgroundResource(R.drawable.selector_delivery_click);
			share.setBackgroundResource(R.drawable.btn_menu_share_after);
			square.setBackgroundResource(R.drawable.selector_square_click);
			delivery.setBackgroundResource(R.drawable.selector_deliveryn_click);
			relayout.setVisibility(View.GONE);
			version.setBackgroundResource(R.drawable.selector_version_click);
			Intent ishare = new Intent(this, ShareActivity.class);
			ishare.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			View vshare = getLocalActivityManager().startActivity(
					ShareActivity.class.getName(), ishare).getDecorView();
			tabcontent.removeAllViews();
			tabcontent.addView(vshare);
			slidingMenuView.snapToScreen(1);
			break;
		case R.id.feedback:
			if(TextUtils.isEmpty(LoginPreference.getInstance(context).getWanshanziliao())){
				MUtils.toast(context, "请尽快到个人中心完善资料");
			}
			home.setBackgroundResource(R.drawable.selector_home_click);
			about.setBackgroundResource(R.drawable.selector_about_click);
			feedback.setBackgroundResource(R.drawable.btn_menu_feedback_after);
			mine.setBackgroundResource(R.drawable.selector_delivery_click);
			person.setBackgroundResource(R.drawable.selector_delivery_click);
			share.setBackgroundResource(R.drawable.selector_share_click);
			version.setBackgroundResource(R.drawable.selector_version_click);
			square.setBackgroundResource(R.drawable.selector_square_click);
			delivery.setBackgroundResource(R.drawable.selector_deliveryn_click);
			relayout.setVisibility(View.GONE);
			Intent ifeedback = new Intent(this, FeedbackActivity.class);
			// setFlags replaces all flags. On a freshly built Intent this gives the same result as
			// the addFlags calls in the other cases.
			ifeedback.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			View vfeedback = getLocalActivityManager().startActivity(
					FeedbackActivity.class.getName(), ifeedback).getDecorView();
			tabcontent.removeAllViews();
			tabcontent.addView(vfeedback);
			slidingMenuView.snapToScreen(1);
			break;
		case R.id.about:
			if (TextUtils.isEmpty(LoginPreference.getInstance(context).getWanshanziliao())) {
				MUtils.toast(context, "请尽快到个人中心完善资料");
			}
			home.setBackgroundResource(R.drawable.selector_home_click);
			about.setBackgroundResource(R.drawable.btn_menu_abuot_after);
			feedback.setBackgroundResource(R.drawable.selector_feedback_click);
			mine.setBackgroundResource(R.drawable.selector_delivery_click);
			person.setBackgroundResource(R.drawable.selector_delivery_click);
			share.setBackgroundResource(R.drawable.selector_share_click);
			square.setBackgroundResource(R.drawable.selector_square_click);
			delivery.setBackgroundResource(R.drawable.selector_deliveryn_click);
			relayout.setVisibility(View.GONE);
			version.setBackgroundResource(R.drawable.selector_version_click);
			Intent iabout = new Intent(this, AboutActivity.class);
			iabout.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			View vabout = getLocalActivityManager().startActivity(
					AboutActivity.class.getName(), iabout).getDecorView();
			tabcontent.removeAllViews();
			tabcontent.addView(vabout);
			slidingMenuView.snapToScreen(1);
			break;
		// Version keeps the current tab content and only restyles the buttons. The real work is
		// the asynchronous check in getVersion.
		case R.id.version:
			if(TextUtils.isEmpty(LoginPreference.getInstance(context).getWanshanziliao())){
				MUtils.toast(context, "请尽快到个人中心完善资料");
			}
			home.setBackgroundResource(R.drawable.selector_home_click);
			about.setBackgroundResource(R.drawable.selector_about_click);
			feedback.setBackgroundResource(R.drawable.selector_feedback_click);
			mine.setBackgroundResource(R.drawable.selector_delivery_click);
			person.setBackgroundResource(R.drawable.selector_delivery_click);
			share.setBackgroundResource(R.drawable.selector_share_click);
			version.setBackgroundResource(R.drawable.btn_menu_version_after);
			square.setBackgroundResource(R.drawable.selector_square_click);
			delivery.setBackgroundResource(R.drawable.selector_deliveryn_click);
			relayout.setVisibility(View.GONE);
			getVersion();
			break;
		default:
			break;
		}
	}
	//默认显示最前面的Tab的Activity
	private void showDefaultTab() {
		// The same restyling and swap as the home case in doClick, minus the profile toast and
		// snapToScreen. The square button is not restyled here, so it keeps its layout default.
		home.setBackgroundResource(R.drawable.btn_menu_home_page_after);
		about.setBackgroundResource(R.drawable.selector_about_click);
		feedback.setBackgroundResource(R.drawable.selector_feedback_click);
		mine.setBackgroundResource(R.drawable.selector_delivery_click);
		person.setBackgroundResource(R.drawable.selector_delivery_click);
		share.setBackgroundResource(R.drawable.selector_share_click);
		version.setBackgroundResource(R.drawable.selector_version_click);
		delivery.setBackgroundResource(R.drawable.selector_deliveryn_click);
		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		final View tabView = getLocalActivityManager().startActivity(
				HomeActivity.class.getName(), intent).getDecorView();
		tabcontent.removeAllViews();
		tabcontent.addView(tabView);
	}

	/**
	 * Used when flag is 1. It mirrors the mine case without the login check, so this tab opens at
	 * startup even when getStatus() is not 1.
	 */
	private void showTWOTab() {
		home.setBackgroundResource(R.drawable.selector_home_click);
		about.setBackgroundResource(R.drawable.selector_about_click);
		feedback.setBackgroundResource(R.drawable.selector_feedback_click);
		person.setBackgroundResource(R.drawable.selector_delivery_click);
		mine.setBackgroundResource(R.drawable.btn_menu_my_after);
		share.setBackgroundResource(R.drawable.selector_share_click);
		version.setBackgroundResource(R.drawable.selector_version_click);
		delivery.setBackgroundResource(R.drawable.selector_deliveryn_click);
		
		Intent imine = new Intent(this, FahuoGroupActivity.class);
		imine.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		final View vmine = getLocalActivityManager().startActivity(
				FahuoGroupActivity.class.getName(), imine).getDecorView();
		tabcontent.removeAllViews();
		tabcontent.addView(vmine);
	}
	
	/**
	 * Consumes the back key's ACTION_DOWN and moves the whole task to the background, so neither
	 * this activity nor the hosted tab is finished. ACTION_UP and all other keys go through the
	 * normal dispatch.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			this.moveTaskToBack(false); // 设置应用程序后台运行而不finish()
			return true;  
  }
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Written by the network Runnable and read by the handler on message 0. It holds the latest
	 * successful server response.
	 */
	private VersionUpdate versions; 
	private long exitTime = 0;
	/**
	 * Created during field initialization with this activity as its argument, and used only when
	 * the user accepts the update dialog.
	 */
	UpdateService updateService = new UpdateService(this);
	
	/**
	 * Shows a progress dialog and runs the request in a Runnable passed to NetAide.execute.
	 * Results come back only as handler messages: 0 on success, 1 with an error text. Both handler
	 * branches dismiss the progress dialog. With no network, only a dialog is shown and no request
	 * is made.
	 */
	private void getVersion() {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait,
					R.string.loading_data);
			NetAide.execute(new Runnable() {
				
				@Override
				public void run() {
					// The same millisecond timestamp string is sent as "time", and its MD5 is sent
					// as "skey".
					String currenttime = System.currentTimeMillis() + "";
					NetAide.HttpArgs ha = new NetAide.HttpArgs();
					ha.put("m", Global.API);
					ha.put("a", Global.CMD_UPDATE);
					ha.put("time", currenttime);
					ha.put("skey", Md5.getMD5Str(currenttime));
					String result = NetAide.getJSONByPara(ha);
					try {
						// A null or malformed result makes JSONObject throw, which the catch below
						// turns into message 1, the same as a non-"1" status.
						JSONObject json_data = new JSONObject(result);
						String status = json_data.getString("status");
						// Only a status of exactly the string "1" counts as success. A missing key
						// in data throws and also ends as message 1.
						if ("1".equals(status)) {
							versions = new VersionUpdate();
							JSONObject data = json_data.getJSONObject("data");
							versions.setAn_driver(data.getString("an_driver"));
							versions.setAn_driver_content(data.getString("an_driver_content"));
							versions.setAn_driver_vesion(data.getString("an_driver_vesion"));
							versions.setAn_huo(data.getString("an_huo"));
							versions.setAn_huo__vesion(data.getString("an_huo__vesion"));
							versions.setAn_huo_content(data.getString("an_huo_content"));
							// Sent only after versions is fully filled, so the handler never reads
							// a half-built object on message 0.
							handler.sendEmptyMessage(0);
						} else {
							handler.obtainMessage(1, "加载失败").sendToTarget();
						}
					} catch (Exception e) {
						// Every parse or network exception is reported the same way as a
						// server-side failure.
						Log.e("MainActivity", e.getMessage(), e);
						handler.obtainMessage(1, "加载失败").sendToTarget();
						e.printStackTrace();
					}
				}
			});
		} else {
			// Goes through showDialog2 rather than showDialog, and no progress dialog is opened on
			// this path.
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	/**
	 * cur_vc and cur_code come from the installed package in onCreate. vcode holds the server's
	 * parsed version from the last successful check.
	 */
	String cur_vc = "";
	int vcode = 0;
	int cur_code = 0;

	/**
	 * Built during field initialization, which runs on the thread creating the activity.
	 * handleMessage therefore runs on that looper, so UI calls here are made from that thread and
	 * not from the request Runnable.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				Utils.dismissProgressDialog();
				// Only the an_driver version is compared. A non-numeric value throws
				// NumberFormatException here, on the handler's thread.
				vcode = Integer.parseInt(versions.getAn_driver_vesion());
				MUtils.look("后台版本号" + vcode);
				// Strictly greater triggers the update. For example, a server value of 12 against
				// an installed 11 opens the dialog, while 11 against 11 shows the up-to-date
				// toast.
				if (vcode > cur_code) {
					Update(versions);
				} else {
					MUtils.toast(context, "当前已经是最新版本");
				}
			}
				break;
			// msg.obj is the failure text set by the Runnable.
			case 1: {
				Utils.dismissProgressDialog();
				MUtils.toast(context, (String) msg.obj);
			}
				break;
			}
		}
	};

	
	/**
	 * Builds the update dialog from the parameter, not the field. Its text is an_driver_content,
	 * and confirming downloads the an_driver address through updateService.
	 */
	public void Update(final VersionUpdate versions) {
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("系统更新")
				.setMessage(versions.getAn_driver_content())
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Utils.showProgressDialog(MainActivity.this,
										"正在下载", "请稍候...");
								// The file name is worked out before the url is checked.
								// getFileName returns null for a null or empty url, so this step
								// cannot throw.
								String url = versions.getAn_driver();
								String filename = getFileName(url);
								MUtils.look("url地址" + url);
								// An empty or null address closes the progress dialog just opened
								// and shows a toast instead of starting a download.
								if (url != null && !"".equals(url)) {
									Log.e("url", url);
									updateService.downFile(url, filename);
								} else {
									Utils.dismissProgressDialog();
									Utils.showToast(MainActivity.this, "下载地址有误");
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// Cancel only closes the dialog. No state changes, and the next version click
					// repeats the whole check.
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).create();

		dialog.show();

	}
	
	/**
	 * Returns the part after the last '/'. For example, "dir/sub/app.apk" gives "app.apk".
	 */
	private String getFileName(String path) {
		if (null != path && path.length() > 0) {
			int slash = path.lastIndexOf('/');
			// A path ending in '/' has its last slash at length-1, so there is no name after it
			// and the method falls through to null. A path with no slash also gives null.
			if ((slash > -1) && (slash < (path.length() - 1))) {
				return path.substring(slash + 1);
			}
		}
		// Null here reaches downFile whenever the url has no usable last segment but is not empty.
		return null;
    }
}
