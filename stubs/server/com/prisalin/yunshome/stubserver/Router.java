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
        // a multipart body byte for byte (its files are bytes; FaceEndpoints.parts decodes its texts)
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), type != null && type.startsWith("multipart/")
                ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        // a path's own handler, or its folder's (e.g. "/files/" for every "/files/<name>")
        Handler handler = handlers.getOrDefault(path, handlers.get(path.substring(0, path.lastIndexOf('/') + 1)));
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
        if (answer.location != null) {
            exchange.getResponseHeaders().set("Location", answer.location);
        }
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
