/*
 * Gives each subclass its own DataService bound to itself, and calls an empty setContentView()
 * hook right after the platform onCreate.
 */
package com.pelsalix.trucker.activitys;

import android.app.Activity;
import android.os.Bundle;

import com.pelsalix.trucker.service.DataService;

public class BaseActivity extends Activity {
	public DataService service = new DataService(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
	}

	protected void setContentView() {
	}
}
