/*
 * Drives the share, feedback, about/location and update screens through Robolectric and checks
 * their toasts, dialogs, started intents and map overlays against data served by ApiServer. Each
 * test builds its activity, clicks views through doClick or performClick, and then waits on the
 * main looper, because results arrive asynchronously. The dialog helper matches the latest real
 * AlertDialog by title and skips progress dialogs.
 */
package com.pelsalix.trucker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.mapapi.MapView;
import com.pelsalix.trucker.activitys.CompanyLocationActivity;
import com.pelsalix.trucker.activitys.OverItemT;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.home.AboutActivity;
import com.pelsalix.trucker.home.FeedbackActivity;
import com.pelsalix.trucker.home.MainActivity;
import com.pelsalix.trucker.home.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContentTest extends AppTest {
	private String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * ProgressDialog extends AlertDialog, so it is excluded; otherwise a loading spinner could be
	 * returned in place of the expected dialog.
	 */
	private AlertDialog dialog(final String title) throws Exception {
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && !(d instanceof ProgressDialog) && title.equals(shadowOf(d).getTitle().toString());
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** ShareActivity: Weibo and QQ report success, SMS opens the composer, WeChat missing is reported. */
	@Test
	public void sharesThroughEachChannel() throws Exception {
		ShareActivity sh = Robolectric.buildActivity(ShareActivity.class).setup().get();
		SocialShare ss = SocialShare.getInstance(sh, null);
		sh.doClick(sh.findViewById(R.id.share_sinaweibo));
		// Both Weibo and QQ report the same toast text, so the shadow is reset between them;
		// without the reset, the second wait would pass at once on the old toast.
		waitForToast("分享成功");
		assertEquals("sinaweibo", ss.getLastPlatform());
		ShadowToast.reset();
		sh.doClick(sh.findViewById(R.id.share_qq));
		waitForToast("分享成功");
		assertEquals("qqfriend", ss.getLastPlatform());
		// SMS starts a composer activity, not a toast, so no waiting is needed.
		sh.doClick(sh.findViewById(R.id.share_duanxin));
		Intent i = shadowOf(sh).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, i.getAction());
		assertEquals("smsto:", i.getDataString());
		assertTrue(i.getStringExtra("sms_body").startsWith("http"));
		sh.doClick(sh.findViewById(R.id.share_weixin));
		waitForToast("您还没有安装微信");
		// A missing WeChat gives only a toast, so no activity may be started.
		assertNull(shadowOf(sh).getNextStartedActivity());
	}

	/** FeedbackActivity refuses empty text and submits text. */
	@Test
	public void submitsFeedback() throws Exception {
		FeedbackActivity fb = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		EditText t = fb.findViewById(R.id.fb_content);
		// Whitespace-only text counts as empty and is rejected.
		t.setText("  ");
		fb.doClick(fb.findViewById(R.id.fb_submit));
		waitForToast("请输入反馈内容");
		t.setText("希望增加夜间模式");
		fb.doClick(fb.findViewById(R.id.fb_submit));
		waitForToast("提交成功");
		// A successful submit clears the input box.
		assertEquals("", t.getText().toString());
	}

	/** AboutActivity shows the about info; the location screen maps the address and dials the phone. */
	@Test
	public void showsAboutAndCompanyLocation() throws Exception {
		AboutActivity ab = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The about fields load asynchronously, so the test waits until the name is filled in
		// before asserting the others.
		waitFor(() -> text(ab, R.id.about_name).length() > 0);
		assertEquals("货运信息平台", text(ab, R.id.about_name));
		assertEquals("广东省深圳市南山区科技园科苑路8号", text(ab, R.id.about_address));
		assertEquals("0755-86001234", text(ab, R.id.about_mobile));
		assertTrue(text(ab, R.id.about_summary).startsWith("平台为货主和司机"));
		ab.doClick(ab.findViewById(R.id.about_location));
		Intent i = shadowOf(ab).getNextStartedActivity();
		assertEquals(CompanyLocationActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("货运信息平台", i.getStringExtra("name"));
		assertEquals("广东省深圳市南山区科技园科苑路8号", i.getStringExtra("address"));
		assertEquals("0755-86001234", i.getStringExtra("phone"));

		// The intent that AboutActivity started is reused as-is, so the location screen gets the
		// same name, address and phone extras.
		CompanyLocationActivity loc = Robolectric.buildActivity(CompanyLocationActivity.class, i).setup().get();
		MapView map = loc.findViewById(R.id.bmapViewca);
		waitFor(() -> !map.getOverlays().isEmpty());
		assertEquals(1, map.getOverlays().size());
		assertTrue(map.getOverlays().get(0) instanceof OverItemT);
		loc.doClick(loc.findViewById(R.id.call));
		Intent call = shadowOf(loc).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:0755-86001234", call.getDataString());

		// Changing only the address to one the geocoder cannot find should give a toast and leave
		// the map with no overlay.
		i.putExtra("address", "火星基地一号");
		loc = Robolectric.buildActivity(CompanyLocationActivity.class, i).setup().get();
		waitForToast("抱歉，未找到地址");
		assertEquals(0, ((MapView) loc.findViewById(R.id.bmapViewca)).getOverlays().size());
	}

	/** The version entry offers the newer server version and its positive button downloads and opens it. */
	@Test
	public void offersAndDownloadsUpdate() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.doClick(main.findViewById(R.id.version));
		AlertDialog d = dialog("系统更新");
		assertEquals("1. 新增空车搜索\n2. 优化抢单流程", shadowOf(d).getMessage().toString());
		// The download runs asynchronously, so the test waits for the install intent to appear.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("application/vnd.android.package-archive", i.getType());
		File f = new File(i.getData().getPath());
		assertEquals("trucker.apk", f.getName());
		// The saved file must match the server's bytes exactly, and the non-empty check keeps the
		// comparison from passing on two empty arrays.
		byte[] served = new URL(Global.SERVER + "/download/trucker.apk").openStream().readAllBytes();
		assertTrue(served.length > 0);
		assertArrayEquals(served, Files.readAllBytes(f.toPath()));
	}

	/** Version check: a dead server gives "加载失败", no network gives the no-network notice. */
	@Test
	public void versionCheckErrors() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With the server stopped but the network reported up, the request fails and shows "加载失败".
		server.stop();
		main.doClick(main.findViewById(R.id.version));
		waitForToast("加载失败");
		// Setting the active network info to null makes getActiveNetworkInfo return null, which
		// gives the no-network alert.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main.doClick(main.findViewById(R.id.version));
		assertEquals("您的网络无链接", shadowOf(dialog("提示")).getMessage().toString());
	}
}
