/*
 * Runs a one-shot delay and reports through the given Handler whichever comes first. If the delay
 * expires before the app returns to the foreground, it sends 9012. Otherwise the foreground
 * listener sends 9011 when the launch package or activity is empty, and 9010 when both are set.
 * Both paths update `finished` under the instance lock.
 */
package com.chinaums.pppay.countdown;

import android.content.Context;
import android.os.Handler;

import com.chinaums.pppay.app.ForegroundMonitor;
import com.chinaums.pppay.app.TaskRunner;
import com.chinaums.pppay.util.Common;

import java.util.Timer;
import java.util.TimerTask;

/**
 *  倒计时任务
 *
 */
public final class CountdownTimer {
	Timer timer;
	Handler handler;
	boolean finished = false;
	private long delayMillis;
	private Context context;
	private TaskRunner task = new TaskRunner(new ForegroundMonitor.ForegroundListener() {
		@Override
		public void onForeground() {
			synchronized (CountdownTimer.this) {
				finished = true;
				if (null != handler) {
					if (Common.isNullOrEmpty(ForegroundMonitor.getLaunchPackage())
							|| Common.isNullOrEmpty(ForegroundMonitor.getLaunchActivity())) {
						handler.sendEmptyMessage(9011);
					} else {
						handler.sendEmptyMessage(9010);
					}
				}
			}
		}
	});

	private CountdownTimer(Context context) {
		this.context = context;
	}

	private CountdownTimer(Context context, long millis) {
		this(context);
		this.delayMillis = millis;
	}

	public CountdownTimer(Context context, Handler handler, long millis) {
		this(context, millis);
		this.handler = handler;
	}

	public synchronized void start() {
		ForegroundMonitor.getInstance().register(task);
		finished = false;
		// A repeat start while a task is pending schedules nothing new, but it still re-registers
		// the listener and clears finished.
		if (null == this.timer) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					synchronized (CountdownTimer.this) {
						// 到时仍未被触发则通知打断
						if (!finished) {
							if (null != handler) {
								handler.sendEmptyMessage(9012);
							}
							finished = false;
						}
						// Unregistering the listener and nulling timer lets a later start schedule
						// a fresh task.
						if (null != timer) {
							ForegroundMonitor.getInstance().unregister();
							timer.cancel();
							timer = null;
						}
					}
				}
			}, delayMillis);
		}
	}
}
