package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the company data server at Global.App_IP; it is not the server's code. It answers
 * the online lookup route api/query by running the posted query on its own small H2 database,
 * filled from stubs/server/data.sql, and returns {"result": [{column: value, ...}]}. It listens
 * on loopback at the address of the system property app.ip. It has no sync routes: those lie
 * behind the licence.
 */
public class DataServer implements HttpHandler {

    private static HttpServer server;
    private final Connection connection;

    private DataServer(Connection connection) {
        this.connection = connection;
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:data;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
        try (Statement statement = connection.createStatement()) {
            statement.execute("RUNSCRIPT FROM 'stubs/server/data.sql'");
        }
        String[] address = System.getProperty("app.ip").split(":");
        try {
            server = HttpServer.create(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.createContext("/idatacollector/index.php/api/query", new DataServer(connection));
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = LicenceServer.parse(body).get("query");
        int status = 200;
        String answer;
        try (Statement statement = connection.createStatement(); ResultSet rows = statement.executeQuery(query)) {
            JSONArray result = new JSONArray();
            while (rows.next()) {
                JSONObject row = new JSONObject();
                for (int i = 1; i <= rows.getMetaData().getColumnCount(); i++) {
                    row.put(rows.getMetaData().getColumnLabel(i), rows.getString(i));
                }
                result.put(row);
            }
            answer = new JSONObject().put("result", result).toString();
        } catch (SQLException | JSONException | RuntimeException e) {
            status = 400;
            answer = "{\"result\":[],\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
