/*
 * Sends text to a chosen share screen of another installed app through an explicit ACTION_SEND
 * intent, and shows a toast instead when that screen cannot be resolved.
 */
package com.pelsalix.trucker.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.pelsalix.trucker.util.MUtils;

/**
 * 把文字交给微信分享（0：好友，1：朋友圈）
 */
public class SharedHelper {

	public static void shareToWx(Context context, String text, Bitmap bitmap, int scene) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// scene 1 selects the timeline screen; any other value, not only 0, selects the other
		// screen.
		intent.setComponent(new ComponentName("com.tencent.mm",
				scene == 1 ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI"));
		// Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
		// would throw when the target is missing.
		if (context.getPackageManager().resolveActivity(intent, 0) == null) {
			MUtils.toast(context, "您还没有安装微信");
			return;
		}
		context.startActivity(intent);
	}
}
