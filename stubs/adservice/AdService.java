// Stand-in for the ad server: answers the SDK's POST to /union/fetchAds on 127.0.0.1 with the ads
// that a data file lists for the request's upId, and serves those ads' resource files.
package adservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The data file is a JSON object keyed by upId. Each entry may hold "ads" (an array of ad objects),
 * "extras" (an object), and to answer an error instead, "status" (an HTTP status other than 200) or
 * "code" and "message" (a server error code). "{base}" anywhere in the file stands for the server's
 * own base URL; GET {base}/files/NAME serves the file NAME from the "files" folder beside the data
 * file. An upId the file does not list gets a success answer with no ads.
 */
public final class AdService {

	private final HttpServer server;
	private final ExecutorService executor;
	private final File dataFile;
	private final File filesDir;
	private volatile Map<String, String> lastRequest = Collections.emptyMap();

	private AdService(File dataFile) throws IOException {
		this.dataFile = dataFile;
		this.filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		this.executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/union/fetchAds", this::fetchAds);
		server.createContext("/files/", this::serveFile);
	}

	public static AdService start(File dataFile) throws IOException {
		AdService service = new AdService(dataFile);
		service.server.start();
		return service;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public String fetchUrl() {
		return baseUrl() + "/union/fetchAds";
	}

	/** The form parameters of the last ad request, decoded. */
	public Map<String, String> lastRequest() {
		return lastRequest;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	private void fetchAds(HttpExchange exchange) throws IOException {
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				send(exchange, 405, "text/plain", new byte[0]);
				return;
			}
			Map<String, String> params = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			lastRequest = params;
			String data = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl());
			JsonObject slots = JsonParser.parseString(data).getAsJsonObject();
			String upId = params.get("upId");
			JsonObject slot = upId != null && slots.has(upId) ? slots.getAsJsonObject(upId) : new JsonObject();
			int status = slot.has("status") ? slot.get("status").getAsInt() : 200;
			if (status != 200) {
				send(exchange, status, "text/plain", ("status " + status).getBytes(StandardCharsets.UTF_8));
				return;
			}
			JsonObject answer = new JsonObject();
			int code = slot.has("code") ? slot.get("code").getAsInt() : 0;
			answer.addProperty("code", code);
			answer.addProperty("message", slot.has("message") ? slot.get("message").getAsString() : "success");
			if (code == 0) {
				JsonElement ads = slot.get("ads");
				answer.add("ads", ads != null ? ads : new JsonArray());
				if (slot.has("extras")) {
					answer.add("extras", slot.get("extras"));
				}
			}
			send(exchange, 200, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private void serveFile(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		File file = new File(filesDir, name);
		if (!file.isFile()) {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		String type = Files.probeContentType(file.toPath());
		send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
	}

	private static Map<String, String> parseForm(String form) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) > 0) {
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
		exchange.close();
	}
}
