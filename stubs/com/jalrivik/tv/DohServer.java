/*
 * Replaces the public DNS-over-HTTPS servers (Cloudflare, Google, Quad9, AdGuard) on this
 * machine: RFC 8484 queries, POST bodies or GET ?dns=, of type application/dns-message, answered
 * from its own table of names (A and AAAA records, NXDOMAIN for a name it lacks). Point the app at
 * it with -Ddoh.url=http://127.0.0.1:PORT/dns-query.
 */
package com.jalrivik.tv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Answers DNS-over-HTTPS queries on the loopback interface from the names table instead of looking
 * names up. A POST body or a GET dns= value goes to answer(), which keeps the query's ID and
 * question. It sets NXDOMAIN for a name not in the table and otherwise adds one A or AAAA record
 * per stored address of the asked family, always with a 60-second TTL. Public resolvers return the
 * real records and their own TTLs.
 */
public final class DohServer {
    public final Map<String, List<InetAddress>> names = new ConcurrentHashMap<>();
    public final int port;

    public DohServer(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/dns-query", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        this.port = server.getAddress().getPort();
    }

    public DohServer add(String name, String... addresses) throws IOException {
        List<InetAddress> list = names.computeIfAbsent(name.toLowerCase(), k -> new ArrayList<>());
        for (String address : addresses) list.add(InetAddress.getByName(address));
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/dns-query";
    }

    void handle(HttpExchange exchange) throws IOException {
        byte[] query;
        if ("POST".equals(exchange.getRequestMethod())) {
            if (!"application/dns-message".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
                reply(exchange, 415, new byte[0]);
                return;
            }
            query = exchange.getRequestBody().readAllBytes();
        } else {
            String q = exchange.getRequestURI().getRawQuery();
            if (q == null || !q.startsWith("dns=")) {
                reply(exchange, 400, new byte[0]);
                return;
            }
            query = Base64.getUrlDecoder().decode(q.substring(4).split("&")[0]);
        }
        byte[] answer;
        try {
            answer = answer(query);
        } catch (RuntimeException malformed) {
            reply(exchange, 400, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/dns-message");
        reply(exchange, 200, answer);
    }

    static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The DNS answer to one query with one question. */
    public byte[] answer(byte[] query) {
        int at = 12;
        StringBuilder name = new StringBuilder();
        for (int len; (len = query[at] & 255) != 0; at += len + 1) {
            if (name.length() > 0) name.append('.');
            name.append(new String(query, at + 1, len, java.nio.charset.StandardCharsets.US_ASCII));
        }
        at++;
        int type = (query[at] & 255) << 8 | query[at + 1] & 255;
        int questionEnd = at + 4;
        List<InetAddress> known = names.get(name.toString().toLowerCase());
        List<InetAddress> matching = new ArrayList<>();
        if (known != null) {
            for (InetAddress address : known) {
                if (address.getAddress().length == (type == 28 ? 16 : type == 1 ? 4 : -1)) matching.add(address);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(query, 0, 2);
        // QR, RD and RA set; response code 3 (NXDOMAIN) for a name not in the table.
        out.write(0x81);
        out.write(known == null ? 0x83 : 0x80);
        short16(out, 1);
        short16(out, matching.size());
        short16(out, 0);
        short16(out, 0);
        out.write(query, 12, questionEnd - 12);
        for (InetAddress address : matching) {
            byte[] data = address.getAddress();
            short16(out, 0xc00c);
            short16(out, type);
            short16(out, 1);
            short16(out, 0);
            short16(out, 60);
            short16(out, data.length);
            out.write(data, 0, data.length);
        }
        return out.toByteArray();
    }

    static void short16(ByteArrayOutputStream out, int value) {
        out.write(value >> 8);
        out.write(value);
    }
}
