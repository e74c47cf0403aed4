package com.pelsalix.trucker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalix.trucker.home.AboutActivity;
import com.pelsalix.trucker.home.AideActivity;
import com.pelsalix.trucker.home.CalculateFreightActivity;
import com.pelsalix.trucker.home.DriverChooseActivity;
import com.pelsalix.trucker.home.FeedbackActivity;
import com.pelsalix.trucker.home.HomeActivity;
import com.pelsalix.trucker.home.LeaseMachineActivity;
import com.pelsalix.trucker.home.LoginActivity;
import com.pelsalix.trucker.home.MachineTradeActivity;
import com.pelsalix.trucker.home.MainActivity;
import com.pelsalix.trucker.home.SearchHomeActivity;
import com.pelsalix.trucker.home.ShareActivity;
import com.pelsalix.trucker.home.TruckTradeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {
	/** The app boots on the home tab, whose list shows the order a shipper posted. */
	@Test
	public void startsOnHomeWithPostedOrders() throws Exception {
		HomeActivity.DOL = 1;
		SearchHomeActivity.spros = SearchHomeActivity.scitys = SearchHomeActivity.epros = SearchHomeActivity.ecitys = null;
		login("13212345678", "张货主", "广东省", "广州市");
		service.getFindC("600", "113.26", "23.13", "112.94", "28.23", "广东省", "广州市", "一路", "湖南省", "长沙市", "二路",
				"货车", "厢式货车", "10", "800", null, "0", "");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView list = (ListView) main.getLocalActivityManager().getActivity(HomeActivity.class.getName())
				.findViewById(R.id.listView_home);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("湖南省长沙市二路",
				((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.qdsj_zd)).getText().toString());
	}

	/** Menu entries put their screens in the body; a guest gets the login prompt; square opens its sub-menu. */
	@Test
	public void menuOpensTabs() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup body = (ViewGroup) main.findViewById(R.id.sliding_body);
		int[] guarded = {R.id.delivery, R.id.mine, R.id.person};
		for (int id : guarded) {
			main.doClick(main.findViewById(id));
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("你还未登录，请登录", shadowOf(d).getMessage().toString());
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		int[] ids = {R.id.feedback, R.id.about, R.id.share, R.id.esjxmm, R.id.eshcmm, R.id.zlgcjx, R.id.jsyzp, R.id.yfjs,
				R.id.sskcxx};
		Class<?>[] screens = {FeedbackActivity.class, AboutActivity.class, ShareActivity.class, MachineTradeActivity.class,
				TruckTradeActivity.class, LeaseMachineActivity.class, DriverChooseActivity.class,
				CalculateFreightActivity.class, AideActivity.class};
		for (int i = 0; i < ids.length; i++) {
			if (i == 3) {
				main.doClick(main.findViewById(R.id.square));
				assertEquals(View.VISIBLE, main.findViewById(R.id.delivery_re).getVisibility());
			}
			main.doClick(main.findViewById(ids[i]));
			Activity tab = main.getLocalActivityManager().getActivity(screens[i].getName());
			assertSame(tab.getWindow().getDecorView(), body.getChildAt(0));
			assertEquals(1, body.getChildCount());
		}
	}
}
