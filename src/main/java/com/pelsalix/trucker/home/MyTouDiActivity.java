/*
 * Reuses QiangdansijiActivity's driver list with a layout that adds a head bar, whose left button
 * slides the shared menu open.
 */
package com.pelsalix.trucker.home;

import android.view.View;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.menuview.SlidingMenuView;

/**
 * 菜单“我的投递”：抢我所有货单的司机，带菜单头栏
 */
public class MyTouDiActivity extends QiangdansijiActivity {
	/**
	 * Read once when this activity object is built, so later changes to
	 * MainActivity.slidingMenuView are not seen here.
	 */
	SlidingMenuView slidingMenuView = MainActivity.slidingMenuView;

	@Override
	protected int layout() {
		return R.layout.activity_my_tou_di;
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.toudi_head_lbtn:
			slidingMenuView.snapToScreen(0);
			break;
		}
	}
}
