package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in for the app's web backend, which can't be had here, for tests and local runs.
 *
 * <p>One HTTPS server on 127.0.0.1:443 answers for every host name the app calls
 * (api.example, orders.example, server.example, shop-server.example, registration.example,
 * shop.example); see shared/BACKEND.md. Its state (products, users, orders, notes) is seeded
 * from a plain-text file and then lives in memory; SMS texts go to an outbox file. Placeholder
 * product images are served under /images/.
 *
 * <p>System properties: backend.keystore (PKCS12, default target/backend/keystore.p12),
 * backend.keystore.password (default changeit), backend.seed (default stubs/backend/seed.txt),
 * backend.images (default stubs/backend/images), backend.outbox (default
 * target/backend/sms-outbox.txt), backend.log (every request, default target/backend/requests.log),
 * backend.port (default 443).
 */
public final class BackendServer {

    private BackendServer() {
    }

    /** Serves until the process is stopped (the build starts it beside the tests and ends it after them). */
    public static void main(String[] args) throws Exception {
        Shop shop = Shop.load(Path.of(prop("backend.seed", "stubs/backend/seed.txt")),
                Path.of(prop("backend.outbox", "target/backend/sms-outbox.txt")));
        Path images = Path.of(prop("backend.images", "stubs/backend/images"));
        Path log = Path.of(prop("backend.log", "target/backend/requests.log"));
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port()), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(tls()));
        s.createContext("/", ex -> handle(ex, shop, images, log));
        s.setExecutor(Executors.newFixedThreadPool(4));
        s.start();
        System.out.println("backend: serving on https://127.0.0.1:" + port());
    }

    /** One reply: status, content type and body. */
    private record Reply(int status, String type, byte[] body) {
    }

    private static final Reply NOT_FOUND = text(404, "not found");
    private static final Reply BAD_FLAG = text(400, "error");

    /** Serves one request, after appending it to the request log; query and form fields are merged into one map. */
    private static void handle(HttpExchange ex, Shop shop, Path images, Path log) {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (BackendServer.class) {
                Files.writeString(log, ex.getRequestMethod() + " " + ex.getRequestURI() + " "
                        + new String(body, StandardCharsets.UTF_8) + "\n", StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            Map<String, String> p = Json.form(ex.getRequestURI().getRawQuery());
            p.putAll(Json.form(new String(body, StandardCharsets.UTF_8)));
            String path = ex.getRequestURI().getPath();
            Reply reply = path.startsWith("/images/") ? image(images, path.substring(8)) : route(shop, path, p);
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length);
            ex.getResponseBody().write(reply.body());
        } catch (Exception e) {
            System.err.println("backend: " + ex.getRequestURI() + ": " + e);
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // headers were already sent
            }
        } finally {
            ex.close();
        }
    }

    /** The app's calls as listed in shared/BACKEND.md, one Shop method each. */
    private static Reply route(Shop shop, String path, Map<String, String> p) {
        return switch (path) {
            case "/Get_Post_WordPress_To_A.php" -> json(shop.catalog());
            case "/Sent_DataUser_From_A.php" -> text(shop.device(p));
            case "/Sent_DataKarbar_App.php" -> switch (p.getOrDefault("flag", "")) {
                case "0" -> text(shop.register(p));
                case "1" -> json(shop.login(p));
                case "2" -> text(shop.verify(p));
                case "4" -> text(shop.updateUser(p));
                default -> BAD_FLAG;
            };
            case "/SendSMS.php" -> "1".equals(p.get("Flg")) ? text(shop.recover(p)) : BAD_FLAG;
            case "/Sent_AllData_FromTo_App.php" -> switch (p.getOrDefault("flg", "")) {
                case "0" -> text(shop.addOrder(p));
                case "1" -> json(shop.orders(p.getOrDefault("IdUser", "")));
                case "10" -> json(shop.orders(null));
                case "2" -> text(shop.setStatus(p));
                case "3" -> json(shop.notes(p.getOrDefault("IdOrder", "")));
                case "4" -> text(shop.addNote(p));
                case "5" -> text(shop.setPrice(p));
                case "6" -> json(shop.users());
                case "7" -> text(shop.setUser(p, "Del"));
                case "8" -> text(shop.setUser(p, "Admin"));
                default -> BAD_FLAG;
            };
            default -> NOT_FOUND;
        };
    }

    private static Reply image(Path dir, String name) throws IOException {
        Path file = dir.resolve(name);
        if (!name.matches("[A-Za-z0-9_-]+\\.png") || !Files.isRegularFile(file)) {
            return NOT_FOUND;
        }
        return new Reply(200, "image/png", Files.readAllBytes(file));
    }

    private static Reply text(String s) {
        return text(200, s);
    }

    private static Reply text(int status, String s) {
        return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.US_ASCII));
    }

    private static SSLContext tls() throws Exception {
        char[] password = prop("backend.keystore.password", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(prop("backend.keystore", "target/backend/keystore.p12")))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static int port() {
        return Integer.parseInt(prop("backend.port", "443"));
    }

    private static String prop(String name, String def) {
        return System.getProperty(name, def);
    }
}
