// Stand-in server: finds the handler of a request by its path and writes its answer.
package com.prisalin.yunshome.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Router implements com.sun.net.httpserver.HttpHandler {

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    /** The store the handlers answer from. */
    public Store store() {
        return store;
    }

    /** Registers the handler of a path, e.g. "/yunhomeLogin/login" (whatever the method). */
    public Router on(String path, Handler handler) {
        if (handlers.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey(), String.join(",", e.getValue()));
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Handler handler = handlers.get(path);
        Envelope answer;
        if (handler == null) {
            answer = Envelope.notFound(path);
        } else {
            try {
                Object result = handler.handle(new Call(exchange.getRequestMethod(), path,
                        exchange.getRequestURI().getRawQuery(), headers, body, store));
                answer = result instanceof Envelope ? (Envelope) result : Envelope.ok(result);
            } catch (Exception e) {
                answer = Envelope.fail("500", String.valueOf(e));
            }
        }
        byte[] bytes = answer.bytes;
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        if (answer.cookie != null) {
            exchange.getResponseHeaders().set("Set-Cookie", answer.cookie);
        }
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
