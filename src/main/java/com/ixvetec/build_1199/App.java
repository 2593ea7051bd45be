/*
 * Runs NetworkConfig.configure with the application context once, when the application process
 * starts.
 */
package com.ixvetec.build_1199;

import android.app.Application;

import com.ixvetec.util.NetworkConfig;

public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		NetworkConfig.configure(getApplicationContext());
	}
}
