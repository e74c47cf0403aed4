/*
 * Lets the user pick a start and an end province and city, each chosen in GetProActivity started
 * for a result, and keeps the picks in public static fields so they outlive this screen. On first
 * creation the current static values are backed up into private statics and cleared. Going back,
 * by the header button or the back key, restores that backup before finishing, while search keeps
 * the new picks and opens HomeActivity. Search is refused with a toast while all four values are
 * null.
 */
package com.pelsalix.trucker.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.GetProActivity;
import com.pelsalix.trucker.util.MUtils;

public class SearchHomeActivity extends Activity {
	
	/**
	 * Start pick (filled from the REQUEST_SORT_SADDR result) and end pick (from
	 * REQUEST_SORT_EADDR); null means not chosen.
	 */
	public static String epros,ecitys,spros,scitys;
	/**
	 * Hold the values saved by saveLastInfo until resumeLastInfo copies them back.
	 */
	private static String ep,ec,sp,sc;
	private TextView stv_ss,etv_ss;
	private static final int REQUEST_SORT_TYPE = 0x16;
	private static final int REQUEST_SORT_SADDR = 0x12;
	private static final int REQUEST_SORT_EADDR = 0x14;
	private Context context=this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_home);
		
		stv_ss=(TextView) findViewById(R.id.tv_qidian);
		etv_ss=(TextView) findViewById(R.id.tv_zhongdian);
		
		// Backs up and clears the shared values, so the screen always opens with nothing selected.
		// A screen recreated while open keeps the first backup.
		if(savedInstanceState==null){
			saveLastInfo();
		}
	}
	/**
	 * 读取最后的搜素状态
	 */
	private final void resumeLastInfo(){
		// Undoes every pick made during this visit.
		spros=sp;
		scitys=sc;
		epros=ep;
		ecitys=ec;
	}
	/**
	 * 保存最后的搜索状态
	 */
	private final void saveLastInfo(){
		// The copy must come before the clearing, otherwise only nulls would be backed up.
		sp=spros;
		sc=scitys;
		ep=epros;
		ec=ecitys;
		spros=null;
		scitys=null;
		epros=null;
		ecitys=null;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A pick is accepted only with result code BACK_ADDR_RESPONSE and non-null data; the label
		// joins province and city with two spaces, so a missing extra prints as "null".
		if (requestCode == REQUEST_SORT_SADDR) {
			if (resultCode == GetProActivity.BACK_ADDR_RESPONSE) {
				if(data!=null){
					spros=data.getStringExtra("pro");
					scitys=data.getStringExtra("city");
					stv_ss.setText(spros+"  "+scitys);
				}
			}
		}
		
		if (requestCode == REQUEST_SORT_EADDR) {
			if (resultCode == GetProActivity.BACK_ADDR_RESPONSE) {
				if(data!=null){
					epros=data.getStringExtra("pro");
					ecitys=data.getStringExtra("city");
					etv_ss.setText(epros+"  "+ecitys);
				}
				
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	public void doClick(View view){
		switch (view.getId()) {
		case R.id.ry_ss:
			MUtils.startActivityForResult(this, GetProActivity.class, REQUEST_SORT_SADDR);			
			break;
		case R.id.ry_typc:
			MUtils.startActivityForResult(this, GetProActivity.class, REQUEST_SORT_EADDR);
			break;
		case R.id.homes_head_lbtn:			
			resumeLastInfo();
			finish();
			break;
		// Clears the picks and labels but keeps the screen open; homes_yuyue does the same and
		// then finishes without restoring the backup, so the cleared state remains.
		case R.id.homes_woyaozhaoche:			
			spros=null;
			scitys=null;
			epros=null;
			ecitys=null;
			stv_ss.setText("");
			etv_ss.setText("");			
			break;
		case R.id.homes_yuyue:			
			spros=null;
			scitys=null;
			epros=null;
			ecitys=null;
			stv_ss.setText("");
			etv_ss.setText("");
			finish();
			break;
		case R.id.homes_sousuo:			
			// Any single value is enough; for example, only a start province passes.
			if(spros==null && scitys==null && epros==null && ecitys==null){
				MUtils.toast(context, "至少输入一项才能搜索");
			}else{
				MUtils.startActivity(context, HomeActivity.class);
				finish();
			}
			
			break;

		default:
			break;
		}
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Acts on key release and consumes the event, so the default back handling does not also
		// run; it restores the backup just like the header button.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_UP){
			resumeLastInfo();
			finish();
			return true;
		}else{
			return super.dispatchKeyEvent(event);
		}
		
	}

}
