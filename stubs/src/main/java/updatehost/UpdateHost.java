// Stand-in for the plug-in's update host: an HTTP server on 127.0.0.1 that answers
// /minecraft/advancedRails/version/ with the version it is given. Usage: UpdateHost <port> <version>
package updatehost;

import java.io.IOException;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class UpdateHost {

    public static HttpServer start(int port, String version) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/minecraft/advancedRails/version/", exchange -> {
            byte[] body = (version + "\n").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException { start(Integer.parseInt(args[0]), args[1]); }
}
