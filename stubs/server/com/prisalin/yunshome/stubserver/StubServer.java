// Stand-in for the app's backend servers (HR app server, SOA, BTP, BPM, gateway, ...): one HTTP server on this machine.
package com.prisalin.yunshome.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Serves every server key of the app (ServerConfig points them all here). Each module's endpoints
 * are registered by its own class (CommonEndpoints, LoginEndpoints, ...: see MODULES), over one
 * in-memory Store seeded from the JSON files in stubs/server/data.
 */
public final class StubServer {

    /** The classes that register endpoints, one per module; a module not written yet is skipped. */
    private static final String[] MODULES = {
            "CommonEndpoints", "LoginEndpoints", "MainEndpoints", "MineEndpoints", "MineTeamEndpoints", "TodoEndpoints", "TodoApplyEndpoints", "TodoApplyAEndpoints", "WebEndpoints", "LibsEndpoints", "FaceEndpoints", "TodoSignEndpoints", "TodoSearchEndpoints", "TodoDetailEndpoints", "TodoPersonnelEndpoints"
    };

    private final HttpServer http;
    private final Router router;
    private final Store store;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        this.router = new Router(store);
        for (String module : MODULES) {
            try {
                Class<?> type = Class.forName(StubServer.class.getPackage().getName() + "." + module);
                ((Endpoints) type.getDeclaredConstructor().newInstance()).register(router);
            } catch (ClassNotFoundException notWrittenYet) {
                // that module has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(module, e);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", router);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts on the port (0: a free one), with the store seeded from the data folder. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, new Store(Store.defaultDataDir()));
    }

    public static StubServer startOnFreePort() throws IOException {
        return start(0);
    }

    /** The base URL for the app's one server setting, e.g. http://127.0.0.1:8765 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private static StubServer shared;

    /**
     * The one server of this JVM (tests, the start command): started on a free port the first
     * time, with the app's server setting (ServerConfig) pointed at it.
     */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = startOnFreePort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("yunshome.server.url", shared.url());
        }
        return shared;
    }

    /** Runs the server in the foreground: {@code StubServer [port]} (8765 by default, the asset's setting). */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server on " + server.url());
    }
}
