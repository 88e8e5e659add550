// Stands in for the app's remote GraphQL API server (and the image/video hosts its data points at), on loopback.
package stubapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {

    private final Api api;

    private StubServer(Api api) { this.api = api; }

    /** Usage: --port N (0 or absent: a free port). Prints "listening on <port>" first. */
    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) {
                port = Integer.parseInt(args[++i]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int bound = server.getAddress().getPort();
        StubServer stub = new StubServer(new Api("http://127.0.0.1:" + bound));
        server.createContext("/", exchange -> {
            try (exchange) {
                stub.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("listening on " + bound);
        System.out.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean get = ex.getRequestMethod().equals("GET");
        if (path.equals("/graphql")) {
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, "text/plain", "POST only");
                return;
            }
            graphql(ex);
        } else if (get && (path.equals("/") || path.equals("/health"))) {
            send(ex, 200, "text/plain", "ok");
        } else if (get && path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path));
        } else if (get && path.startsWith("/video/") && path.endsWith(".m3u8")) {
            send(ex, 200, "application/x-mpegURL", playlist(path));
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    /** A token the server does not know gets 401 for any operation; no token is served, except updateDeviceVersion. */
    @SuppressWarnings("unchecked")
    private void graphql(HttpExchange ex) throws IOException {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = header == null ? "" : header.trim();
        if (token.regionMatches(true, 0, "Bearer", 0, 6)) {
            token = token.substring(6).trim();
        }
        if (!token.isEmpty() && !api.devices.containsKey(token)) {
            send(ex, 401, "application/json", "{\"errors\":[{\"message\":\"unknown device token\"}]}");
            return;
        }
        Map<String, Object> request;
        try {
            request = Api.JSON.readValue(ex.getRequestBody(), Map.class);
        } catch (IOException e) {
            send(ex, 400, "application/json", "{\"errors\":[{\"message\":\"malformed JSON body\"}]}");
            return;
        }
        if (!(request.get("query") instanceof String)) {
            send(ex, 400, "application/json", "{\"errors\":[{\"message\":\"no query\"}]}");
            return;
        }
        Api.Call call = new Api.Call(token.isEmpty() ? null : token);
        Map<String, Object> result = api.execute(request, call);
        if (call.unauthorized) {
            send(ex, 401, "application/json", "{\"errors\":[{\"message\":\"device token required\"}]}");
            return;
        }
        send(ex, 200, "application/json", Api.JSON.writeValueAsBytes(result));
    }

    /** A small solid PNG whose colour follows the file name. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A tiny HLS media playlist; names starting with "live" have no end tag (a live stream). */
    private static String playlist(String path) {
        String name = path.substring("/video/".length(), path.length() - ".m3u8".length());
        boolean live = name.startsWith("live");
        return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + (live ? "" : "#EXT-X-PLAYLIST-TYPE:VOD\n")
                + "#EXTINF:6.0,\n" + name + "-0.ts\n#EXTINF:6.0,\n" + name + "-1.ts\n"
                + (live ? "" : "#EXT-X-ENDLIST\n");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
