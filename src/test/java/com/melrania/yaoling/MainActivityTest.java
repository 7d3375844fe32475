/*
 * Runs MainActivity under Robolectric with RecordingWebView shadowing the web view, so every URL
 * or javascript: call sent to the page is recorded in RecordingWebView.loaded. The page's side is
 * played by calling the X5WebViewJSInterface registered under JS_INTERFACE_NAME, and the app's
 * replies are read back as the last loaded string. Channel logins and payment results are scripted
 * on HuoSdkManager, and backend posts are read from AggregationBackend. setUp resets these shared
 * statics and uses reflection to clear DKPSDK's instance and MainSDK's init flag. Results that
 * arrive later are polled with Wait.until on loaded pages, toasts or ShadowLog entries.
 */
package com.melrania.yaoling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dranolix.bridgecsdk.DKPSDK;
import com.dranolix.gamesdk.api.OUniApi;
import com.dranolix.gamesdk.callback.OUniExitCallBack;
import com.dranolix.gamesdk.callback.OUniPayCallBack;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.huosdk.gamesdk.HuoSdkManager;
import com.huosdk.gamesdk.model.RoleInfo;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.main.MainSDK;
import com.melrania.yaoling.customwebview.x5webview.X5WebView;
import com.melrania.yaoling.customwebview.x5webview.X5WebViewJSInterface;
import com.melrania.yaoling.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.AggregationBackend;
import support.RecordingWebView;
import support.Wait;

/**
 * The app's jobs from MainActivity, with the page's part played through its JS interface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class MainActivityTest {

	/**
	 * Kept so tests can drive further lifecycle steps after launch.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		AggregationBackend.start();
		AggregationBackend.clearNotice();
		HuoSdkManager.setPaid(false);
		// null lets channel init succeed; authFailureShowsToast sets an error message instead.
		HuoSdkManager.setInitError(null);
		UserHelper.setUserInfo(null);
		RecordingWebView.loaded.clear();
		// A new app process: no bridge and no initialised SDK yet.
		setStatic(DKPSDK.class, "instance", null);
		setStatic(MainSDK.class, "isInit", false);
	}

	@After
	public void tearDown() {
		ShadowSystemProperties.reset();
	}

	/**
	 * Writes a private static field by reflection; getDeclaredField throws NoSuchFieldException if
	 * the name is wrong.
	 */
	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Launches the app with account openId queued on the channel, and waits for its login. */
	private void startLoggedIn(String openId) throws Exception {
		// The channel returns this queued account on the next login, and the app's user id becomes
		// yl_ plus openId.
		HuoSdkManager.queueLogin(openId, "tk", "10001");
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The activity fills loginParamStr when login completes, so a non-empty value
				// marks login done.
				return !activity.loginParamStr.isEmpty();
			}
		});
	}

	private void waitUntil(Callable<Boolean> condition) throws Exception {
		Wait.until(condition);
	}

	private Callable<Boolean> pageReceived(final String url) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return RecordingWebView.loaded.contains(url);
			}
		};
	}

	private Callable<Boolean> logged(final String tag, final String msg) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
					if (item.msg.equals(msg)) {
						return true;
					}
				}
				return false;
			}
		};
	}

	private X5WebView webView() {
		// The X5WebView is the first child of center_layout.
		return (X5WebView) ((FrameLayout) activity.findViewById(R.id.center_layout)).getChildAt(0);
	}

	/** The object the page calls, as registered on the web view. */
	private X5WebViewJSInterface page() {
		// getView returns the platform WebView inside X5WebView, which RecordingWebView shadows
		// and on which the interface object was registered.
		return (X5WebViewJSInterface) shadowOf((WebView) webView().getView())
				.getJavascriptInterface(X5WebView.JS_INTERFACE_NAME);
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the main looper so work the button's handler posted has run before the caller
		// checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void reportRole(String level) {
		// roleLevel is sent as a string; roleReportReachesBackendAndChannel passes abc to show
		// that a non-numeric level leaves the channel role untouched.
		page().reqUpInfo("{\"roleName\":\"剑客\",\"roleId\":\"r1\",\"roleLevel\":\"" + level
				+ "\",\"serverId\":\"s1\",\"serverName\":\"一区\",\"infoType\":1}");
	}

	private void payFromPage() {
		// The backend's buildOrder post must carry cpOrderId2 as order.
		page().reqPay("{\"cpOrderId2\":\"o1\",\"money\":6,\"productName\":\"元宝\",\"callBackStr\":\"cb\","
				+ "\"roleName\":\"剑客\",\"roleId\":\"r1\",\"serverId\":\"s1\",\"serverName\":\"一区\"}");
	}

	@Test
	public void startShowsThePageFullScreen() throws Exception {
		startLoggedIn("p1");
		// The window's FLAG_FULLSCREEN bit is set, and the first loaded URL is the game page with
		// a v= query.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(RecordingWebView.loaded.get(0).startsWith("https://static.example/play/index.html?v="));
		assertTrue(page() != null);
	}

	@Test
	public void authThenAutoLoginAnswersThePage() throws Exception {
		startLoggedIn("p1");
		// Login has already finished, so telling the app the page is ready makes it load rspLogin
		// at once, with the stored user's token as sign.
		page().reqInitEnd("{}");
		String sign = UserHelper.getUserInfo().getToken();
		assertEquals("javascript:rspLogin('{\"sign\":\"" + sign + "\",\"userId\":\"yl_p1\"}')",
				RecordingWebView.loaded.get(RecordingWebView.loaded.size() - 1));
		assertEquals("p1", AggregationBackend.lastPost("login").get("openid"));
	}

	@Test
	public void pageReadyBeforeLoginGetsItWhenDone() throws Exception {
		HuoSdkManager.queueLogin("p2", "tk", "10002");
		// Only create runs here, so the page can report ready before login finishes; the reply
		// arrives later as a load containing yl_p2.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		page().reqInitEnd("{}");
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return RecordingWebView.loaded.get(RecordingWebView.loaded.size() - 1).contains("yl_p2");
			}
		});
	}

	@Test
	public void authFailureShowsToast() throws Exception {
		HuoSdkManager.setInitError("channel down");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "初始化失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// After a channel init failure the toast appears and OUniApi stays unauthenticated.
		assertFalse(OUniApi.isAuth());
	}

	@Test
	public void roleReportReachesBackendAndChannel() throws Exception {
		startLoggedIn("p1");
		RoleInfo before = HuoSdkManager.getInstance().getRole();
		// Level abc is not a number, so the channel keeps the very same RoleInfo object, as
		// assertSame checks.
		reportRole("abc");
		assertSame(before, HuoSdkManager.getInstance().getRole());
		reportRole("3");
		// Level 3 gives channel event 3, and a getRole post with the user name and level reaches
		// the backend later, so it is polled.
		assertEquals(3, HuoSdkManager.getInstance().getRole().getEvent());
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Map<String, String> form = AggregationBackend.lastPost("getRole");
				return form != null && "yl_p1".equals(form.get("username")) && "3".equals(form.get("level"));
			}
		});
	}

	@Test
	public void payIsUnpaidUnlessTheChannelPays() throws Exception {
		startLoggedIn("p1");
		payFromPage();
		// Paying before any role report is refused at once with a toast.
		assertEquals("请先采集数据", ShadowToast.getTextOfLatestToast());
		reportRole("3");
		payFromPage();
		// Results are read from the app's payment log tag: failure while HuoSdkManager is unpaid,
		// success after setPaid(true).
		waitUntil(logged("[微端][安卓]支付:", "支付失败"));
		assertEquals("o1", AggregationBackend.lastPost("buildOrder").get("order"));
		HuoSdkManager.setPaid(true);
		payFromPage();
		waitUntil(logged("[微端][安卓]支付:", "支付成功"));
	}

	@Test
	public void payForAnotherUserIsCancelled() throws Exception {
		startLoggedIn("p1");
		final List<String> results = new ArrayList<>();
		OUniPayParams params = new OUniPayParams();
		params.setUsername("yl_someone");
		// The name differs from the logged-in yl_p1, so the callback gets cancel before pay
		// returns, with a toast naming the username field.
		OUniApi.pay(activity, params, new OUniPayCallBack() {
			@Override
			public void onPayChecking() {
			}

			@Override
			public void onPaySuccess() {
				results.add("success");
			}

			@Override
			public void onPayFailed() {
				results.add("failed");
			}

			@Override
			public void onPayCancel() {
				results.add("cancel");
			}
		});
		assertEquals("[cancel]", results.toString());
		assertEquals("用户信息不正确，请退出游戏重新登录!(username)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutReloadsThePageAndLogsInAgain() throws Exception {
		startLoggedIn("p1");
		page().reqInitEnd("{}");
		HuoSdkManager.queueLogin("p2", "tk", "10002");
		// A channel logout reloads the first page URL at once, then logs in again with the next
		// queued account.
		HuoSdkManager.getInstance().logout();
		assertEquals(RecordingWebView.loaded.get(0), RecordingWebView.loaded.get(RecordingWebView.loaded.size() - 1));
		waitUntil(logged("[微端][安卓]登录成功:", "yl_p2"));
		HuoSdkManager.queueLogin("p3", "tk", "10003");
		// DKPSDK's logoutAccount leads to the same re-login, and the new user's id reaches the
		// page.
		DKPSDK.getInstance().logoutAccount();
		waitUntil(logged("[微端][安卓]登录成功:", "yl_p3"));
		assertTrue(RecordingWebView.loaded.get(RecordingWebView.loaded.size() - 1).contains("yl_p3"));
	}

	@Test
	public void backBeforeAuthGoesToTheSdkAndAfterAuthAsksToExit() throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		assertFalse(OUniApi.isAuth());
		// Before auth the back press goes to the SDK and the activity keeps running.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		HuoSdkManager.queueLogin("p1", "tk", "10001");
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return OUniApi.isAuth() && !activity.loginParamStr.isEmpty();
			}
		});
		// After auth and login the back key is consumed and shows the exit dialog.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage());
		// The negative button keeps the game running; the positive button of OUniApi.exit's dialog
		// calls onExit.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		final boolean[] exited = new boolean[1];
		OUniApi.exit(activity, new OUniExitCallBack() {
			@Override
			public void onExit() {
				exited[0] = true;
			}
		});
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(exited[0]);
	}

	@Test
	public void lifecycleTellsThePageAndDestroyCleansUp() throws Exception {
		startLoggedIn("p1");
		RecordingWebView.loaded.clear();
		// pause plus stop yield one rspStop, and restart, start and resume yield two rspReStart
		// calls.
		controller.pause().stop().restart().start().resume();
		assertEquals("[javascript:rspStop(), javascript:rspReStart(), javascript:rspReStart()]",
				RecordingWebView.loaded.toString());
		WebView inner = (WebView) webView().getView();
		// Destroy tears down the inner WebView and recycles HuoSdkManager.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(inner).wasDestroyCalled());
		assertTrue(HuoSdkManager.getInstance().isRecycled());
	}

	@Test
	public void storagePermissionResult() throws Exception {
		startLoggedIn("p1");
		String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
		int[] denied = {PackageManager.PERMISSION_DENIED};
		// Request code 321 denied with no rationale: the dialog's positive button opens the app's
		// details settings for result with request code 123.
		activity.onRequestPermissionsResult(321, permissions, denied);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
		assertEquals(123, settings.requestCode);

		int pages = RecordingWebView.loaded.size();
		// Granting reloads the game page, seen as the next load after the earlier count.
		activity.onRequestPermissionsResult(321, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
		assertTrue(RecordingWebView.loaded.get(pages).startsWith("https://static.example/play/index.html?v="));

		// Denied again while a rationale should be shown, the activity finishes.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
		activity.onRequestPermissionsResult(321, permissions, denied);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void hasNavBarFollowsMainKeysOverride() {
		// hasNavBar reads the qemu.hw.mainkeys property: 0 means a navigation bar, 1 none;
		// tearDown resets the override.
		ShadowSystemProperties.override("qemu.hw.mainkeys", "0");
		assertTrue(MainActivity.hasNavBar(RuntimeEnvironment.getApplication()));
		ShadowSystemProperties.override("qemu.hw.mainkeys", "1");
		assertFalse(MainActivity.hasNavBar(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void wechatEntryIsDeclaredAndStarts() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		// Resolves only if WXEntryActivity is declared in the manifest, and it starts without
		// finishing itself.
		assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null);
		assertFalse(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
	}

	@Test
	public void applicationHooksLoadAndBindTheAdapter() {
		// With no adapter bound, MainSDK gives an empty WeChat app id; after the application hooks
		// run, DKPSDK's id is still null.
		MainSDK.bindCsdkManager(null);
		assertEquals("", MainSDK.getWXAppId());
		DKPSDK.getInstance().appAttachBaseContext(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
		DKPSDK.getInstance().onAppCreate(RuntimeEnvironment.getApplication());
		assertNull(DKPSDK.getInstance().getWXAppId());
	}

	@Test
	public void missingClassMainGivesToastAndNoAdapter() {
		// getAssets returns null, so no CLASS_MAIN setting can be read; the loader returns null
		// and shows a toast.
		ContextWrapper noConfig = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return null;
			}
		};
		assertNull(DKPSDK.getInstance().loadCsdkMainInfClass(noConfig));
		assertEquals("请先配置 CLASS_MAIN 路径！", ShadowToast.getTextOfLatestToast());
	}
}
