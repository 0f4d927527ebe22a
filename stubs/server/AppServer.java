/*
 * Stand-in for the app's server, which cannot be reached from here. It serves, under the paths of
 * GlobalApp's URLs, the intro, the concert list (JSON, and XML for GetConcertDataTask) and the typed
 * seat form from the files in data/ (with "{server}" replaced by its own address), and computes the two seat lookups from
 * data/seats.txt:
 *   concert_data_return.php?ci=&ti=               the seat of that ticket at that concert
 *   concert_data_return_manual.php?ci=&d1=..&d10= the seat of that concert whose fields match
 * Where nothing matches, the reply holds one row whose values are all null.
 * Runs alone with `java stubs/server/AppServer.java PORT` from the repository's root, or from a
 * test through start(port).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
    public static final Path DATA = Paths.get("stubs", "server", "data");

    private final HttpServer http;

    private AppServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on 127.0.0.1 at the port given, or at a free one for 0. */
    public static AppServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AppServer server = new AppServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body;
        if (name.equals("concert_data_return.php")) {
            body = seatReply(query, true);
        } else if (name.equals("concert_data_return_manual.php")) {
            body = seatReply(query, false);
        } else if (!name.isEmpty() && Files.isRegularFile(DATA.resolve(name))) {
            body = new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8).replace("{server}", address());
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (name.endsWith(".xml") ? "text/xml" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /**
     * A line of seats.txt is "concert|ticket|id|data1,..,data10|a1,..,a53". By ticket, the line of
     * that concert and ticket answers; by hand, the line of that concert whose data1..data10 equal
     * d1..d10 (a missing field counts as empty).
     */
    private static String seatReply(Map<String, String> query, boolean byTicket) throws IOException {
        for (String line : Files.readAllLines(DATA.resolve("seats.txt"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] part = line.split("\\|", -1);
            String[] data = part[3].split(",", -1);
            boolean match = part[0].equals(query.get("ci"));
            if (byTicket) {
                match &= part[1].equals(query.get("ti"));
            } else {
                for (int i = 0; i < 10; i++) {
                    String given = query.get("d" + (i + 1));
                    match &= (i < data.length ? data[i] : "").equals(given == null ? "" : given);
                }
            }
            if (match) {
                return seatRow(part[2], part[0], data, part[4].split(","));
            }
        }
        return seatRow(null, null, new String[0], new String[0]);
    }

    private static String seatRow(String id, String concertno, String[] data, String[] a) {
        List<String> fields = new ArrayList<>();
        fields.add(field("id", id));
        fields.add(field("concertno", concertno));
        for (int i = 1; i <= 53; i++) {
            fields.add(field("a" + i, i <= a.length ? a[i - 1] : null));
        }
        for (int i = 1; i <= 10; i++) {
            fields.add(field("data" + i, id == null ? null : i <= data.length ? data[i - 1] : ""));
        }
        return "{\"seatdata\":[{" + String.join(",", fields) + "}]}";
    }

    private static String field(String key, String value) {
        return "\"" + key + "\":" + (value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(Integer.parseInt(args[0]));
        System.out.println("App server stand-in at " + server.address() + "/gois/appinfo/app_intro_ver.json");
    }
}
