/*
 * Checks driver recruitment. DriverChooseActivity first lists job posts; the seekers button swaps
 * in a PosNoteAdapter, and a row's item view opens a detail screen whose eight fields are joined
 * with | for one comparison. The second test logs in an owner and deletes one post and one note
 * through a row's holder view, then checks the server no longer returns it. classlist is a static
 * on MypositionMachineActivity, so each test sets it to 0 first; the first test's last click
 * leaves it at 1.
 */
package com.pelsalix.trucker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalix.trucker.adapter.MechineAdapter2;
import com.pelsalix.trucker.adapter.MechineZhiweiAdapter2;
import com.pelsalix.trucker.adapter.PosNoteAdapter;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.home.DriverChooseActivity;
import com.pelsalix.trucker.home.MypositionMachineActivity;
import com.pelsalix.trucker.home.NoteDetailsActivity;
import com.pelsalix.trucker.home.PositionDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class JobsTest extends AppTest {
	/** Seed job posts and seekers, each row opening its detail; 我的发布 opens the current tab's own. */
	@Test
	public void driverRecruitmentPostsSeekersAndDetails() throws Exception {
		MypositionMachineActivity.classlist = 0;
		DriverChooseActivity a = Robolectric.buildActivity(DriverChooseActivity.class).setup().get();
		ListView list = a.findViewById(R.id.driver_list);
		waitFor(() -> list.getAdapter() != null);
		// Each row reads as name, a space, the second field, then a comma; the expected text also
		// fixes the order in which the server returns the posts.
		assertEquals("诚招货车司机 8000以上,诚招挖掘机司机 6000元,诚招冷藏车司机 7000元,诚招装载机司机 5000元,",
				rows(list, R.id.name, R.id.procity));
		detail(a, list, PositionDetailActivity.class, "挖掘机司机|6000|江苏省苏州市|B2|李女士|13800138000|工地长期用工，持操作证。|2024-05-11 14:00");
		a.doClick(a.findViewById(R.id.driver_seekers));
		// The seekers click replaces the adapter, so the wait is on its type, not just on a
		// non-null adapter.
		waitFor(() -> list.getAdapter() instanceof PosNoteAdapter);
		assertEquals("货车司机 7000元,挖掘机操作手 8000以上,高栏车司机 6000元,起重机司机 9000元,",
				rows(list, R.id.name, R.id.province));
		detail(a, list, NoteDetailsActivity.class, "挖掘机操作手|8000以上|四川省成都市|C1|赵师傅|13700137000|持证上岗，五年经验。|2024-05-10 07:50");
		a.doClick(a.findViewById(R.id.driver_mine));
		assertEquals(MypositionMachineActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Opening 我的发布 from the seekers tab leaves classlist at 1.
		assertEquals(1, MypositionMachineActivity.classlist);
	}

	/** The owner's posts and notes, each deleted through a row's delete area. */
	@Test
	public void myPostsAndNotesSlideDelete() throws Exception {
		String uid = login("13212345678", "王先生", "广东省", "深圳市");
		MypositionMachineActivity.classlist = 0;
		MypositionMachineActivity a = Robolectric.buildActivity(MypositionMachineActivity.class).setup().get();
		ListView list = a.findViewById(R.id.myposition_list);
		waitFor(() -> list.getAdapter() instanceof MechineAdapter2);
		assertEquals("诚招货车司机 深圳市,诚招装载机司机 济南市,", rows(list, R.id.name, R.id.province));
		// The id of row 0 is read from the server before the delete so it can be looked up
		// afterwards.
		String id = service.getZhiWeiList(Global.CMD_MYZHIWEIL, uid, "0").get(0).getId();
		list.getAdapter().getView(0, null, list).findViewById(R.id.holder).performClick();
		waitForToast("删除成功!");
		// The list reloads after the delete; waiting for count 1 avoids reading the old adapter.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertNull(service.getZhiWeiDetail(id));
		a.doClick(a.findViewById(R.id.myposition_notes));
		waitFor(() -> list.getAdapter() instanceof MechineZhiweiAdapter2);
		assertEquals("货车司机 7000元,高栏车司机 6000元,", rows(list, R.id.name, R.id.province));
		// For notes the second row, index 1, is the one deleted.
		id = service.getPosNotesList(Global.CMD_MYPOSNOTEL, uid, "0").get(1).getId();
		// Resetting keeps the wait from passing on the first 删除成功!.
		ShadowToast.reset();
		list.getAdapter().getView(1, null, list).findViewById(R.id.holder).performClick();
		waitForToast("删除成功!");
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertNull(service.getPosNoteDetail(id));
	}

	/**
	 * Always opens row 1 by clicking its chous_list_item, builds the started screen from that
	 * intent, waits until the name is filled, then joins the eight fields in ids order with |.
	 */
	private void detail(Activity a, ListView list, Class<? extends Activity> c, String want) throws Exception {
		list.getAdapter().getView(1, null, list).findViewById(R.id.chous_list_item).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		Activity d = Robolectric.buildActivity(c, i).setup().get();
		int[] ids = {R.id.detail_name, R.id.detail_salary, R.id.detail_place, R.id.detail_driv_type,
				R.id.detail_contact, R.id.detail_mobile, R.id.detail_remark, R.id.detail_date};
		waitFor(() -> text(d.findViewById(ids[0])).length() > 0);
		StringBuilder b = new StringBuilder();
		for (int id : ids) {
			b.append(b.length() > 0 ? "|" : "").append(text(d.findViewById(id)));
		}
		assertEquals(want, b.toString());
	}

	private static String rows(ListView l, int name, int second) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			// getView with a null convertView inflates a fresh row per index, so rows can be read
			// without laying out the list.
			View v = l.getAdapter().getView(i, null, l);
			b.append(text(v.findViewById(name))).append(' ').append(text(v.findViewById(second))).append(',');
		}
		return b.toString();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}
}
