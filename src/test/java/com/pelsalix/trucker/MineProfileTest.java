/*
 * Drives the driver's own screens in Robolectric: the grabbed-order and rating lists of
 * MineActivity, the rating bands of MyTouDiActivity and the profile editor of
 * PersonCenterActivity. Each test first builds server state through service calls. It switches who
 * acts by writing the static Global.uid and Global.loginUname, then builds the activity and polls
 * until its adapter or text is filled before asserting. The screens read Global.uid when they
 * load, so the identity must be set before an activity is built or a reload is clicked. The
 * helpers read drawable resource ids off view backgrounds to tell which star images are lit.
 */
package com.pelsalix.trucker;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalix.trucker.been.SijiInof;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.home.MineActivity;
import com.pelsalix.trucker.home.MyTouDiActivity;
import com.pelsalix.trucker.home.OrderDetailsActivity;
import com.pelsalix.trucker.home.PersonCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineProfileTest extends AppTest {
	/**
	 * Phone the shipper logs in with; MineActivity's rating row shows it as the rater's name.
	 */
	private static final String SHIPPER = "13300000001";

	/**
	 * Switches the acting user without logging in again. The fields are static, so the change
	 * lasts until the next login or switch and applies to later service calls and screen loads.
	 */
	private void as(String uid, String phone) {
		Global.uid = uid;
		Global.loginUname = phone;
	}

	/** The shipper posts order 1; returns the shipper's uid. */
	private String post() {
		// Runs on a fresh login, so the tests below rely on this being order "1"; subscribe "0"
		// makes it an instant order.
		String uid = login(SHIPPER, "货主", "广东省", "深圳市");
		service.getFindC("100", "114.05", "22.54", "113.26", "23.13", "广东省", "深圳市", "科技园", "广东省", "广州市",
				"天河路", "货车", "厢式货车", "10", "2000", null, "0", null);
		return uid;
	}

	/**
	 * Passing the adapter from the previous load lets a reload be seen, since each load sets a new
	 * adapter; with null, the first adapter is enough. Returning as soon as any adapter exists
	 * would assert against stale rows.
	 */
	private ListAdapter await(final ListView list, final ListAdapter old) throws Exception {
		waitFor(() -> list.getAdapter() != null && list.getAdapter() != old);
		return list.getAdapter();
	}

	/**
	 * Resource id the view's background drawable was created from, read through the Robolectric
	 * shadow; it tells a lit star from an unlit one and one rating band from another.
	 */
	private int res(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/**
	 * One character per star image, "1" where the lit drawable is set, so a score of 4 reads
	 * "11110".
	 */
	private String stars(Activity a) {
		String s = "";
		for (int id : new int[] {R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5}) {
			s += res(a.findViewById(id)) == R.drawable.btn_evaluation_star_after ? "1" : "0";
		}
		return s;
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** MineActivity lists the driver's grabbed order (tap opens its details) and the shipper's rating. */
	@Test
	public void showsGrabbedOrderAndRatings() throws Exception {
		String shipper = post();
		String driver = login("13300000002", "司机", "广东省", "深圳市");
		// The driver grabs order 1; the returned aid is the id that the details screen and the
		// rating refer to.
		String aid = service.getOrderS("1").getAid();
		as(shipper, SHIPPER);
		// The shipper rates the driver 4 for that order.
		service.submitConmment("准时送达", "4", driver, aid);
		as(driver, "13300000002");
		MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
		ListView list = mine.findViewById(R.id.listView_mine);
		View row = await(list, null).getView(0, null, list);
		// This list joins province, city and street with no separator, unlike GetQdActivity's
		// commas.
		assertEquals("广东省深圳市科技园", text(row, R.id.dl_start));
		assertEquals("广东省广州市天河路", text(row, R.id.dl_end));
		assertEquals("货车厢式货车", text(row, R.id.dl_type));
		// A tap starts OrderDetailsActivity with the order's aid in the "id" extra.
		row.performClick();
		Intent i = shadowOf(mine).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(aid, i.getStringExtra("id"));

		// The tab hides the order list and shows the rating list and its star row, which load on
		// the click.
		mine.doClick(mine.findViewById(R.id.mine_qingdansiji));
		ListView list2 = mine.findViewById(R.id.listView_mine2);
		row = await(list2, null).getView(0, null, list2);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.avalgcoser).getVisibility());
		assertEquals(SHIPPER, text(row, R.id.pj_username));
		assertEquals("4分", text(row, R.id.pj_score));
		assertEquals("准时送达", text(row, R.id.pj_content));
		assertEquals("11110", stars(mine));
	}

	/** Stars: MineActivity lights the whole-number average; MyTouDiAdapter picks a band a whole point. */
	@Test
	public void starMapping() throws Exception {
		String shipper = post();
		String[] drivers = new String[6];
		// Six drivers each grab order 1 in turn; only their uids matter, and the grab results are
		// not read.
		for (int k = 0; k < 6; k++) {
			drivers[k] = login("1340000000" + k, "司机" + k, "广东省", "深圳市");
			service.getOrderS("1");
		}
		as(shipper, SHIPPER);
		// Driver k gets a single rating of score k, so each driver's average equals k.
		for (int k = 0; k < 6; k++) {
			service.submitConmment("评价", "" + k, drivers[k], "1");
		}
		MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
		ListView list2 = mine.findViewById(R.id.listView_mine2);
		ListAdapter old = null;
		// Only indices 5, 3 and 0 are checked; a lone score of 3 gives "11100".
		String[] expect = {"00000", "", "", "11100", "", "11111"};
		for (int k : new int[] {5, 3, 0}) {
			// Only the uid changes here. The click reloads the rating list for that driver, and
			// await with the previous adapter waits for that reload.
			Global.uid = drivers[k];
			mine.doClick(mine.findViewById(R.id.mine_qingdansiji));
			old = await(list2, old);
			assertEquals(expect[k], stars(mine));
		}

		as(shipper, SHIPPER);
		// As the shipper, MyTouDiActivity lists every driver rated on the shipper's order.
		MyTouDiActivity toudi = Robolectric.buildActivity(MyTouDiActivity.class).setup().get();
		ListView list = toudi.findViewById(R.id.qdsj_list);
		ListAdapter a = await(list, null);
		// Band k is the image expected for an average of k points, from none to five.
		int[] bands = {R.drawable.icon_rab_a_single_driver_star, R.drawable.icon_rab_a_single_driver_star01,
				R.drawable.icon_rab_a_single_driver_star02, R.drawable.icon_rab_a_single_driver_star03,
				R.drawable.icon_rab_a_single_driver_star04, R.drawable.icon_rab_a_single_driver_star05};
		assertEquals(6, a.getCount());
		for (int r = 0; r < 6; r++) {
			View row = a.getView(r, null, list);
			// Row order isn't fixed; the row's tag is the driver's uid, which maps back to k.
			int k = java.util.Arrays.asList(drivers).indexOf(row.getTag());
			assertEquals("司机" + k, text(row, R.id.qdsj_sjname));
			assertEquals(bands[k], res(row.findViewById(R.id.sj_ratingBar)));
		}
	}

	/** PersonCenterActivity shows the server's profile, refuses a bad plate and saves an edit with a gallery photo read by column name. */
	@Test
	public void viewsAndEditsProfile() throws Exception {
		login("13300000003", "张三", "广东省", "深圳市");
		PersonCenterActivity pc = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
		TextView name = pc.findViewById(R.id.etvtname);
		// The name arrives from the server, so the test waits for it rather than reading right
		// after setup.
		waitFor(() -> "张三".equals(name.getText().toString()));
		assertEquals("13300000003", text(pc.getWindow().getDecorView(), R.id.edtphone));
		assertEquals("粤A12345", text(pc.getWindow().getDecorView(), R.id.etvcphstr));
		// This button toggles editing: the first click shows the edit fields prefilled, and a
		// second click validates and saves.
		Button b = pc.findViewById(R.id.register_head_rbtn);
		EditText en = pc.findViewById(R.id.edtname), ep = pc.findViewById(R.id.edtcphstr);
		pc.doClick(b);
		assertEquals(View.VISIBLE, en.getVisibility());
		assertEquals("粤A12345", ep.getText().toString());
		File photo = File.createTempFile("IMG", ".jpg");
		photo.deleteOnExit();
		// The activity reads the path and file name by column name, so the extra _id column and
		// the column order don't matter.
		final MatrixCursor row = new MatrixCursor(new String[] {"_id", "_display_name", "_data"});
		row.addRow(new Object[] {1, "a.jpg", photo.getPath()});
		ShadowContentResolver.registerProviderInternal("gallery", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return row; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The photo button opens a popup; its pick option starts the gallery screen, whose result
		// carries the gallery uri.
		pc.doClick(pc.findViewById(R.id.img_phonton));
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_pick_photo).performClick();
		shadowOf(pc).receiveResult(shadowOf(pc).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery/1")));
		// The activity follows with a crop request built from the row's _data path and
		// _display_name.
		Intent crop = shadowOf(pc).getNextStartedActivity();
		assertEquals(Uri.fromFile(photo), crop.getData());
		assertEquals("a.jpg", crop.getStringExtra("filename"));
		// The crop result hands back a small bitmap as "data".
		shadowOf(pc).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		en.setText("李四");
		// Without the leading province character the plate fails validation, so nothing is saved
		// and the server keeps the old name and plate.
		ep.setText("A12345");
		pc.doClick(b);
		waitForToast("请输入正确的车牌号！");
		assertEquals("张三粤A12345", service.getSjDetail().getRealname() + service.getSjDetail().getCar_licence());
		ep.setText("粤B54321");
		pc.doClick(b);
		waitForToast("修改成功！");
		assertEquals(View.GONE, en.getVisibility());
		SijiInof s = service.getSjDetail();
		assertEquals("李四", s.getRealname());
		assertEquals("粤B54321", s.getCar_licence());
		// The avatar becomes a server URL once the cropped photo is saved.
		assertTrue(s.getAvatar().startsWith("http"));
	}
}
