/*
 * Covers the login screen's code request and login, and the register form with its two pickers.
 * code clears the code field, requests a code and waits until six characters are filled in.
 * serverLogin skips the UI, asking service for a code and logging in with it, to see whether a
 * number is registered. Picker results are handed back with receiveResult: code 23 carries ftype
 * and stype, code 21 carries pro and city.
 */
package com.pelsalix.trucker;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.been.User;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.home.LoginActivity;
import com.pelsalix.trucker.home.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginRegisterTest extends AppTest {
	private void code(LoginActivity a) throws Exception {
		final EditText code = (EditText) a.findViewById(R.id.edt_yanzhengma);
		// Clearing first means the wait can pass only on a freshly delivered code, not on one left
		// from an earlier request.
		code.setText("");
		a.doClick(a.findViewById(R.id.btn_yanzhengma));
		waitFor(() -> code.length() == 6);
	}

	private void set(RegisterActivity r, int id, String text) {
		((EditText) r.findViewById(id)).setText(text);
	}

	private User serverLogin(String phone) {
		return service.getLogin(phone, service.getYanzhengma(phone));
	}

	/** Bad number refused; an unregistered number gets the server's message; a registered one logs in, its own profile flag replacing an earlier user's. */
	@Test
	public void smsCodeAndLogin() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText mobile = (EditText) a.findViewById(R.id.mobile);
		// A seven-digit number is refused before any request, so the toast can be read at once.
		mobile.setText("1321234");
		a.doClick(a.findViewById(R.id.btn_yanzhengma));
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		mobile.setText("13212345678");
		code(a);
		a.doClick(a.findViewById(R.id.login));
		waitForToast("该手机号未注册");
		// Registering through service makes the number known for the second login attempt.
		String uid = service.submintRegister(null, null, null, "广东省", "广州市", "货车", "厢式货车", "张师傅", "13212345678",
				"0", "5000", null, null, "粤A12345").getUid();
		LoginPreference pref = LoginPreference.getInstance(a);
		// A stale profile flag as if from an earlier user; the successful login must overwrite it
		// with this user's empty value.
		pref.storeWanshanziliao("1");
		code(a);
		a.doClick(a.findViewById(R.id.login));
		// The screen finishes only once the login succeeds.
		waitFor(a::isFinishing);
		assertEquals("", pref.getWanshanziliao());
		assertEquals(1, pref.getStatus());
		assertEquals(uid, pref.getUid());
		assertEquals(uid, Global.uid);
		assertEquals("13212345678", Global.loginUname);
	}

	/** A bad plate is refused before sending; the filled form with picker results registers the driver. */
	@Test
	public void registerChecksPlateThenRegisters() throws Exception {
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		set(r, R.id.edtname, "王师傅");
		set(r, R.id.edtphone, "13900000009");
		set(r, R.id.edthuowubj, "5000");
		set(r, R.id.edtcphstr, "粤a1234");
		r.doClick(r.findViewById(R.id.ry_typc));
		shadowOf(r).receiveResult(shadowOf(r).getNextStartedActivity(), 23,
				new Intent().putExtra("ftype", "货车").putExtra("stype", "厢式货车"));
		r.doClick(r.findViewById(R.id.ry_shengshi));
		shadowOf(r).receiveResult(shadowOf(r).getNextStartedActivity(), 21,
				new Intent().putExtra("pro", "广东省").putExtra("city", "广州市"));
		assertEquals("广东省 广州市", ((TextView) r.findViewById(R.id.tv_procity)).getText().toString());
		r.doClick(r.findViewById(R.id.btnregister));
		assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
		// Status -1 for the number shows the refused form sent nothing to the server.
		assertEquals("-1", serverLogin("13900000009").getStatus());
		set(r, R.id.edtcphstr, "粤A12345");
		r.doClick(r.findViewById(R.id.btnregister));
		waitForToast("注册成功,请登录！");
		assertTrue(r.isFinishing());
		User u = serverLogin("13900000009");
		// Status 1 together with the stored name and subtype shows the form and the picker values
		// reached the server.
		assertEquals("1", u.getStatus());
		assertEquals("王师傅", u.getRename());
		assertEquals("厢式货车", u.getStype());
	}
}
