/*
 * Presents a two-column picker and hands the user's choice back to the caller through setResult.
 * The "str" extra picks the mode. In "area" mode, provinces and their cities are parsed from a
 * bundled XML asset: provinces fill the left column, and a province tap lists its cities on the
 * right. The "type", "tick", "price" and "dunwei" modes list the strings from the "list" extra in
 * the right column only. Each mode returns its own result code, so the caller tells choices apart
 * by resultCode rather than by extras.
 */
package com.pelsalix.trucker.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.been.ProAndCity;
import com.pelsalix.trucker.util.PullParseUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ChooseMachineActivity extends Activity {

	private String str;
	/**
	 * Options for the plain list modes, read from the "list" extra; not used in area mode.
	 */
	private ArrayList<String> strlist = null;
	private List<ProAndCity> proAndCitiesList;
	private TextView head_tv;
	private LinearLayout leftlayout, rightlayout;
	private String proStr, cityStr;

	/**
	 * Result codes passed to setResult: 22 carries "pro" and "city", and the others carry the
	 * chosen string as "typortic".
	 */
	private int BACK_TYPE_RESPONSE = 21;
	private int BACK_ADDR_RESPONSE = 22;
	private int BACK_TICK_RESPONSE = 23;
	private int BACK_PRICE_RESPONSE = 24;
	private int BACK_DUNWEI_RESPONSE = 25;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_machine);
		initView();
	}

	private void initView() {
		str = getIntent().getStringExtra("str");
		strlist = getIntent().getStringArrayListExtra("list");

		leftlayout = (LinearLayout) findViewById(R.id.address_pro_list);
		rightlayout = (LinearLayout) findViewById(R.id.address_city_list);

		head_tv = (TextView) findViewById(R.id.machinechoose_head_tv);

		// Any other str value leaves the heading as the layout sets it and shows no items.
		if ("area".equals(str)) {
			head_tv.setText("选择省市");
			getAllPro();
		} else if ("type".equals(str)) {
			head_tv.setText("机械类型");
			initList(strlist, 1);
		} else if ("tick".equals(str)) {
			head_tv.setText("购机发票");
			initList(strlist, 2);
		} else if ("price".equals(str)) {
			head_tv.setText("价格");
			initList(strlist, 3);
		} else if ("dunwei".equals(str)) {
			head_tv.setText("选择吨位");
			initList(strlist, 4);
		}
	}

	/**
	 * If opening the asset fails, is stays null; try-with-resources accepts a null resource and
	 * skips closing it. A parse failure is only printed, leaving proAndCitiesList unset before
	 * initPro runs.
	 */
	private void getAllPro() {
		InputStream is = null;
		try {
			is = getResources().getAssets().open("aa/area2.xml");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		PullParseUtil parseUtil = new PullParseUtil();
		try (InputStream in = is) {
			proAndCitiesList = parseUtil.parseXmlByPull(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initPro();
	}

	// 展示所有省份的集合

	protected void initPro() {

		// 用list保存备选框引用
		ArrayList<LinearLayout> pro_checks = new ArrayList<LinearLayout>();

		// 把装载省份名字的list倒腾到provins中
		ArrayList<String> provins = new ArrayList<String>();
		// Province names are copied in list order, so row j on screen matches index j in
		// proAndCitiesList, which initCity relies on.
		for (int i = 0; i < proAndCitiesList.size(); i++) {
			provins.add(i, proAndCitiesList.get(i).getProvice());
		}

		leftlayout.removeAllViews();
		rightlayout.removeAllViews();
		for (int j = 0; j < provins.size(); j++) {
			View pro_item = View
					.inflate(this, R.layout.address_list_pro_item, null);
			final TextView pro_item_tv = (TextView) pro_item
					.findViewById(R.id.pro_item_tv);
			pro_item_tv.setText(provins.get(j));

			final LinearLayout pro_item_ll = (LinearLayout) pro_item
					.findViewById(R.id.pro_item_ll);
			pro_checks.add(pro_item_ll);

			final int position = j;
			// Each listener captures its own position; a tap highlights that row, resets the
			// others, remembers the province name and rebuilds the city column. No result is set
			// here.
			pro_item_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < pro_checks.size(); i++) {
						LinearLayout cb2 = pro_checks.get(i);
						if (i == position) {
							cb2.setBackgroundResource(R.drawable.btn_van_type_after);
						} else {
							cb2.setBackgroundResource(R.drawable.btn_van_type);
						}
					}
					proStr = pro_item_tv.getText().toString();
					// 根据省份拿到旗下的所有城市
					initCity(position);
				}
			});

			leftlayout.addView(pro_item);
		}
	}

	// 显示市/区/县集合
	public void initCity(int proPosition) {
		// 用list保存备选框引用
		ArrayList<LinearLayout> city_checks = new ArrayList<LinearLayout>();


		// 把装载区名字的list倒腾到cits中
		ArrayList<String> cits = new ArrayList<String>();
		// A province with a null or empty city list only clears the right column and sets no
		// result, so the picker stays open.
		if (proAndCitiesList.get(proPosition).getCitys() != null
				&& proAndCitiesList.get(proPosition).getCitys().size() > 0) {
			for (int i = 0; i < proAndCitiesList.get(proPosition).getCitys()
					.size(); i++) {
				cits.add(i, proAndCitiesList.get(proPosition).getCitys().get(i));
			}
		} else {
			rightlayout.removeAllViews();
			return;
		}

		rightlayout.removeAllViews();
		for (int j = 0; j < cits.size(); j++) {
			View city_item = View.inflate(this,
					R.layout.address_list_city_item, null);
			final TextView city_item_tv = (TextView) city_item
					.findViewById(R.id.city_item_tv);
			city_item_tv.setText(cits.get(j));

			final LinearLayout city_item_ll = (LinearLayout) city_item
					.findViewById(R.id.city_item_ll);
			city_checks.add(city_item_ll);
			final int position = j;
			city_item_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < city_checks.size(); i++) {
						LinearLayout cb2 = city_checks.get(i);
						if (i == position) {
							cb2.setBackgroundColor(getResources().getColor(
									R.color.绿黄色));
						} else {
							cb2.setBackgroundColor(getResources().getColor(
									R.color.backgroup));
						}
					}
					// 用全局变量引用最终选中的市
					cityStr = city_item_tv.getText().toString();

					// proStr comes from the last province tap, which is the only way this city
					// list appears; both values return with code 22, and the activity closes.
					Intent intent = new Intent();
					intent.putExtra("pro", proStr);
					intent.putExtra("city", cityStr);
					setResult(BACK_ADDR_RESPONSE, intent);
					finish();
				}
			});

			rightlayout.addView(city_item);
		}
	}

	/**
	 * Used by every non-area mode: clears both columns and lists cits in the right one. num maps
	 * the mode to its result code: 1 to 21 (type), 2 to 23 (tick), 3 to 24 (price) and 4 to 25
	 * (dunwei).
	 */
	public void initList(ArrayList<String> cits, final int num) {

		// 用list保存备选框引用
		ArrayList<LinearLayout> city_checks = new ArrayList<LinearLayout>();


		leftlayout.removeAllViews();
		rightlayout.removeAllViews();
		for (int j = 0; j < cits.size(); j++) {
			View city_item = View.inflate(this,
					R.layout.address_list_city_item, null);
			final TextView city_item_tv = (TextView) city_item
					.findViewById(R.id.city_item_tv);
			city_item_tv.setText(cits.get(j));

			final LinearLayout city_item_ll = (LinearLayout) city_item
					.findViewById(R.id.city_item_ll);
			city_checks.add(city_item_ll);

			final int position = j;
			city_item_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < city_checks.size(); i++) {
						LinearLayout cb2 = city_checks.get(i);
						if (i == position) {
							cb2.setBackgroundColor(getResources().getColor(
									R.color.绿黄色));
						} else {
							cb2.setBackgroundColor(getResources().getColor(
									R.color.backgroup));
						}
					}
					cityStr = city_item_tv.getText().toString();

					// Every branch puts the tapped text under "typortic"; only the result code
					// differs. A num outside 1 to 4 finishes without setting a result.
					if (num == 1) {
						Intent intent = new Intent();
						intent.putExtra("typortic", cityStr);
						setResult(BACK_TYPE_RESPONSE, intent);
					} else if (num == 2) {
						Intent intent = new Intent();
						intent.putExtra("typortic", cityStr);
						setResult(BACK_TICK_RESPONSE, intent);
					} else if (num == 3) {
						Intent intent = new Intent();
						intent.putExtra("typortic", cityStr);
						setResult(BACK_PRICE_RESPONSE, intent);
					} else if (num == 4) {
						Intent intent = new Intent();
						intent.putExtra("typortic", cityStr);
						setResult(BACK_DUNWEI_RESPONSE, intent);
					}
					finish();
				}
			});

			rightlayout.addView(city_item);
		}
	}

	/**
	 * The back button closes without setting a result, so the caller receives RESULT_CANCELED.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.machinechoose_head_lbtn:
			finish();
			break;

		}
	}
}
