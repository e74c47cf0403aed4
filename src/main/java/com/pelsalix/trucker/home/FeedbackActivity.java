/*
 * Sends the typed feedback on a worker thread. The worker stores the server's answer in result and
 * posts a message, and the handler either clears the box on success or shows a failure toast.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

/**
 * 菜单“意见反馈”
 */
public class FeedbackActivity extends BaseActivity {
	private Context context = this;
	private EditText edt_content;
	private String result;
	SlidingMenuView slidingMenuView = MainActivity.slidingMenuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		edt_content = (EditText) findViewById(R.id.fb_content);
	}

	private void submit(final String content) {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						result = service.submitFeedback(content);
					} catch (Exception e) {
						Log.e("FeedbackActivity", e.getMessage(), e);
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
			// Only "1" counts as success; a failed call leaves result null.
			if ("1".equals(result)) {
				MUtils.toast(context, "提交成功");
				// The box is cleared only on success, so after a failure the text stays for a
				// retry.
				edt_content.setText("");
			} else {
				MUtils.toast(context, "提交失败");
			}
		}
	};

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.fb_head_lbtn:
			slidingMenuView.snapToScreen(0);
			break;
		case R.id.fb_submit:
			// Trimmed first, so input made only of spaces counts as empty and is not sent.
			String content = edt_content.getText().toString().trim();
			if ("".equals(content)) {
				MUtils.toast(context, "请输入反馈内容");
			} else {
				// Reset before each submission so a success left from an earlier send cannot be
				// reported for this one.
				result = null;
				submit(content);
			}
			break;
		}
	}
}
