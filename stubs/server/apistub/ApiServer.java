/*
 * Stand-in for the app's API server, which can't be had here. It serves the configuration JSON from
 * a data file, and the channels' stream files from the folder beside it, on a port of this machine.
 * In the data file, "http://STUB_HOST/" stands for the server's own address. Each request is
 * logged and kept, so that a stream request's token can be seen.
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiServer {
    private static final String HOST = "http://STUB_HOST/";

    private final HttpServer server;
    private final Path root;
    private volatile Path configuration;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    /** Serves root/configuration.json and the files under root, on the port (0: a free one). */
    public ApiServer(Path root, int port) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        this.configuration = this.root.resolve("configuration.json");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves this data file as the configuration from now on. */
    public void setConfiguration(Path file) {
        configuration = file;
    }

    /** The path and query of each request so far, oldest first. */
    public List<String> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        System.out.println("[api stand-in] " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        byte[] body = new byte[0];
        int status = 200;
        if (path.equals("/configuration")) {
            String json = new String(Files.readAllBytes(configuration), StandardCharsets.UTF_8);
            body = json.replace(HOST, baseUrl()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else {
            Path file = root.resolve(path.substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type",
                        path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "application/octet-stream");
            } else {
                status = 404;
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
