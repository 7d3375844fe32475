/*
 * Builds and posts the SDK's form requests for the notice list, the pre-login check, login, order
 * creation and role data upload. Each request method uses SwitchConstants.MERGE_SWITCH to choose a
 * timestamp format and an endpoint, and four of them also use it to choose a signing scheme:
 * values 2 to 5 select second-resolution time, a separate URL set and a signature from getSign
 * over all sorted parameters, while any other value selects millisecond time and an MD5 of a few
 * fixed fields. Parameters go into a RequestArrayList, a channelParam JSON from
 * MainSDK.setChannelParams is usually appended, the flag is added after that, and the list is
 * posted through HttpToolkit.doPost before dataSwitch converts the reply to the requested class.
 */
package com.lanritra.basicprj.utils.http;

import android.text.TextUtils;
import android.util.Log;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.ResultWrapper;
import com.lanritra.basicprj.common.HttpConstants;
import com.lanritra.basicprj.common.SwitchConstants;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.common.YDContants;
import com.lanritra.basicprj.main.MainSDK;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.Md5Util;
import com.google.gson.JsonIOException;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

/**
 * 请求类，各个请求接口的实现类
 */
public class RequestApi {

	/**
	 * Returns the current time as a string of whole seconds by keeping the first 10 digits of the
	 * millisecond count, e.g. "1234567890123" becomes "1234567890"; a shorter string is returned
	 * unchanged.
	 */
	public static String getTime() {
		String time = String.valueOf(System.currentTimeMillis());
		if (time.length() >= 10) {
			time = time.substring(0, 10);
		}
		return time;
	}

	/**
	 * Signs a parameter list and also modifies that same list, so the caller posts it with blank
	 * entries removed and in sorted order. Example: b=2, a=1, c="" with key K drops c, sorts to a,
	 * b, and hashes "a=1&b=2&key=K" with Md5Util.MD5.
	 */
	public static String getSign(RequestArrayList<NameValuePair> nameValuePairs, String pKey) {
		for (int i = 0; i < nameValuePairs.size(); i++) {
			NameValuePair nvp = nameValuePairs.get(i);
			LogUtil.i("参数详情:" + nvp.getName() + "=" + nvp.getValue() + "--end");
			// Null and whitespace-only values are dropped before sorting, which also keeps the
			// startsWith call below from meeting a null value.
			if (strIsNull(nvp.getValue())) {
				nameValuePairs.remove(i);
				// stay on this index, the next element has moved into it
				i--;
			}
		}
		// Names are compared with String.compareTo, so ordering is case-sensitive with uppercase
		// letters before lowercase; Collections.sort is stable, so duplicate names keep their
		// insertion order.
		Collections.sort(nameValuePairs, new Comparator<NameValuePair>() {
			@Override
			public int compare(NameValuePair arg0, NameValuePair arg1) {
				return arg0.getName().compareTo(arg1.getName());
			}
		});
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < nameValuePairs.size(); i++) {
			// Values beginning with "@" stay in the list and are posted, but they are left out of
			// the signed string.
			if (!nameValuePairs.get(i).getValue().startsWith("@")) {
				stringBuilder.append(nameValuePairs.get(i).getName() + "=" + nameValuePairs.get(i).getValue() + "&");
			}
		}
		// The key is appended only to the hashed string; the log line below prints the string
		// without it.
		String signBefore = stringBuilder.toString() + "key=" + pKey;
		LogUtil.i("签名之前:" + stringBuilder.toString());
		String sign = Md5Util.MD5(signBefore);
		LogUtil.i("签名之后:" + sign);
		return sign;
	}

	/**
	 * 判断字符串为空
	 *
	 * @param value 需要验证的字符串
	 */
	public static boolean strIsNull(String value) {
		if (value == null || value.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * @Description 获取公告列表
	 */
	public static Object getNoticeData(Class<?> classes) throws Exception {
		String time;
		String httpurl;
		// Modes 2 to 5 use second-based time and the DL notice URL; every other mode uses raw
		// milliseconds and the plain notice URL.
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			time = getTime();
		} else {
			time = String.valueOf(System.currentTimeMillis());
		}
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			httpurl = HttpConstants.DLDEEP_NOTICE_URL;
		} else {
			httpurl = HttpConstants.DEEP_NOTICE_URL;
		}
		RequestArrayList<NameValuePair> nameValuePairs = new RequestArrayList<>();
		nameValuePairs.checkAndAdd(new BasicNameValuePair("time", time));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("pid", YDContants.PID));
		UserInfoBean userInfo = UserHelper.getUserInfo();
		// Username is sent only when a user is stored and has a non-empty name, so an anonymous
		// notice request omits the field.
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getUsername())) {
			nameValuePairs.checkAndAdd(new BasicNameValuePair("username", UserHelper.getUserInfo().getUsername()));
		}
		nameValuePairs.checkAndAdd(new BasicNameValuePair("channel", YDContants.DEEP_CHANNEL));
		JSONObject jsonObject = new JSONObject();
		// channelParam starts as {"logintime": current millis} and is then passed through
		// setChannelParams; a null result aborts before any request is sent and returns null.
		jsonObject.put("logintime", String.valueOf(System.currentTimeMillis()));
		jsonObject = MainSDK.setChannelParams(jsonObject);
		if (jsonObject == null) {
			Log.e("error", "获取公告列表：channelParam is null");
			return null;
		}
		LogUtil.i(jsonObject.toString());
		nameValuePairs.checkAndAdd(new BasicNameValuePair("channelParam", jsonObject.toString()));
		// The flag is added after all other fields, so getSign covers them and not the flag
		// itself. In legacy mode this flag is uppercased, unlike the legacy login flag.
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			nameValuePairs.checkAndAdd(new BasicNameValuePair("flag", getSign(nameValuePairs, YDContants.PKEY)));
		} else {
			nameValuePairs.checkAndAdd(new BasicNameValuePair("flag", Md5Util.MD5(YDContants.PID + time + YDContants.PKEY).toUpperCase()));
		}
		// doPost receives the list after getSign has removed blank values, so in modes 2 to 5
		// empty parameters are not posted.
		String result = HttpToolkit.doPost(httpurl, nameValuePairs);
		return HttpToolkit.dataSwitch(result, classes);
	}

	/**
	 * @Description 登录前预备接口
	 */
	public static Object beforeLogin(Class<?> classes, String channelToken) throws Exception {
		// Time is chosen per mode as elsewhere, but this request adds no flag in either mode, so
		// it is sent unsigned.
		String time;
		String httpurl;
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			time = getTime();
		} else {
			time = String.valueOf(System.currentTimeMillis());
		}
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			httpurl = HttpConstants.BEFORE_LOGIN_CHECK_UPPER;
		} else {
			httpurl = HttpConstants.BEFORE_LOGIN_CHECK_LOWer;
		}
		RequestArrayList<NameValuePair> nameValuePairs = new RequestArrayList<>();
		nameValuePairs.checkAndAdd(new BasicNameValuePair("time", time));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("pid", YDContants.PID));
		// channelToken is the caller's value passed through unchanged.
		nameValuePairs.checkAndAdd(new BasicNameValuePair("channelToken", channelToken));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("channel", YDContants.DEEP_CHANNEL));
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("logintime", String.valueOf(System.currentTimeMillis()));
		jsonObject = MainSDK.setChannelParams(jsonObject);
		if (jsonObject == null) {
			Log.e("error", "登录前准备接口：channelParam is null");
			return null;
		}
		LogUtil.i(jsonObject.toString());
		nameValuePairs.checkAndAdd(new BasicNameValuePair("channelParam", jsonObject.toString()));
		String result = HttpToolkit.doPost(httpurl, nameValuePairs);
		return HttpToolkit.dataSwitch(result, classes);
	}

	/**
	 * @Description 登陆接口
	 */
	public static Object deepLogin(Class<?> classes, String openId, String token, String logintime, String imei) throws Exception {
		// The logintime argument is sent inside channelParam, except on the shuowan path, where it
		// is replaced by a value read from setChannelParams.
		String time;
		String httpurl;
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			time = getTime();
		} else {
			time = String.valueOf(System.currentTimeMillis());
		}
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			httpurl = HttpConstants.DLDEEP_LOGIN_URL;
		} else {
			httpurl = HttpConstants.DEEP_LOGIN_URL;
		}
		RequestArrayList<NameValuePair> nameValuePairs = new RequestArrayList<>();
		nameValuePairs.checkAndAdd(new BasicNameValuePair("openid", openId));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("token", token));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("imei", imei));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("channel", YDContants.DEEP_CHANNEL));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("pid", YDContants.PID));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("time", time));
		JSONObject jsonObject = new JSONObject();
		/**
		 * shuowan channel
		 */
        if(YDContants.DEEP_CHANNEL.equals("shuowan")&&SwitchConstants.MERGE_SWITCH == 1){
            JSONObject jsonObjectSW = MainSDK.setChannelParams(jsonObject);
			try {
				logintime =jsonObjectSW.getString("logintime");
			} catch (JsonIOException e) {
				e.printStackTrace();
			}
			// This is added with add rather than checkAndAdd, unlike every other field here.
			nameValuePairs.add(new BasicNameValuePair("shuhaigid", logintime));
        }else {
			LogUtil.i(jsonObject.toString());
			// On this path, the caller's logintime string is placed in the JSON before
			// setChannelParams sees it, and a null result returns null without posting.
			jsonObject.put("logintime", logintime);
			jsonObject = MainSDK.setChannelParams(jsonObject);
			if (jsonObject == null) {
				Log.e("error", "登录接口：channelParam is null");
				return null;
			}
			nameValuePairs.checkAndAdd(new BasicNameValuePair("channelParam", jsonObject.toString()));
		}

		// The legacy flag is MD5(PID + time + PKEY) without uppercasing, while getNoticeData
		// uppercases the same formula.
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			nameValuePairs.checkAndAdd(new BasicNameValuePair("flag", getSign(nameValuePairs, YDContants.PKEY)));
		} else {
			nameValuePairs.checkAndAdd(new BasicNameValuePair("flag", Md5Util.MD5(YDContants.PID + time + YDContants.PKEY)));
		}

		String result = HttpToolkit.doPost(httpurl, nameValuePairs);
		return HttpToolkit.dataSwitch(result, classes);
	}

	/**
	 * @Description 下单接口
	 */
	public static Object deepCreateOrder(Class<?> classes, PayOrderInfoBean mPayOrderInfo) throws Exception {
		// Order parameters come from PayOrderInfoBean; free-text fields are URL-encoded as UTF-8
		// before signing, so the signature covers the encoded form.
		String time;
		String httpurl;
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			time = getTime();
		} else {
			time = String.valueOf(System.currentTimeMillis());
		}
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			httpurl = HttpConstants.DLDEEP_CREATE_ORDER_URL;
		} else {
			httpurl = HttpConstants.DEEP_CREATE_ORDER_URL;
		}
		RequestArrayList<NameValuePair> nameValuePairs = new RequestArrayList<>();
		nameValuePairs.checkAndAdd(new BasicNameValuePair("pid", YDContants.PID));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("time", time));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("order", mPayOrderInfo.getOrder()));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("username", mPayOrderInfo.getUserName()));
		// Empty role, server, product, level-name and description values are replaced by fixed
		// placeholder text, so getSign never drops these fields.
		nameValuePairs.checkAndAdd(new BasicNameValuePair("role", URLEncoder.encode(TextUtils.isEmpty(mPayOrderInfo.getPlayerName()) ? "无角色名" : mPayOrderInfo.getPlayerName(), "UTF-8")));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("serverNum", mPayOrderInfo.getServerNum()));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("serverName", URLEncoder.encode(TextUtils.isEmpty(mPayOrderInfo.getServerName()) ? "无区服名" : mPayOrderInfo.getServerName(), "UTF-8")));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("extra", mPayOrderInfo.getExtra()));
		// Amount is turned into a string by concatenation with "", whatever numeric type getAmount
		// returns.
		nameValuePairs.checkAndAdd(new BasicNameValuePair("amount", "" + mPayOrderInfo.getAmount()));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("channel", YDContants.DEEP_CHANNEL));

		nameValuePairs.checkAndAdd(new BasicNameValuePair("subject", URLEncoder.encode(TextUtils.isEmpty(mPayOrderInfo.getProductName())?"无商品名":mPayOrderInfo.getProductName(), "UTF-8")));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("sleve", mPayOrderInfo.getPlayerLevel())); //role level
		nameValuePairs.checkAndAdd(new BasicNameValuePair("roleid", mPayOrderInfo.getPlayerCode())); //role id
		nameValuePairs.checkAndAdd(new BasicNameValuePair("levename", URLEncoder.encode(TextUtils.isEmpty(mPayOrderInfo.getPlayerLevelName()) ? "无等级名" : mPayOrderInfo.getPlayerLevelName(), "UTF-8"))); //role levelname
		nameValuePairs.checkAndAdd(new BasicNameValuePair("subjectDesc", URLEncoder.encode(TextUtils.isEmpty(mPayOrderInfo.getProductDesc()) ? "无商品简介" : mPayOrderInfo.getProductDesc(), "UTF-8"))); //product desc
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("logintime", String.valueOf(System.currentTimeMillis()));
		jsonObject = MainSDK.setChannelParams(jsonObject);
		if (jsonObject == null) {
			Log.e("error", "数据采集接口：channelParam is null");
			return null;
		}
		LogUtil.i(jsonObject.toString());
		nameValuePairs.checkAndAdd(new BasicNameValuePair("channelParam", jsonObject.toString()));
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			nameValuePairs.checkAndAdd(new BasicNameValuePair("flag", getSign(nameValuePairs, YDContants.PKEY)));
		} else {
			// The legacy order flag hashes username + time + PID + PKEY, an order unlike the other
			// legacy flags.
			nameValuePairs.checkAndAdd(new BasicNameValuePair("flag", Md5Util.MD5(mPayOrderInfo.getUserName() + time + YDContants.PID + YDContants.PKEY)));
		}

		String result = HttpToolkit.doPost(httpurl, nameValuePairs);
		return HttpToolkit.dataSwitch(result, classes);
	}

	/**
	 * @Description 上传设备及角色信息
	 */
	public static ResultWrapper deepSubmitGameData(Class<?> classes, String username, String level, String roleId, String roleNickName,
                                                   String serverArea, String serverName) throws Exception {
		// Role upload takes its fields from the arguments rather than a bean, and it uses the same
		// per-mode time, URL and flag choices as login.
		String pid = YDContants.PID;
		String pkey = YDContants.PKEY;
		String time;
		String httpurl;
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			time = getTime();
		} else {
			time = String.valueOf(System.currentTimeMillis());
		}
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			httpurl = HttpConstants.DLDEEP_SUBMITROLE_URL;
		} else {
			httpurl = HttpConstants.DEEP_SUBMITROLE_URL;
		}
		RequestArrayList<NameValuePair> nameValuePairs = new RequestArrayList<>();
		nameValuePairs.checkAndAdd(new BasicNameValuePair("pid", pid));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("username", username));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("time", time));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("roleID", roleId));
		// Role nickname and server name are URL-encoded with no placeholder, so an empty name is
		// sent as an empty value and getSign removes it in modes 2 to 5.
		nameValuePairs.checkAndAdd(new BasicNameValuePair("role", URLEncoder.encode(roleNickName, "UTF-8")));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("level", level));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("server", serverArea));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("serverName", URLEncoder.encode(serverName, "UTF-8")));
		nameValuePairs.checkAndAdd(new BasicNameValuePair("channel", YDContants.DEEP_CHANNEL));
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("logintime", String.valueOf(System.currentTimeMillis()));
		jsonObject = MainSDK.setChannelParams(jsonObject);
		if (jsonObject == null) {
			Log.e("error", "聚合下单接口接口：channelParam is null");
			return null;
		}
		LogUtil.i(jsonObject.toString());
		nameValuePairs.checkAndAdd(new BasicNameValuePair("channelParam", jsonObject.toString()));
		if (SwitchConstants.MERGE_SWITCH == 2 || SwitchConstants.MERGE_SWITCH == 3 || SwitchConstants.MERGE_SWITCH == 4 || SwitchConstants.MERGE_SWITCH == 5) {
			nameValuePairs.checkAndAdd(new BasicNameValuePair("flag", getSign(nameValuePairs, YDContants.PKEY)));
		} else {
			// The legacy flag uses the same PID + time + PKEY formula as login, built from the
			// local copies of PID and PKEY.
			nameValuePairs.checkAndAdd(new BasicNameValuePair("flag", Md5Util.MD5(pid + time + pkey)));
		}
		// The result of dataSwitch is returned as ResultWrapper rather than Object, unlike the
		// other request methods.
		String result = HttpToolkit.doPost(httpurl, nameValuePairs);
		return HttpToolkit.dataSwitch(result, classes);
	}
}
