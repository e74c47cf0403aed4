/*
 * Shows one driver's details and the ratings they received, both fetched by the id extra in one
 * worker-thread task. A Handler then fills the detail labels and maps each comment to a row for a
 * SimpleAdapter. Details and comments are checked separately, so a driver with no ratings still
 * shows, with a second toast for the empty list.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.adapter.SijiInof;
import com.pelsalix.trucker.been.Comment;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 司机详情及其收到的评价
 */
public class SijiInofActivity extends BaseActivity {
	private Context context = this;
	private SijiInof inof;
	private ArrayList<Comment> comments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_siji_inof);
		final String id = getIntent().getStringExtra("id");
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						inof = service.getSjDetail(id);
						// If getSjDetail throws, this call is skipped and comments stays null.
						comments = service.getCommentList(id);
					} catch (Exception e) {
						Log.e("SijiInofActivity", e.getMessage(), e);
					}
					// Sent whether or not a call threw, so the Handler's null checks decide what
					// shows.
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	/**
	 * Looks up the view each time; id must name a TextView in activity_siji_inof.
	 */
	private void show(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (inof != null) {
				show(R.id.sj_realname, inof.getRealname());
				show(R.id.sj_username, inof.getUsername());
				show(R.id.sj_licence, inof.getCar_licence());
				// Fields are joined with no separator, and units are appended below, e.g. price
				// 300 shows as 300元.
				show(R.id.sj_type, inof.getFtype() + inof.getStype());
				show(R.id.sj_place, inof.getProvince() + inof.getCity());
				show(R.id.sj_price, inof.getPrice() + "元");
				show(R.id.sj_score, inof.getAvgscore() + "分");
				show(R.id.sj_distance, inof.getDistance() + "km");
			} else {
				MUtils.toast(context, "没有数据");
			}
			if (comments != null && comments.size() > 0) {
				List<Map<String, String>> data = new ArrayList<Map<String, String>>();
				for (Comment c : comments) {
					// These keys must match the from array below, which binds them in order to the
					// four pj_ views in pingjia_item.
					Map<String, String> m = new HashMap<String, String>();
					m.put("username", c.getUsername());
					m.put("score", c.getScore() + "分");
					m.put("content", c.getContent());
					m.put("dateline", c.getDateline());
					data.add(m);
				}
				((ListView) findViewById(R.id.sj_comments)).setAdapter(new SimpleAdapter(context, data,
						R.layout.pingjia_item, new String[] { "username", "score", "content", "dateline" },
						new int[] { R.id.pj_username, R.id.pj_score, R.id.pj_content, R.id.pj_dateline }));
			} else {
				MUtils.toast(context, "暂无评价");
			}
		}
	};

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.sj_head_lbtn:
			finish();
			break;
		}
	}
}
