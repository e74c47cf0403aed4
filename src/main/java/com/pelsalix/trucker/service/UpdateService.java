/*
 * Downloads a file from a URL to external storage on a worker thread. Then, on the UI thread, it
 * dismisses the progress dialog and either opens the package installer or shows a failure toast.
 */
package com.pelsalix.trucker.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载新版本安装包并打开安装界面
 */
public class UpdateService {
	private Activity activity;

	public UpdateService(Activity activity) {
		this.activity = activity;
	}

	public void downFile(final String url, final String filename) {
		NetAide.execute(new Runnable() {
			@Override
			public void run() {
				// Written to the root of external storage under filename, overwriting any file of
				// that name.
				final File file = new File(Environment.getExternalStorageDirectory(), filename);
				boolean ok = true;
				try {
					InputStream is = new URL(url).openStream();
					FileOutputStream fos = new FileOutputStream(file);
					byte[] buf = new byte[4096];
					int n;
					while ((n = is.read(buf)) != -1) {
						fos.write(buf, 0, n);
					}
					fos.close();
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, including opening the URL or the file, leads to the toast
					// instead of the installer.
					ok = false;
				}
				final boolean done = ok;
				// Switches back to the UI thread, where dialogs, toasts and startActivity belong.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Utils.dismissProgressDialog();
						if (done) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
						} else {
							MUtils.toast(activity, "下载失败");
						}
					}
				});
			}
		});
	}
}
