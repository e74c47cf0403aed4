/*
 * Offers several ways to share the driver app's download link: the Baidu social share SDK for two
 * MediaType platforms, an SMS compose screen, and SharedHelper.shareToWx with a last argument of 0
 * or 1. onCreate must run before share(), since it builds the SocialShare instance from the client
 * ID held in SocialConfig. The SDK reports results to ShareContentListener, which logs them and
 * toasts success or failure. The header button slides the main sliding menu back to its first
 * screen instead of finishing.
 */
package com.pelsalix.trucker.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.oauth.SocialConfig;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.pelsalix.trucker.R;
import com.pelsalix.trucker.helper.SharedHelper;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.util.MUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareActivity extends Activity {
	private static final String TAG = "ShareActivity";
	/**
	 * Read from MainActivity's static field when this instance is created, so MainActivity must
	 * have set it before this screen opens.
	 */
	SlidingMenuView slidingMenuView=MainActivity.slidingMenuView;
	private SocialShare share;
	private String clientID;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		context=this;
		
		// The client ID registered for MediaType.BAIDU is the key used to obtain the SocialShare
		// instance below.
		clientID = SocialConfig.getInstance(this).getClientId(MediaType.BAIDU);
		
		share=SocialShare.getInstance(this, clientID);
		
	}
	/**
	 * plateform is a MediaType name as a string; the same link is set as both the text content and
	 * the link URL under a fixed title.
	 */
	private void share(String plateform) {
		
			ShareContent content = new ShareContent();
			content.setTitle("来自示例货运的分享");
			content.setContent("http://www.appdownload.example/down_driver.php");
			content.setLinkUrl("http://www.appdownload.example/down_driver.php");
			share.share(content, plateform, new ShareContentListener(),true);
		
	}

	public void doClick(View view){
		switch (view.getId()) {
			case R.id.share_head_lbtn:
				slidingMenuView.snapToScreen(0);
				break;
			case R.id.share_sinaweibo:
				share(MediaType.SINAWEIBO.toString());
				break;
			case R.id.share_qq:
				share(MediaType.QQFRIEND.toString());
				break;
			case R.id.share_duanxin:
				String remarkStrings="http://www.appdownload.example/down_driver.php";
				if (remarkStrings!=null && !"".equals(remarkStrings)) {
					// A SENDTO intent with an empty smsto: address and the link in "sms_body"
					// opens a compose screen where the user chooses the recipient.
					Intent sendIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"));
					sendIntent.putExtra("sms_body", remarkStrings);
					startActivity(sendIntent);
				}else{
					MUtils.toast(this, "没有数据！");
				}
				break;
			case R.id.share_weixin:
				String strwx="http://www.appdownload.example/down_driver.php";			
				if (!strwx.equals("")) {
					SharedHelper.shareToWx(context, strwx, null, 0);
				}else{
					MUtils.toast(this, "分享内容为空，不可分享！");
				}
				break;
			case R.id.share_weixinfriend:
				String strwx1="http://www.appdownload.example/down_driver.php";				
				if (!strwx1.equals("")) {
					// Differs from the share_weixin case only in the last argument passed to
					// SharedHelper.shareToWx, 1 instead of 0.
					SharedHelper.shareToWx(context, strwx1, null, 1);
				}else{
					MUtils.toast(this, "分享内容为空，不可分享！");
				}
				break;
			default:
				break;
		}
	}
	/**
	 * All three onComplete overloads report success the same way; onCancel only logs and shows
	 * nothing to the user.
	 */
	class ShareContentListener implements IBaiduListener {

		@Override
		public void onComplete(JSONObject arg0) {
			Log.d(TAG, "onComplete" + arg0.toString());
        	MUtils.toast(context, "分享成功");
		}

		@Override
		public void onComplete(JSONArray arg0) {
			Log.d(TAG, "onComplete" + arg0.toString());
        	MUtils.toast(context, "分享成功");
		}

		@Override
		public void onCancel() {
			Log.d(TAG, "onCancel");	
		}

		@Override
		public void onError(BaiduException arg0) {
			Log.d(TAG, "onError" + arg0.toString());
        	MUtils.toast(context, "分享失败");
			
		}

		@Override
		public void onComplete() {
			Log.d(TAG, "onComplete");
        	MUtils.toast(context, "分享成功");
			
		}
 
	}

}
