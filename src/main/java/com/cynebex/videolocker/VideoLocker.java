/*
 * Sets up crash reporting and the shared NavigationManager when the app process starts.
 */
package com.cynebex.videolocker;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.cynebex.videolocker.core.NavigationManager;

import io.fabric.sdk.android.Fabric;

public class VideoLocker extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		// NavigationManager is initialized with the application before any activity runs;
		// MainActivity calls getInstance().getAppLock() from its onCreate.
		NavigationManager.getInstance().init(this);
	}
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so MultiDex is installed before classes from
		// secondary dex files are needed.
		MultiDex.install(this);
	}
}
