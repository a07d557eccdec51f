package election.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the election web API that the app calls at appmaker.example, election-api.example
 * and services.example (mapped to 127.0.0.1 by stubs/hosts). It listens on 127.0.0.1:80, keeps
 * tokens and like counts in memory, lists candidates from stubs/server/candidates.tsv with each
 * one's share of its constituency's likes, and serves advertisement images from
 * stubs/server/uploads (adv_&lt;stateId&gt;.png).
 */
public class ElectionApiServer {

	static final Path DIR = Paths.get("stubs", "server");
	public static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
	static final Map<Integer, String[]> CANDIDATES = new LinkedHashMap<>();
	static final Map<Integer, Integer> LIKES = new HashMap<>();
	private static HttpServer server;

	/** Starts the server afresh (no tokens, no likes), stopping one that runs. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			server.stop(0);
		}
		TOKENS.clear();
		LIKES.clear();
		CANDIDATES.clear();
		for (String line : Files.readAllLines(DIR.resolve("candidates.tsv"))) {
			String[] row = line.split("\t");
			CANDIDATES.put(Integer.valueOf(row[0]), row);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/client/election/", ElectionApiServer::handle);
		server.start();
	}

	/** Stops the server, so that requests get no answer. */
	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	static synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/client/election/uploads/")) {
			Path file = DIR.resolve("uploads").resolve(Paths.get(path).getFileName());
			if (Files.isRegularFile(file)) {
				reply(exchange, 200, "image/png", Files.readAllBytes(file));
			} else {
				reply(exchange, 404, "text/plain", "not found".getBytes());
			}
			return;
		}
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : null);
		}
		String action = String.valueOf(form.get("action"));
		String json;
		switch (action) {
		case "setToken":
			TOKENS.add(form.get("userToken"));
			json = "{\"userToken\":" + quote(form.get("userToken")) + "}";
			break;
		case "like":
		case "unlike":
			int id = Integer.parseInt(form.get("candidate_id"));
			int likes = Math.max(0, LIKES.getOrDefault(id, 0) + (action.equals("like") ? 1 : -1));
			LIKES.put(id, likes);
			json = "{\"candidate_id\":" + id + ",\"likes\":" + likes + "}";
			break;
		case "candidates":
			json = list(form.get("const_id"), null, true);
			break;
		case "favCandidatesList":
			json = list(null, form.get("candidate_ids") == null ? List.of() : List.of(form.get("candidate_ids").split(",")), true);
			break;
		case "allCandidates":
			json = list(null, null, false);
			break;
		case "advertisement":
			String image = "adv_" + Integer.parseInt(form.get("stateId")) + ".png";
			json = Files.isRegularFile(DIR.resolve("uploads").resolve(image)) ? "[{\"advImage\":" + quote(image) + "}]" : "[]";
			break;
		default:
			reply(exchange, 400, "text/plain", ("unknown action " + action).getBytes());
			return;
		}
		reply(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	/** Candidates of one constituency, or with the given ids, or all when both are null. */
	static String list(String constId, List<String> ids, boolean withPercentage) {
		StringBuilder json = new StringBuilder("[");
		for (String[] row : CANDIDATES.values()) {
			if ((constId != null && !row[1].equals(constId)) || (ids != null && !ids.contains(row[0]))) {
				continue;
			}
			if (json.length() > 1) {
				json.append(',');
			}
			json.append("{\"candidate_id\":").append(row[0]).append(",\"const_id\":").append(row[1])
					.append(",\"candidate_name\":").append(quote(row[2])).append(",\"candidate_party\":").append(quote(row[3]))
					.append(",\"category\":").append(quote(row[4]));
			if (withPercentage) {
				json.append(",\"percentage\":").append(quote(String.valueOf(percentage(row))));
			}
			json.append('}');
		}
		return json.append(']').toString();
	}

	/** The candidate's likes as a whole-number share of its constituency's likes. */
	static long percentage(String[] candidate) {
		int total = 0;
		for (String[] row : CANDIDATES.values()) {
			if (row[1].equals(candidate[1])) {
				total += LIKES.getOrDefault(Integer.valueOf(row[0]), 0);
			}
		}
		return total == 0 ? 0 : Math.round(LIKES.getOrDefault(Integer.valueOf(candidate[0]), 0) * 100.0 / total);
	}

	static String quote(String value) {
		return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
