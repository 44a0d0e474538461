package mx.com.jalretor.busupdatercloud;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import com.sun.net.httpserver.HttpServer;

/**
 * The media server's stand-in for the tests: serves files on loopback by their cloud path, from
 * a folder laid out like the cloud (stubs/media by default) or from bytes a test puts in.
 * Setting media.server points the program's downloads at it.
 */
public final class MediaServer implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Set<String> missing = ConcurrentHashMap.newKeySet();
    private final AtomicReference<Runnable> beforeFirstResponse = new AtomicReference<>();
    private volatile boolean withoutLength;

    public MediaServer(Path root) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Runnable hold = beforeFirstResponse.getAndSet(null);
            if (hold != null) {
                hold.run();
            }
            byte[] body = missing.contains(path) ? null : files.get(path);
            Path file = root == null ? null : root.resolve(path.substring(1)).normalize();
            if (body == null && !missing.contains(path) && file != null && file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
            if (body == null) {
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            } else {
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, withoutLength ? 0 : body.length);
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

    /** Answers 404 for this path even where the folder has the file. */
    public MediaServer without(String path) {
        missing.add(path);
        return this;
    }

    /** Runs hold before answering the first request, keeping the program waiting in a download. */
    public MediaServer holdFirstResponse(Runnable hold) {
        beforeFirstResponse.set(hold);
        return this;
    }

    /** Sends every later file chunked, with no Content-Length. */
    public MediaServer withoutLength() {
        withoutLength = true;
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
