/*
 * Signs a driver in with a phone number and an SMS code. doClick checks the input and starts
 * getYanzhengma or Login. Each of these runs a service call on a NetAide worker, stores the result
 * in a field and posts a numbered message to handler, which does the UI and preference work. A
 * successful login saves the account and chains getSjInof, whose reply (message 2) saves profile
 * details and closes the screen. The fields code, username, user and sjinof carry state between
 * the workers, the handler and later clicks.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.been.SijiInof;
import com.pelsalix.trucker.been.User;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

public class LoginActivity extends BaseActivity {
	/**
	 * Code returned by the server for the last request; the login button compares the typed code
	 * against it, so login cannot proceed until a code has been fetched.
	 */
	private String code;
	private EditText mobile,yanzhengma;
	/**
	 * Number the last code was requested for, set only after Utils.isMobileNO accepted it; login
	 * requires the typed number to still equal it.
	 */
	private String username;
	private Context context = this;
	private User user;
	private SijiInof sjinof;
	/**
	 * Message what values: 0 after a code request, 1 after a login call and 2 after the profile
	 * fetch.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 0:
				if(code!=null){
					// For this one fixed number the fetched code is written straight into the code
					// field; for any other number the user is told to read the SMS.
					if("13212345678".equals(mobile.getText().toString())){
						yanzhengma.setText(code);
					}else{
						MUtils.toast(context,"获得验证码成功，请查收短信验证码！");
					}
				}else{
					MUtils.toast(context,"获得验证码失败，请重新获取！");
				}
				break;
			case 1:
				// user stays null when the first getLogin throws, which gives the generic error
				// toast; statuses "0", "-1" and "-2" show the server's message, and any other
				// status does nothing.
				if(user!=null){
					if("0".equals(user.getStatus())){
						MUtils.toast(context, user.getMsg());
					}else if("-1".equals(user.getStatus())){
						MUtils.toast(context, user.getMsg());
					}else if("-2".equals(user.getStatus())){
						MUtils.toast(context, user.getMsg());
					}else if("1".equals(user.getStatus())){
						// The account is saved to preferences and mirrored into Global before the
						// profile fetch is chained; the screen stays open until message 2 arrives.
						LoginPreference.getInstance(LoginActivity.this).storeUid(user.getUid());
						LoginPreference.getInstance(LoginActivity.this).storeCurr_status(user.getCurr_status());
						LoginPreference.getInstance(LoginActivity.this).storeStatus(1);
						LoginPreference.getInstance(LoginActivity.this).storeUsername(user.getUsername());
						LoginPreference.getInstance(LoginActivity.this).storeMytype(user.getMtype());
						LoginPreference.getInstance(LoginActivity.this).storeFType(user.getFtype());
						LoginPreference.getInstance(LoginActivity.this).storeSType(user.getStype());
						LoginPreference.getInstance(LoginActivity.this).storeMyname(user.getRename());
						Global.uid=user.getUid();
						Global.loginUname=user.getUsername();
						NetAide.closeKeyboard(LoginActivity.this);
						getSjInof();
					}
				}else{
					MUtils.toast(context, "登陆异常！");
				}
				break;
			case 2:
				// getSjInof's worker does not dismiss its own progress dialog, so it is closed
				// here.
				Utils. dismissProgressDialog();
				if(sjinof!=null){
					// Overwrites the name saved from user.getRename() in case 1 with the profile's
					// real name.
					LoginPreference.getInstance(context).storeMyname(sjinof.getRealname());
					LoginPreference.getInstance(context).storeWanshanziliao(sjinof.getZiliao());//是否完善了资料

				}

				// The screen closes even when sjinof is null, keeping only the values saved in
				// case 1.
				finish();
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mobile = (EditText) this.findViewById(R.id.mobile);
		yanzhengma = (EditText) this.findViewById(R.id.edt_yanzhengma);
	}

	private void getYanzhengma(final String mobilestr) {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// If the call throws, code keeps its earlier value, but message 0 is still
						// sent, so the handler always reports back.
						code=service.getYanzhengma(mobilestr);
					} catch (final Exception e) {
						Log.e("LoginActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}
	/**
	 * The code parameter shadows the field of the same name; the worker writes only user.
	 */
	private void Login(final String userString,final String code) {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						user=service.getLogin(userString,code);
					} catch (final Exception e) {
						Log.e("LoginActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(1);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}
	private void getSjInof() {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// The worker posts message 2 whether or not the call succeeded, so the
						// screen always finishes after a successful login.
						sjinof=service.getSjDetail();
					} catch (final Exception e) {
						Log.e("LoginActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(2);
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}
	public void doClick(final View view) {
		switch (view.getId()) {
		case R.id.login_head_lbtn:
			this.finish();
			break;
		case R.id.login_head_rbtn:
			MUtils.startActivity(context, RegisterActivity.class);
			break;
		case R.id.btn_yanzhengma:
			if (Utils.isNetworkAvailable(this)) {
				final String mobileString=mobile.getText().toString();
				if(mobileString==null||"".equals(mobileString)){
					MUtils.toast(context, "请输入手机号！");
				}else if(Utils.isMobileNO(mobileString)){
					username=mobileString;
					getYanzhengma(mobileString);
				}else{
					MUtils.toast(context, "请输入正确的手机号！");
				}
			} else {
				Utils.showDialog2(this, "您的网络无链接", "提示");
			}
			break;
		case R.id.login:
			if (Utils.isNetworkAvailable(this)) {
				final String mobileString=mobile.getText().toString();
				final String yanzmString=yanzhengma.getText().toString();
				if(mobileString==null||"".equals(mobileString)){
					MUtils.toast(context, "请输入手机号！");
				}else if(yanzmString==null||"".equals(yanzmString)){
					MUtils.toast(context, "请输入验证码！");
				}else if(mobileString.equals(username)&&yanzmString.equals(code)){
					Login(mobileString, yanzmString);
				}else{
					MUtils.toast(context, "请输入正确的手机号和验证码！");
				}
			} else {
				Utils.showDialog2(this, "您的网络无链接", "提示");
			}
			break;
		default:
			break;
		}
	}
}
