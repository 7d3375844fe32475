/*
 * Hosts the game's web front end in a full-screen X5 web view and connects it to the OUniApi SDK
 * for auth, login, payment and role upload. onCreate runs initSDK, which loads the page with a
 * time-based version query and then requests auth; a successful auth starts the SDK login, whose
 * user name and token become JSON that is pushed into the page by calling its rspLogin function.
 * The page-ready signal (init) and the login result (onLoginRsp) may arrive in either order, and
 * both end in loginSendH5, which sends only once h5Init is set and loginParamStr is non-empty.
 * Lifecycle callbacks are forwarded to OUniApi and, once isInit is set, also tell the page about
 * pauses and restarts through JavaScript calls.
 */
package com.melrania.yaoling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.melrania.yaoling.bug.AndroidBug5497Workaround;
import com.melrania.yaoling.customwebview.x5webview.X5WebView;
import com.dranolix.gamesdk.api.OUniApi;
import com.dranolix.gamesdk.callback.OUniAuthCallBack;
import com.dranolix.gamesdk.callback.OUniExitCallBack;
import com.dranolix.gamesdk.callback.OUniLoginCallBack;
import com.dranolix.gamesdk.callback.OUniLogoutCallBack;
import com.dranolix.gamesdk.callback.OUniPayCallBack;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.dranolix.gamesdk.model.params.OUniRoleInfo;
import com.dranolix.gamesdk.model.params.OUniUserInfo;
import com.tencent.smtt.sdk.CookieManager;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    public static final String APP_KEY="YOUR_APP_KEY";//渠道编号

    /**
     * Set only in initSDK and returned by getInstance; it is null until initSDK has run, and
     * afterwards it points at whichever activity ran initSDK last.
     */
    private static MainActivity instance;
    /**
     * initDatas loads whatever value this holds at that moment, so initSDK must rewrite the
     * version suffix before the page is loaded.
     */
    private static String LoginUrl = "https://static.example/play/index.html";//前端网址

    private X5WebView mX5WebView;//x5WebView中的网页
    private FrameLayout center_layout;//承载x5WebView的framelayout

    /**
     * Passed to requestPermissions with request code 321; onRequestPermissionsResult judges only
     * the first entry, so storage must stay first for its grant or denial to decide the outcome.
     */
    private String[] permissions={"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CALL_PHONE", "android.permission.CALL_PRIVILEGED"};
    private boolean hasExitBox =true;
    /**
     * Holds the JSON built in loginSDK, with userId and sign; the empty string means no login is
     * waiting to be sent, and onLogout resets it to that.
     */
    public String loginParamStr= "";//登陆后SDK返回的userID和userToken

    /**
     * Set true on auth success; onLogout uses it to choose between logging in again and repeating
     * auth.
     */
    private boolean isSdkInit;//是否初始化完成
    private boolean isinitAd;//广告是否初始化完成
    private String uidSDK;//SDK的用户名
    /**
     * Set at the start of initSDK, before mX5WebView exists; the lifecycle methods and onDestroy
     * check it before touching the web view.
     */
    private boolean isInit =false;//页面是否已初始化
    /**
     * Set by init when the page reports it has loaded; both loginSendH5 and adSendH5 send nothing
     * while it is false.
     */
    private boolean h5Init=false;//H5有没有加载完成
    private AlertDialog dialog;//权限提示框
    private ProgressDialog pdialog=null;//登陆中的提示
    /**
     * Holds the last {"isEnded": n} JSON built by adSendH5 so the posted UI-thread runnable can
     * read it.
     */
    private String adClientId;

    /**
     * 以下是初始化部分
     */
    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);    //隐藏状态栏
        // The SDK is told of creation before initSDK asks it for auth.
        OUniApi.onCreate(this);
        initSDK();
    }

    /**
     * 提示一下玩家
     */
    private void showDialogTipUserRequestPermission() {
        // The dialog cannot be dismissed, so the only ways out are a new permission request or
        // finishing the activity.
        new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("由于游戏需要获取存储空间，为你存储游戏信息；\n否则，您将无法正常使用")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setCancelable(false).show();
    }

    /**
     * 弹出6.0权限对话框
     */
    private void startRequestPermission() {
        // 321 is the same code onRequestPermissionsResult checks; changing one means changing the
        // other.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    /**
     * 权限申请返回
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result goes to the SDK first, whatever its code; only code 321 on API 23 and above
        // is handled here.
        OUniApi.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (requestCode == 321 && Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            // Only grantResults[0], the storage permission, is checked. A grant runs initSDK
            // again, which inflates the layout afresh, builds a new web view, reloads the page and
            // repeats auth.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 权限被用户拒绝了
                // After a denial, false means "don't ask again" was chosen, so the user is sent to
                // the app settings. A plain denial ends the game.
                if(!shouldShowRequestPermissionRationale(permissions[0])){
                    //如果您选择了禁止，且禁"不再提醒"，则走这个分支
                    showDialogTipUserGoToAppSettting();
                }else{
                    finish();//拒绝后退出游戏
                }
            } else {
                // 用户同意使用
                initSDK();
            }
        }
    }

    //订阅界面横竖屏变化
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    //订阅界面焦点变化
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the bars are hidden again after a dialog or after returning
        // to the app.
        if (hasFocus) {
            Log.e("kk", "onWindowFocusChanged");
            int flag =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            this.getWindow().getDecorView().setSystemUiVisibility(flag);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //如果是刘海屏的话，打开异形全面屏模式
                getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                // Changing the attributes object alone does not apply it; setAttributes pushes the
                // cutout mode to the window.
                getWindow().setAttributes(getWindow().getAttributes());
            }
        }
    }

    //去设置界面开启权限
    private void showDialogTipUserGoToAppSettting() {
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许"+getString(R.string.app_name)+"使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        // Opens the system details page for this package; onActivityResult does not test for code
        // 123, it only logs the code and forwards it to OUniApi.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    //权限返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //debug调试代码
        Log.d("[微端][安卓]权限:",String.valueOf(requestCode));

        super.onActivityResult(requestCode, resultCode, data);
        OUniApi.onActivityResult(this, requestCode, resultCode, data);
    }
    /**
     * 初始化，
     * 已经兼容x5里的webview
     */
    private void initSDK(){
        isInit =true;
        // 屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be inflated before initViews, because it looks up center_layout.
        setContentView(R.layout.activity_x5webview);
        //在html链接url上动态加入时间戳，避免加载缓存文件。
        Date d=new Date();
        // Each field is appended as plain digits; for example, the fields 124, 2, 5, 9 and 7 give
        // v = "1242597".
        String v=String.valueOf(d.getYear())+String.valueOf(d.getMonth())+String.valueOf(d.getDate())+String.valueOf(d.getHours())+String.valueOf(d.getMinutes());
        // LoginUrl is static, so the suffix of an earlier initSDK is dropped before the new one.
        // getYear counts from 1900, getMonth counts from 0, and the fields are joined unpadded, so
        // the version only changes once a minute.
        LoginUrl =LoginUrl.split("\\?v=")[0]+"?v="+v;
        Log.d("[微端][安卓]sdk:",LoginUrl);
        // loginSDK's callback reaches the activity through getInstance(), so this must be set
        // before login can complete.
        instance=this;
        // initViews creates mX5WebView, which initDatas loads into, so this order is required;
        // auth starts only after the page has started loading.
        initViews();//webview初始化自己填写，可以根据项目情况适当修改
        initDatas();
        Log.d("[微端][安卓]sdk:",String.valueOf(Build.VERSION.SDK_INT));//用来测试
        System.out.println("[微端]手机型号: "+ Build.MODEL+",SDK版本:"+Build.VERSION.SDK+",系统版本:"+Build.VERSION.RELEASE+",SDK："+Build.VERSION.SDK_INT);
        initSDKGame();
    }

    private void initSDKGame(){
        // On success, login starts and a logout callback is registered; all three logout outcomes,
        // including failure, go to onLogout.
        OUniApi.auth(this, null, new OUniAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                isSdkInit = true;
                Log.i(TAG, "微端 初始化成功");
                loginSDK();
                //接受logout的回调
                OUniApi.registerLogoutCallBack(new OUniLogoutCallBack() {
                    @Override
                    public void onSwitch() {
                        // 注销或切换账号成功
                        onLogout();
                    }

                    @Override
                    public void onLogoutSuccess() {
                        // 注销或切换账号成功
                        onLogout();
                    }

                    @Override
                    public void onLogoutFail() {
                        // 注销或切换账号失败
                        onLogout();
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                // Failure only shows a toast; isSdkInit stays false and nothing here retries auth.
                Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static MainActivity getInstance() {
        return instance;
    }

    //第一次加载网页完成时调用,以后的操作基本上都是被动执行
    public void init() {
        // If login has already finished, loginSendH5 sends the result now; otherwise onLoginRsp
        // sends it when login completes.
        h5Init=true;
        loginSendH5();
    }

     //微端收到id和token
    public void onLoginRsp(String loginParam){
        // The result is stored even when the page is not ready, so that init can send it later.
        this.loginParamStr=loginParam;
        loginSendH5();
        if(!this.h5Init){
            Log.d("[微端][安卓]重点","sdk登录完成，但H5没初始化");
        }
    }

    //退出登录
    public void onLogout(){
        // Clearing the string stops loginSendH5 from resending the old token. The page is then
        // reloaded, followed by a fresh login if auth succeeded before, or a full auth otherwise.
        loginParamStr = "";
        initDatas();
        if (isSdkInit) {
            loginSDK();
        } else {
            initSDKGame();
        }
    }

     //点击登录按钮，H5调用
    public void login(View v) throws RemoteException {
        // The progress dialog is created once, on the first call, and reused after that.
        if (pdialog==null){
            pdialog=new ProgressDialog(this);
            pdialog.setMessage("请求中...");
            pdialog.setIndeterminate(true);
            pdialog.setCancelable(false);
        }
        pdialog.show();
        if (isSdkInit) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    //登陆成功逻辑
    private  void loginSDK() {
        Log.d("[微端][安卓]登陆:","1");
        OUniApi.login(this, new OUniLoginCallBack() {
            @Override
            public void onLoginSuccess(OUniUserInfo info) { //获取登录信息
                Log.d("[微端][安卓]登录成功:","1");
                // Builds a JSON object such as {"userId":"u1","sign":"t1"} from user name u1 and
                // token t1; uidSDK keeps the name for pay and uploadInfo.
                Map<String, Object> rspValue = new HashMap<>();
                uidSDK = info.getUserName();
                rspValue.put("userId", info.getUserName());
                rspValue.put("sign", info.getToken());
                String data = new JSONObject(rspValue).toString();
                Log.d("[微端][安卓]登录成功:",uidSDK);
                getInstance().onLoginRsp(data);
            }

            // Failure and cancellation only log; loginParamStr keeps its previous value and no
            // retry happens.
            @Override
            public void onLoginFailed() {
                //登录失败回调
                Log.d("[微端][安卓]登录失败:","");
            }

            @Override
            public void onLoginCanceled() {
                //中途关闭登录界面回调
                Log.d("[微端][安卓]退出登录:","");
            }
        });
    }

//支付(obj json会转为string，不能直接方法传值)
    public void pay(OUniPayParams info) throws RemoteException{
        // The username is overwritten with uidSDK, which stays null until the first successful
        // login.
        info.setUsername(uidSDK);
        OUniApi.pay(this, info, new OUniPayCallBack() {
            @Override
            public void onPaySuccess() {
                //支付成功回调
                Log.d("[微端][安卓]支付:","支付成功");

            }

            @Override
            public void onPayFailed() {
                //支付失败回调
                Log.d("[微端][安卓]支付:","支付失败");

            }

            @Override
            public void onPayCancel() {
                //支付取消回调
                Log.d("[微端][安卓]支付:","退出支付");

            }

            @Override
            public void onPayChecking() {
                Log.d("[微端][安卓]支付:","支付检查中");
                //支付结果确认回调, 以服务端为准
            }
        });
    }

    //上传角色信息
    public void uploadInfo(OUniRoleInfo info) throws RemoteException {
        // The role is reported under uidSDK, the name saved by the last successful login.
        OUniApi.setUserGameRole(this, uidSDK, info);
    }

    //  登陆完成后，根据H5逻辑执行的发送函数
    private void loginSendH5(){
        // The JSON uses double quotes, so it sits inside the single-quoted JavaScript argument,
        // for example rspLogin('{"userId":"u1","sign":"t1"}').
        if(this.h5Init&&this.loginParamStr!=""){
            // SDK callbacks are not tied to a thread, so the web view call is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("[微端][安卓]","发送到h5> rspLogin");
                    mX5WebView.loadUrl("javascript:rspLogin('"+loginParamStr+"')");
                }
            });
        }
    }
    //视频广告
    public void showVideoAd(int pos, String data){
    }
    //插页广告
    public void showInterstitialAd(int pos){
    }

    //向h5汇报广告完结时的广告
    private void adSendH5(final int ent){
        // Sends nothing unless both flags are set; for example, ent = 1 produces
        // rspAdPlayEnd('{"isEnded":1}').
        if(this.h5Init&&this.isinitAd){
            Map<String, Object> rspValue = new HashMap<>();
            rspValue.put("isEnded", ent);
            adClientId = new JSONObject(rspValue).toString();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("[微端][安卓]","发送到h5> "+ adClientId);
                    mX5WebView.loadUrl("javascript:rspAdPlayEnd('"+ adClientId+"')");
                }
            });
        }
    }

    //以下activity生命周期函数中，都要调用SDK对应的函数。
    @Override
    protected void onStart() {
        super.onStart();
        OUniApi.onStart(this);
    }

    /**
     * onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        OUniApi.onResume(this);
        // After a stop, onRestart runs before onResume, so the page receives rspReStart twice.
        if (isInit) {
            mX5WebView.loadUrl("javascript:rspReStart()");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OUniApi.onNewIntent(this, intent);
    }

    /**
     * 点击返回键，退出游戏
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over only once the SDK reports auth. Returning true consumes it
        // while the SDK's exit prompt is open; a confirmed exit finishes the activity and ends the
        // process.
        if (keyCode == KeyEvent.KEYCODE_BACK && OUniApi.isAuth()) {
                OUniApi.exit(MainActivity.this, new OUniExitCallBack() {
                    @Override
                    public void onExit() {
                        finish();//用户选择退出后的回调
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                });
            return true;
        }
        // Any other case falls through to the default handling, which for back leads to
        // onBackPressed below.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onSaveInstanceState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * onStop
     */
    @Override
    protected void onStop() {
        super.onStop();
        OUniApi.onStop(this);
    }

    /**
     * onRestart
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        OUniApi.onRestart(this);
        if (isInit) {
            mX5WebView.loadUrl("javascript:rspReStart()");//让h5知道游戏是重启
        }
    }

    /**
     * onPause
     */
    @Override
    protected void onPause() {
        super.onPause();
        OUniApi.onPause(this);
        if (isInit) {
            mX5WebView.loadUrl("javascript:rspStop()");//让h5知道游戏需要暂停
        }
    }

    /**
     * onDestroy
     * 销毁 x5WebView
     */
    @Override
    protected void onDestroy() {
        // The guard matters because mX5WebView is null until initSDK runs; cookies and cache are
        // cleared before the view is destroyed, and the SDK hears last.
        if (isInit) {
            CookieManager cm = CookieManager.getInstance();
            cm.removeSessionCookies(null);
            cm.removeAllCookies(null);
            cm.flush();
            mX5WebView.clearCache(true);
            mX5WebView.removeAllViews();
            mX5WebView.destroy();
        }
        super.onDestroy();
        OUniApi.onDestroy(this);
    }

    /**
     * onBackPressed
     */
    @Override
    public void onBackPressed() {
        // super is never called here, so the back press is passed only to the SDK and does not
        // finish the activity on its own.
        OUniApi.onBackPressed();
    }

    /**
     * 初始化x5WebView
     */
    private void initViews() {
        center_layout = findViewById(R.id.center_layout);
        mX5WebView = new X5WebView(this, null);
        // The web view is created in code rather than taken from the layout, and fills
        // center_layout in both directions.
        center_layout.addView(mX5WebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AndroidBug5497Workaround.assistActivity(this);
    }

    private void initDatas() {
        mX5WebView.loadUrl(LoginUrl);
    }

    //开启X5全屏播放模式
    private void enableX5FullscreenFunc(){
        // The video settings are passed through invokeMiscMethod only when the extension object
        // exists; the fullscreen window flag is set in either case.
        if (mX5WebView.getX5WebViewExtension() != null) {
            Log.d("[全屏]","开启X5全屏播放模式");
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏；不设置默认false，

            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗；不设置默认true，

            data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1
            mX5WebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

        } else {
            Log.d("[全屏]","错误");
        }

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    //隐藏虚拟菜单栏
    protected void hideBottomUIMenu() {
        // API 12 to 18 take the first branch; API 19 and above use the non-sticky immersive flags
        // plus translucent navigation, and API 11 and below get nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            View v = this.getWindow().getDecorView();
                v.setSystemUiVisibility(View.GONE);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    /**
     * Reads the framework flag config_showNavigationBar, then lets the qemu.hw.mainkeys property
     * override it: "1" forces false and "0" forces true. For example, config true with override
     * "1" returns false. Without the resource, a nav bar is assumed whenever there is no permanent
     * menu key.
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }

            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * The system property is read by reflection on API 19 and above; any failure gives null, which
     * leaves hasNavBar's config value unchanged, and below API 19 the result is always null.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                sNavBarOverride = null;
            }
        }
        return sNavBarOverride;
    }

}
