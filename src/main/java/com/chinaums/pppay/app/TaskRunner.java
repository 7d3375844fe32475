package com.chinaums.pppay.app;

/**
 * Runs a ForegroundListener when ForegroundMonitor sees the plug-in come back to the foreground.
 */
public class TaskRunner implements Runnable {

	private final ForegroundMonitor.ForegroundListener listener;

	public TaskRunner(ForegroundMonitor.ForegroundListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onForeground();
	}
}
