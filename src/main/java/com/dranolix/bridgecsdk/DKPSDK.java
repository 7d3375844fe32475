/*
 * Game-facing facade that turns the game's JH* requests into MainSDK calls. The game's callbacks
 * are stored in DeepCallBackManager, while MainSDK is handed the callbacks held by
 * CsdkCallBackManager. One lazily created instance holds the state shared across calls: the
 * channel object loaded by reflection from the CLASS_MAIN config entry, flags for which optional
 * hooks that class declares, the last role uploaded, and the Activity seen at login. The
 * Application hooks and onCreate load the channel class before MainSDK uses it. Auth then
 * initialises, login stores the Activity that logout and back handling need, and pay needs a
 * matching logged-in username and a prior setUserGameRole call.
 */
package com.dranolix.bridgecsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.lanritra.basicprj.bean.AuthorInfoBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.main.MainSDK;
import com.lanritra.basicprj.utils.FileUtil;
import com.lanritra.basicprj.utils.LogUtil;
import com.pudding.juhe.bean.JHAuthInfo;
import com.pudding.juhe.bean.JHPayInfo;
import com.pudding.juhe.bean.JHRoleInfo;
import com.pudding.juhe.callback.JHAuthCallBack;
import com.pudding.juhe.callback.JHExitCallBack;
import com.pudding.juhe.callback.JHLoginCallBack;
import com.pudding.juhe.callback.JHLogoutCallBack;
import com.pudding.juhe.callback.JHPayCallBack;
import com.pudding.toast.ToastUtils;

public class DKPSDK {
	
	/**
	 * Created by getInstance on first use; every later call returns the same object.
	 */
	private static DKPSDK instance;
	
	public static DKPSDK getInstance(){
		if(instance == null) {
			instance = new DKPSDK();
		}
		return instance;
	}

	/**
	 * Set only by setUserGameRole; pay stops before building an order while it is null.
	 */
	private RoleInfoBean mRoleInfo;

	/**
	 * Channel implementation created by loadCsdkMainInfClass. Once set, later loads return it
	 * unchanged, and it is passed to MainSDK.bindCsdkManager and MainSDK.initCsdk.
	 */
	private CsdkViewInf mChannelMainInf;

	/**
	 * Each flag starts true and is cleared only by loadCsdkMainInfClass when the channel class
	 * lacks the matching declared method. The Application hooks skip their MainSDK call while
	 * their flag is false.
	 */
	private boolean hasApplicationAttachMethod=true;
	private boolean hasApplicationCreateMethod=true;
	private boolean hasApplicationConfigurationMethod=true;
	

	/**
	 * 初始化
	 */
	public void auth(Activity context, JHAuthInfo authInfo, final JHAuthCallBack iSDKAuthCallBack) {

		AuthorInfoBean autoInfoBean=new AuthorInfoBean();

		autoInfoBean.setScreentype(""+authInfo.getScreenType());
		autoInfoBean.setFullScreen(""+authInfo.getFullScreen());
		autoInfoBean.setPid(authInfo.getPid());//主渠道号
		autoInfoBean.setpKey(authInfo.getPKey());//主渠道key
		autoInfoBean.setIntroduction(authInfo.getIntroduction());//功能介绍
		autoInfoBean.setSourceId(authInfo.getSourceId());//source-id
		autoInfoBean.setOther(authInfo.getOther());//other-channels
		autoInfoBean.setSwitchAco(authInfo.getSwitch());//switch-account，是否允许切换账户
		autoInfoBean.setChannelKey(authInfo.getChannelKey());//分渠道key
		autoInfoBean.setDeepChannel(authInfo.getDeepChannel());//深度渠道号
		// The game's callback is stored before initSdk starts, and MainSDK is given
		// CsdkCallBackManager's authorize callback instead of it.
		DeepCallBackManager.getInstance().setAuthCallBack(iSDKAuthCallBack);
		MainSDK.initSdk(context,autoInfoBean,CsdkCallBackManager.getInstance().getAuthorizeCallBack());


	}

	public void login(Activity context,JHLoginCallBack iSDKLoginCallBack){

		// mActivity is remembered here for logoutAccount and onBackPressed. Until login or
		// loginDefault has run, the first shows a toast and the second does nothing.
		DeepCallBackManager.getInstance().setLoginCallBack(iSDKLoginCallBack);
		mActivity = context;
		MainSDK.checkAndLogin(context);
	}
	public void loginDefault(Activity context,JHLoginCallBack iSDKLoginCallBack){


		// Same steps as login: store the callback and the Activity, then call
		// MainSDK.checkAndLogin.
		DeepCallBackManager.getInstance().setLoginCallBack(iSDKLoginCallBack);
		mActivity = context;
		MainSDK.checkAndLogin(context);
	}

	
	/**
	 * @param context
	 * @param payParams
	 */
	public void pay(Activity context, JHPayInfo payParams, final JHPayCallBack iSDKPayCallBack) {

		// The pay callback is stored before validation, so a username mismatch can report
		// onPayCancel straight to it.
		DeepCallBackManager.getInstance().setPayCallBack(iSDKPayCallBack);

		/*用户名需要跟登录时的用户名保持一致*/
		if(!payParams.getUsername().equals(getUserName())){
			Toast.makeText(context,"用户信息不正确，请退出游戏重新登录!(username)",Toast.LENGTH_SHORT).show();
			if(null!=iSDKPayCallBack){
				iSDKPayCallBack.onPayCancel();
			}
			return;
		}

		// Without a prior setUserGameRole the request ends here after a toast, and no callback
		// method is invoked on this path.
		if(mRoleInfo==null){
			Toast.makeText(context,"请先采集数据",Toast.LENGTH_SHORT).show();
			return;
		}


		PayOrderInfoBean payInfo = new PayOrderInfoBean();
		// The amount goes through its string form before parsing; for example, a getAmount() of 6
		// becomes "6" and then 6.0f.
		payInfo.setAmount(Float.parseFloat(""+payParams.getAmount()));/*金额*/
		payInfo.setProductName(payParams.getProductName());/*商品名称*/
		payInfo.setProductDesc(payParams.getProductDesc());/*商品描述*/

		// Product count, product id, exchange rate, currency name and player level are fixed
		// values here, not taken from payParams.
		payInfo.setProductSum(1);/*商品数量*/
		payInfo.setProductId("1");/*商品id*/
		payInfo.setExchangeRate(0/*汇率，传0即可*/);/*汇率，传0即可*/
		payInfo.setCurrencyName("");/*货币名称*/

		payInfo.setServerNum(payParams.getGameServerId());/*服务器号*/
		payInfo.setServerName(payParams.getGameServerName());/*服务器名称*/
		payInfo.setPlayerCode(payParams.getRoleId());/*游戏角色编号*/
		payInfo.setPlayerName(payParams.getRoleName());/*游戏角色名称*/
		payInfo.setPlayerLevel("0");/*角色等级*/
		payInfo.setOrder(payParams.getOrderId());/*游戏方的订单号*/

		payInfo.setExtra(payParams.getExtra());/*扩展参数*/
		payInfo.setUserName(payParams.getUsername());

		// MainSDK receives CsdkCallBackManager's pay callback, not the one the game passed in.
		MainSDK.pay(context, payInfo,CsdkCallBackManager.getInstance().getPayCallBack());
	}

	private Activity mActivity;
	
	/**
	 * 注销接口
	 */
	public void logoutAccount(){		
		// mActivity is set only by login or loginDefault.
		if(mActivity!=null){
			MainSDK.logout(mActivity);			
		}else{
			ToastUtils.show("未调用过登录接口，请勿调用注销接口！");
		}

	}
	
	/**
	 * 注册注销回调
	 * @param iSDKLogoutCallBack
	 * 
	 */
	public void registerLogoutCallBack(final JHLogoutCallBack iSDKLogoutCallBack) {

		// Only stores the callback; MainSDK is given CsdkCallBackManager's logout callback in
		// onCreate.
		DeepCallBackManager.getInstance().setLogoutCallBack(iSDKLogoutCallBack);


	}

	/**
	 * 设置角色信息接口
 	 * @param userInfo
	 */
	public void setUserGameRole(Context activity,String userName,JHRoleInfo userInfo) {

		// Each call replaces any earlier role with a new RoleInfoBean; pay only checks that one
		// exists.
		mRoleInfo = new RoleInfoBean();
		mRoleInfo.setRole_type(userInfo.getSubmitType());
		mRoleInfo.setRole_id(userInfo.getRoleId());
		mRoleInfo.setRole_level(userInfo.getRoleLevel());
		mRoleInfo.setRole_name(userInfo.getRoleName());
		mRoleInfo.setServer_id(userInfo.getServiceId());
		mRoleInfo.setServer_name(userInfo.getServiceName());
		// Creation and modification times are both the current time in whole seconds; for example,
		// 5,999 ms gives 5.
		mRoleInfo.setRolelevel_ctime(System.currentTimeMillis()/1000);
		mRoleInfo.setRolelevel_mtime(System.currentTimeMillis()/1000);
		// The Context is cast to Activity, so callers must pass an Activity or the cast throws
		// ClassCastException.
		MainSDK.upRoleMsg((Activity) activity, mRoleInfo);

	}


	/**
	 * 退出游戏
	 */
	public void exit(Context mContext, JHExitCallBack iSDKExitCallBack) {
		// The exit callback is stored even when the context is not an Activity; in that case only
		// an error is logged and MainSDK.exit is not called.
		DeepCallBackManager.getInstance().setExitCallBack(iSDKExitCallBack);
		if(mContext instanceof Activity){
			MainSDK.exit((Activity) mContext);
		}else{
			LogUtil.e("请传入Activity context");
		}

	}
	
	/**
	 * 是否已经登录
	 *
	 */
	public boolean isLogin(){
		return MainSDK.isLogin();
	}
	
	/**
	 * 是否已初始化
	 * @return
	 */
	public boolean isAuthed() {
		return MainSDK.isYLSdkInit();
	}

	/**
	 * 获取Token
	 * @return 如果未登录，则返回空
	 */
	public String getToken() {

		UserInfoBean mUserInfo = MainSDK.getUserInfo();
		if(mUserInfo==null){
			return "";
		}
		return mUserInfo.getToken();
	}
	
	/**
	 * 获取用户名
	 * @return 如果未登录，则返回空
	 */
	public String getUserName() {

		UserInfoBean mUserInfo = MainSDK.getUserInfo();

		if(mUserInfo==null){
			return "";
		}
		return mUserInfo.getUsername();
	}
	
	/**
	 * 获取当前 Sdk 版本号
	 * @return
	 */
	public String getSDKVersion(){
		return "csdk_1.0";
	}

	/**
	 * 获取当前 Sdk 固定的版本号
	 * @return
	 */
	public String getFixSDKVersion(){

		return "csdk_1.0";
	}

	/**
	 * 获取GameId
	 * @return
	 */
	
	public String getGameId() {
		return "0";
	}
	

	
	/********************************************
	 	 * 生命周期
	 * *****************************************/
	
	/**
	 * onCreate
	 */
	public void onCreate(Activity activity) {
		// MainSDK gets the login, logout and exit callbacks from CsdkCallBackManager before
		// initCsdk runs.
		MainSDK.setLoginCallBack(CsdkCallBackManager.getInstance().getLoginCallBack());
		MainSDK.setLogoutCallBack(CsdkCallBackManager.getInstance().getLogoutCallBack());
		MainSDK.setExitCallBack(CsdkCallBackManager.getInstance().getExitCallBack());

		// The channel object is loaded here only if appAttachBaseContext has not already loaded
		// it. If loading yields null, a toast is shown and initCsdk still runs with null.
		if (mChannelMainInf == null) {
			mChannelMainInf = (CsdkViewInf) loadCsdkMainInfClass(activity);
			if (mChannelMainInf == null) {
				Toast.makeText(activity, "CLASS_MAIN 路径错误！", Toast.LENGTH_SHORT).show();
			}
		}
		MainSDK.initCsdk(activity,mChannelMainInf);
	}
	
	/**
	 * onStart
	 */
	public void onStart(Activity activity) {

		MainSDK.onStart(activity);
	}
	
	/**
	 * onRestart
	 */
	public void onRestart(Activity activity) {

		MainSDK.onRestart(activity);
	}
	
	/**
	 * onResume
	 */
	public void onResume(Activity activity) {

		MainSDK.onResume(activity);
	}
	
	/**
	 * onPause
	 */
	public void onPause(Activity activity) {

		MainSDK.onPause(activity);
	}
	
	/**
	 * onStop
	 */
	public void onStop(Activity activity) {

		MainSDK.onStop(activity);
	}
	
	/**
	 * onDestroy
	 */
	public void onDestroy(Activity activity) {

		MainSDK.onDestroy(activity);
	}
	
	/**
	 * onNewIntent
	 */
	public void onNewIntent(Activity activity,Intent intent) {

		MainSDK.onNewIntent(activity,intent);
	}

	/**
	 * onApplication.onCreate
	 */
	public void onAppCreate(Application activity) {
		// The whole body is inside a catch of Throwable, so failures from MainSDK are dropped and
		// never propagate to the host Application.
		try {
			// The flag reflects the channel class only after loadCsdkMainInfClass has run; before
			// that it stays true.
			if (hasApplicationCreateMethod) {
				MainSDK.onAppOnCreate(activity);
			}
		} catch (Throwable throwable) {
		}
	}

	/**
	 * onApplication.attachBaseContext
	 */
	public void appAttachBaseContext(Application application, Context base) {
		try {
			// Loading uses the base Context. It must come before the flag check below, because
			// loading is what clears the flags.
			if (mChannelMainInf == null) {
				mChannelMainInf = (CsdkViewInf) loadCsdkMainInfClass(base);
				if (mChannelMainInf == null) {
					Toast.makeText(application, "CLASS_MAIN 路径错误！", Toast.LENGTH_SHORT).show();
				}
			}
			// bindCsdkManager is called even when loading produced null.
			MainSDK.bindCsdkManager(mChannelMainInf);

			if (hasApplicationAttachMethod) {
				MainSDK.onAppAttachBaseContext(application, base);
			}
		} catch (Throwable throwable) {
		}
	}

	/**
	 * onApplication.onConfigurationChanged
	 */
	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		try {
			if (hasApplicationConfigurationMethod) {
				MainSDK.onAppConfigurationChanged(application,newConfig);
			}
		} catch (Throwable throwable) {
		}
	}

	/**
	 * onBackPressed
	 */
	public void onBackPressed() {

		// Does nothing until login or loginDefault has stored an Activity.
		if(mActivity!=null){
			MainSDK.onBackPressed(mActivity);
		}
	}
	
	/**
	 * onActivityResult
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

		MainSDK.onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode,
										   String[] permissions, int[] grantResults) {

		MainSDK.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);

	}

	/**
	 * 获取微信 app id
	 * @return
	 */
	public String getWXAppId() {
		String s = "";
		try {
			// hasWechatMethod, declared further down, gates all four WeChat entry points, but
			// loading clears it only when the channel class lacks wechatShareResult(int). s stays
			// empty when the flag is false or MainSDK throws.
			if (hasWechatMethod) {
				s = MainSDK.getWXAppId();
			}
		} catch (Throwable throwable) {
		}
		return s;
	}

	/**
	 * 支付返回
	 */
	public void payResultFromWechat(int code) {

		try {
			if (hasWechatMethod) {

				MainSDK.payResultFromWechat(code);
			}
		} catch (Throwable throwable) {
		}
	}

	//分享微信回调
	private boolean hasWechatMethod=true;
	public void wxShareResult(int code) {

		try {
			if (hasWechatMethod) {
				MainSDK.wechatShareResult(code);
			}
		} catch (Throwable throwable) {
		}
	}
	
	/**
	 * 微信登陆
	 */
	public void authWechatRestlt(String code, String state, int subCode) {

		try {
			if (hasWechatMethod) {
				MainSDK.authWechatRestlt(code,state,subCode);
			}
		} catch (Throwable throwable) {
		}
	}

	/**
	 * 加载渠道插件
	 * @param activity
	 * @return
	 */
	public Object loadCsdkMainInfClass(Context activity) {
		// Returns the cached object, so the reflective load and the flag probing are skipped once
		// a load has succeeded.
		if(mChannelMainInf!=null){
			return mChannelMainInf;
		}

		// Only class names starting with com.lanritra are loaded; a missing or other entry shows a
		// toast and returns null.
		String sdkMainClass = FileUtil.getStrConfigFassets(activity,"CLASS_MAIN");
		/**
		 * 校验是否为 CSDK 路径
		 */
        if(sdkMainClass!=null&&sdkMainClass.startsWith("com.lanritra")){
			Class csdkClass = null;
			try {
				csdkClass = Class.forName(sdkMainClass);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();

				// csdkClass is still null here, so a class that cannot be found returns null with
				// a stack trace and no toast.
				return csdkClass;
			}
			// 检查当前加载的类，包含指定方法
			try {
				// getDeclaredMethod sees only methods declared by the class itself, not inherited
				// ones, so a hook defined only in a superclass still clears its flag.
				csdkClass.getDeclaredMethod("csdkOnAppAttachBaseContext", new Class[]{Application.class, Context.class});
			} catch (NoSuchMethodException e) {
				hasApplicationAttachMethod = false;
			}
			try {
				csdkClass.getDeclaredMethod("csdkAppOnCreate", new Class[]{Application.class});
			} catch (NoSuchMethodException e) {
				hasApplicationCreateMethod = false;
			}
			try {
				csdkClass.getDeclaredMethod("csdkOnAppConfigurationChanged", new Class[]{Application.class, Configuration.class});
			} catch (NoSuchMethodException e) {
				hasApplicationConfigurationMethod = false;
			}

			try {
				csdkClass.getDeclaredMethod("wechatShareResult", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				hasWechatMethod = false;
			}

			try {

				// newInstance needs an accessible no-argument constructor. InstantiationException
				// or IllegalAccessException prints a stack trace and falls through to return null.
				return csdkClass.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}else {
            Toast.makeText(activity,"请先配置 CLASS_MAIN 路径！",Toast.LENGTH_SHORT).show();
		}
		return null;
	}



}
