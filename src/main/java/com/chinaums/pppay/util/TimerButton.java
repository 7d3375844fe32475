package com.chinaums.pppay.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

/**
 * Resend button: disabled while it counts down, enabled again at the end.
 */
public class TimerButton extends Button {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int secondsLeft;

	public TimerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Counts down from seconds and moves the focus to input; onFinish, if any, runs at the end.
	 */
	public void resetTime(Activity activity, int seconds, EditText input, final Runnable onFinish) {
		handler.removeCallbacksAndMessages(null);
		secondsLeft = seconds;
		setEnabled(false);
		if (input != null) {
			input.requestFocus();
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (secondsLeft > 0) {
					setText(secondsLeft + "秒后重发");
					secondsLeft--;
					handler.postDelayed(this, 1000);
				} else {
					setText("重新获取");
					setEnabled(true);
					if (onFinish != null) {
						onFinish.run();
					}
				}
			}
		});
	}
}
