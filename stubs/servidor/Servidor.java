package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's web server: HTTPS on port 443, key store from -Djavax.net.ssl.keyStore.
 * Each place, a line of almacenes.txt, goes as its 12 fields in a flat JSON array; an empty phone as null.
 */
public final class Servidor {
    public static HttpsServer start() throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/locationdhp.php", exchange -> reply(exchange, null));
        server.createContext("/consultaalmacen.php",
                exchange -> reply(exchange, exchange.getRequestURI().getQuery().substring("name=".length())));
        server.start();
        return server;
    }

    /** Every place when name is null, else the place of that name or null. */
    private static void reply(HttpExchange exchange, String name) throws IOException {
        StringBuilder json = new StringBuilder();
        for (String line : Files.readAllLines(Paths.get("stubs/servidor/almacenes.txt"))) {
            String[] place = line.split(";", -1);
            if (name == null || name.equals(place[3])) {
                for (int i = 0; i < 12; i++) {
                    json.append(json.length() == 0 ? "[" : ",").append(i == 9 && place[i].isEmpty() ? "null" : '"' + place[i] + '"');
                }
            }
        }
        String body = json.length() > 0 ? json + "]" : name == null ? "[]" : "null";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
    }
}
