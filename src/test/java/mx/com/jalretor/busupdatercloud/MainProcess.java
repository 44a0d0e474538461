package mx.com.jalretor.busupdatercloud;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a main class in a child JVM on the tests' class path, since the program ends with
 * System.exit. Holds its exit status and what it printed.
 */
public final class MainProcess {

    public final int exitStatus;
    public final String output;

    private MainProcess(int exitStatus, String output) {
        this.exitStatus = exitStatus;
        this.output = output;
    }

    /**
     * @param properties system properties for the child, as "name=value"
     */
    public static MainProcess run(Class<?> mainClass, List<String> properties, String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        properties.forEach(p -> command.add("-D" + p));
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(mainClass.getName());
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] out = process.getInputStream().readAllBytes();
        if (!process.waitFor(5, TimeUnit.MINUTES)) {
            process.destroyForcibly();
            throw new IllegalStateException("the program did not end");
        }
        return new MainProcess(process.exitValue(), new String(out, StandardCharsets.UTF_8));
    }
}
