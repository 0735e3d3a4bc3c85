package jobs;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.UnaryOperator;
import start.AppHarness;

/** A loopback pass-through in front of the stub server: records what the app sends; fails chosen paths (123: drops, 124: 404) or rewrites their answers. */
final class Gate {
    private static Gate gate;

    /** What the app sent, in order: "GET languages?appId=8 " (method, path and query, body). */
    final List<String> sent = Collections.synchronizedList(new ArrayList<>());
    /** Path → 123 or 124, the failure the app gets for it. */
    final Map<String, Integer> failing = new ConcurrentHashMap<>();
    /** Path → what is done to the JSON text of its successful answers. */
    final Map<String, UnaryOperator<String>> rewrite = new ConcurrentHashMap<>();
    final AtomicInteger busy = new AtomicInteger();
    private final HttpServer http;

    /** Starts the stub server and the gate (once), clears the gate, makes it the app's REST base URL. */
    static Gate open() throws Exception {
        AppHarness.startServer();
        if (gate == null) gate = new Gate();
        gate.sent.clear();
        gate.failing.clear();
        gate.rewrite.clear();
        System.setProperty("api.base.url", "http://127.0.0.1:" + gate.http.getAddress().getPort() + "/api/");
        return gate;
    }

    private Gate() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    /** How many requests went to this path. */
    int count(String path) {
        return (int) new ArrayList<>(sent).stream().filter(s -> s.split("[ ?]")[1].equals(path)).count();
    }

    /** Only this path fails from now on (null: none). */
    void fail(String path, int status) {
        failing.clear();
        if (path != null) failing.put(path, status);
    }

    private void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            String path = ex.getRequestURI().getRawPath().substring(5), query = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            sent.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + new String(body));
            Integer failure = failing.get(path);
            if (failure != null && failure == 123) throw new IOException("dropped");
            HttpURLConnection c = (HttpURLConnection) new URL(AppHarness.server.baseUrl()
                    + (failure != null ? "missing/" : "") + path + (query == null ? "" : "?" + query)).openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            if (body.length > 0) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) { out.write(body); }
            }
            byte[] answer = (c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes();
            UnaryOperator<String> edit = rewrite.get(path);
            if (edit != null && c.getResponseCode() < 400) answer = edit.apply(new String(answer, UTF_8)).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(c.getResponseCode(), answer.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(answer); }
        } finally {
            busy.decrementAndGet();
        }
    }
}
