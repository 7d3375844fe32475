/*
 * Chooses the base host for SDK HTTP calls from SwitchConstants.MERGE_SWITCH and builds endpoint
 * URLs by appending paths to it. Each merge type from 1 to 5 has an https "out" host and an http
 * "in" host. BASE_URL_DEEPAPI is computed once, during static initialization of this class, so
 * MERGE_SWITCH must be set before HttpConstants is first used; later changes to it do not alter
 * any URL here. If MERGE_SWITCH holds no value from 1 to 5, such as its default 0, the base is ""
 * and every endpoint becomes a bare relative path like "api/login".
 */
package com.lanritra.basicprj.common;

public class HttpConstants {

    /**
     * The CONFIG_TYPE_* numbers equal the MERGE_SWITCH values tested in getDeepApi; note 3 is HXJH
     * and 4 is 425JH, not declaration order.
     */
    public static final int CONFIG_TYPE_YLJH = 1;
    public static final String BASE_URL_YLDEPPSDK_OUT = "https://api.alpha-games.example/";
    public static final String BASE_URL_YLDEPPSDK_IN = "http://api.alpha-games.example/";

    public static final int CONFIG_TYPE_116JH = 2;
    public static final String BASE_URL_DEEPSDK_OUT = "https://api.beta-games.example/";
    public static final String BASE_URL_DEEPSDK_IN = "http://api.beta-games.example/";

    public static final int CONFIG_TYPE_425JH = 4;
    public static final String BASE_URL_425DEEPSDK_OUT = "https://api.delta-games.example/";
    public static final String BASE_URL_425DEEPSDK_IN = "http://api.delta-games.example/";

    public static final int CONFIG_TYPE_HXJH = 3;
    public static final String BASE_URL_HXDEEPSDK_OUT = "https://api.gamma-games.example/";
    public static final String BASE_URL_HXDEEPSDK_IN = "http://api.gamma-games.example/";

    public static final int CONFIG_TYPE_TMJH = 5;
    public static final String BASE_URL_TMDEEPSDK_OUT = "https://api.epsilon-games.example/";
    public static final String BASE_URL_TMDEEPSDK_IN = "http://api.epsilon-games.example/";

    //外网配置
    public static final int CONFIG_TYPE_OUT = 1;
    //内网配置
    public static final int CONFIG_TYPE_IN = 2;

    /**
     * Example: MERGE_SWITCH == 3 takes the third branch and yields BASE_URL_HXDEEPSDK_OUT.
     */
    private static final String getDeepApi() {
        String api = "";
        if (SwitchConstants.MERGE_SWITCH == 1) {
            // The switch is on the constant CONFIG_TYPE_OUT, so only the first case in each block
            // runs and the IN hosts are never chosen; the same holds in every branch below.
            switch (CONFIG_TYPE_OUT) {
                case CONFIG_TYPE_OUT:
                    api = BASE_URL_YLDEPPSDK_OUT;
                    break;
                case CONFIG_TYPE_IN:
                    api = BASE_URL_YLDEPPSDK_IN;
                    break;
                default:
                    api = BASE_URL_YLDEPPSDK_OUT;
                    break;
            }
        }else if (SwitchConstants.MERGE_SWITCH == 3) {
            switch (CONFIG_TYPE_OUT) {
                case CONFIG_TYPE_OUT:
                    api = BASE_URL_HXDEEPSDK_OUT;
                    break;
                case CONFIG_TYPE_IN:
                    api = BASE_URL_HXDEEPSDK_IN;
                    break;
                default:
                    api = BASE_URL_HXDEEPSDK_OUT;
                    break;
            }
        }else if (SwitchConstants.MERGE_SWITCH == 2) {
            switch (CONFIG_TYPE_OUT) {
                case CONFIG_TYPE_OUT:
                    api = BASE_URL_DEEPSDK_OUT;
                    break;
                case CONFIG_TYPE_IN:
                    api = BASE_URL_DEEPSDK_IN;
                    break;
                default:
                    api = BASE_URL_DEEPSDK_OUT;
                    break;
            }
        }else if (SwitchConstants.MERGE_SWITCH == 4) {
            switch (CONFIG_TYPE_OUT) {
                case CONFIG_TYPE_OUT:
                    api = BASE_URL_425DEEPSDK_OUT;
                    break;
                case CONFIG_TYPE_IN:
                    api = BASE_URL_425DEEPSDK_IN;
                    break;
                default:
                    api = BASE_URL_425DEEPSDK_OUT;
                    break;
            }
        }else if (SwitchConstants.MERGE_SWITCH == 5) {
            switch (CONFIG_TYPE_OUT) {
                case CONFIG_TYPE_OUT:
                    api = BASE_URL_TMDEEPSDK_OUT;
                    break;
                case CONFIG_TYPE_IN:
                    api = BASE_URL_TMDEEPSDK_IN;
                    break;
                default:
                    api = BASE_URL_TMDEEPSDK_OUT;
                    break;
            }
        }
        // Still "" when MERGE_SWITCH matched no branch.
        return api;
    }

    /**
     * Fields that append paths to this value must stay below it, since static fields initialise in
     * textual order.
     */
    public static final String BASE_URL_DEEPAPI = getDeepApi();

    //登录接口
    public static String DEEP_LOGIN_URL = BASE_URL_DEEPAPI + "api/login";
    //创建订单
    public static String DEEP_CREATE_ORDER_URL = BASE_URL_DEEPAPI + "api/buildOrder";
    //提交角色数据
    public static String DEEP_SUBMITROLE_URL = BASE_URL_DEEPAPI + "api/getRole";
    //通知地址
    public static String DEEP_NOTICE_URL = BASE_URL_DEEPAPI + "api/noticeUrl";


    //dl登录接口
    public static String DLDEEP_LOGIN_URL = BASE_URL_DEEPAPI + "Api/login";
    //dl创建订单
    public static String DLDEEP_CREATE_ORDER_URL = BASE_URL_DEEPAPI + "Api/buildOrder";
    //提交角色数据
    public static String DLDEEP_SUBMITROLE_URL = BASE_URL_DEEPAPI + "Api/getRole";
    //通知地址
    public static String DLDEEP_NOTICE_URL = BASE_URL_DEEPAPI + "Api/noticeUrl";


    //登录前的token验证
    public static final String BEFORE_LOGIN_CHECK_UPPER = BASE_URL_DEEPAPI + "Api/checkChannelToken";
    /**
     * These two checks differ only in the case of "Api" versus "api", like the DLDEEP_ and DEEP_
     * groups above.
     */
    public static final String BEFORE_LOGIN_CHECK_LOWer = BASE_URL_DEEPAPI + "api/checkChannelToken";
}
