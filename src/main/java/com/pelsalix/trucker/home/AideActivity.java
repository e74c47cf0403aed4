/*
 * Collects a search for empty trucks. Two area pickers and a vehicle type picker return their
 * choices through onActivityResult into fields, and the date box defaults to today. The search
 * button bundles every value for ResultEmptyActivity; any field the user never picked is passed as
 * null.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.activitys.GetCheTypeActivity;
import com.pelsalix.trucker.activitys.GetProActivity;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.util.MUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 菜单“搜索空车”：起点、终点、车型、日期 → 搜索结果页
 */
public class AideActivity extends BaseActivity {
	private Context context = this;
	private Button btn_start, btn_end, btn_type;
	private EditText edt_time;
	private String pros, citys, proe, citye, ftypes, stypes;
	SlidingMenuView slidingMenuView = MainActivity.slidingMenuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aide);
		btn_start = (Button) findViewById(R.id.aide_start);
		btn_end = (Button) findViewById(R.id.aide_end);
		btn_type = (Button) findViewById(R.id.aide_type);
		edt_time = (EditText) findViewById(R.id.aide_time);
		// Today is formatted as year-month-day with hyphens; the user can overwrite it, and the
		// text is sent as typed.
		edt_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The type result is tested first and ignores requestCode. A province result with request
		// 1 fills the start, and that result with any other request code fills the end.
		if (resultCode == GetCheTypeActivity.BACK_ADDR_RESPONSE) {
			ftypes = data.getStringExtra("ftype");
			stypes = data.getStringExtra("stype");
			// Type and subtype are joined with no separator.
			btn_type.setText(ftypes + stypes);
		} else if (resultCode == GetProActivity.BACK_ADDR_RESPONSE && requestCode == 1) {
			pros = data.getStringExtra("pro");
			citys = data.getStringExtra("city");
			// A missing city adds nothing, so picking only a province shows just the province
			// name.
			btn_start.setText(pros + (citys == null ? "" : citys));
		} else if (resultCode == GetProActivity.BACK_ADDR_RESPONSE) {
			proe = data.getStringExtra("pro");
			citye = data.getStringExtra("city");
			btn_end.setText(proe + (citye == null ? "" : citye));
		}
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.aide_head_lbtn:
			slidingMenuView.snapToScreen(0);
			break;
		case R.id.aide_start:
			// Request codes 1 and 2 tell onActivityResult which button the same picker is
			// answering for.
			MUtils.startActivityForResult(this, GetProActivity.class, 1);
			break;
		case R.id.aide_end:
			MUtils.startActivityForResult(this, GetProActivity.class, 2);
			break;
		case R.id.aide_type:
			MUtils.startActivityForResult(this, GetCheTypeActivity.class, 3);
			break;
		case R.id.aide_search:
			Bundle bundle = new Bundle();
			bundle.putString("pros", pros);
			bundle.putString("citys", citys);
			bundle.putString("proe", proe);
			bundle.putString("citye", citye);
			bundle.putString("ftypes", ftypes);
			bundle.putString("stypes", stypes);
			bundle.putString("times", edt_time.getText().toString());
			MUtils.startActivity(context, ResultEmptyActivity.class, bundle);
			break;
		}
	}
}
