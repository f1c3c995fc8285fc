/*
 * Stand-in for the BMKG feed server, which can't be reached from here: a small HTTP server on
 * localhost that answers GET of the East Java DigitalForecast path with the document in the given
 * file, and 404 for anything else. The real feed is issued afresh each day, so the words TODAY and
 * TOMORROW in the document become the serving day's dates (yyyyMMdd).
 * The app reaches it through the JVM's HTTP proxy properties, so a request carries the full URL.
 *
 * Run: java stubs/BmkgFeedServer.java PORT FILE
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class BmkgFeedServer {

    static final String PATH = "/datamkg/MEWS/DigitalForecast/DigitalForecast-JawaTimur.xml";

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String file = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[0];
            int status = 404;
            if ("GET".equals(exchange.getRequestMethod()) && PATH.equals(exchange.getRequestURI().getPath())) {
                DateTimeFormatter day = DateTimeFormatter.BASIC_ISO_DATE;
                LocalDate today = LocalDate.now();
                String xml = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)
                        .replace("\"TODAY\"", "\"" + today.format(day) + "\"")
                        .replace("\"TOMORROW\"", "\"" + today.plusDays(1).format(day) + "\"");
                body = xml.getBytes(StandardCharsets.UTF_8);
                status = 200;
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("BMKG feed stand-in on http://localhost:" + port + PATH);
    }
}
