// Stand-in for the Baidu social share SDK, written for this project because the SDK is not served by any registry.
package com.baidu.cloudsdk;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IBaiduListener {
	void onComplete();

	void onComplete(JSONObject data);

	void onComplete(JSONArray data);

	void onError(BaiduException e);

	void onCancel();
}
