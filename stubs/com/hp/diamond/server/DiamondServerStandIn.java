/*
 * Stand-in for the platform's REST API (the platform can't be had here): an HTTP server on the
 * port of the platform's base URL, started and stopped with the Spring context, answering the
 * calls of MiniAppClientRestImpl from the seed stubs/resources/diamond.json, and keeping a
 * key-value store per tenant in memory.
 */
package com.hp.diamond.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.hp.diamond.common.setting.CommonSystemProperties;
import com.hp.diamond.common.setting.Seed;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.stereotype.Component;

@Component
public class DiamondServerStandIn {
    private static final String PREFIX = "/diamond/rest/api/V2/";
    private static final String NULL_VALUE = "hpa_null_string_value";

    private final ObjectMapper mapper = new ObjectMapper();

    /** Key-value entries by tenant id, then "category/key". */
    private final Map<String, Map<String, Entry>> stores = new ConcurrentHashMap<String, Map<String, Entry>>();

    private HttpServer server;

    @PostConstruct
    public void start() throws IOException {
        int port = URI.create(CommonSystemProperties.getInstance().getBaseUrl()).getPort();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    @PreDestroy
    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().substring(PREFIX.length()).split("/", -1);
        for (int i = 0; i < path.length; i++) {
            path[i] = URLDecoder.decode(path[i].replace("+", "%2B"), "UTF-8");
        }
        try {
            if (path[0].equals("keyvaluestore") && path.length == 3) {
                keyValueStore(exchange, tenantOf(exchange.getRequestURI().getRawQuery()), path[1] + "/" + path[2]);
            } else if (path[0].equals("miniApps") && exchange.getRequestMethod().equals("GET")) {
                miniApps(exchange, path);
            } else {
                reply(exchange, 404, null, null);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", e.toString());
        }
    }

    private void miniApps(HttpExchange exchange, String[] path) throws IOException {
        JsonNode seed = Seed.get();
        String call = path[1];
        if (call.equals("getLocale")) {
            reply(exchange, 200, "text/plain", seed.path("locale").asText());
        } else if (call.equals("getUserSetting") && path.length == 5) {
            setting(exchange, seed.path("userSettings").get(path[2] + "/" + path[3] + "/" + path[4]));
        } else if (call.equals("getAdminSetting") && path.length == 4) {
            setting(exchange, seed.path("adminSettings").get(path[2] + "/" + path[3]));
        } else if (call.equals("getDataSourceConfiguration") && path.length == 3 && seed.path("dataSources").has(path[2])) {
            JsonNode body = mapper.createObjectNode().set("dsConfigurations", seed.path("dataSources").get(path[2]));
            reply(exchange, 200, "application/json", mapper.writeValueAsString(body));
        } else if (call.equals("getDataSourceConfig") && path.length == 4) {
            for (JsonNode instance : seed.path("dataSources").path(path[2])) {
                if (path[3].isEmpty() || path[3].equals(instance.path("integrationName").asText())) {
                    reply(exchange, 200, "application/json", mapper.writeValueAsString(instance));
                    return;
                }
            }
            reply(exchange, 404, null, null);
        } else {
            reply(exchange, 404, null, null);
        }
    }

    /** A missing setting answers 404, a multi-value one 400, a null one the platform's null string. */
    private void setting(HttpExchange exchange, JsonNode value) throws IOException {
        if (value == null) {
            reply(exchange, 404, null, null);
        } else if (value instanceof ArrayNode) {
            reply(exchange, 400, null, null);
        } else {
            reply(exchange, 200, "text/plain", value.isNull() ? NULL_VALUE : value.asText());
        }
    }

    private void keyValueStore(HttpExchange exchange, String tenant, String key) throws IOException {
        Map<String, Entry> store = stores.computeIfAbsent(tenant, t -> new ConcurrentHashMap<String, Entry>());
        String method = exchange.getRequestMethod();
        if (method.equals("PUT")) {
            JsonNode body = mapper.readTree(exchange.getRequestBody());
            int ttl = body.path("ttl").asInt(0);
            JsonNode value = body.path("value");
            store.put(key, new Entry(value.isTextual() ? value.asText() : null,
                    ttl > 0 ? System.currentTimeMillis() + ttl * 1000L : Long.MAX_VALUE));
            reply(exchange, 200, null, null);
        } else if (method.equals("DELETE")) {
            store.remove(key);
            reply(exchange, 204, null, null);
        } else {
            Entry entry = store.get(key);
            if (entry == null || entry.expiresAt <= System.currentTimeMillis()) {
                reply(exchange, 404, null, null);
            } else {
                reply(exchange, 200, "text/plain", entry.value);
            }
        }
    }

    private static String tenantOf(String query) {
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("TENANTID=")) {
                return parameter.substring("TENANTID=".length());
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    private static class Entry {
        final String value;
        final long expiresAt;

        Entry(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }
}
