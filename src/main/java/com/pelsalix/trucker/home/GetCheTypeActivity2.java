/*
 * Reuses GetCheTypeActivity unchanged except for the list it loads.
 */
package com.pelsalix.trucker.home;

import com.pelsalix.trucker.activitys.GetCheTypeActivity;
import com.pelsalix.trucker.been.CheType;

import java.util.ArrayList;

/**
 * The vehicle type picker without the 全部 entries (result 23).
 */
public class GetCheTypeActivity2 extends GetCheTypeActivity {

	/**
	 * Overrides the loading hook to return getCheType2List instead.
	 */
	@Override
	protected ArrayList<CheType> loadTypes() {
		return service.getCheType2List();
	}
}
