/*
 * Lets the user pick a province and then a city, and returns both to the caller with result code
 * 21. The data is parsed synchronously on the main thread by PullParseUtil from an XML file in the
 * app's assets, and initPro runs right after. A province with no cities returns at once with only
 * the province set.
 */
package com.pelsalix.trucker.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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

public class GetProActivity extends BaseActivity {

	private Context context = this;
	public String proStr;
	public String cityStr;
	private LinearLayout pro_list;
	private LinearLayout city_list;
	private List<ProAndCity> proAndCitiesList;
	public static final int BACK_ADDR_RESPONSE = 21;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_pro);
		
		pro_list = (LinearLayout) findViewById(R.id.address_pro_list);
		city_list = (LinearLayout) findViewById(R.id.address_city_list);
		
		getAllPro();
	}
	
	/**
	 * Builds one row per province in list order. It is called once, so pro_list is never cleared.
	 */
	protected void initPro() {
		final ArrayList<LinearLayout> pro_checks = new ArrayList<LinearLayout>();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ArrayList<String> provins = new ArrayList<String>();
		for(int i = 0;i < proAndCitiesList.size() ;i++){
			provins.add(i, proAndCitiesList.get(i).getProvice());
		}
		
		for (int j = 0; j < provins.size(); j++) {
			View pro_item = inflater.inflate(R.layout.address_list_pro_item,
					null);
			final TextView pro_item_tv = (TextView) pro_item
					.findViewById(R.id.pro_item_tv);
			pro_item_tv.setText(provins.get(j));
			final LinearLayout pro_item_ll = (LinearLayout) pro_item
					.findViewById(R.id.pro_item_ll);
			pro_checks.add(pro_item_ll);
			final int position = j;
			pro_item_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < pro_checks.size(); i++) {
						LinearLayout cb = pro_checks.get(i);
						if(i == position){
							cb.setBackgroundResource(R.drawable.btn_van_type_after);
						}
						else{
							cb.setBackgroundResource(R.drawable.btn_van_type);
						}
					}
					
					// Recorded before initCity, which may finish immediately and must send the
					// province.
					proStr = pro_item_tv.getText().toString();
					initCity(position);
				}

			});
			pro_list.addView(pro_item);
		}
	}
	
	public void initCity(int k) {
		final ArrayList<LinearLayout> city_checks = new ArrayList<LinearLayout>();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ArrayList<String> cits = new ArrayList<String>();
		// A province with a null or empty city list skips the second level entirely.
		if(proAndCitiesList.get(k).getCitys()!=null && proAndCitiesList.get(k).getCitys().size()>0){
			for(int i = 0;i < proAndCitiesList.get(k).getCitys().size() ;i++){
				cits.add(i, proAndCitiesList.get(k).getCitys().get(i));
			}
			
			city_list.removeAllViews();
			for (int j = 0; j < cits.size(); j++) {
				View city_item = inflater.inflate(R.layout.address_list_city_item,
						null);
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
							LinearLayout cb = city_checks.get(i);
							if (i == position) {
								cb.setBackgroundColor(getResources().getColor(
										R.color.绿黄色));
							} else {
								cb.setBackgroundColor(getResources().getColor(
										R.color.backgroup));
							}
						}
						
						cityStr = city_item_tv.getText().toString();
						Intent intent = new Intent();
						intent.putExtra("pro", proStr);
						intent.putExtra("city", cityStr);
						setResult(BACK_ADDR_RESPONSE,intent);
						finish();
					}
				});
				city_list.addView(city_item);
			}
		}else{
			city_list.removeAllViews();
			// cityStr is still null here because any city tap finishes the activity, so the caller
			// gets a null city extra.
			Intent intent = new Intent();
			intent.putExtra("pro", proStr);
			intent.putExtra("city", cityStr);
			setResult(BACK_ADDR_RESPONSE,intent);
			finish();
		}
	}
	
	private void getAllPro(){
		// If the asset cannot be opened, the error is only printed and is stays null;
		// try-with-resources accepts a null resource and skips closing it.
		InputStream is = null;
		try {
			is = getResources().getAssets().open(areaFile());
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		PullParseUtil parseUtil = new PullParseUtil();
		// The stream is closed after parsing, whether or not the parse throws.
		try (InputStream in = is) {
			proAndCitiesList = parseUtil.parseXmlByPull(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initPro();
	}

	/**
	 * Path inside the assets folder; subclasses can override it to load another area file.
	 */
	protected String areaFile() {
		return "aa/area.xml";
	}

	public void doClick(View view){
		switch(view.getId()){
		case R.id.homesx_head_lbtn:
			finish();
			break;
		}
	}
}
