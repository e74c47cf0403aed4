/*
 * Robolectric shadow whose isSdkSandboxActivityIntent answers false for any intent, so activities
 * started through LocalActivityManager take the ordinary path.
 */
package com.pelsalix.trucker;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** LocalActivityManager.startActivity (every ActivityGroup) throws on SDK 35 without this. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	/**
	 * Both arguments are ignored.
	 */
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
