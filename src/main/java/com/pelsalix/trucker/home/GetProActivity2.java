/*
 * Reuses GetProActivity, reading its areas from a different asset file.
 */
package com.pelsalix.trucker.home;

import com.pelsalix.trucker.activitys.GetProActivity;

/**
 * The province/city picker without the 全部 entries (result 21).
 */
public class GetProActivity2 extends GetProActivity {

	@Override
	protected String areaFile() {
		return "aa/area2.xml";
	}
}
