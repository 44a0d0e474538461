package mx.com.jalretor.busupdatercloud;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpServer;

/**
 * The media server's stand-in for the tests: serves files on loopback by their cloud path, from
 * a folder laid out like the cloud (stubs/media by default) or from bytes a test puts in.
 * Setting media.server points the program's downloads at it.
 */
public final class MediaServer implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public MediaServer(Path root) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = files.get(path);
            Path file = root == null ? null : root.resolve(path.substring(1)).normalize();
            if (body == null && file != null && file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.setProperty("media.server", url());
    }

    /** Serves stubs/media, the sample data's files. */
    public static MediaServer sample() throws IOException {
        return new MediaServer(Path.of("stubs/media").toAbsolutePath());
    }

    public MediaServer put(String path, String content) {
        files.put(path, content.getBytes());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
