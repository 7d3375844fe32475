package com.chinaums.pppay.app;

import android.app.Activity;
import android.content.ComponentName;

/**
 * Tells a registered task when one of the plug-in's screens comes to the foreground, and
 * remembers the app activity that started the plug-in for a result.
 */
public class ForegroundMonitor {

	public interface ForegroundListener {
		void onForeground();
	}

	private static ForegroundMonitor instance;
	private static String launchPackage;
	private static String launchActivity;
	private TaskRunner task;

	public static synchronized ForegroundMonitor getInstance() {
		if (instance == null) {
			instance = new ForegroundMonitor();
		}
		return instance;
	}

	public static String getLaunchPackage() {
		return launchPackage;
	}

	public static String getLaunchActivity() {
		return launchActivity;
	}

	public synchronized void register(TaskRunner task) {
		this.task = task;
	}

	public synchronized void unregister() {
		task = null;
	}

	/**
	 * Called by BasicActivity.onResume. The registered task runs once.
	 */
	public void onForeground(Activity activity) {
		ComponentName caller = activity.getCallingActivity();
		if (caller != null) {
			launchPackage = caller.getPackageName();
			launchActivity = caller.getClassName();
		}
		TaskRunner runner;
		synchronized (this) {
			runner = task;
			task = null;
		}
		if (runner != null) {
			runner.run();
		}
	}
}
