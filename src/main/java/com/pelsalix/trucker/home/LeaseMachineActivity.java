/*
 * Reuses MachineTradeActivity with its own title, tab names and list queries, and adds a click
 * handler so that rows on the wanted tab open a detail screen.
 */
package com.pelsalix.trucker.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelsalix.trucker.config.Global;

import java.util.ArrayList;
import java.util.Map;

/**
 * MachineTradeActivity over machinery for rent (tab 0) and wanted for rent (tab 1); a wanted row
 * opens QiuzuDetailActivity, in edit mode for the user who posted it.
 */
public class LeaseMachineActivity extends MachineTradeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate because mListView is assigned only there.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// tab is read at click time, so rows on the other tab ignore clicks.
				if (tab == 1) {
					Map<?, ?> row = (Map<?, ?>) parent.getItemAtPosition(position);
					Intent intent = new Intent(context, QiuzuDetailActivity.class);
					intent.putExtra("id", (String) row.get("id"));
					// The row's uid comes from wantedRows; when it equals the logged-in uid, the
					// detail screen gets the extra that marks edit mode.
					if (Global.uid.equals(row.get("uid"))) {
						intent.putExtra("shifoubianji", "bj");
					}
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected String[] names() {
		return new String[] { "机械租赁", "出租", "求租" };
	}

	@Override
	protected ArrayList<Map<String, String>> sale() {
		return saleRows(service.getChushouList(province, city, null, null, "1"));
	}

	@Override
	protected ArrayList<Map<String, String>> wanted() {
		return wantedRows(service.getQiugouList(province, city, null, null, "1"));
	}
}
