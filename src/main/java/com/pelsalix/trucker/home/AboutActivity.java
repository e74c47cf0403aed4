/*
 * Shows the about information. onCreate starts a background fetch; the worker stores the result in
 * about and posts a message; the handler then fills the text views, or shows a toast when nothing
 * came back. doClick reads the same about field to open the location screen, so that screen opens
 * only after a successful fetch.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.activitys.CompanyLocationActivity;
import com.pelsalix.trucker.been.About;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

/**
 * 菜单“关于我们”
 */
public class AboutActivity extends BaseActivity {
	private Context context = this;
	private About about;
	/**
	 * Read once from MainActivity's static field when this activity is constructed, so that field
	 * must already be set by then.
	 */
	SlidingMenuView slidingMenuView = MainActivity.slidingMenuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						about = service.getAboutInof();
					} catch (Exception e) {
						// A failure leaves about null, and the message is still sent so the
						// handler can report it.
						Log.e("AboutActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	/**
	 * Created on the main thread together with the activity, so handleMessage runs there and may
	 * touch views while the fetch runs elsewhere.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (about != null) {
				((TextView) findViewById(R.id.about_name)).setText(about.getName());
				((TextView) findViewById(R.id.about_summary)).setText(about.getSummary());
				((TextView) findViewById(R.id.about_address)).setText(about.getAddress());
				((TextView) findViewById(R.id.about_mobile)).setText(about.getMobile());
				((TextView) findViewById(R.id.about_link)).setText(about.getLink());
			} else {
				MUtils.toast(context, "没有数据");
			}
		}
	};

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.about_head_lbtn:
			slidingMenuView.snapToScreen(0);
			break;
		case R.id.about_location:
			// A tap before the fetch completes, or after it failed, does nothing.
			if (about != null) {
				Bundle bundle = new Bundle();
				bundle.putString("name", about.getName());
				bundle.putString("address", about.getAddress());
				bundle.putString("phone", about.getMobile());
				MUtils.startActivity(context, CompanyLocationActivity.class, bundle);
			}
			break;
		}
	}
}
