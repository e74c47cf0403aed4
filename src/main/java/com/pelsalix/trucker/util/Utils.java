/*
 * Provides UI helpers for a connectivity check, one tracked progress dialog, alert dialogs, toasts
 * and a mobile-number check. A single static ProgressDialog is shared, so showing a new one first
 * dismisses the old one. Dismissal is posted to the main looper so that worker threads can call
 * it. Dialogs are attached to the topmost parent activity found by owner.
 */
package com.pelsalix.trucker.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelsalix.trucker.home.LoginActivity;

/**
 * 通用界面工具：网络检查、进度框、提示框
 */
public class Utils {
	/**
	 * Holds the only progress dialog these helpers know about; it is null when none is showing.
	 */
	private static ProgressDialog pd;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns false both when there is no active network and when the active network is not
		// connected.
		return info != null && info.isConnected();
	}

	public static void showProgressDialog(Context context, int titleRes, int msgRes) {
		showProgressDialog(context, context.getString(titleRes), context.getString(msgRes));
	}

	public static void showProgressDialog(Context context, String title, String msg) {
		// Dismisses any earlier dialog first, so at most one progress dialog stays tracked in pd.
		dismiss();
		pd = ProgressDialog.show(owner(context), title, msg);
	}

	/** A screen embedded in a tab has no window of its own: its dialogs go on the topmost group's. */
	private static Context owner(Context context) {
		// Climbs getParent repeatedly, so an activity nested two levels deep uses its grandparent;
		// a context that is not an Activity is returned unchanged.
		while (context instanceof Activity && ((Activity) context).getParent() != null) {
			context = ((Activity) context).getParent();
		}
		return context;
	}

	public static void dismissProgressDialog() {
		// Posting lets worker threads call this method while dismiss itself runs on the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		});
	}

	/**
	 * Swallows dismissal errors, for example when the window is already gone, and always clears pd
	 * so a later show starts fresh.
	 */
	private static void dismiss() {
		try {
			if (pd != null) {
				pd.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		pd = null;
	}

	public static void showDialog(final Context context, String msg, String title) {
		new AlertDialog.Builder(owner(context)).setTitle(title).setMessage(msg)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Starts LoginActivity from the caller's own context, not from the owner
						// used to display the dialog.
						context.startActivity(new Intent(context, LoginActivity.class));
					}
				}).setNegativeButton("取消", null).show();
	}

	public static void showDialog2(Context context, String msg, String title) {
		new AlertDialog.Builder(owner(context)).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", null).show();
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean isMobileNO(String mobile) {
		// Accepts exactly 11 digits: 1, then a digit from 3 to 9, then nine more digits; for
		// example 13812345678 passes and 12812345678 fails.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}
}
