// Stand-in for the licence server, which can't be had here: it refuses every key.
// Run: java stubs/license-server/LicenseServer.java PORT
// The program reaches it through Java's proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class LicenseServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			byte[] body = "{\"IsLicenseKeyPresent\":\"false\",\"IsInstalled\":\"false\",\"UserAppID\":\"\"}".getBytes();
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("Licence server stand-in on 127.0.0.1:" + args[0]);
	}
}
