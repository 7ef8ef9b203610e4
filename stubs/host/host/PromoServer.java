// Stand-in for the cross-promotion (ad) service behind the promo and exit lists: a small HTTP server on
// 127.0.0.1 that answers each address with the data file of the same path under stubs/promo (the lists as
// {"data":[...]} and the icon files they name), ${server} in a list standing for its own address.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class PromoServer {
    private final HttpServer server;
    public final String address;

    public PromoServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Path file = Paths.get("stubs/promo", exchange.getRequestURI().getPath());
        exchange.getRequestBody().readAllBytes();
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        if (file.toString().endsWith(".php")) {
            body = new String(body, StandardCharsets.UTF_8).replace("${server}", address).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
