/*
 * Initialises SharedPrefManager with the application context when the process starts, before any
 * activity is created.
 */
package com.quararel.popcornmaker;

import android.app.Application;

import com.quararel.popcornmaker.utility.SharedPrefManager;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPrefManager.init(getApplicationContext());
	}

}
