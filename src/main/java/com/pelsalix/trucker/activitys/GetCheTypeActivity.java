/*
 * Lets the user pick a vehicle type in two levels and returns it to the caller. getAllPro fetches
 * the CheType list from DataService on a NetAide thread. Message 0 then reaches the main-thread
 * handler, which builds one first-level row per type. Tapping a row highlights it, stores its
 * ftype and rebuilds the second-level rows from that type's stype array. Tapping one of those
 * returns ftype and stype with result code 23 and finishes.
 */
package com.pelsalix.trucker.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.been.CheType;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;

public class GetCheTypeActivity extends BaseActivity {

	private Context context = this;
	public String ftypeStr;
	public String stypeStr;
	private LinearLayout pro_list;
	private LinearLayout city_list;
	private ArrayList<CheType> cheTypes;
	/**
	 * Result code the caller checks in onActivityResult; the province picker uses 21 for the same
	 * purpose.
	 */
	public static final int BACK_ADDR_RESPONSE = 23;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BaseActivity's onCreate has already run its empty hook, so the layout is set here,
		// before the two lists are looked up.
		setContentView(R.layout.activity_get_che_type);
		
		pro_list = (LinearLayout) findViewById(R.id.address_pro_list);
		city_list = (LinearLayout) findViewById(R.id.address_city_list);
		
		getAllPro();
	}
	
	/**
	 * Builds one first-level row per CheType. Callers must ensure cheTypes is non-null and
	 * non-empty; the handler checks this.
	 */
	protected void initPro() {
		// Shared by every row listener, so one tap can reset all other rows to the plain
		// background.
		final ArrayList<LinearLayout> pro_checks = new ArrayList<LinearLayout>();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ArrayList<String> ftypes = new ArrayList<String>();
		for(int i = 0;i < cheTypes.size() ;i++){
			ftypes.add(i, cheTypes.get(i).getFtype());
		}
		
		for (int j = 0; j < ftypes.size(); j++) {
			View pro_item = inflater.inflate(R.layout.address_list_pro_item,
					null);
			final TextView pro_item_tv = (TextView) pro_item
					.findViewById(R.id.pro_item_tv);
			pro_item_tv.setText(ftypes.get(j));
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
					
					ftypeStr = pro_item_tv.getText().toString();
					// The list is rebuilt for the tapped position, so ftypeStr is set before any
					// second-level choice reads it.
					initCity(position);
				}

			});
			pro_list.addView(pro_item);
		}
	}
	
	/**
	 * k indexes cheTypes. A null or empty stype array only clears the list, so the
	 * activity stays open and sets no result.
	 */
	public void initCity(int k) {
		final ArrayList<LinearLayout> city_checks = new ArrayList<LinearLayout>();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ArrayList<String> stypes = new ArrayList<String>();
		if(cheTypes.get(k).getStype()!=null && cheTypes.get(k).getStype().length>0){
			for(int i = 0;i < cheTypes.get(k).getStype().length ;i++){
				stypes.add(i, cheTypes.get(k).getStype()[i]);
			}
			
			// Removes the rows of the previously tapped type before adding the new ones.
			city_list.removeAllViews();
			for (int j = 0; j < stypes.size(); j++) {
				View city_item = inflater.inflate(R.layout.address_list_city_item,
						null);
				final TextView city_item_tv = (TextView) city_item
						.findViewById(R.id.city_item_tv);
				city_item_tv.setText(stypes.get(j));
				final LinearLayout city_item_ll = (LinearLayout) city_item
						.findViewById(R.id.city_item_ll);
				city_checks.add(city_item_ll);
				final int position = j;
				city_item_ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the tapped row gets the highlight colour; every other row is reset
						// to the background colour.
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
						
						stypeStr = city_item_tv.getText().toString();
						// The caller receives both extras; ftypeStr comes from the first-level tap
						// that built this list.
						Intent intent = new Intent();
						intent.putExtra("ftype", ftypeStr);
						intent.putExtra("stype", stypeStr);
						setResult(BACK_ADDR_RESPONSE,intent);
						finish();
					}
				});
				city_list.addView(city_item);
			}
		}else{
			city_list.removeAllViews();
		}
	}
	
	private void getAllPro(){
		if (Utils.isNetworkAvailable(this)) {
			MUtils.showPd(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// On exception cheTypes keeps its earlier value, null on the first load,
						// and the handler then shows the no-data toast.
						cheTypes = loadTypes();
					} catch (Exception e) {
						Log.e("GetCheTypeActivity", e.getMessage(), e);
					}
					// myhandler was created on the main thread, so initPro runs on the UI thread
					// and not on this worker.
					myhandler.sendEmptyMessage(0);
					MUtils.dismissProgressDialog();
				}
			});
		} else {
			MUtils.showDialog(this, "您的网络无链接", "提示");
		}
	}

	/**
	 * Overridable source of the type list; by default it asks DataService.
	 */
	protected ArrayList<CheType> loadTypes() {
		return service.getCheTypeList();
	}

	private Handler myhandler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				if(cheTypes != null && cheTypes.size() > 0)
					initPro();
				else
					MUtils.toast(context, "暂时没数据！");
				break;
			}
		}
	};

	public void doClick(View view){
		switch(view.getId()){
		case R.id.homesx_head_lbtn:
			finish();
			break;
		}
	}
}
