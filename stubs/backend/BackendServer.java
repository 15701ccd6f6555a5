/*
 * Stand-in for the app's shop backend (the real one can't be had). Not project code: a plain HTTP
 * server on 127.0.0.1 that the app reaches as its HTTP proxy (JVM http.proxyHost/http.proxyPort).
 * It answers each request path with the JSON file a run puts in the folder for that path,
 * DATA/<path>/response.json (e.g. DATA/v_item/info/response.json for
 * http://api.shop.example/v_item/info/), and keeps what each request sent in
 * DATA/<path>/sent/<n>.json: {"method","url","host","path","query","contentType","body","form"}.
 * A path without response.json gets 404. Run: java -cp target/classes backend.BackendServer PORT DATA
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer implements HttpHandler {

    private final HttpServer server;
    private final File dataDir;

    private BackendServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port) serving dataDir. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(server, dataDir);
        server.createContext("/", backend);
        server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The folder that holds response.json and sent/ for a request path such as "/v_item/info/". */
    public File folderFor(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? dataDir : new File(dataDir, p);
    }

    /** What the n-th request (from 1) to a path sent, as the JSON text kept for it, or null. */
    public String sent(String path, int n) throws IOException {
        File f = new File(new File(folderFor(path), "sent"), n + ".json");
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            String path = uri.getPath() == null ? "/" : uri.getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            record(exchange.getRequestMethod(), uri, host, path, contentType, body);

            File response = new File(folderFor(path), "response.json");
            byte[] out = response.isFile() ? Files.readAllBytes(response.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(response.isFile() ? 200 : 404, out.length == 0 ? -1 : out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } finally {
            exchange.close();
        }
    }

    private synchronized void record(String method, URI uri, String host, String path, String contentType, byte[] body) throws IOException {
        File sentDir = new File(folderFor(path), "sent");
        sentDir.mkdirs();
        int n = sentDir.list().length + 1;
        String text = new String(body, "UTF-8");
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"method\":").append(quote(method));
        sb.append(",\"url\":").append(quote(uri.toString()));
        sb.append(",\"host\":").append(quote(host));
        sb.append(",\"path\":").append(quote(path));
        sb.append(",\"query\":").append(quote(uri.getRawQuery()));
        sb.append(",\"contentType\":").append(quote(contentType));
        sb.append(",\"body\":").append(quote(text));
        sb.append(",\"form\":{");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            boolean first = true;
            for (Map.Entry<String, String> e : decodeForm(text).entrySet()) {
                sb.append(first ? "" : ",").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
                first = false;
            }
        }
        sb.append("}}");
        Files.write(new File(sentDir, n + ".json").toPath(), sb.toString().getBytes("UTF-8"));
    }

    private static Map<String, String> decodeForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static String quote(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) != -1; ) {
            out.write(buf, 0, r);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "backend-data");
        BackendServer backend = start(port, data);
        System.out.println("backend stand-in on 127.0.0.1:" + backend.getPort() + " serving " + data.getAbsolutePath());
    }
}
