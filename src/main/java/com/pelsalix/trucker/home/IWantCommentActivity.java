/*
 * Rates and reviews a driver. onCreate shows the driver passed as "qdsjpj", and the star buttons
 * set score. The submit button sends the text, the score and both ids on a worker thread, and the
 * handler closes the screen when the answer is "1".
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.been.TouDiBean;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

/**
 * 给抢单司机评分和评价
 */
public class IWantCommentActivity extends BaseActivity {
	private Context context = this;
	/**
	 * Ordered from one star to five, so a star's index plus one is its score.
	 */
	private static final int[] STARS = { R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5 };
	private TouDiBean bean;
	private String id, result;
	private EditText edt_content;
	/**
	 * 0 means no star has been chosen yet, and submission refuses it.
	 */
	private int score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_iwant_comment);
		bean = (TouDiBean) getIntent().getSerializableExtra("qdsjpj");
		id = getIntent().getStringExtra("id");
		edt_content = (EditText) findViewById(R.id.cm_content);
		((TextView) findViewById(R.id.cm_name)).setText(bean.getRealname());
		((TextView) findViewById(R.id.cm_licence)).setText(bean.getCar_licence());
	}

	private void submit(final String content) {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// The score is sent as text, and the passed object's id goes along with
						// the separate "id" extra.
						result = service.submitConmment(content, score + "", bean.getId(), id);
					} catch (Exception e) {
						Log.e("IWantCommentActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if ("1".equals(result)) {
				MUtils.toast(context, "评价成功");
				finish();
			} else {
				MUtils.toast(context, "评价失败");
			}
		}
	};

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.cm_head_lbtn:
			finish();
			break;
		case R.id.cm_submit:
			String content = edt_content.getText().toString().trim();
			if ("".equals(content)) {
				MUtils.toast(context, "请输入评价内容");
			} else if (score == 0) {
				MUtils.toast(context, "请选择评分");
			} else {
				submit(content);
			}
			break;
		default:
			// 点第 k 颗星：评分 k，点亮 1..k
			for (int i = 0; i < STARS.length; i++) {
				// For example, tapping the third star sets score 3, and a later tap on the first
				// star lowers it to 1; a view not in STARS leaves score unchanged.
				if (STARS[i] == view.getId()) {
					score = i + 1;
				}
			}
			// All five stars are repainted each time, lighting the indexes below score, for
			// example 0 to 2 for score 3, so lowering the score also dims the stars above it.
			for (int i = 0; i < STARS.length; i++) {
				findViewById(STARS[i]).setBackgroundResource(i < score ? R.drawable.btn_evaluation_star_after
						: R.drawable.btn_evaluation_star_);
			}
			break;
		}
	}
}
