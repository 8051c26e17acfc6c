/*
 * Stand-in for the two outside servers the app talks to: the panel (under {base}/api/) and the
 * Xtream-style IPTV service (under {base}/{server id}/). It answers from a data file
 * (stubs/stubserver/data.json) and computes each answer: credentials, account status and expiry,
 * device registration and blocking, the EPG and the sports feed by the clock, byte ranges, and
 * media made on request (a WAV of the item's length, an endless WAV for live channels, an endless
 * MPEG-TS of MPEG audio for one marked "mpegts", Matroska with two audio languages and a subtitle,
 * of the item's length or endless, for one marked "tracks"). It is also the video search service
 * (api/videos.php?q=): the data's videos whose words hold every word of the query, a page with
 * each video's player and its media, and a "Retry-After" once "videos_quota" is spent.
 *
 * The start and the tests run it (host.TvHost); the app finds it through the "panel_url"
 * preference or the "iptv.panel" system property.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the panel under /api/, the IPTV endpoints under /{server id}/, the same PNG for any
 * /images path, and the video search. All answers come from the parsed data file plus in-memory
 * state, so registrations, tokens and used trials go back to what the data holds each time a
 * server is built. Unlike the services it imitates, every stream and title is made here: tones as
 * WAV, silent MPEG audio in MPEG-TS, or PCM in Matroska, never real video. The max_connections of
 * 1 it reports is never counted.
 */
public final class IptvStubServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final int RATE = 8000;

    public final HttpServer server;
    public final String base;
    /** Public: a test changes the panel's data while the app runs, as the panel's operator would. */
    public final JSONObject data;
    // Panel state that changes while the server runs: tokens by device, the account each device
    // registered with, and the devices that have used their trial.
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> deviceAccounts = new ConcurrentHashMap<>();
    private final Set<String> trialsUsed = ConcurrentHashMap.newKeySet();

    public IptvStubServer(int port, File dataFile) throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // "{base}" in the data stands for this server's own address.
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8).replace("{base}", base));
        JSONArray used = data.getJSONObject("panel").optJSONArray("trial_used");
        for (int i = 0; used != null && i < used.length(); i++) {
            trialsUsed.add(used.getString(i));
        }
        // Each match's kickoff is fixed once, start_min from now, so its minute runs on and it ends.
        JSONArray matches = data.getJSONObject("panel").optJSONArray("sports");
        long now = System.currentTimeMillis() / 1000L;
        for (int i = 0; matches != null && i < matches.length(); i++) {
            JSONObject match = matches.getJSONObject(i);
            match.put("inicio", now + match.optLong("start_min") * 60L);
            match.remove("start_min");
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestMethod().equals("POST")) {
                byte[] body = readAll(exchange.getRequestBody());
                if (body.length > 0) {
                    JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                    for (String key : keys(json)) {
                        query.put(key, json.get(key).toString());
                    }
                }
            }
            String[] parts = path.substring(1).split("/");
            if (path.equals("/api/videos.php") || parts[0].equals("videos")) {
                videos(exchange, parts, query);
            } else if (parts[0].equals("api") && parts.length == 2) {
                sendJson(exchange, 200, panel(parts[1], exchange.getRequestMethod(), query));
            } else if (parts[0].equals("images")) {
                send(exchange, 200, "image/png", PNG);
            } else if (parts.length >= 2) {
                iptv(exchange, parts, query);
            } else {
                sendJson(exchange, 404, new JSONObject().put("error", "Não encontrado."));
            }
        } catch (JSONException | RuntimeException e) {
            try {
                sendJson(exchange, 500, new JSONObject().put("error", String.valueOf(e.getMessage())));
            } catch (JSONException ignored) {
                exchange.close();
            }
        }
    }

    // ---- Panel ----

    private JSONObject panel(String file, String method, Map<String, String> query) throws JSONException {
        JSONObject panel = data.getJSONObject("panel");
        String device = query.getOrDefault("device_id", "");
        JSONObject devices = panel.optJSONObject("devices");
        JSONObject rules = devices == null ? null : devices.optJSONObject(device);
        if (rules != null && rules.optBoolean("blocked")) {
            return refusal("Dispositivo bloqueado. Fale com o suporte.");
        }
        boolean tokenOk = !device.isEmpty() && query.getOrDefault("token", "").equals(tokens.get(device));
        switch (file) {
            case "config.php":
                return ok(panel.getJSONObject("config"));
            case "support.php":
                return ok(panel.getJSONObject("support"));
            case "servers.php":
                return ok(panel.getJSONArray("servers"));
            case "device.php":
                if (method.equals("POST")) {
                    String token = "tok-" + Integer.toHexString((device + "|stub").hashCode());
                    tokens.put(device, token);
                    deviceAccounts.put(device, new JSONObject().put("username", query.getOrDefault("username", ""))
                            .put("server", query.getOrDefault("server", "")));
                    return ok(new JSONObject().put("token", token));
                }
                if (rules != null && rules.optBoolean("removed")) {
                    return refusal("Acesso removido pelo painel.");
                }
                return tokenOk ? ok(new JSONObject().put("device_id", device)) : refusal("Dispositivo não registrado.");
            case "account_server.php":
                if (!tokenOk) {
                    return refusal("Dispositivo não registrado.");
                }
                JSONObject account = deviceAccounts.get(device);
                return ok(new JSONObject().put("server", account.optString("server")).put("username", account.optString("username")));
            case "profiles.php":
                JSONArray profiles = panel.getJSONArray("profiles");
                if (method.equals("POST")) {
                    for (int i = 0; i < profiles.length(); i++) {
                        JSONObject profile = profiles.getJSONObject(i);
                        if (profile.optString("id").equals(query.get("server_id"))) {
                            return profile.optBoolean("available") ? ok(new JSONObject().put("username", profile.getString("username"))
                                    .put("password", profile.getString("password")).put("url", profile.getString("url"))
                                    .put("revision", profile.optString("revision"))) : refusal("Servidor indisponível.");
                        }
                    }
                    return refusal("Servidor removido. Fale com o suporte.");
                }
                JSONArray visible = new JSONArray();
                for (int i = 0; i < profiles.length(); i++) {
                    JSONObject profile = new JSONObject(profiles.getJSONObject(i).toString());
                    profile.remove("username");
                    profile.remove("password");
                    visible.put(profile);
                }
                return ok(visible);
            case "activation.php":
                JSONObject activations = panel.optJSONObject("activations");
                JSONObject activation = activations == null ? null : activations.optJSONObject(device);
                return ok(activation != null && tokenOk ? activation : new JSONObject().put("active", false).put("revision", 0));
            case "sports.php":
                return ok(sports(panel.optJSONArray("sports")));
            case "trial.php":
                if (!trialsUsed.add(device)) {
                    return refusal("Este teste já foi utilizado neste aparelho.");
                }
                return ok(panel.getJSONObject("trial"));
            default:
                return refusal("Não encontrado.");
        }
    }

    /**
     * The sports feed by the clock: each match starts at its fixed kickoff ("inicio") and lasts
     * length_min, so its state (1 live with its minute, 3 ended, 0 not started) and its day (today
     * or tomorrow, by this server's time zone) are worked out at each request. The score shows once
     * the match has started.
     */
    private static JSONObject sports(JSONArray matches) throws JSONException {
        long now = System.currentTimeMillis() / 1000L;
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
        midnight.set(java.util.Calendar.MINUTE, 0);
        midnight.set(java.util.Calendar.SECOND, 0);
        midnight.add(java.util.Calendar.DAY_OF_MONTH, 1);
        long tomorrow = midnight.getTimeInMillis() / 1000L;
        midnight.add(java.util.Calendar.DAY_OF_MONTH, 1);
        long dayAfter = midnight.getTimeInMillis() / 1000L;
        JSONArray today = new JSONArray();
        JSONArray next = new JSONArray();
        for (int i = 0; matches != null && i < matches.length(); i++) {
            JSONObject match = new JSONObject(matches.getJSONObject(i).toString());
            long start = match.getLong("inicio");
            long end = start + match.optLong("length_min", 110) * 60L;
            int status = now >= end ? 3 : now >= start ? 1 : 0;
            JSONArray score = (JSONArray) match.remove("placar");
            match.remove("length_min");
            match.put("status", status).put("minuto", status == 1 ? (now - start) / 60L + "'" : "");
            if (status != 0 && score != null) {
                match.put("placar_mandante", score.getInt(0)).put("placar_visitante", score.getInt(1));
            }
            if (start < tomorrow) {
                today.put(match);
            } else if (start < dayAfter) {
                next.put(match);
            }
        }
        return new JSONObject().put("today", today).put("tomorrow", next);
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("success", true).put("data", data);
    }

    private static JSONObject refusal(String error) throws JSONException {
        return new JSONObject().put("success", false).put("error", error);
    }

    // ---- IPTV service ----

    /** The account if the password matches on this server, else null. */
    private JSONObject account(String serverId, Map<String, String> query) throws JSONException {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("username").equals(query.get("username")) && account.getString("password").equals(query.get("password"))
                    && account.optString("server", "s1").equals(serverId)) {
                return account;
            }
        }
        return null;
    }

    private static long expiry(JSONObject account) {
        // exp_days is counted from the moment of each request, so such an account's expiry stays
        // that many days ahead and it never turns Expired. Only a fixed exp_date can lapse, and an
        // exp_date of 0 or none means no expiry in status().
        return account.has("exp_days") ? System.currentTimeMillis() / 1000L + account.optLong("exp_days") * 86400L : account.optLong("exp_date", 0L);
    }

    /** Active, Banned, Disabled or Expired, the last from the expiry date. */
    private static String status(JSONObject account) throws JSONException {
        String status = account.getString("status");
        long expiry = expiry(account);
        return status.equals("Active") && expiry > 0 && expiry < System.currentTimeMillis() / 1000L ? "Expired" : status;
    }

    private void iptv(HttpExchange exchange, String[] parts, Map<String, String> query) throws IOException, JSONException {
        String serverId = parts[0];
        String what = parts[1];
        if (what.equals("player_api.php") || what.equals("get.php")) {
            JSONObject account = account(serverId, query);
            if (account == null) {
                sendJson(exchange, 200, new JSONObject().put("user_info", new JSONObject().put("auth", 0)));
                return;
            }
            String status = status(account);
            String action = query.getOrDefault("action", "");
            if (what.equals("get.php")) {
                if (!status.equals("Active")) {
                    send(exchange, 403, "text/plain", status.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "audio/x-mpegurl", playlist(serverId, query).getBytes(StandardCharsets.UTF_8));
            } else if (action.isEmpty() || !status.equals("Active")) {
                // A refused account only ever gets its own status back.
                sendJson(exchange, 200, new JSONObject().put("user_info", new JSONObject().put("auth", 1)
                        .put("username", account.getString("username")).put("password", account.getString("password"))
                        .put("status", status).put("exp_date", String.valueOf(expiry(account))).put("is_trial", account.optString("is_trial", "0"))
                        .put("max_connections", "1").put("allowed_output_formats", new JSONArray().put("ts").put("m3u8")))
                        .put("server_info", new JSONObject().put("url", "127.0.0.1").put("timestamp_now", System.currentTimeMillis() / 1000L)));
            } else {
                send(exchange, 200, "application/json", action(action, query).toString().getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        // /{server}/{live|movie|series}/{user}/{password}/{id}.{ext}
        if (parts.length != 5) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> credentials = new HashMap<>();
        // URLDecoder does form decoding, so a '+' in the user or password segment becomes a space,
        // although in a URL path '+' stands for itself; credentials that hold '+' are refused here
        // with 403.
        credentials.put("username", decode(parts[2]));
        credentials.put("password", decode(parts[3]));
        JSONObject account = account(serverId, credentials);
        if (account == null || !status(account).equals("Active")) {
            send(exchange, 403, "text/plain", "Acesso negado".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String id = parts[4].replaceAll("\\..*$", "");
        JSONObject channel = what.equals("live") ? find(data.getJSONArray("live"), "stream_id", id) : null;
        if (channel != null && channel.optBoolean("mpegts")) {
            transport(exchange);
        } else if (channel != null && channel.optBoolean("tracks")) {
            endless(exchange, "video/x-matroska", matroskaHead(), IptvStubServer::cluster);
        } else if (what.equals("live")) {
            // The header states 0xffffffdb data bytes and a RIFF size of 0xffffffff, the most a
            // WAV can state. At 8000 bytes a second that is about 149 hours, after which a reader
            // that trusts the header stops although the stream goes on.
            endless(exchange, "audio/wav", wavHeader(0xffffffffL - 36), IptvStubServer::second);
        } else {
            JSONObject item = what.equals("movie") ? find(data.getJSONArray("movies"), "stream_id", id) : episode(id);
            if (item == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            int seconds = item.optInt("duration_secs", 60);
            if (item.optBoolean("tracks")) {
                byte[] file = matroska(seconds);
                media(exchange, "video/x-matroska", file.length, at -> file[(int) at]);
            } else {
                wav(exchange, seconds);
            }
        }
    }

    private Object action(String action, Map<String, String> query) throws JSONException {
        switch (action) {
            case "get_live_categories":
                return data.getJSONArray("live_categories");
            case "get_vod_categories":
                return data.getJSONArray("vod_categories");
            case "get_series_categories":
                return data.getJSONArray("series_categories");
            case "get_live_streams":
                return list(data.getJSONArray("live"), "live");
            case "get_vod_streams":
                return list(data.getJSONArray("movies"), "movie");
            case "get_series":
                return list(data.getJSONArray("series"), null);
            case "get_vod_info": {
                JSONObject movie = find(data.getJSONArray("movies"), "stream_id", query.get("vod_id"));
                if (movie == null) {
                    return new JSONObject();
                }
                return new JSONObject().put("info", new JSONObject().put("name", movie.getString("name")).put("plot", movie.optString("plot"))
                        .put("genre", movie.optString("genre")).put("releasedate", movie.optString("releaseDate")).put("rating", movie.optString("rating"))
                        .put("movie_image", movie.optString("stream_icon")).put("duration_secs", movie.optInt("duration_secs"))
                        .put("duration", clock(movie.optInt("duration_secs"))).put("youtube_trailer", movie.optString("youtube_trailer")))
                        .put("movie_data", new JSONObject().put("stream_id", movie.get("stream_id")).put("name", movie.getString("name"))
                                .put("category_id", movie.optString("category_id")).put("container_extension", extension(movie)));
            }
            case "get_series_info": {
                JSONObject series = find(data.getJSONArray("series"), "series_id", query.get("series_id"));
                if (series == null) {
                    return new JSONObject();
                }
                JSONObject seasons = series.getJSONObject("seasons");
                JSONObject episodes = new JSONObject();
                JSONArray seasonList = new JSONArray();
                for (String season : keys(seasons)) {
                    JSONArray list = new JSONArray();
                    JSONArray source = seasons.getJSONArray(season);
                    for (int i = 0; i < source.length(); i++) {
                        JSONObject episode = source.getJSONObject(i);
                        list.put(new JSONObject().put("id", episode.getString("id")).put("episode_num", i + 1)
                                .put("title", episode.getString("title")).put("container_extension", "wav").put("season", Integer.parseInt(season))
                                .put("info", new JSONObject().put("duration_secs", episode.optInt("duration_secs", 60))
                                        .put("duration", clock(episode.optInt("duration_secs", 60))).put("plot", episode.optString("plot"))
                                        .put("movie_image", series.optString("cover"))));
                    }
                    episodes.put(season, list);
                    seasonList.put(new JSONObject().put("season_number", Integer.parseInt(season)).put("episode_count", list.length()));
                }
                JSONObject info = new JSONObject(series.toString());
                info.remove("seasons");
                return new JSONObject().put("info", info).put("seasons", seasonList).put("episodes", episodes);
            }
            case "get_short_epg":
                return new JSONObject().put("epg_listings", epg(query.getOrDefault("stream_id", ""), Integer.parseInt(query.getOrDefault("limit", "4"))));
            default:
                return new JSONArray();
        }
    }

    /** The items with the fields the IPTV API adds. */
    private static JSONArray list(JSONArray items, String streamType) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject copy = new JSONObject(items.getJSONObject(i).toString()).put("num", i + 1);
            copy.remove("seasons");
            if (streamType != null) {
                copy.put("stream_type", streamType);
            }
            if (streamType != null && streamType.equals("movie")) {
                copy.put("container_extension", extension(copy));
            }
            result.put(copy);
        }
        return result;
    }

    private static JSONObject find(JSONArray items, String key, String id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject episode(String id) throws JSONException {
        JSONArray series = data.getJSONArray("series");
        for (int i = 0; i < series.length(); i++) {
            JSONObject seasons = series.getJSONObject(i).getJSONObject("seasons");
            for (String season : keys(seasons)) {
                JSONObject episode = find(seasons.getJSONArray(season), "id", id);
                if (episode != null) {
                    return episode;
                }
            }
        }
        return null;
    }

    /**
     * The channel's programmes from the one on now: its day's list repeats from 00:00 UTC, so the
     * answer follows the clock. Titles and descriptions are base64, as the API sends them.
     */
    private JSONArray epg(String streamId, int limit) throws JSONException {
        JSONArray programmes = data.getJSONObject("epg").optJSONArray(streamId);
        JSONArray result = new JSONArray();
        if (programmes == null || programmes.length() == 0) {
            return result;
        }
        long now = System.currentTimeMillis() / 1000L;
        long start = now - now % 86400L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 0; result.length() < limit && i < 10000; i++) {
            JSONObject programme = programmes.getJSONObject(i % programmes.length());
            long end = start + programme.optLong("length_min", 30) * 60L;
            if (end > now) {
                result.put(new JSONObject().put("id", streamId + "-" + start).put("epg_id", streamId)
                        .put("title", b64(programme.getString("title"))).put("description", b64(programme.optString("description")))
                        .put("start", format.format(start * 1000L)).put("end", format.format(end * 1000L))
                        .put("start_timestamp", String.valueOf(start)).put("stop_timestamp", String.valueOf(end)));
            }
            start = end;
        }
        return result;
    }

    private String playlist(String serverId, Map<String, String> query) throws JSONException {
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        JSONArray live = data.getJSONArray("live");
        for (int i = 0; i < live.length(); i++) {
            JSONObject channel = live.getJSONObject(i);
            // An M3U list names each channel's group, as a panel's list does, not its id.
            JSONObject group = find(data.getJSONArray("live_categories"), "category_id", channel.optString("category_id"));
            m3u.append("#EXTINF:-1 tvg-id=\"").append(channel.optString("epg_channel_id")).append("\" tvg-logo=\"")
                    .append(channel.optString("stream_icon")).append("\" group-title=\"").append(group == null ? "" : group.optString("category_name"))
                    .append("\",").append(channel.getString("name")).append('\n')
                    .append(base).append('/').append(serverId).append("/live/").append(query.get("username")).append('/')
                    .append(query.get("password")).append('/').append(channel.get("stream_id")).append(".ts\n");
        }
        return m3u.toString();
    }

    // ---- Media ----

    /** 8 kHz mono 8-bit PCM, a quiet tone that repeats every second. */
    private static int sample(long index) {
        return 128 + (int) (20 * Math.sin(2 * Math.PI * 440 * (index % RATE) / RATE));
    }

    private static byte[] wavHeader(long dataBytes) {
        long riff = Math.min(0xffffffffL, 36 + dataBytes);
        long size = Math.min(0xffffffffL, dataBytes);
        byte[] header = new byte[44];
        put(header, 0, "RIFF");
        putInt(header, 4, riff);
        put(header, 8, "WAVEfmt ");
        putInt(header, 16, 16);
        header[20] = 1;
        header[22] = 1;
        putInt(header, 24, RATE);
        putInt(header, 28, RATE);
        header[32] = 1;
        header[34] = 8;
        put(header, 36, "data");
        putInt(header, 40, size);
        return header;
    }

    private static void put(byte[] target, int at, String text) {
        System.arraycopy(text.getBytes(StandardCharsets.US_ASCII), 0, target, at, text.length());
    }

    private static void putInt(byte[] target, int at, long value) {
        for (int i = 0; i < 4; i++) {
            target[at + i] = (byte) (value >> (8 * i));
        }
    }

    /** A WAV of seconds, a quiet tone. */
    private static void wav(HttpExchange exchange, int seconds) throws IOException {
        byte[] header = wavHeader((long) seconds * RATE);
        media(exchange, "audio/wav", 44 + (long) seconds * RATE, at -> at < 44 ? header[(int) at] : (byte) sample(at - 44));
    }

    /** A file of total bytes, each made by byteAt, honouring one "bytes=a-b" range with 206. */
    private static void media(HttpExchange exchange, String type, long total, java.util.function.LongUnaryOperator byteAt) throws IOException {
        long from = 0;
        long to = total - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        boolean partial = range != null && range.startsWith("bytes=");
        if (partial) {
            String[] bounds = range.substring(6).split("-", -1);
            // Only a single "a-b", "a-" or "-n" range is understood. Several ranges or a bound
            // that is not a number throw NumberFormatException, which handle() turns into a 500,
            // where an HTTP server would either ignore the header and send the whole file with 200
            // or refuse the range with 416.
            from = bounds[0].isEmpty() ? Math.max(0, total - Long.parseLong(bounds[1])) : Long.parseLong(bounds[0]);
            to = bounds[0].isEmpty() || bounds[1].isEmpty() ? total - 1 : Math.min(total - 1, Long.parseLong(bounds[1]));
            if (from >= total || from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + total);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(partial ? 206 : 200, exchange.getRequestMethod().equals("HEAD") ? -1 : to - from + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] chunk = new byte[8192];
            long position = from;
            while (position <= to && !exchange.getRequestMethod().equals("HEAD")) {
                int count = (int) Math.min(chunk.length, to - position + 1);
                for (int i = 0; i < count; i++) {
                    chunk[i] = (byte) byteAt.applyAsLong(position + i);
                }
                out.write(chunk, 0, count);
                position += count;
            }
        }
    }

    /** One second of the WAV's samples. */
    private static byte[] second(long second) {
        byte[] samples = new byte[RATE];
        for (int i = 0; i < RATE; i++) {
            samples[i] = (byte) sample(second * RATE + i);
        }
        return samples;
    }

    /** An endless stream, as a live channel: head, then second after second until the client goes away. */
    private static void endless(HttpExchange exchange, String type, byte[] head, java.util.function.LongFunction<byte[]> second) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(head);
            for (long index = 0; ; index++) {
                out.write(second.apply(index));
                out.flush();
            }
        } catch (IOException closed) {
            // The player stopped reading.
        }
    }

    /**
     * An endless MPEG-TS, as a channel a box can record and play: the tables (PAT, PMT), then one
     * PES of MPEG audio (silent Layer II frames, 48 kHz mono, 64 kbit/s) every 240 ms, sent in
     * real time after a lead of three seconds.
     */
    private static void transport(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "video/mp2t");
        exchange.sendResponseHeaders(200, 0);
        long started = System.nanoTime();
        try (OutputStream out = exchange.getResponseBody()) {
            for (int index = 0; ; index++) {
                out.write(transportChunk(index));
                out.flush();
                long aheadMs = index * 240L - 3000 - (System.nanoTime() - started) / 1_000_000;
                if (aheadMs > 0) {
                    Thread.sleep(aheadMs);
                }
            }
        } catch (IOException | InterruptedException closed) {
            // The recorder or the player stopped reading.
        }
    }

    /** PAT (program 1, its PMT on PID 0x1000), PMT (MPEG audio on PID 0x100, no PCR), then the PES. */
    private static byte[] transportChunk(int index) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        packets(out, 0, index, section(0x00, 0x00, 0x01, 0xF0, 0x00));
        packets(out, 0x1000, index, section(0x02, 0xFF, 0xFF, 0xF0, 0x00, 0x03, 0xE1, 0x00, 0xF0, 0x00));
        byte[] pes = new byte[14 + 10 * 192];
        long pts = 90000 + index * 21600L;
        byte[] header = {0, 0, 1, (byte) 0xC0, (byte) ((pes.length - 6) >> 8), (byte) (pes.length - 6), (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29 & 0x0E)), (byte) (pts >> 22), (byte) (0x01 | (pts >> 14 & 0xFE)), (byte) (pts >> 7), (byte) (0x01 | (pts << 1 & 0xFE))};
        System.arraycopy(header, 0, pes, 0, header.length);
        for (int at = 14; at < pes.length; at += 192) {
            System.arraycopy(new byte[] {(byte) 0xFF, (byte) 0xFD, 0x44, (byte) 0xC0}, 0, pes, at, 4);
        }
        packets(out, 0x100, index * 11, pes);
        return out.toByteArray();
    }

    /** A table section (version 0, one of one, program or stream 1) with its CRC, after the pointer field. */
    private static byte[] section(int tableId, int... body) {
        byte[] section = new byte[1 + 8 + body.length + 4];
        int length = 5 + body.length + 4;
        int[] head = {0, tableId, 0xB0 | length >> 8, length & 0xFF, 0x00, 0x01, 0xC1, 0x00, 0x00};
        for (int i = 0; i < section.length - 4; i++) {
            section[i] = (byte) (i < head.length ? head[i] : body[i - head.length]);
        }
        int crc = -1;
        for (int i = 1; i < section.length - 4; i++) {
            crc ^= (section[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
        }
        java.nio.ByteBuffer.wrap(section, section.length - 4, 4).putInt(crc);
        return section;
    }

    /** data in 188-byte packets of pid from counter on, the last one filled out by its adaptation field. */
    private static void packets(ByteArrayOutputStream out, int pid, int counter, byte[] data) {
        for (int at = 0; at < data.length; at += 184, counter++) {
            int count = Math.min(184, data.length - at);
            byte[] packet = new byte[188];
            packet[0] = 0x47;
            packet[1] = (byte) ((at == 0 ? 0x40 : 0) | pid >> 8);
            packet[2] = (byte) pid;
            packet[3] = (byte) ((count < 184 ? 0x30 : 0x10) | counter & 0x0F);
            if (count < 184) {
                java.util.Arrays.fill(packet, 4, 188 - count, (byte) 0xFF);
                packet[4] = (byte) (183 - count);
                if (count < 183) {
                    packet[5] = 0;
                }
            }
            System.arraycopy(data, at, packet, 188 - count, count);
            out.writeBytes(packet);
        }
    }

    // A title marked "tracks" is Matroska: PCM audio in Portuguese and in English (a tone a fifth
    // higher) and a Portuguese UTF-8 subtitle, so the player has tracks to choose between. Every
    // element is written with an 8-byte size and integers in 8 bytes, so sizes are known ahead.

    private static String extension(JSONObject item) {
        return item.optBoolean("tracks") ? "mkv" : "wav";
    }

    /** An EBML element: its id, its size, its content. */
    private static byte[] element(int id, byte[]... content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int shift = 24 - Integer.numberOfLeadingZeros(id) / 8 * 8; shift >= 0; shift -= 8) {
            out.write(id >>> shift);
        }
        long size = 0;
        for (byte[] part : content) {
            size += part.length;
        }
        out.write(1);
        for (int shift = 48; shift >= 0; shift -= 8) {
            out.write((int) (size >>> shift));
        }
        for (byte[] part : content) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] number(long value) {
        return java.nio.ByteBuffer.allocate(8).putLong(value).array();
    }

    private static byte[] text(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] track(int number, int type, String codec, String language, byte[]... more) {
        byte[][] fields = {element(0xD7, number(number)), element(0x83, number(type)), element(0x86, text(codec)),
                element(0x22B59C, text(language)), element(0x88, number(number == 1 ? 1 : 0))};
        byte[][] all = java.util.Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        return element(0xAE, all);
    }

    /** The EBML header and the segment's id and size (unknown, all ones, when live). */
    private static byte[] matroskaStart(long segmentSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(element(0x1A45DFA3, element(0x4286, number(1)), element(0x42F7, number(1)), element(0x42F2, number(4)),
                element(0x42F3, number(8)), element(0x4282, text("matroska")), element(0x4287, number(4)), element(0x4285, number(2))));
        out.writeBytes(new byte[] {0x18, 0x53, (byte) 0x80, 0x67});
        out.writeBytes(number(segmentSize < 0 ? -1L >>> 7 : segmentSize | 1L << 56));
        return out.toByteArray();
    }

    /** Info (with the duration when there is one) and the tracks. */
    private static byte[] matroskaInfo(int seconds) {
        byte[] scale = element(0x2AD7B1, number(1_000_000));
        byte[] info = seconds == 0 ? element(0x1549A966, scale)
                : element(0x1549A966, scale, element(0x4489, number(Double.doubleToLongBits(seconds * 1000.0))));
        byte[] audio = element(0xE1, element(0xB5, number(Double.doubleToLongBits(RATE))), element(0x9F, number(1)), element(0x6264, number(8)));
        byte[] tracks = element(0x1654AE6B, track(1, 2, "A_PCM/INT/LIT", "por", audio), track(2, 2, "A_PCM/INT/LIT", "eng", audio),
                track(3, 0x11, "S_TEXT/UTF8", "por"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(info);
        out.writeBytes(tracks);
        return out.toByteArray();
    }

    /** The live channel's head: no duration, no cues. */
    private static byte[] matroskaHead() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(matroskaStart(-1));
        out.writeBytes(matroskaInfo(0));
        return out.toByteArray();
    }

    /** A title of seconds, with a cue at each second's cluster so that it seeks. */
    private static byte[] matroska(int seconds) {
        byte[] info = matroskaInfo(seconds);
        byte[][] clusters = new byte[seconds][];
        for (int second = 0; second < seconds; second++) {
            clusters[second] = cluster(second);
        }
        // The cues' size does not depend on the positions they hold, so a first pass gives it.
        byte[] cues = cues(clusters, info.length + cues(clusters, 0).length);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.writeBytes(info);
        body.writeBytes(cues);
        for (byte[] cluster : clusters) {
            body.writeBytes(cluster);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(matroskaStart(body.size()));
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }

    /** Each cluster's time and its position from the segment's content start (at, the first one's). */
    private static byte[] cues(byte[][] clusters, long at) {
        ByteArrayOutputStream points = new ByteArrayOutputStream();
        for (int second = 0; second < clusters.length; second++) {
            points.writeBytes(element(0xBB, element(0xB3, number(second * 1000L)), element(0xB7, element(0xF7, number(1)), element(0xF1, number(at)))));
            at += clusters[second].length;
        }
        return element(0x1C53BB6B, points.toByteArray());
    }

    /** One second: both audio tracks in quarters (simple blocks), and every fourth second a subtitle lasting three. */
    private static byte[] cluster(long second) {
        ByteArrayOutputStream blocks = new ByteArrayOutputStream();
        blocks.writeBytes(element(0xE7, number(second * 1000)));
        if (second % 4 == 0) {
            byte[] line = text("Legenda " + (second / 4 + 1));
            byte[] block = new byte[4 + line.length];
            block[0] = (byte) 0x83;
            System.arraycopy(line, 0, block, 4, line.length);
            blocks.writeBytes(element(0xA0, element(0xA1, block), element(0x9B, number(3000))));
        }
        for (int quarter = 0; quarter < 4; quarter++) {
            for (int track = 1; track <= 2; track++) {
                byte[] block = new byte[4 + RATE / 4];
                block[0] = (byte) (0x80 | track);
                block[1] = (byte) (quarter * 250 >> 8);
                block[2] = (byte) (quarter * 250);
                block[3] = (byte) 0x80;
                for (int i = 0; i < RATE / 4; i++) {
                    long index = second * RATE + quarter * (RATE / 4) + i;
                    block[4 + i] = (byte) sample(track == 1 ? index : index * 3 / 2);
                }
                blocks.writeBytes(element(0xA3, block));
            }
        }
        return element(0x1F43B675, blocks.toByteArray());
    }

    // ---- Video search ----

    private long quotaStart;
    private int quotaUsed;

    /** api/videos.php?q=...: the matching videos; videos/{id}: the video's page; videos/{id}.wav: its media. */
    private void videos(HttpExchange exchange, String[] parts, Map<String, String> query) throws IOException, JSONException {
        JSONArray all = data.optJSONArray("videos");
        if (parts[0].equals("videos")) {
            String id = parts.length > 1 ? parts[1].replace(".wav", "") : "";
            JSONObject video = all == null ? null : find(all, "id", id);
            if (video == null) {
                sendJson(exchange, 404, refusal("Vídeo não encontrado."));
            } else if (parts[1].endsWith(".wav")) {
                wav(exchange, video.optInt("duration_secs", 60));
            } else {
                // The player's commands (toggle, rewind, forward) as the app's web views send them.
                String page = "<!doctype html><meta charset=\"utf-8\"><title>" + video.optString("name") + "</title>"
                        + "<body style=\"margin:0;background:#000\"><video id=\"v\" src=\"/videos/" + id + ".wav\" autoplay controls"
                        + " style=\"width:100%;height:100%\"></video><script>var v=document.getElementById('v');"
                        + "function ytCommand(c){if(c=='toggle'){v.paused?v.play():v.pause()}else{v.currentTime+=c=='forward'?10:-10}}</script>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        long wait = quotaWait();
        if (wait > 0) {
            exchange.getResponseHeaders().set("Retry-After", String.valueOf(wait));
            sendJson(exchange, 429, refusal("Muitas buscas seguidas. Tente novamente em " + wait + " s."));
            return;
        }
        String[] words = normal(query.getOrDefault("q", "")).split("[^\\p{L}\\p{N}]+");
        JSONArray found = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject video = all.getJSONObject(i);
            String text = normal(video.optString("name") + " " + video.optString("type") + " " + video.optString("description") + " " + video.optString("tags"));
            boolean match = true;
            for (String word : words) {
                match &= text.contains(word);
            }
            if (match) {
                found.put(new JSONObject().put("type", video.optString("type")).put("name", video.optString("name"))
                        .put("description", video.optString("description")).put("url", base + "/videos/" + video.getString("id")));
            }
        }
        sendJson(exchange, 200, ok(found));
    }

    /** 0 while the quota's window has searches left, else the seconds until it opens again. */
    private synchronized long quotaWait() {
        JSONObject quota = data.optJSONObject("videos_quota");
        if (quota == null) {
            return 0;
        }
        long now = System.currentTimeMillis();
        long window = quota.optLong("seconds", 60) * 1000;
        if (now - quotaStart >= window) {
            quotaStart = now;
            quotaUsed = 0;
        }
        return quotaUsed++ < quota.optInt("requests") ? 0 : (quotaStart + window - now + 999) / 1000;
    }

    private static String normal(String text) {
        return java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase(java.util.Locale.ROOT).trim();
    }

    // ---- Plumbing ----

    /** The object's keys in order, so seasons come out 1, 2, ... */
    private static java.util.List<String> keys(JSONObject json) {
        java.util.List<String> keys = new java.util.ArrayList<>();
        json.keys().forEachRemaining(keys::add);
        java.util.Collections.sort(keys);
        return keys;
    }

    private static String clock(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    query.put(decode(pair.substring(0, at)), decode(pair.substring(at + 1)));
                }
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int code, JSONObject json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
