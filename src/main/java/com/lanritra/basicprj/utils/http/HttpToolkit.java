/*
 * Does the backend HTTP exchange in two stages. doPost sends URL-encoded form fields over a
 * blocking HttpURLConnection and returns the raw body. dataSwitch turns that body into a
 * ResultWrapper whose data Gson parses into the requested class. Android forbids network I/O on
 * the main thread, so doPost needs a worker thread.
 */
package com.lanritra.basicprj.utils.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanritra.basicprj.bean.response.ResultWrapper;
import com.lanritra.basicprj.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class HttpToolkit {

    /**
     * 15 seconds, applied separately to connecting and to each read, so a slow answer can take
     * longer than this in total.
     */
    private static final int TIMEOUT = 15000;

    /**
     * Posts the pairs as a form and returns the answer's body.
     */
    public static String doPost(String httpurl, List<? extends NameValuePair> nameValuePairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : nameValuePairs) {
            // '&' goes only between fields, so pairs a=1 and b="x y" give "a=1&b=x+y".
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        LogUtil.i("请求:" + httpurl + "?" + form);
        HttpURLConnection connection = (HttpURLConnection) new URL(httpurl).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // Any status other than 200 throws, other 2xx included, with the code and URL in the
        // message; the error body is never read.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + connection.getResponseCode() + ": " + httpurl);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        LogUtil.i("返回:" + body.toString("UTF-8"));
        // The body is decoded as UTF-8 whatever charset the server declares.
        return body.toString("UTF-8");
    }

    /**
     * Reads an answer {"code":..,"msg":..,"data":..}; data is parsed into classes.
     */
    public static ResultWrapper dataSwitch(String result, Class<?> classes) {
        // Malformed JSON, or JSON that is not an object, throws here to the caller.
        JsonObject json = JsonParser.parseString(result).getAsJsonObject();
        ResultWrapper wrapper = new ResultWrapper();
        // A missing code becomes 0, which callers treat as failure since only 1 is success; e.g.
        // {"msg":"x"} gives code 0, msg "x" and no data.
        wrapper.setCode(json.has("code") ? json.get("code").getAsInt() : 0);
        // A missing or JSON-null msg becomes "".
        wrapper.setMsg(json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "");
        JsonElement data = json.get("data");
        // Absent or null data leaves data null, even when code is 1.
        if (data != null && !data.isJsonNull()) {
            // A new Gson is made per call, and data whose shape does not fit classes throws
            // JsonSyntaxException.
            wrapper.setData(new Gson().fromJson(data, classes));
        }
        return wrapper;
    }
}
