package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend replacement, used because the app's real backend can't be had. Serves the
 * app's API on 127.0.0.1, keyed on the file name of the request path, so every host and path
 * prefix the app uses reaches the same handler. Reads url-encoded and multipart form posts and
 * answers with UTF-8 text or JSON computed by {@link Backend}. As the sign-in service's plain
 * stand-in, it answers a Facebook picture address (".../picture") with a redirect to one solid
 * placeholder image, picture.png beside the data file, for every id.
 */
public final class BackendServer {
    private static final String PICTURE = "picture.png";
    private static final Pattern PART_NAME =
            Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. Data: system property backend.data. */
    public static BackendServer start(int port) {
        try {
            Path data = Paths.get(System.getProperty("backend.data", "stubs/backend/exercises.json"));
            final Backend backend = new Backend(data);
            final byte[] picture = Files.readAllBytes(data.resolveSibling(PICTURE));
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool();
            server.createContext("/", exchange -> handle(backend, picture, exchange));
            server.setExecutor(executor);
            server.start();
            return new BackendServer(server, executor);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on http://127.0.0.1:" + server.port() + "/");
    }

    private static void handle(Backend backend, byte[] picture, HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.equals("picture")) {
                exchange.getResponseHeaders().set("Location",
                        "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + PICTURE);
                exchange.sendResponseHeaders(302, -1);
                return;
            }
            // Not typed as an image: the host JVM's URL.getContent, which the app reads the
            // picture with, would hand an image type over as an image producer, not a stream.
            if (name.equals(PICTURE)) {
                send(exchange, 200, "application/octet-stream", picture);
                return;
            }
            Map<String, String> fields = readFields(exchange);
            Object reply;
            synchronized (backend) {
                reply = backend.call(name, fields);
            }
            System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " -> "
                    + (reply == null ? "404" : "200"));
            if (reply == null)
                send(exchange, 404, "text/plain", "not found: " + name);
            else if (reply instanceof String)
                send(exchange, 200, "text/plain", (String) reply);
            else
                send(exchange, 200, "application/json", Json.write(reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", "error");
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body)
            throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The app's multipart client shows download progress against this non-standard header.
        exchange.getResponseHeaders().set("Content-size", String.valueOf(bytes.length));
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Query string plus body, either multipart/form-data or application/x-www-form-urlencoded. */
    private static Map<String, String> readFields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null)
            readUrlEncoded(query, fields);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data"))
            readMultipart(body, boundary(type), fields);
        else
            readUrlEncoded(new String(body, StandardCharsets.UTF_8), fields);
        return fields;
    }

    private static void readUrlEncoded(String text, Map<String, String> fields)
            throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /**
     * The app writes each value followed by two CRLFs, so trailing CRLFs are trimmed. Values are
     * read as UTF-8 when they are valid UTF-8, else one char per byte (the app sends only the low
     * byte of each char).
     */
    private static void readMultipart(byte[] body, String boundary, Map<String, String> fields) {
        if (boundary.isEmpty())
            return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0)
                continue;
            Matcher name = PART_NAME.matcher(part.substring(0, headerEnd));
            if (!name.find())
                continue;
            String value = part.substring(headerEnd + 4);
            while (value.endsWith("\r\n"))
                value = value.substring(0, value.length() - 2);
            fields.put(name.group(1), decodeBytes(value.getBytes(StandardCharsets.ISO_8859_1)));
        }
    }

    private static String decodeBytes(byte[] bytes) {
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }
    }

    private static String boundary(String contentType) {
        int at = contentType.toLowerCase().indexOf("boundary=");
        String boundary = at < 0 ? "" : contentType.substring(at + 9);
        if (boundary.indexOf(';') >= 0)
            boundary = boundary.substring(0, boundary.indexOf(';'));
        return boundary.trim().replace("\"", "");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
