/*
 * Exercises MainSDK through the calls the bridge makes. setUp starts AggregationBackend, clears
 * the notice and stored user, and registers login and logout callbacks that append strings to
 * events. It then binds MoXingV2_SDK with initCsdk and runs initSdk, which waits for the auth
 * callback. Tests queue a channel account on HuoSdkManager before checkAndLogin and wait for exact
 * strings in events with Wait.until. They cover request signing, an adapter returning null
 * parameters, a refused login, notices after login, role events and paying without a role.
 */
package com.lanritra.basicprj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.huosdk.gamesdk.HuoSdkManager;
import com.lanritra.basicprj.base.BaseCsdkMain;
import com.lanritra.basicprj.bean.AuthorInfoBean;
import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.bean.response.LoginResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.common.SwitchConstants;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.utils.Md5Util;
import com.lanritra.basicprj.utils.http.BasicNameValuePair;
import com.lanritra.basicprj.utils.http.NameValuePair;
import com.lanritra.basicprj.utils.http.RequestApi;
import com.lanritra.basicprj.utils.http.RequestArrayList;
import com.lanritra.moxingv2.MoXingV2_SDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.AggregationBackend;
import support.Wait;

/**
 * The SDK core as the bridge drives it: MoXingV2_SDK on the channel stand-in, RequestApi on the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainSDKTest {

	private Activity activity;
	/**
	 * Each entry is name:actionCode:result from record or login:username from the login callback;
	 * waitFor matches whole strings only.
	 */
	private final List<String> events = new ArrayList<>();

	private ActionCallBack record(final String name) {
		return new ActionCallBack() {
			@Override
			public void onActionResult(int actionCode, Object resultVo) {
				events.add(name + ":" + actionCode + ":" + resultVo);
			}
		};
	}

	private void waitFor(final String event) throws Exception {
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return events.contains(event);
			}
		});
	}

	@Before
	public void setUp() throws Exception {
		AggregationBackend.start();
		AggregationBackend.clearNotice();
		// UserHelper keeps the logged-in user statically, so it is cleared before each test.
		UserHelper.setUserInfo(null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		MainSDK.setLoginCallBack(new LoginCallBack() {
			@Override
			public void loginSuccess(UserInfoBean userInfoBean) {
				events.add("login:" + userInfoBean.getUsername());
			}

			@Override
			public void loginFaild(int code, String msg) {
				events.add("loginFail:" + code + ":" + msg);
			}
		});
		MainSDK.setLogoutCallBack(record("logout"));
		// initCsdk binds MoXingV2_SDK as the channel before initSdk authenticates with pid 1001
		// and key key.
		MainSDK.initCsdk(activity, new MoXingV2_SDK());
		initSdk();
	}

	@After
	public void tearDown() {
		// requestsAreSignedByMergeSwitch sets MERGE_SWITCH to 2, so 1 is put back here or later
		// tests would sign with the other scheme.
		SwitchConstants.MERGE_SWITCH = 1;
	}

	private void initSdk() throws Exception {
		// Cleared first so an auth event left by an earlier initSdk cannot end this wait early.
		events.clear();
		AuthorInfoBean authorInfoBean = new AuthorInfoBean();
		authorInfoBean.setPid("1001");
		authorInfoBean.setpKey("key");
		authorInfoBean.setDeepChannel("moxing");
		MainSDK.initSdk(activity, authorInfoBean, record("auth"));
		waitFor("auth:1:init success");
	}

	private void login(String openId) throws Exception {
		// The next channel login returns this openId, and the SDK's username becomes yl_ followed
		// by it.
		HuoSdkManager.queueLogin(openId, "tk", "u1");
		MainSDK.checkAndLogin(activity);
		waitFor("login:yl_" + openId);
	}

	@Test
	public void requestsAreSignedByMergeSwitch() throws Exception {
		RequestApi.deepLogin(LoginResponse.class, "p1", "tk", "1", "imei");
		// With MERGE_SWITCH 1, flag is the MD5 of pid, time and key joined with no separators:
		// 1001, then time, then key.
		Map<String, String> form = AggregationBackend.lastPost("login");
		assertEquals(Md5Util.MD5("1001" + form.get("time") + "key"), form.get("flag"));

		SwitchConstants.MERGE_SWITCH = 2;
		RequestApi.deepLogin(LoginResponse.class, "p2", "tk", "1", "");
		form = AggregationBackend.lastPost("login");
		// With switch 2, time has 10 digits, and flag is the MD5 of the sent fields sorted by name
		// as name=value joined by &, then &key=key. channelParam carries the fourth argument as
		// logintime, and no imei field appears for the empty value.
		assertEquals(10, form.get("time").length());
		assertEquals(Md5Util.MD5("channel=moxing&channelParam={\"logintime\":\"1\"}&openid=p2&pid=1001&time="
				+ form.get("time") + "&token=tk&key=key"), form.get("flag"));

		RequestArrayList<NameValuePair> pairs = new RequestArrayList<>();
		pairs.checkAndAdd(new BasicNameValuePair("time", "9"));
		// Size 3 shows checkAndAdd rejects two of the blank, null and @-prefixed values; getSign
		// leaves the third out too and signs a=1&time=9, sorted by name, with &key=key appended.
		pairs.checkAndAdd(new BasicNameValuePair("b", " "));
		pairs.checkAndAdd(new BasicNameValuePair("c", null));
		pairs.checkAndAdd(new BasicNameValuePair("pic", "@photo"));
		pairs.checkAndAdd(new BasicNameValuePair("a", "1"));
		assertEquals(Md5Util.MD5("a=1&time=9&key=key"), RequestApi.getSign(pairs, "key"));
		assertEquals(3, pairs.size());
	}

	@Test
	public void nullChannelParamStopsRequests() throws Exception {
		// An adapter whose setChannelParams returns null; both request builders then return null.
		MainSDK.bindCsdkManager(new BaseCsdkMain() {
			@Override
			public JSONObject setChannelParams(JSONObject mJsonObject) {
				return null;
			}
		});
		assertNull(RequestApi.deepCreateOrder(DeepCreateResponse.class, new PayOrderInfoBean()));
		assertNull(RequestApi.getNoticeData(NoticeBean.class));
	}

	@Test
	public void backendRefusalClearsUserAndLogsOut() throws Exception {
		// An empty openId makes the backend login fail with code 0; the SDK clears the stored user
		// and fires the logout callback with code 1.
		HuoSdkManager.queueLogin("", "tk", "u1");
		MainSDK.checkAndLogin(activity);
		waitFor("loginFail:0:openid为空");
		assertNull(UserHelper.getUserInfo());
		assertTrue(events.contains("logout:1:logout success"));
	}

	@Test
	public void noticeShownAfterLoginOnlyWhenShowWhereIs1() throws Exception {
		// The first setNotice argument picks where the notice shows; initSdk is rerun so the SDK
		// fetches the new notice before login, and only value 1 puts it in the dialog after login.
		AggregationBackend.setNotice(2, "公告", "维护通知");
		initSdk();
		login("p1");
		assertNotEquals("维护通知", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		AggregationBackend.setNotice(1, "公告", "维护通知");
		initSdk();
		login("p1");
		assertEquals("维护通知", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void roleEventFollowsLevel() throws Exception {
		RoleInfoBean role = new RoleInfoBean();
		role.setRole_id("r1");
		role.setRole_name("剑客");
		role.setServer_id("s1");
		role.setServer_name("一区");
		// Level 1 reports channel event 2 and level 2 reports event 3.
		role.setRole_level(1);
		MainSDK.upRoleMsg(activity, role);
		assertEquals(2, HuoSdkManager.getInstance().getRole().getEvent());
		role.setRole_level(2);
		MainSDK.upRoleMsg(activity, role);
		assertEquals(3, HuoSdkManager.getInstance().getRole().getEvent());
	}

	@Test
	public void payBeforeAnyRoleFailsInTheChannel() throws Exception {
		login("p1");
		PayOrderInfoBean order = new PayOrderInfoBean();
		order.setOrder("o1");
		order.setUserName("yl_p1");
		order.setAmount(6);
		MainSDK.pay(activity, order, record("pay"));
		waitFor("pay:2:缺少角色信息");
	}
}
