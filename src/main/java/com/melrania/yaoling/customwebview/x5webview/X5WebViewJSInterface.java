/*
 * Receives calls from page JavaScript through the annotated methods, each taking a JSON string,
 * reading fields with optString or optInt, and forwarding payment, role data and the init event to
 * the MainActivity singleton. One shared instance is kept, and getInstance rebinds its context and
 * web view on every call, so callJs always writes to the most recently passed view. callJs runs
 * the other direction: it invokes a named page function with a map serialized to JSON as its one
 * string argument. Parse and call errors are caught and printed, so the page never sees an
 * exception from these handlers.
 */
package com.melrania.yaoling.customwebview.x5webview;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.melrania.yaoling.MainActivity;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.dranolix.gamesdk.model.params.OUniRoleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class is used to response all js request from H5
 */

public class X5WebViewJSInterface {

    private Context context;
    private X5WebView x5WebView;
    public static String mCurrentPhotoPath = null;

    /**
     * Created lazily on the first getInstance call; later calls reuse it and only replace its
     * context and view.
     */
    private static X5WebViewJSInterface instance;


    public static X5WebViewJSInterface getInstance(Context context, X5WebView x5WebView) {
        if (instance == null) {
            instance = new X5WebViewJSInterface();
        }
        // Overwritten even when the instance already exists, so a newer web view replaces the
        // older one as the callJs target.
        instance.context = context;
        instance.x5WebView = x5WebView;
        return instance;
    }


    /**
     * 支付上报（仅解析参数）
     *
     * @param jsonValue
     */
    @JavascriptInterface
    public void reqReportPay(String jsonValue) {
        // Reads type and num from the payload; a malformed string is caught and printed rather
        // than thrown back to the page.
        try {
            JSONObject  jsonObject = new JSONObject(jsonValue);
            String opType = jsonObject.optString("type");
            int opId = jsonObject.optInt("num");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付请求，转交sdk支付
     *
     * @param jsonValue
     */
    @JavascriptInterface
    public void reqPay(String jsonValue) {
        try {
            // Missing keys do not fail here: optString yields an empty string and optInt yields 0,
            // so absent fields reach the SDK as empty or zero; only malformed JSON throws.
            JSONObject jsonObject = new JSONObject(jsonValue);
            String cpOrderId = jsonObject.optString("cpOrderId2");
            // optInt also coerces numeric strings, so "money":"600" and "money":600 both give 600,
            // while a non-numeric value gives 0.
            int money = jsonObject.optInt("money");
            String goodsId = jsonObject.optString("goodsId");
            String productName = jsonObject.optString("productName");
            String callBackStr = jsonObject.optString("callBackStr");
            String roleName = jsonObject.optString("roleName");
            String roleId = jsonObject.optString("roleId");
            String serverId = jsonObject.optString("serverId");
            String serverName = jsonObject.optString("serverName");
            OUniPayParams mOUniPayParams = new OUniPayParams();
            mOUniPayParams.setAmount(money);                           //金额
            mOUniPayParams.setOrderid(cpOrderId);                      //订单号
            mOUniPayParams.setRolename(roleName);                      //角色名称
            mOUniPayParams.setRolenid(roleId);                         //角色ID
            mOUniPayParams.setProductname(productName);                //商品名
            // The product name doubles as the description; the payload carries no separate
            // description field.
            mOUniPayParams.setProductDesc(productName);                //商品描述
            mOUniPayParams.setGameServerId(serverId);                  //游戏服ID(+游戏自定义)
            mOUniPayParams.setGameServerName(serverName);              //游戏服名称(+游戏自定义)
            mOUniPayParams.setExtra(callBackStr);                      //回调数据
            Log.d("[微端]reqPay: ","===================");
            Log.d("[微端]setAmount: ", String.valueOf(money));
            Log.d("[微端]setExtra: ", callBackStr);
            Log.d("[微端]setOrderid: ", cpOrderId);
            Log.d("[微端][安卓]支付: ","调用sdk支付");
            // An exception from this call, like one from parsing, ends in the catch below and is
            // only printed, so the page gets no failure signal.
            MainActivity.getInstance().pay(mOUniPayParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fixed set of login fields and passes them to the page's rspLogin function through
     * callJs.
     */
    private void rspLogin() {
        Map rspValue = new HashMap();
        rspValue.put("userId", "1");
        rspValue.put("platfortUserId", "exin");
        rspValue.put("platfromId", "a123");
        rspValue.put("desc", "suc");
        rspValue.put("timestamp", "95120411");
        rspValue.put("sign", "SClsfj1234adfe");
        callJs("rspLogin", rspValue);
    }

    /**
     * 收到h5初始化完成的事件
     *
     * @param jsonValue
     */
    @JavascriptInterface
    public void reqInitEnd(String jsonValue) {
        Log.d("[微端][安卓]init: ","h5初始化完成");
        MainActivity.getInstance().init();
    }

    /**
     * 实名认证请求（暂无处理）
     *
     * @param jsonValue JSON参数(String)
     */
    @JavascriptInterface
    public void reqRealName(String jsonValue) {
    }

    /**
     * 显示视频广告
     *
     * @param jsonValue JSON参数(String)
     */
    @JavascriptInterface
    public void showVideoAd(String jsonValue) {
        try {
            JSONObject jsonObject = new JSONObject(jsonValue);
            int opId = jsonObject.optInt("id");
            String opData = jsonObject.optString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示插屏广告(Interstitial Advertisemen)
     *
     * @param jsonValue JSON参数(String)
     */
    @JavascriptInterface
    public void showInterstitialAd(String jsonValue) {
        try {
            JSONObject jsonObject = new JSONObject(jsonValue);
            int opId = jsonObject.optInt("id");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传角色
     *
     * @param jsonValue JSON参数(String)
     */
    @JavascriptInterface
    public void reqUpInfo(String jsonValue) {
        try {
            JSONObject jsonObject = new JSONObject(jsonValue);
            String roleName = jsonObject.optString("roleName");
            String roleId = jsonObject.optString("roleId");
            // Read as a string and parsed below: "roleLevel":35 gives "35" then 35, but a missing
            // key gives "", parseInt throws, and uploadInfo is skipped entirely.
            String roleLevel = jsonObject.optString("roleLevel");
            String serverId = jsonObject.optString("serverId");
            String serverName = jsonObject.optString("serverName");
            // A missing infoType becomes 0 and is passed on as the submit type.
            int infoType = jsonObject.optInt("infoType");
            Log.d("[微端][安卓]reqUpInfo: ","===================");
            OUniRoleInfo roleInfo = new OUniRoleInfo();
            roleInfo.setServiceId(serverId);
            roleInfo.setServiceName(serverName);
            roleInfo.setRolename(roleName);
            roleInfo.setRoleId(roleId);
            roleInfo.setRoleLevel(Integer.parseInt(roleLevel));
            roleInfo.setSubmitType(infoType);
            MainActivity.getInstance().uploadInfo(roleInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void callJs(String method, Map value) {
        String jsonString = new JSONObject(value).toString();
        // The JSON sits inside single quotes, so the page function receives a string it must
        // parse; method "foo" with {a:"b"} loads javascript:foo('{"a":"b"}').
        x5WebView.loadUrl("javascript:" + method + "('" + jsonString + "')");
    }

    private void callJs(String method) {
        // Variant for page functions that take no argument.
        x5WebView.loadUrl("javascript:" + method + "()");
    }
}
