/*
 * Channel implementation of CsdkViewInf that adapts HuoSdkManager to the CallBackAll and
 * ActionCallBack interfaces. csdkInit must run first: it stores the manager and registers init,
 * login and logout listeners that forward results to the given CallBackAll. Role upload keeps the
 * last RoleInfo, and csdkPay needs it before it will open payment. Role upload, payment and exit
 * report through ActionCallBack codes: 1 for success, 2 for failure and 5 for exit. Most lifecycle
 * and WeChat hooks have empty bodies.
 */
package com.lanritra.moxingv2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.huosdk.gamesdk.HuoSdkManager;
import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;

import org.json.JSONObject;

public class MoXingV2_SDK implements CsdkViewInf {

	/**
	 * Last role built by csdkUpRoleMsg; csdkPay reads its level and refuses to pay while it is
	 * null.
	 */
	private RoleInfo mRoleInfo;
	/**
	 * Assigned only in csdkInit; login, account switch, logout, role upload and payment all use
	 * it, so they depend on csdkInit having run.
	 */
	private HuoSdkManager sdkManager;

	@Override//微信app id
	public String getWXAppId() {
		// The id is null, and the three WeChat result hooks below have empty bodies.
		return null;
	}

	@Override//支付结果回调
	public void payResultFromWechat(int code) {

	}

	@Override // 微信授权登录结果回调
	public void authWechatRestlt(String code, String msg, int subCode) {

	}

	@Override//微信分享结果回调
	public void wechatShareResult(int code) {

	}

	@Override//渠道初始化
	public void csdkInit(Activity context, final CallBackAll allCallBack) {
		sdkManager = HuoSdkManager.getInstance();

		 // Init results go to authSuccess or authFail; a failure always reports -1 with
		 // "code;;msg", e.g. "500" and "fail" give "500;;fail".
		 sdkManager.initSdk(context, new OnInitSdkListener() {
			 @Override
			 public void initSuccess(String code,String msg){
				 allCallBack.authSuccess();
			 }

			 @Override
			 public void initError(String code,String msg){
				 allCallBack.authFail(-1,code+";;"+msg);
			 }
		 });

		// 添加登录回调
		 sdkManager.addLoginListener(new OnLoginListener() {
			 @Override
			 public void loginSuccess(LogincallBack logincallBack){
				 // Maps the channel's mem_id, user_token and uid onto openId, token and userId.
				 CsdkLoginBean csdkLoginBean = new CsdkLoginBean();
				 csdkLoginBean.setOpenId(logincallBack.mem_id);
				 csdkLoginBean.setToken(logincallBack.user_token);
				 csdkLoginBean.setUserId(logincallBack.uid);
				 allCallBack.loginSuccess(csdkLoginBean);
			 }

			 @Override
			 public void loginError(LoginErrorMsg loginErrorMsg){
				 // Login errors report code -1 with only the channel's message.
				 allCallBack.loginFaild(-1,loginErrorMsg.msg);
			 }
		 });

		// 添加注销回调
		 sdkManager.addLogoutListener(new OnLogoutListener() {
			 @Override
			 public void logoutSuccess(int code,String msg,String data){
				 allCallBack.logoutSuccess();
			 }

			 @Override
			 public void logoutError(int code,String msg,String data){
				 // Logout errors keep the channel code and join message and data with ";;"; for
				 // example, "fail" and "x" give "fail;;x".
				 allCallBack.logoutFaild(code,msg+";;"+data);
			 }
		 });

		// 浮点初始位置
		 sdkManager.setFloatInitXY(200, 700);
	}

	@Override//登陆接口
	public void csdkLogin(Activity context, ActionCallBack channalCallBack) {

		// The outcome arrives through the login listener registered in csdkInit.
		sdkManager.showLogin(true);
	}

	@Override//切换账号
	public void csdkSwitchAccount(Activity context, ActionCallBack channalCallBack) {

		sdkManager.switchAccount();
	}


	@Override//注销
	public void csdkLogout(Activity context, ActionCallBack channalCallBack) {
				// The outcome arrives through the logout listener registered in csdkInit.
				sdkManager.logout();
	}

	@Override//上传角色信息
	public void csdkUpRoleMsg(Activity context, RoleInfoBean roleInfoBean,
			final ActionCallBack channalCallBack) {
		mRoleInfo = new RoleInfo();
		mRoleInfo.setRole_id(roleInfoBean.getRole_id());
		mRoleInfo.setRole_level(roleInfoBean.getRole_level());
		mRoleInfo.setRole_name(roleInfoBean.getRole_name());
		// Uploads send VIP level 0, while csdkPay sends 1.
		mRoleInfo.setRole_vip(0);
		mRoleInfo.setServer_id(roleInfoBean.getServer_id());
		mRoleInfo.setServer_name(roleInfoBean.getServer_name());

		// 1 级及以下视为创建角色，否则视为升级
		if (roleInfoBean.getRole_level() <= 1)
			mRoleInfo.setEvent(2);
		else
			mRoleInfo.setEvent(3);


		// Submission maps to code 1 on success and 2 on failure; the channel's failure code is not
		// passed on.
		sdkManager.setRole(mRoleInfo,new SubmitRoleInfoCallBack() {
			@Override
			public void submitSuccess(){
				channalCallBack.onActionResult(1, "commit rolemsg success");
			}

			@Override
			public void submitFail(String code){
				channalCallBack.onActionResult(2, "commit rolemsg fail");
			}
		});
	}

	@Override//支付
	public void csdkPay(Activity context, PayOrderInfoBean orderInfoBean,final DeepCreateResponse deepCreateResponse,
			final ActionCallBack channalCallBack) {
		if(mRoleInfo == null){
			channalCallBack.onActionResult(2, "缺少角色信息");
			return;
		}

		CustomPayParam customPayParam =new CustomPayParam();

		// The channel order id comes from deepCreateResponse, not from the game's order number in
		// orderInfoBean.
		customPayParam.setCp_order_id(deepCreateResponse.getOrderid());
		customPayParam.setProduct_price(orderInfoBean.getAmount());/*金额*/
		customPayParam.setProduct_id(orderInfoBean.getProductId());
		customPayParam.setProduct_name(orderInfoBean.getProductName());
		customPayParam.setProduct_desc(orderInfoBean.getProductDesc());
		// Currency is fixed to CNY.
		customPayParam.setCurrency("CNY");
		customPayParam.setExt(orderInfoBean.getExtra());


		// A separate role is built from the order's player and server fields. Only the level comes
		// from the last uploaded role, and the event is 5.
		RoleInfo roleInfo=new RoleInfo();
		roleInfo.setRole_id(orderInfoBean.getPlayerCode());
		roleInfo.setRole_level(mRoleInfo.getRole_level());
		roleInfo.setRole_name(orderInfoBean.getPlayerName());
		roleInfo.setRole_vip(1);
		roleInfo.setServer_id(orderInfoBean.getServerNum());
		roleInfo.setServer_name(orderInfoBean.getServerName());
		roleInfo.setEvent(5);

		customPayParam.setRole(roleInfo);
		sdkManager.showPay(customPayParam, new OnPaymentListener() {
			@Override
			public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo){
				channalCallBack.onActionResult(1, "PAY SUCCESS");
			}

			@Override
			public void paymentError(PaymentErrorMsg paymentErrorMsg){
				// Payment errors become code 2, with the channel's code and message joined by
				// ";;".
				channalCallBack.onActionResult(2, paymentErrorMsg.code+";;"+paymentErrorMsg.msg);
			}

		});
	}

	@Override //退出
	public void csdkExit(Activity context, ActionCallBack channalCallBack) {
		// Reports code 5 with "exit continue" at once; no HuoSdkManager call is made.
		channalCallBack.onActionResult(5, "exit continue");
	}

	@Override // 显示浮点
	public void csdkShowFloatView(Activity context) {

	}

	@Override
	public void csdkCloseFloatView(Activity context) {

	}

	@Override
	public void csdkExitFinish(Activity context) {

	}

	@Override
	public void csdkOnStart(Activity context) {

	}
	@Override
	public void csdkOnResume(Activity context) {

	}

	@Override
	public void csdkOnRestart(Activity context) {

	}

	@Override
	public void csdkOnStop(Activity context) {

	}

	@Override
	public void csdkOnActivityResult(Activity context, int requestCode,
                                     int resultCode, Intent data) {

	}

	@Override
	public void csdkOnRequestPermissionsResult(Activity context,
											   int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void csdkOnNewIntent(Activity context, Intent intent) {

	}

	@Override
	public void csdkOnPause(Activity context) {

	}

	@Override
	public void csdkOnConfigurationChanged(Activity context, Configuration newConfig) {

	}

	@Override
	public void csdkOnDestroy(Activity context) {

		// Uses HuoSdkManager.getInstance() directly, not the sdkManager field.
		HuoSdkManager.getInstance().recycle();
		
	}

	@Override
	public void csdkOnBackPressed(Activity context) {

	}
	@Override
	public void csdkAppOnCreate(Application context) {

	}

	@Override
	public void csdkOnAppAttachBaseContext(Application context, Context base) {
	}

	@Override
	public void csdkOnAppConfigurationChanged(Application context, Configuration config) {
	}

	@Override
	public JSONObject setChannelParams(JSONObject object) {
		
		// Returns the given object unchanged.
		return object;

	}

}
