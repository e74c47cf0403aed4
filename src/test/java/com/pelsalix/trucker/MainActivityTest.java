package com.pelsalix.trucker;

import android.view.View;
import android.widget.ListView;

import com.pelsalix.trucker.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTest {
	@Test
	public void startsOnHomeWithOrderList() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView list = (ListView) main.getLocalActivityManager().getActivity(
				com.pelsalix.trucker.home.HomeActivity.class.getName()).findViewById(R.id.listView_home);
		assertEquals(View.VISIBLE, list.getVisibility());
	}
}
