/*
 * Searches for vacant-truck listings using criteria passed in the launching Intent and shows them
 * in a list whose header is an ad carousel. onCreate reads the seven extras, attaches the pager
 * header, then starts two background loads. Each worker stores its result in a field and signals
 * `handler` with what 0 (listings) or 1 (ads), so views are touched on the main thread. While the
 * activity is started, a single-thread scheduler runs ScrollTask, which advances currentItem under
 * a lock on viewPager and posts to scrollHandler to move the pager. The page-change listener keeps
 * currentItem and the dot indicators in step with swipes.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.adapter.GuanggaoPagerAdapter;
import com.pelsalix.trucker.adapter.ResultEmptyAdapter;
import com.pelsalix.trucker.been.GuangGaoListpage;
import com.pelsalix.trucker.been.mHomepage;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ResultEmptyActivity extends BaseActivity {
	
	/**
	 * Search criteria copied from the Intent extras in onCreate; a missing extra stays null and is
	 * passed on to the service as null.
	 */
	private String times,proe,ftypes,stypes,citys,pros,citye;
	private ListView mListView;
	private Context context=this;
	/**
	 * Written by the listings worker thread and read by handler once message 0 arrives.
	 */
	private ArrayList<mHomepage> list;
	private View headView;
	private ViewPager viewPager;
	private List<GuangGaoListpage> Gglist;
	private LinearLayout group;
	private ImageView imageView;
	private ImageView[] imageViews;
	/**
	 * One thumbnail string per ad page; its size sets both the number of dots and the modulo
	 * ScrollTask wraps on.
	 */
	private ArrayList<String> pageViews;	
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Index of the page shown or about to be shown; both writers, ScrollTask and onPageSelected,
	 * hold the viewPager lock.
	 */
	private int currentItem = 0;
	private final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// A failed call leaves list at its previous value, null on the first load, so
				// failure and an empty result both end here with a toast and no adapter, leaving
				// only the header visible.
				if (list == null || list.size() <= 0) {
					MUtils.toast(context, "暂时没有您搜索条件的空车信息！");
					return;
				}
				mListView.setAdapter(new ResultEmptyAdapter(context, list));
				break;
			case 1:
				// If the ad request threw, Gglist stays null and no carousel is built, so
				// ScrollTask keeps finding pageViews null and does nothing.
				if (Gglist != null) {
					setUpViewPager();
				}
				break;
			}			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result_empty);
		
		pros=getIntent().getStringExtra("pros");
		citys=getIntent().getStringExtra("citys");
		proe=getIntent().getStringExtra("proe");
		citye=getIntent().getStringExtra("citye");
		ftypes=getIntent().getStringExtra("ftypes");
		stypes=getIntent().getStringExtra("stypes");
		times=getIntent().getStringExtra("times");
		
		mListView=(ListView) findViewById(R.id.listView_searchresult);
		// Inflated without a parent because the ListView takes it as a header; it is added before
		// any adapter is set, which older Android versions require for addHeaderView.
		headView=LayoutInflater.from(context).inflate(R.layout.view_viewpager_list, null);
		viewPager=(ViewPager) headView.findViewById(R.id.vp);
		group=(LinearLayout) headView.findViewById(R.id.viewGroup);
		mListView.addHeaderView(headView);
		
		// The two loads run concurrently; the order they finish in does not matter because each
		// posts its own message code.
		getPagerDate("0","0");	
		getHomePageList(pros, citys, proe, citye, ftypes, stypes, times);
	}
	
	/**
	 * Loads the ad list for the given province and city strings off the main thread; without a
	 * network it shows a dialog instead and Gglist stays null.
	 */
	private void getPagerDate(final String proStrs,final String cityStrs) {
		if(Utils.isNetworkAvailable(this)){
			Utils.showProgressDialog(this, R.string.please_wait,
					R.string.loading_data);
			NetAide.execute(new Runnable() {
				
				@Override
				public void run() {
					try {
						Gglist=service.getGuanggaoList(proStrs, cityStrs);
					} catch (Exception e) {
						Log.e("ResultEmptyActivity", e.getMessage(), e);
					}
					// Sent even after an exception, so handler decides from Gglist whether there
					// is anything to show.
					handler.sendEmptyMessage(1);
					Utils.dismissProgressDialog();
				}
			});
		}else{
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
		
	}
	
	/**
	 * Same pattern as getPagerDate for the listings; the parameters shadow the fields and receive
	 * the same values from onCreate.
	 */
	private void getHomePageList(final String pros,final String citys,final String proe,final String citye,final String ftypes,final String stypes,final String times){
		if(Utils.isNetworkAvailable(this)){
			Utils.showProgressDialog(this, R.string.please_wait,
					R.string.loading_data);
			NetAide.execute(new Runnable() {
				
				@Override
				public void run() {
					try {
						list=service.getHomePageList(pros, citys, proe, citye, ftypes, stypes, times);
					} catch (Exception e) {
						Log.e("ResultEmptyActivity", e.getMessage(), e);
					}
					// Sent whether or not the call succeeded; case 0 of handler copes with a null
					// or empty list.
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		}else{
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
		
	}
	/**
	 * Rebuilds the carousel from Gglist and must run on the main thread, which handler guarantees.
	 * removeAllViews stops a rebuild from stacking a second set of dots. Example: three ads give
	 * three thumbnails, three dots, the first one highlighted.
	 */
	private final void setUpViewPager(){
		group.removeAllViews();
		pageViews=new ArrayList<String>();
		for (int i = 0; i < Gglist.size(); i++) {
			pageViews.add(Gglist.get(i).getAd_thumb());
		}
		viewPager.setAdapter(new GuanggaoPagerAdapter(context, pageViews,Gglist));
		
		// Dot 0 starts highlighted to match the pager's initial page.
		imageViews=new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			  imageView=new ImageView(this);
			  imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			  imageView.setPadding(5, 4, 5, 0);
			  imageViews[i]=imageView;
			  if (i==0) {
				  imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.switch_current_icon));
			   }else{
				   imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.switch_other_icon));
			   }
			 group.addView(imageViews[i]);
		}
		
		viewPager.setOnPageChangeListener(new GuidePageChangeListener()); 
		viewPager.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					PointF downP = new PointF();
					PointF curP = new PointF();
					int act = event.getAction();
			        // Calling this on the pager passes the request up to its ancestors, so the
			        // ListView stops intercepting and horizontal drags reach the pager instead of
			        // scrolling the list.
			        if(act == MotionEvent.ACTION_DOWN || act == MotionEvent.ACTION_MOVE || act == MotionEvent.ACTION_UP)
			        {
			            ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
			            if(downP.x==curP.x && downP.y==curP.y)
			            {
			                return false;
			            }
			        }
					// Returning false leaves the event unconsumed here, so the ViewPager's own
					// touch handling still performs the swipe.
					return false;
				}
			});
		
	}
	
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// Stored so that the auto-scroll continues from the page the user swiped to; under
			// ScrollTask's lock, so its advance does not overwrite it.
			synchronized (viewPager) {
				currentItem=arg0;
			}
			// Highlights the selected dot and dims the rest; selecting page 2 of 4 shows the
			// current icon on dot 2 and the other icon on dots 0, 1 and 3.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setImageDrawable(getResources().getDrawable(R.drawable.switch_current_icon));
				if (arg0 != i) {
					imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.switch_other_icon));
				}
			}			
		}
		
	}

	/**
	 * Runs on the executor thread and only advances the index. The page change is posted to
	 * scrollHandler because the pager may only be touched on the main thread.
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (viewPager) {
				// nothing to rotate until the ads have been loaded
				if (pageViews == null || pageViews.size() == 0) {
					return;
				}
				// Wraps around: with three pages, index 2 advances to 0.
				currentItem = (currentItem + 1) % pageViews.size();
				// The message carries nothing; scrollHandler reads currentItem when it runs.
				scrollHandler.obtainMessage().sendToTarget();
			}
		}
	}

	private Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the main thread because the handler was created there with the activity.
			viewPager.setCurrentItem(currentItem);
		}
	};
	
	@Override
	protected void onResume() {
		// Sets the shared static flag HomeActivity.isHome while this screen is resumed and clears
		// it again in onPause.
		HomeActivity.isHome=true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		HomeActivity.isHome=false;
		super.onPause();
	}	
	@Override
	protected void onStart() {
		// A new executor each time, because the one shut down in onStop cannot be restarted; the
		// first advance comes after one second, then every four seconds.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1,4, TimeUnit.SECONDS);
		super.onStart();
	}
	@Override
	protected void onStop() {
		// Stops further ScrollTask runs so the carousel does not advance while the screen is
		// hidden.
		scheduledExecutorService.shutdown();
		super.onStop();
	}
	/**
	 * Click handler bound from the layout; the header button closes the screen.
	 */
	public void doClick(View view){
		switch (view.getId()) {
		case R.id.searchresult_head_lbtn:
			finish();
			break;
		default:
			break;
		}
	}
}
