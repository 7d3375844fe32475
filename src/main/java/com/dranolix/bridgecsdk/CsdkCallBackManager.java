/*
 * Keeps one listener per action for the lifetime of the singleton, and the getters return those
 * same objects every time. The game callback is looked up only when a result arrives, so a
 * callback replaced in DeepCallBackManager after the listener was handed out still receives later
 * results. Results are never queued: with no game callback stored for that action, the result is
 * dropped.
 */
package com.dranolix.bridgecsdk;

import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;

/**
 * The callbacks DKPSDK hands MainSDK. Each passes the result on to the game's callback that
 * DeepCallBackManager holds at that moment; code 1 is success.
 */
public class CsdkCallBackManager {

	private static CsdkCallBackManager instance;

	public static CsdkCallBackManager getInstance() {
		if (instance == null) {
			instance = new CsdkCallBackManager();
		}
		return instance;
	}

	private final ActionCallBack authorizeCallBack = new ActionCallBack() {
		@Override
		public void onActionResult(int actionCode, Object resultVo) {
			// Checked first, so a result that arrives before the game set its auth callback is
			// dropped instead of calling through null.
			if (DeepCallBackManager.getInstance().getAuthCallBack() == null) {
				return;
			}
			// Any code other than 1, including negative or unknown codes, counts as failure.
			if (actionCode == 1) {
				DeepCallBackManager.getInstance().getAuthCallBack().onAuthSuccess();
			} else {
				DeepCallBackManager.getInstance().getAuthCallBack().onAuthFailed();
			}
		}
	};

	private final LoginCallBack loginCallBack = new LoginCallBack() {
		@Override
		public void loginSuccess(UserInfoBean userInfoBean) {
			if (DeepCallBackManager.getInstance().getLoginCallBack() != null) {
				// Passes the bean's user name and token, in that order, to the game's
				// onLoginSuccess.
				DeepCallBackManager.getInstance().getLoginCallBack().onLoginSuccess(userInfoBean.getUsername(), userInfoBean.getToken());
			}
		}

		@Override
		public void loginFaild(int code, String msg) {
			// The failure code and message are not forwarded; the game only learns that login
			// failed.
			if (DeepCallBackManager.getInstance().getLoginCallBack() != null) {
				DeepCallBackManager.getInstance().getLoginCallBack().onLoginFailed();
			}
		}
	};

	private final ActionCallBack logoutCallBack = new ActionCallBack() {
		@Override
		public void onActionResult(int actionCode, Object resultVo) {
			if (DeepCallBackManager.getInstance().getLogoutCallBack() == null) {
				return;
			}
			if (actionCode == 1) {
				DeepCallBackManager.getInstance().getLogoutCallBack().onLogoutSuccess();
			} else {
				DeepCallBackManager.getInstance().getLogoutCallBack().onLogoutFail();
			}
		}
	};

	private final ActionCallBack payCallBack = new ActionCallBack() {
		@Override
		public void onActionResult(int actionCode, Object resultVo) {
			if (DeepCallBackManager.getInstance().getPayCallBack() == null) {
				return;
			}
			if (actionCode == 1) {
				DeepCallBackManager.getInstance().getPayCallBack().onPaySuccess();
			} else {
				DeepCallBackManager.getInstance().getPayCallBack().onPayFailed();
			}
		}
	};

	private final ActionCallBack exitCallBack = new ActionCallBack() {
		@Override
		public void onActionResult(int actionCode, Object resultVo) {
			// Unlike the other actions, a code other than 1 calls nothing, so the game hears about
			// exit only when the result is 1.
			if (actionCode == 1 && DeepCallBackManager.getInstance().getExitCallBack() != null) {
				DeepCallBackManager.getInstance().getExitCallBack().onExit();
			}
		}
	};

	/**
	 * Each getter returns the listener created with the singleton, never a new one.
	 */
	public ActionCallBack getAuthorizeCallBack() {
		return authorizeCallBack;
	}

	public LoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public ActionCallBack getLogoutCallBack() {
		return logoutCallBack;
	}

	public ActionCallBack getPayCallBack() {
		return payCallBack;
	}

	public ActionCallBack getExitCallBack() {
		return exitCallBack;
	}
}
