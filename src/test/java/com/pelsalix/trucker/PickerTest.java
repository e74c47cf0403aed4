/*
 * Tests the two-level pickers: tapping a first-level row fills the second-level list, and tapping
 * a second-level row finishes the activity with a result code and the chosen values as extras. The
 * vehicle-type picker loads from the server, so its test waits for rows. The province list is
 * there right after setup. Each picker answers with its own result code.
 */
package com.pelsalix.trucker;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsalix.trucker.home.ChooseMachineActivity;
import com.pelsalix.trucker.home.GetCheTypeActivity2;
import com.pelsalix.trucker.home.GetProActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PickerTest extends AppTest {
	/**
	 * Rows are read as direct children of the list view, not through its adapter.
	 */
	private static ViewGroup list(Activity a, int id) {
		return (ViewGroup) a.findViewById(id);
	}

	private static String label(ViewGroup list, int row, int text) {
		return ((TextView) list.getChildAt(row).findViewById(text)).getText().toString();
	}

	/** Taps a first-level row then a second-level row; returns the second-level labels shown. */
	private static String pick(Activity a, String first, String second) {
		ViewGroup pros = list(a, R.id.address_pro_list);
		for (int i = 0; i < pros.getChildCount(); i++) {
			if (label(pros, i, R.id.pro_item_tv).equals(first)) {
				pros.getChildAt(i).findViewById(R.id.pro_item_ll).performClick();
			}
		}
		ViewGroup cities = list(a, R.id.address_city_list);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < cities.getChildCount(); i++) {
			shown.append(label(cities, i, R.id.city_item_tv)).append(' ');
		}
		for (int i = 0; i < cities.getChildCount(); i++) {
			if (label(cities, i, R.id.city_item_tv).equals(second)) {
				cities.getChildAt(i).findViewById(R.id.city_item_ll).performClick();
				break;
			}
		}
		return shown.toString();
	}

	/** The registration's type picker comes from the server without 全部 entries and returns ftype/stype with 23. */
	@Test
	public void vehicleTypeWithoutAll() throws Exception {
		final GetCheTypeActivity2 a = Robolectric.buildActivity(GetCheTypeActivity2.class).setup().get();
		waitFor(() -> list(a, R.id.address_pro_list).getChildCount() > 0);
		// Row 0 not being 全部 shows that these pickers leave out the catch-all entry.
		assertFalse(label(list(a, R.id.address_pro_list), 0, R.id.pro_item_tv).equals("全部"));
		String shown = pick(a, "货车", "平板车");
		assertEquals("厢式货车 平板车 高栏车 冷藏车 ", shown);
		assertEquals(23, shadowOf(a).getResultCode());
		Intent r = shadowOf(a).getResultIntent();
		assertEquals("货车", r.getStringExtra("ftype"));
		assertEquals("平板车", r.getStringExtra("stype"));
	}

	/** Province/city pickers: area2 without 全部 (result 21) and the area mode of ChooseMachineActivity (result 22). */
	@Test
	public void provinceAndCity() {
		GetProActivity2 p = Robolectric.buildActivity(GetProActivity2.class).setup().get();
		assertFalse(label(list(p, R.id.address_pro_list), 0, R.id.pro_item_tv).equals("全部"));
		assertTrue(pick(p, "江苏省", "苏州市").contains("南京市"));
		assertEquals(21, shadowOf(p).getResultCode());
		assertEquals("苏州市", shadowOf(p).getResultIntent().getStringExtra("city"));
		// With "str" set to "area" this activity works as a province/city picker and answers 22
		// with the province in "pro".
		ChooseMachineActivity c = Robolectric.buildActivity(ChooseMachineActivity.class,
				new Intent().putExtra("str", "area")).setup().get();
		pick(c, "广东省", "深圳市");
		assertEquals(22, shadowOf(c).getResultCode());
		assertEquals("广东省", shadowOf(c).getResultIntent().getStringExtra("pro"));
	}
}
