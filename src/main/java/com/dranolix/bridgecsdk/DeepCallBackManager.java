/*
 * Shared store of the game's five callbacks, one per action, read by CsdkCallBackManager whenever
 * an SDK result arrives. Each setter replaces the previous value, so only the most recent callback
 * for an action receives results, and setting null stops delivery for that action. Nothing is
 * cleared after a result is delivered, so a callback keeps receiving results until it is replaced.
 */
package com.dranolix.bridgecsdk;

import com.pudding.juhe.callback.JHAuthCallBack;
import com.pudding.juhe.callback.JHExitCallBack;
import com.pudding.juhe.callback.JHLoginCallBack;
import com.pudding.juhe.callback.JHLogoutCallBack;
import com.pudding.juhe.callback.JHPayCallBack;

/**
 * The game's callbacks, as DKPSDK last set them.
 */
public class DeepCallBackManager {

	private static DeepCallBackManager instance;

	private JHAuthCallBack authCallBack;
	private JHLoginCallBack loginCallBack;
	private JHLogoutCallBack logoutCallBack;
	private JHPayCallBack payCallBack;
	private JHExitCallBack exitCallBack;

	/**
	 * Created on first access with all five fields null, so results that arrive before any setter
	 * call are dropped.
	 */
	public static DeepCallBackManager getInstance() {
		if (instance == null) {
			instance = new DeepCallBackManager();
		}
		return instance;
	}

	public JHAuthCallBack getAuthCallBack() {
		return authCallBack;
	}

	public void setAuthCallBack(JHAuthCallBack authCallBack) {
		this.authCallBack = authCallBack;
	}

	public JHLoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public void setLoginCallBack(JHLoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	public JHLogoutCallBack getLogoutCallBack() {
		return logoutCallBack;
	}

	public void setLogoutCallBack(JHLogoutCallBack logoutCallBack) {
		this.logoutCallBack = logoutCallBack;
	}

	public JHPayCallBack getPayCallBack() {
		return payCallBack;
	}

	public void setPayCallBack(JHPayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	public JHExitCallBack getExitCallBack() {
		return exitCallBack;
	}

	public void setExitCallBack(JHExitCallBack exitCallBack) {
		this.exitCallBack = exitCallBack;
	}
}
