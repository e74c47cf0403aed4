/*
 * Shows a freight estimate computed from the distance and weight passed in the starting Intent,
 * with an auto-rotating ad carousel above it. The ad list is fetched through NetAide, then handler
 * builds the ViewPager and its row of dot indicators. A scheduled task started in onStart advances
 * currentItem every four seconds and posts to scrollHandler, which moves the pager. Swipes feed
 * back into currentItem through GuidePageChangeListener, so both paths share one position. onStop
 * shuts the scheduler down, and onStart creates a fresh one each time.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.adapter.GuanggaoPagerAdapter;
import com.pelsalix.trucker.been.GuangGaoListpage;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CalculateResultActivity extends BaseActivity {
	private Context context = this;
	private TextView tv_totalprice, tv_eachprice;
	/**
	 * Ad records from the request runnable, read by handler and setUpViewPager; left null if the
	 * request throws.
	 */
	private List<GuangGaoListpage> Gglist;
	/** ViewPager 控件(广告) */
	private ViewPager viewPager;
	/** 广告当前页 */
	private int currentItem = 0;
	/** 广告图片地址集合 */
	private ArrayList<String> pageViews;
	/** 广告小图标 */
	private ImageView[] imageViews;
	/** 图片 */
	private ImageView imageView;
	/** 图标容器 */
	private LinearLayout group;
	private ScheduledExecutorService scheduledExecutorService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculate_result);
		initViews();
	}

	private final void initViews() {
		tv_totalprice = (TextView) findViewById(R.id.tv_totalprice);
		tv_eachprice = (TextView) findViewById(R.id.tv_eachprice);

		this.viewPager = (ViewPager) findViewById(R.id.vp);
		this.group = (LinearLayout) findViewById(R.id.viewGroup);
		// 调用网络请求
		this.getPagerDate("0", "0");

		// Missing extras default to 0.0, so a missing weight falls in the lowest tier and a
		// missing distance gives a total of 0.
		double distance = getIntent().getDoubleExtra("distance", 0.0);
		double weight = getIntent().getDoubleExtra("weight", 0.0);
		MUtils.look("distance:" + distance);
		// Per-unit rate by weight tier: below 15 gives 13, below 25 gives 18, below 33 gives 24,
		// and 33 or more gives 30 (the last two branches set the same rate). Example: weight 20
		// and distance 100 give rate 18, shown as "18.0", and a total of 1800.0.
		double rate;
		if (weight < 15) {
			rate = 13;
		} else if (weight < 25) {
			rate = 18;
		} else if (weight < 33) {
			rate = 24;
		} else if (weight < 40) {
			rate = 30;
		} else {
			rate = 30;
		}
		tv_eachprice.setText(rate + "");
		tv_totalprice.setText(rate * distance + "");
	}

	/**
	 * The request runs only when a network is available; otherwise a dialog is shown and the
	 * carousel stays empty, which ScrollTask tolerates.
	 */
	private void getPagerDate(final String proStrs, final String cityStrs) {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait,
					R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						Gglist = service.getGuanggaoList(proStrs, cityStrs);
					} catch (Exception e) {
						Log.e("CalculateResultActivity", e.getMessage(), e);
					}
					// Sent whether or not the call threw, so the handler always runs and decides
					// by checking Gglist for null.
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	/** 广告数据加载完成后填充 ViewPager */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (Gglist != null) {
					setUpViewPager();
				}
				break;
			}
		}
	};

	private final void setUpViewPager() {
		// Clears the dots from an earlier load so indicators are not duplicated.
		group.removeAllViews();
		/** 广告图片地址集合 */
		pageViews = new ArrayList<String>();
		for (int i = 0; i < Gglist.size(); i++) {
			pageViews.add(Gglist.get(i).getAd_thumb());
		}
		// 填充ViewPager的数据适配器
		PagerAdapter mPagerAdapter = new GuanggaoPagerAdapter(context,
				pageViews, Gglist);
		viewPager.setAdapter(mPagerAdapter);
		// One dot per ad, indexed like the pager pages; the first starts as current to match the
		// pager's initial page 0.
		imageViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setPadding(5, 4, 5, 0);
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setImageDrawable(getResources().getDrawable(
						R.drawable.switch_current_icon));
			} else {
				imageViews[i].setImageDrawable(getResources().getDrawable(
						R.drawable.switch_other_icon));

			}
			group.addView(imageViews[i]);
		}
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				PointF downP = new PointF();
				PointF curP = new PointF();
				// Down, move and up events ask the parent not to intercept, keeping swipes inside
				// the pager; returning false still lets the pager handle the event itself.
				int act = event.getAction();
				if (act == MotionEvent.ACTION_DOWN
						|| act == MotionEvent.ACTION_MOVE
						|| act == MotionEvent.ACTION_UP) {
					((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
					if (downP.x == curP.x && downP.y == curP.y) {
					}
				}
				return false;
			}
		});

	}

	/**
	 * 开启轮播任务
	 */
	protected void onStart() {
		// A new scheduler is created on every start because onStop shuts the previous one down,
		// and a shut-down executor accepts no new tasks. The first tick comes after 1 second, then
		// one every 4.
		this.scheduledExecutorService = Executors
				.newSingleThreadScheduledExecutor();
		// 当Activity显示出来后，每4秒钟切换一次图片显示
		this.scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1,
				4, TimeUnit.SECONDS);
		super.onStart();
	}

	/**
	 * 停止轮播
	 */
	protected void onStop() {
		this.scheduledExecutorService.shutdown();
		super.onStop();
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.yfjsrs_head_lbtn:
			finish();
			break;

		}
	}

	/**
	 * 广告切换
	 */
	private class ScrollTask implements Runnable {

		public void run() {
			// Runs on the scheduler thread, so it only computes the next index and posts;
			// scrollHandler moves the pager.
			synchronized (viewPager) {
				// 广告尚未加载时不切换
				if (pageViews == null || pageViews.isEmpty()) {
					return;
				}
				// The empty check above keeps this modulo from dividing by zero. Example: with 3
				// ads and currentItem 2, (2 + 1) % 3 = 0 wraps back to the first ad.
				currentItem = (currentItem + 1) % pageViews.size();
				scrollHandler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}

	/**
	 * Created with the activity's looper, so setCurrentItem runs on the UI thread; the message
	 * carries no data and the target page is read from currentItem.
	 */
	private Handler scrollHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			viewPager.setCurrentItem(currentItem);
		};
	};

	// 广告右点状动画
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageSelected(int arg0) {

			// Stores the page reached by a swipe so the next timed tick continues from it, then
			// marks that dot current and every other dot as other.
			currentItem = arg0;
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setImageDrawable(getResources().getDrawable(
						R.drawable.switch_current_icon));

				if (arg0 != i) {
					imageViews[i].setImageDrawable(getResources().getDrawable(
							R.drawable.switch_other_icon));

				}
			}

		}
	}

}
