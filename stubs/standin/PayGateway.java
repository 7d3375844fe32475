package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the payment gateway (a billing service) that com.chinaums.pppay.app.NetManager
 * posts to. Runs on 127.0.0.1 and answers the two actions from the posted JSON: the SMS-code
 * request succeeds when it names a phone, the quick-pay request (msgType 21000189) answers unpaid
 * unless setPaid(true) was called.
 */
public class PayGateway {

	private static boolean paid;
	/**
	 * The last request received, for whoever drives the stand-in.
	 */
	public static JsonObject lastRequest;
	private static HttpServer server;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * Starts the gateway once and returns its address.
	 */
	public static synchronized String start() throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws java.io.IOException {
					JsonObject request = JsonParser.parseReader(
							new InputStreamReader(exchange.getRequestBody(), "UTF-8")).getAsJsonObject();
					lastRequest = request;
					JsonObject answer = answer(request);
					byte[] body = answer.toString().getBytes("UTF-8");
					exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
					exchange.sendResponseHeaders(200, body.length);
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				}
			});
			server.start();
		}
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private static JsonObject answer(JsonObject request) {
		JsonObject answer = new JsonObject();
		if ("21000189".equals(text(request, "msgType"))) {
			if (paid) {
				answer.addProperty("errCode", "0000");
				answer.addProperty("errInfo", "交易成功");
			} else {
				answer.addProperty("errCode", "1001");
				answer.addProperty("errInfo", "未支付");
			}
		} else if (!text(request, "mobileNo").isEmpty()) {
			answer.addProperty("errCode", "0000");
			answer.addProperty("errInfo", "短信已发送至" + text(request, "mobileNo"));
		} else {
			answer.addProperty("errCode", "1003");
			answer.addProperty("errInfo", "手机号为空");
		}
		return answer;
	}

	private static String text(JsonObject request, String name) {
		return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
	}
}
