/*
 * Loads and shows the profile of the user whose id arrives as the "huo_uid" Intent extra. getMine
 * fetches a Person through NetAide behind a progress dialog, then always posts message 0 to
 * handler. The handler either fills the text fields and starts two async image loads, or shows a
 * toast when no Person came back.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.been.Person;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

public class CargoerInfoActivity extends BaseActivity {
	private Context context = this;
	private TextView tv_name, edtphone, tv_procity, tv_zy;
	private ImageView img_sfz, img_phonton;
	private Person person;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cargoer_info);
		initViews();
	}

	private void initViews() {
		final String huo_uid = getIntent().getStringExtra("huo_uid");
		tv_name = (TextView) findViewById(R.id.tv_name);
		edtphone = (TextView) findViewById(R.id.edtphone);
		tv_procity = (TextView) findViewById(R.id.tv_procity);
		tv_zy = (TextView) findViewById(R.id.tv_zy);
		img_phonton = (ImageView) findViewById(R.id.img_phonton);
		img_sfz = (ImageView) findViewById(R.id.img_sfz);

		this.getMine(huo_uid);
	}

	private void getMine(final String huid) {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait,
					R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// A thrown exception is only logged and leaves person null, which the
						// handler reports with the toast.
						person = service.getMineInof(huid);
					} catch (Exception e) {
						Log.e("CargoerInfoActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	/** 处理 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (person != null) {
					edtphone.setText(person.getUsername());
					tv_name.setText(person.getRealname());
					// Province and city are joined with two spaces into one line.
					tv_procity.setText(person.getProvince() + "  "
							+ person.getCity());
					tv_zy.setText(person.getRemark());
					// Both images are set through NetAide.setAsyncImage from fields of the Person.
					NetAide.setAsyncImage(img_phonton, person.getAvatar2());
					NetAide.setAsyncImage(img_sfz, person.getSfzstr());
				} else {
					MUtils.toast(context, "没数据");
				}
				break;
			}
		}
	};

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.person_head_lbtn:
			finish();
			break;

		}
	}
}
