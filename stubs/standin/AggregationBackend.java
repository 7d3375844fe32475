/*
 * Every path goes to one handler, and each form is filed under the path's last segment, so
 * api/login and Api/login share one lastPost entry; replies carry code 1 with data on success and
 * code 0 without data on refusal.
 */
package standin;

import com.google.gson.JsonObject;
import com.lanritra.basicprj.common.HttpConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the aggregation backend (the game's server) that RequestApi posts to. Runs on
 * 127.0.0.1, answers api/login, api/buildOrder, api/getRole, api/noticeUrl and their Api/ forms
 * as {"code":..,"msg":..,"data":..} from the posted form, and keeps the last
 * form of each action. start() points HttpConstants' URL settings at it.
 */
public class AggregationBackend {

	private static HttpServer server;
	private static final Map<String, Map<String, String>> lastPosts = new HashMap<>();
	private static JsonObject notice;

	/**
	 * The notice the backend gives from now on; null for none.
	 */
	public static void setNotice(int showWhere, String title, String content) {
		notice = new JsonObject();
		notice.addProperty("showWhere", showWhere);
		notice.addProperty("title", title);
		notice.addProperty("content", content);
	}

	public static void clearNotice() {
		notice = null;
	}

	/**
	 * The last form posted to action (login, buildOrder, getRole, noticeUrl), or null.
	 */
	public static synchronized Map<String, String> lastPost(String action) {
		return lastPosts.get(action);
	}

	public static synchronized String start() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port, read back below; later start() calls reuse
			// the server but rewrite the URLs each time.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws java.io.IOException {
					String path = exchange.getRequestURI().getPath();
					String action = path.substring(path.lastIndexOf('/') + 1);
					Map<String, String> form = readForm(exchange.getRequestBody());
					synchronized (AggregationBackend.class) {
						lastPosts.put(action, form);
					}
					byte[] body = answer(action, form).toString().getBytes("UTF-8");
					exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
					exchange.sendResponseHeaders(200, body.length);
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				}
			});
			server.start();
		}
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		HttpConstants.DEEP_LOGIN_URL = base + "api/login";
		HttpConstants.DEEP_CREATE_ORDER_URL = base + "api/buildOrder";
		HttpConstants.DEEP_SUBMITROLE_URL = base + "api/getRole";
		HttpConstants.DEEP_NOTICE_URL = base + "api/noticeUrl";
		HttpConstants.DLDEEP_LOGIN_URL = base + "Api/login";
		HttpConstants.DLDEEP_CREATE_ORDER_URL = base + "Api/buildOrder";
		HttpConstants.DLDEEP_SUBMITROLE_URL = base + "Api/getRole";
		HttpConstants.DLDEEP_NOTICE_URL = base + "Api/noticeUrl";
		return base;
	}

	private static Map<String, String> readForm(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			body.write(buffer, 0, n);
		}
		Map<String, String> form = new HashMap<>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			// Pairs without '=' or with an empty name are dropped; a repeated name keeps its last
			// value.
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static JsonObject answer(String action, Map<String, String> form) {
		JsonObject answer = new JsonObject();
		JsonObject data = new JsonObject();
		String refusal = null;
		if (action.equals("login")) {
			String openid = value(form, "openid");
			if (openid.isEmpty()) {
				refusal = "openid为空";
			} else {
				data.addProperty("username", "yl_" + openid);
				data.addProperty("token", Integer.toHexString((openid + ":" + value(form, "token")).hashCode()));
			}
		} else if (action.equals("buildOrder")) {
			if (value(form, "order").isEmpty() || value(form, "username").isEmpty()) {
				refusal = "订单信息不全";
			} else {
				data.addProperty("orderid", "YL" + value(form, "order"));
			}
		} else if (action.equals("getRole")) {
			if (value(form, "roleID").isEmpty()) {
				refusal = "角色为空";
			} else {
				data.addProperty("roleID", value(form, "roleID"));
			}
		} else if (action.equals("noticeUrl")) {
			if (notice == null) {
				refusal = "暂无公告";
			} else {
				data = notice;
			}
		} else {
			refusal = "unknown action " + action;
		}
		answer.addProperty("code", refusal == null ? 1 : 0);
		answer.addProperty("msg", refusal == null ? "success" : refusal);
		if (refusal == null) {
			answer.add("data", data);
		}
		return answer;
	}

	private static String value(Map<String, String> form, String name) {
		return form.containsKey(name) ? form.get(name) : "";
	}
}
