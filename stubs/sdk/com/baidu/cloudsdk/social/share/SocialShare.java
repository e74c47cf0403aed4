// Stand-in for the Baidu social share SDK, written for this project because the SDK is not served by any registry.
package com.baidu.cloudsdk.social.share;

import android.content.Context;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts nowhere: remembers the last share and reports it back to the listener. */
public class SocialShare {
	private static final SocialShare INSTANCE = new SocialShare();
	private ShareContent lastContent;
	private String lastPlatform;

	public static SocialShare getInstance(Context context, String clientId) {
		return INSTANCE;
	}

	public ShareContent getLastContent() {
		return lastContent;
	}

	public String getLastPlatform() {
		return lastPlatform;
	}

	/**
	 * isShowDialog is ignored and nothing is posted; Baidu's SDK shows its share dialog when the
	 * flag is true.
	 */
	public void share(ShareContent content, String platform, IBaiduListener listener, boolean isShowDialog) {
		lastContent = content;
		lastPlatform = platform;
		if (MediaType.fromString(platform) == null) {
			listener.onError(new BaiduException("unknown platform: " + platform));
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("platform", platform).put("title", content.getTitle())
					.put("content", content.getContent()).put("url", content.getLinkUrl()));
		} catch (JSONException e) {
			listener.onError(new BaiduException(e.getMessage()));
		}
	}
}
