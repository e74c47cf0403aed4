/*
 * Hosts two child activities in one body layout and switches between them with two tab buttons.
 * initViews prepares an intent for each child. showView clears the body, starts or reuses the
 * chosen child through the LocalActivityManager, embeds its decor view and swaps both button
 * backgrounds. Other screens can set the static source and needChange so that the next onResume
 * shows the requested tab once.
 */
package com.pelsalix.trucker.activitys;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.home.MineActivity;
import com.pelsalix.trucker.home.QiangdansijiActivity;

/**
 * group界面引导，先处理好两个要展示的Intent
 * 
 */
public class FahuoGroupActivity extends ActivityGroup {

	/**
	 * Read only when needChange is true. A value of 1 selects the first tab, 2 the second, and any
	 * other value leaves the body unchanged.
	 */
	public static int source = 1;
	public static boolean needChange = false;

	private RelativeLayout rl_body;
	private Intent toMyfbIntent,toQdsjIntent;
	private Button myfb_btn,qdsj_btn;
	private final int SHOW_MYFB = 1;
	private final int SHOW_QDSJ = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fahuo_group);
		initViews();
	}

	private final void initViews() {
		rl_body = (RelativeLayout) findViewById(R.id.goodint_rl_body);
		myfb_btn=(Button)findViewById(R.id.mine_isendinfo);
		qdsj_btn=(Button)findViewById(R.id.mine_qingdansiji);

		toMyfbIntent = new Intent(this, MineActivity.class);
		// With this flag, starting the same id again reuses the running child instead of building
		// a new one.
		toMyfbIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		toQdsjIntent = new Intent(this, QiangdansijiActivity.class);
		toQdsjIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		showView(SHOW_MYFB);
	}

	@Override
	protected void onResume() {
		if (needChange) {
			showView(source);
			// Cleared after use, so later resumes keep whatever tab the user picked.
			needChange = false;
		}
		super.onResume();
	}

	public void doClick(View v){
		switch(v.getId()){
		case R.id.mine_isendinfo: //两个按钮
			showView(SHOW_MYFB);
			break;
		case R.id.mine_qingdansiji:
			showView(SHOW_QDSJ);
			break;
		default:
			break;
		}
	}

	/*显示view*/
	private final void showView(int flag) {
		switch (flag) {
		case SHOW_MYFB:
			rl_body.removeAllViews();
			rl_body.addView(getLocalActivityManager().startActivity(
					"MineActivity", toMyfbIntent).getDecorView());
			myfb_btn.setBackgroundResource(R.drawable.selector_mine_isendinfol_click);
			qdsj_btn.setBackgroundResource(R.drawable.selector_mine_qingdansijib_click);
			break;
		case SHOW_QDSJ:
			rl_body.removeAllViews();
			rl_body.addView(getLocalActivityManager().startActivity(
					"QiangdansijiActivity", toQdsjIntent).getDecorView());
			myfb_btn.setBackgroundResource(R.drawable.selector_mine_isendinfob_click);
			qdsj_btn.setBackgroundResource(R.drawable.selector_mine_qiangdansijil_click);
			break;
		}
	}

}
