package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * A stand-in for the licence and registration server, which can't be had here: POST /authorisation
 * refuses (403), POST /register answers 200 when username, password and email are given, else 400.
 * It counts the requests.
 */
public class LicenceServerStub {
    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);

    public LicenceServerStub() throws IOException {
        server.createContext("/authorisation", exchange -> answer(exchange, 403));
        server.createContext("/register", exchange -> {
            Map<?, ?> body = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), "UTF-8"), Map.class);
            boolean given = body != null && Stream.of("username", "password", "email")
                    .allMatch(key -> body.get(key) != null && !"".equals(body.get(key)));
            answer(exchange, given ? 200 : 400);
        });
        server.start();
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, int status) throws IOException {
        requests.incrementAndGet();
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
