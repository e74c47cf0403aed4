/*
 * Thin wrappers over Log, Utils and Intent, so screens can log, show toasts and dialogs, start
 * activities and open the dialer in one call.
 */
package com.pelsalix.trucker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * 简便工具：日志、提示、页面跳转
 */
public class MUtils {

	public static void look(String msg) {
		// Debug level, under the tag "trucker".
		Log.d("trucker", msg);
	}

	public static void toast(Context context, String msg) {
		Utils.showToast(context, msg);
	}

	public static void startActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		// Its entries become extras, so the target reads them with getIntent().getStringExtra and
		// similar calls.
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	public static void showPd(Context context, int titleRes, int msgRes) {
		Utils.showProgressDialog(context, titleRes, msgRes);
	}

	public static void dismissProgressDialog() {
		Utils.dismissProgressDialog();
	}

	public static void showDialog(Context context, String msg, String title) {
		Utils.showDialog2(context, msg, title);
	}

	public static void toCall(Activity activity, String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
