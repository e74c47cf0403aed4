/*
 * Calls DataService directly against ApiServer to check the server-side flows without any UI. One
 * test sends one post of each of the four market kinds, reads them back, updates their prices and
 * deletes them, where only the owner may delete. The other tests run a shipper order through grab,
 * assign and delete, and upload a position and then reverse-geocode it. Global.uid and loginUname
 * act as the current identity for every call, so the as helper switches users without logging in
 * again.
 */
package com.pelsalix.trucker;

import android.graphics.Bitmap;
import android.util.Base64;

import com.pelsalix.trucker.been.ChuShou;
import com.pelsalix.trucker.been.ChushouDetailbeen;
import com.pelsalix.trucker.been.DingWeiAddress;
import com.pelsalix.trucker.been.SijiInof;
import com.pelsalix.trucker.been.TakeGoods;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.util.ImageUtils;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DataServiceTest extends AppTest {
	/** The four market kinds: post, mine, detail with a served image, update, owner-only delete. */
	@Test
	public void marketPostsRoundTrip() throws Exception {
		// Logging in the other user first leaves Global set to the seller, who owns every post
		// below.
		String other = login("13900003333", "别人", "广东省", "深圳市");
		String uid = login("13811112222", "卖家", "广东省", "深圳市");
		String img = ImageUtils.bitmap2String(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// The base64 string is decoded to raw bytes so it can be compared with the image file that
		// the server serves back.
		byte[] raw = Base64.decode(img, Base64.DEFAULT);
		// Each send call returns "1" on success.
		assertEquals("1", service.sendData(null, img, null, null, null, null, null, null, null, null, null, "广东省",
				"深圳市", "机械", "挖掘机", "1", "30", "王", "九成新", "1", uid));
		assertEquals("1", service.sendQgData("江苏省", "苏州市", "机械", "装载机", "0", "20", "李", "求购", "1", uid));
		assertEquals("1", service.sendLeaseData(img, null, null, null, null, null, null, null, null, null, "湖北省",
				"武汉市", "机械", "起重机", "2020", "8", "3", "张", "出租", "1", uid, "25"));
		assertEquals("1", service.sendQzData("河南省", "郑州市", "机械", "压路机", "2019", "1.5", "10", "赵", "求租", "1",
				uid, "20"));
		// The third argument picks the list kind: 0 gives sales and wanted-to-buy posts, 1 gives
		// rentals and wanted-to-rent posts.
		String sale = service.getMyChushouList(uid, "1", 0).get(0).getId();
		String wanted = service.getMyQiugouList(uid, "1", 0).get(0).getId();
		ChuShou rent = service.getMyChushouList(uid, "1", 1).get(0);
		String rentWanted = service.getMyQiugouList(uid, "1", 1).get(0).getId();
		assertEquals("机械起重机|湖北省武汉市", rent.getName() + "|" + rent.getProvince() + rent.getCity());
		ChushouDetailbeen d = service.getChushouDetail(sale);
		assertEquals("机械挖掘机|30|13811112222", d.getName() + "|" + d.getPrice() + "|" + d.getMobile());
		assertArrayEquals(raw, get(d.getImg1()));
		assertEquals("机械装载机|20", service.getQiugouDetail(wanted, "1").getName() + "|"
				+ service.getQiugouDetail(wanted, "1").getPrice());
		d = service.getChuzuDetail(rent.getId());
		assertEquals("3|2020|8", d.getPrice() + "|" + d.getBuytime() + "|" + d.getWorktime());
		assertArrayEquals(raw, get(d.getImg1()));
		// Only the price argument is set here, so the check below shows which field changed:
		// prices become 28, 18 and 4.
		assertEquals("1", service.upData(sale, null, null, null, null, null, null, null, null, null, null, null, null,
				null, null, null, null, "28", null, null, uid, "1"));
		assertEquals("1", service.upQgData(wanted, null, null, null, null, null, "18", null, null, uid, "1"));
		assertEquals("1", service.upLeaseData(rent.getId(), null, null, null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, "4", null, null, uid));
		assertEquals("28|18|4", service.getChushouDetail(sale).getPrice() + "|"
				+ service.getQiugouDetail(wanted, "1").getPrice() + "|" + service.getChuzuDetail(rent.getId()).getPrice());
		// Indexed by kind minus one; kind 3 is never deleted here, so its slot holds an empty
		// string.
		String[] ids = {sale, wanted, "", rent.getId(), rentWanted};
		for (int t : new int[] {1, 2, 4, 5}) {
			// A user who does not own the post gets null and the post stays; the owner then gets
			// "1".
			assertNull(service.deleteItems(other, ids[t - 1], t));
			assertEquals("1", service.deleteItems(uid, ids[t - 1], t));
		}
		// Concatenating four nulls gives "null null null null", which confirms that each detail
		// lookup now finds nothing.
		assertEquals("null null null null", service.getChushouDetail(sale) + " " + service.getQiugouDetail(wanted, "1")
				+ " " + service.getChuzuDetail(rent.getId()) + " " + service.getQiuzuDetail(rentWanted));
	}

	/** A shipper's order: a driver grabs it, the shipper sees him, assigns the delivery, deletes the order. */
	@Test
	public void shipperOrderGrabAssignDelete() throws Exception {
		String driver = login("13900001111", "司机", "广东省", "深圳市");
		String shipper = login("13900002222", "货主", "广东省", "广州市");
		// Posts an order as the shipper, because the shipper logged in last.
		assertEquals("1", service.getFindC("130", "113.26", "23.13", "114.06", "22.54", "广东省", "广州市", "天河路1号",
				"广东省", "深圳市", "深南大道2号", "货车", "厢式货车", "10", "800", "2024-06-01", "0", null));
		// On a fresh server the first home-page entry is the order just posted.
		String aid = service.getHomePageList(null, null, null, null, null, null).get(0).getId();
		as(driver, "13900001111");
		// Grabbing as the driver returns the order with the same aid.
		assertEquals(aid, service.getOrderS(aid).getAid());
		as(shipper, "13900002222");
		ArrayList<SijiInof> on = service.getJiahaoInof(aid);
		assertEquals("1 " + driver + " 13900001111", on.size() + " " + on.get(0).getUid() + " " + on.get(0).getUsername());
		// Assigns the delivery to the driver who grabbed the order, with a pickup time of
		// "2024-06-01 08:00".
		assertEquals("1", service.submintOrder("2024-06-01", aid, driver, "2024-06-01 08:00", "13900001111", "粤A12345",
				"货车", "厢式货车", "13900001111"));
		TakeGoods t = service.getTakeGoodsList().get(0);
		assertEquals(aid + " " + driver + " 2024-06-01 08:00", t.getId() + " " + t.getS_uid() + " " + t.getS_time());
		as(driver, "13900001111");
		// The driver did not post the order, so deletion fails with null; the shipper then
		// succeeds.
		assertNull(service.deleteGoods(aid));
		as(shipper, "13900002222");
		assertEquals("1", service.deleteGoods(aid));
		assertNull(service.getOrderInof(aid));
	}

	/** The driver's position reaches the server; a gazetteer city's coordinates geocode back to it. */
	@Test
	public void positionUploadAndReverseGeocoding() throws Exception {
		String uid = login("13900001111", "司机", "广东省", "深圳市");
		// The position is taken from Global, not passed as an argument, so it is set here before
		// upload.
		Global.map_lat = 30.5928;
		Global.map_lng = 114.3055;
		assertEquals("1", service.sendLocalToSevis());
		assertEquals("30.5928", service.getSjDetail(uid).getMap_lat());
		DingWeiAddress a = service.getDW("30.5928", "114.3055");
		assertEquals("湖北省,武汉市 武汉市", a.getFaddString() + " " + a.getSaddString());
		// An unknown uid makes the upload return null.
		Global.uid = "999";
		assertNull(service.sendLocalToSevis());
	}

	private static void as(String uid, String phone) {
		Global.uid = uid;
		Global.loginUname = phone;
	}

	private static byte[] get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}
}
