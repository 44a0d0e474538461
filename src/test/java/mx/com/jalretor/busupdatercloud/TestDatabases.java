package mx.com.jalretor.busupdatercloud;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;

/**
 * The two MariaDB databases that stubs/setup.sh creates, reached over JDBC with the program's own
 * user: emptied, seeded and read back by the tests.
 */
public final class TestDatabases {

    public static final String BUS = "jalretor_autobus";
    public static final String CLOUD = "jalretor_nube";

    private TestDatabases() {
    }

    public static Connection connect(String db) throws SQLException {
        return DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/" + db, "busupdater", "busupdater");
    }

    /** Runs each statement in order on the given database. */
    public static void run(String db, String... statements) {
        try (Connection c = connect(db); Statement s = c.createStatement()) {
            for (String sql : statements) {
                s.execute(sql);
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Empties every table of both databases and restarts the id sequence. */
    public static void clear() {
        for (String db : new String[]{BUS, CLOUD}) {
            List<String> statements = new ArrayList<>();
            statements.add("SET FOREIGN_KEY_CHECKS = 0");
            for (List<Object> row : query(db, "SHOW TABLES")) {
                statements.add("DELETE FROM `" + row.get(0) + "`");
            }
            statements.add("INSERT INTO SEQUENCE VALUES ('SEQ_GEN', 0)");
            statements.add("SET FOREIGN_KEY_CHECKS = 1");
            run(db, statements.toArray(new String[0]));
        }
    }

    /** Empties both databases and loads the sample rows of stubs/sample/. */
    public static void loadSample() {
        clear();
        for (String db : new String[]{BUS, CLOUD}) {
            runFile(db, Path.of("stubs/sample/" + db + ".sql"));
        }
    }

    /** Runs a file of statements that each end with a semicolon at the end of a line. */
    public static void runFile(String db, Path file) {
        try {
            String text = Files.readString(file, StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
            run(db, text.split(";\\s*\\n"));
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static List<List<Object>> query(String db, String sql) {
        try (Connection c = connect(db); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            List<List<Object>> rows = new ArrayList<>();
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                List<Object> row = new ArrayList<>();
                for (int i = 1; i <= columns; i++) {
                    row.add(rs.getObject(i));
                }
                rows.add(row);
            }
            return rows;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The first column of the first row, or null when there is no row. */
    public static Object value(String db, String sql) {
        List<List<Object>> rows = query(db, sql);
        return rows.isEmpty() ? null : rows.get(0).get(0);
    }

    public static long count(String db, String table) {
        return ((Number) value(db, "SELECT COUNT(*) FROM " + table)).longValue();
    }

    /**
     * Makes the program's shared managers forget what they read before rows were changed behind
     * their backs, as a new run of the program would.
     */
    public static void forgetCaches() {
        JPAConnection jpa = JPAConnection.returnJPAConnection();
        jpa.getManager().clear();
        jpa.getManager2().clear();
        jpa.getManager().getEntityManagerFactory().getCache().evictAll();
        jpa.getManager2().getEntityManagerFactory().getCache().evictAll();
    }
}
