/*
 * Checks the plate and phone validators and the 全部 wildcard of the home-list search. For plates,
 * "京A12345" passes, while four or six digits, a leading Latin letter or a lowercase second letter
 * fail. Mobile numbers fail at ten digits, with letters, or when starting 12.
 */
package com.pelsalix.trucker;

import com.pelsalix.trucker.been.Homepage;
import com.pelsalix.trucker.util.Util;
import com.pelsalix.trucker.util.Utils;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTest {
	@Test
	public void carLicenceAndMobileRules() {
		assertTrue(Util.isCarlicense("京A12345"));
		for (String bad : new String[] {"京A1234", "京A123456", "AB12345", "京a12345", "aA12345"}) {
			assertFalse(bad, Util.isCarlicense(bad));
		}
		assertTrue(Utils.isMobileNO("13812345678"));
		for (String bad : new String[] {"12345678901", "1381234567", "138abcd5678"}) {
			assertFalse(bad, Utils.isMobileNO(bad));
		}
	}

	/** 全部 as start/end province and type lists every order; a province narrows them. */
	@Test
	public void allMeansAnyInOrderSearch() {
		login("13900002222", "货主", "广东省", "广州市");
		order("广东省", "广州市");
		order("江苏省", "苏州市");
		// Each 全部 matches any value, so both orders come back; a province alone then narrows the
		// list to that start province.
		assertEquals(2, service.getHomePageList("全部", null, "全部", null, "全部", null).size());
		List<Homepage> js = service.getHomePageList("江苏省", null, null, null, null, null);
		assertEquals("1 苏州市", js.size() + " " + js.get(0).getStart_city());
	}

	private void order(String pro, String city) {
		service.getFindC("100", "120.6", "31.3", "114.06", "22.54", pro, city, "路1号", "广东省", "深圳市", "路2号", "货车",
				"厢式货车", "10", "800", "2024-06-01", "0", null);
	}
}
