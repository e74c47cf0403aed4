// Stand-in for the Baidu social share SDK, written for this project because the SDK is not served by any registry.
package com.baidu.cloudsdk.social.oauth;

import android.content.Context;

import com.baidu.cloudsdk.social.core.MediaType;

public class SocialConfig {
	private final Context context;

	private SocialConfig(Context context) {
		this.context = context;
	}

	public static SocialConfig getInstance(Context context) {
		return new SocialConfig(context);
	}

	public String getClientId(MediaType type) {
		return context.getPackageName() + "." + type;
	}
}
