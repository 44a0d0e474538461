package mx.com.jalretor.busupdatercloud.controllers;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import mx.com.jalretor.busupdatercloud.TestDatabases;

/**
 * The media steps' files under /home/autobus and on the sample media stand-in (stubs/media), read
 * as ISO-8859-1 text so that any bytes compare exactly.
 */
final class BusMediaFiles {

    private BusMediaFiles() {
    }

    /** Empties /home/autobus/Publicidad and /home/autobus/Multimedia; Software stays. */
    static void emptyFolders() throws IOException {
        for (String name : List.of("Publicidad", "Multimedia")) {
            Path folder = Path.of("/home/autobus", name);
            if (Files.exists(folder)) {
                try (Stream<Path> paths = Files.walk(folder)) {
                    paths.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(folder)).forEach(p -> p.toFile().delete());
                }
            }
            Files.createDirectories(folder);
        }
    }

    /** Leaves files on the bus as an earlier run would have, with the given content. */
    static void leave(String content, String... busPaths) throws IOException {
        for (String busPath : busPaths) {
            Files.createDirectories(Path.of(busPath).getParent());
            Files.writeString(Path.of(busPath), content, ISO_8859_1);
        }
    }

    /** What lies at the path on the bus, or null when nothing does. */
    static String onBus(String busPath) throws IOException {
        Path path = Path.of(busPath);
        return Files.exists(path) ? Files.readString(path, ISO_8859_1) : null;
    }

    /** What the sample stand-in serves for a cloud path. */
    static String served(String cloudPath) throws IOException {
        return Files.readString(Path.of("stubs/media" + cloudPath), ISO_8859_1);
    }

    /** Waits a little for a path to go, since EliminarContenido.sh runs asynchronously. */
    static boolean gone(String busPath) throws InterruptedException {
        for (int i = 0; i < 50 && Files.exists(Path.of(busPath)); i++) {
            Thread.sleep(100);
        }
        return !Files.exists(Path.of(busPath));
    }

    static String rows(String db, String sql) {
        return TestDatabases.query(db, sql).toString();
    }
}
