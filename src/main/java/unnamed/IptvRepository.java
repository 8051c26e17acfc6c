package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's session and catalogue: who is logged in where, the panel's remote config and server
 * list, and the live, movie and series lists of the IPTV account. Network work runs on the
 * caller's thread; screens call it from the pools below.
 *
 * The panel lives at {baseUrl}/api/ and the IPTV service at the server URL the login picked
 * (player_api.php). baseUrl comes from the "panel_url" preference, else the system property
 * "iptv.panel", else this machine.
 */
public final class IptvRepository {
    private static final String[] TYPES = {"live", "movie", "series"};
    private static final SeekMap JSON_TYPE = MediaTypeParser.parse("application/json; charset=utf-8");

    public final Context context;
    public final SharedPreferences prefs;
    public final AppDatabase cacheDatabase;
    public final SecretBox cipher;
    public final HttpClient httpClient = new HttpClient(new HttpClientBuilder());
    public final ExecutorService fetchPool = Executors.newFixedThreadPool(4);
    public final ExecutorService parsePool = Executors.newSingleThreadExecutor();
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final String baseUrl;

    public volatile JSONObject appConfig = new JSONObject();
    public volatile JSONObject supportInfo = new JSONObject();
    public volatile JSONObject accountInfo = new JSONObject();
    public volatile JSONArray serverCatalog = new JSONArray();
    public volatile boolean serverLocked;
    public volatile String customServer = "";
    public volatile String serverUrl = "";
    public volatile String username = "";
    public volatile String password = "";
    public volatile String serverId = "";
    public volatile String trialServer = "";
    public volatile String m3uUrl = "";
    /** The M3U list's address while an M3U list is the account (AccountScreen's status); empty otherwise. */
    public volatile String playlistUrl = "";
    public volatile String accountName = "";
    public volatile String cacheKey = "";
    public volatile boolean remoteSession;
    public volatile int remoteRevision;
    public volatile boolean skipRegistration;
    public volatile boolean skipRemoteProfiles;
    public volatile boolean cancelled;
    public volatile boolean refreshing;
    public final List<JSONObject> localProfiles = Collections.synchronizedList(new ArrayList<>());

    // By type ("live", "movie", "series"): the items, the categories, the built Catalog and the
    // time of the last download.
    public final ConcurrentHashMap<String, List<CatalogItem>> categoryItems = new ConcurrentHashMap<>();
    public final j$.util.concurrent.ConcurrentHashMap<String, List<CategoryItem>> categoryNames = new j$.util.concurrent.ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Catalog> catalogCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> fetchTimes = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Boolean> loaded = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, CachedInfo> infoCache = new ConcurrentHashMap<>();

    public IptvRepository(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("app", 0);
        this.cacheDatabase = new AppDatabase(context, "catalog.db", null, 3);
        this.cipher = new SecretBox(prefs);
        String url = prefs.getString("panel_url", System.getProperty("iptv.panel", "http://127.0.0.1:8080"));
        this.baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    // ---- HTTP ----

    /** GET, or POST of body as JSON; the answer text for 2xx, else an IOException. */
    public final String httpRequest(String url, JSONObject body) throws IOException {
        Request response = call(url, body);
        try {
            String text = response.body == null ? "" : new String(response.body.bytes(), StandardCharsets.UTF_8);
            if (!response.isSuccessful()) {
                // The panel words its refusals in "error"; anything else is a server fault.
                String error = text.startsWith("{") ? new JSONObject(text).optString("error") : "";
                throw new IOException(error.isEmpty() ? "Servidor indisponível (HTTP " + response.code + ")." : error);
            }
            return text;
        } catch (JSONException e) {
            throw new IOException("Resposta inválida do servidor.");
        } finally {
            response.close();
        }
    }

    /** The response to url, a GET or, with a body, a POST of it as JSON; the caller closes it. */
    public final Request call(String url, JSONObject body) throws IOException {
        RequestBuilder builder = new RequestBuilder();
        builder.url(url);
        builder.header("User-Agent", "MaxPlayUltra/1.0.0");
        if (body != null) {
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            builder.method("POST", new ByteArrayBody(JSON_TYPE, bytes.length, bytes));
        }
        return new RealCall(httpClient, builder.build()).execute();
    }

    /** The panel's answer to api/{path}, sent with this device's id and token. */
    public final JSONObject apiGet(String path) throws IOException, JSONException {
        String url = baseUrl + "/api/" + path + (path.contains("?") ? "&" : "?") + "device_id=" + deviceId()
                + "&token=" + prefs.getString("device_token", "");
        JSONObject answer = new JSONObject(httpRequest(url, null));
        if (answer.has("success") && !answer.optBoolean("success")) {
            throw new IOException(answer.optString("error", "Servidor indisponível."));
        }
        return answer;
    }

    private JSONObject apiPost(String path, JSONObject body) throws IOException, JSONException {
        JSONObject answer = new JSONObject(httpRequest(baseUrl + "/api/" + path, body.put("device_id", deviceId())));
        if (!answer.optBoolean("success")) {
            throw new IOException(answer.optString("error", "Servidor indisponível."));
        }
        return answer.optJSONObject("data") == null ? new JSONObject() : answer.getJSONObject("data");
    }

    private String playerApi(String server, String user, String pass, String action) throws IOException {
        return httpRequest(server + "/player_api.php?username=" + enc(user) + "&password=" + enc(pass)
                + (action.isEmpty() ? "" : "&action=" + action), null);
    }

    private static String enc(String value) {
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    // ---- Panel ----

    public final void loadConfig() throws IOException, JSONException {
        appConfig = apiGet("config.php").getJSONObject("data");
        supportInfo = apiGet("support.php").getJSONObject("data");
        serverLocked = appConfig.optBoolean("server_locked");
        customServer = appConfig.optString("custom_server", "");
    }

    /** loadConfig for screens that go on without the panel: a network failure keeps the last config. */
    public final void reload() throws JSONException {
        try {
            loadConfig();
        } catch (IOException e) {
            android.util.Log.w("MaxPlay", "Configuração remota indisponível: " + e.getMessage());
        }
    }

    /** The panel's server list: [{id, name, avatar, url}]. */
    public final void refreshServers() throws IOException, JSONException {
        serverCatalog = apiGet("servers.php").getJSONArray("data");
    }

    public static String findServerUrl(String id, JSONArray servers) {
        for (int i = 0; i < servers.length(); i++) {
            JSONObject server = servers.optJSONObject(i);
            if (server != null && id.equals(server.optString("id"))) {
                return StringUtil.normalizeServer(server.optString("url"));
            }
        }
        return "";
    }

    public final String deviceId() {
        String id = prefs.getString("device_id", "");
        if (id.isEmpty()) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            id = (androidId == null || androidId.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : androidId).toUpperCase(Locale.ROOT);
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** Asks the panel for this device's token; the panel may refuse a blocked device. */
    public final void registerDevice() throws IOException, JSONException {
        if (skipRegistration && !prefs.getString("device_token", "").isEmpty()) {
            return;
        }
        JSONObject data = apiPost("device.php", new JSONObject().put("name", android.os.Build.MODEL).put("username", username).put("server", serverUrl));
        prefs.edit().putString("device_token", data.getString("token")).apply();
    }

    /** This device's activation as the panel holds it: {active, revision, username, password, server|m3u}. */
    public final JSONObject ensureRemoteToken() throws IOException, JSONException {
        if (prefs.getString("device_token", "").isEmpty()) {
            registerDevice();
        }
        return apiGet("activation.php").getJSONObject("data");
    }

    public final void applyActivation(JSONObject activation, ResultProducer listener) throws IOException, JSONException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        if (!activation.optBoolean("active")) {
            throw new IOException("Conta desativada. Fale com o suporte.");
        }
        String m3u = activation.optString("m3u", "");
        if (!m3u.isEmpty()) {
            loadM3u(m3u, true);
        } else {
            tryServers(activation.getString("username"), activation.getString("password"), listener, StringUtil.normalizeServer(activation.optString("server")));
        }
        remoteSession = true;
        remoteRevision = activation.optInt("revision");
        saveCredentials();
    }

    /** A trial account from the panel, once per device; the panel refuses a second one. */
    public final void requestTrial(ResultProducer listener) throws IOException, JSONException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        JSONObject trial = apiPost("trial.php", new JSONObject());
        // As a login does: the trial's server is known by its id only through the panel's list.
        refreshServers();
        trialServer = StringUtil.normalizeServer(trial.getString("server"));
        tryServers(trial.getString("username"), trial.getString("password"), listener, trialServer);
        saveCredentials();
    }

    /** Logs in again with the current account on the server its profile names. */
    public final void connectAccount(ResultProducer listener) throws IOException, JSONException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        JSONObject profile = MultiServerLoader.getSelectedServerProfile(this);
        String server = StringUtil.normalizeServer(profile.optString("server", serverUrl));
        tryServers(profile.optString("username", username), profile.optString("password", password), listener, server);
        saveCredentials();
    }

    // ---- Login ----

    /**
     * Logs in on server, or on each server of the panel's list in turn, and loads the catalogue
     * of the first that knows the account. An account found but expired or blocked ends the
     * search at once.
     */
    public final void tryServers(String user, String pass, ResultProducer listener, String server) throws IOException, JSONException {
        ArrayList<String> servers = new ArrayList<>();
        if (!server.isEmpty()) {
            servers.add(StringUtil.normalizeServer(server));
        } else {
            for (int i = 0; i < serverCatalog.length(); i++) {
                String url = StringUtil.normalizeServer(serverCatalog.getJSONObject(i).optString("url"));
                if (!url.isEmpty()) {
                    servers.add(url);
                }
            }
        }
        if (servers.isEmpty()) {
            throw new IOException("Servidor indisponível. Fale com o suporte.");
        }
        IOException last = null;
        for (int i = 0; i < servers.size(); i++) {
            String url = servers.get(i);
            if (listener != null) {
                listener.onProgress("Conectando ao servidor " + (i + 1) + " de " + servers.size() + "…");
            }
            JSONObject userInfo;
            try {
                JSONObject answer = new JSONObject(playerApi(url, user.trim(), pass, ""));
                userInfo = answer.getJSONObject("user_info");
            } catch (IOException | JSONException e) {
                last = e instanceof IOException ? (IOException) e : new IOException("Resposta inválida do servidor.");
                continue;
            }
            if (userInfo.optInt("auth", 0) == 0) {
                // Worded with "senha inválid": handleLoginError shows the wrong-password dialog on it.
                last = new IOException("Usuário ou senha inválidos.");
                continue;
            }
            checkAccount(userInfo);
            serverUrl = url;
            username = user.trim();
            password = pass;
            m3uUrl = "";
            remoteSession = false;
            accountInfo = userInfo;
            accountName = userInfo.optString("username", username);
            serverId = serverIdFor(url);
            cacheKey = sha256Hex(serverUrl + "|" + username);
            playlistUrl = "";
            clearCatalog();
            registerDevice();
            String failure = refreshCatalog(false, listener, false);
            if (failure != null) {
                throw new IOException(failure);
            }
            return;
        }
        throw last;
    }

    /** The IPTV service's verdict on the account: refused, blocked or expired accounts stop here. */
    public static void checkAccount(JSONObject userInfo) throws IOException {
        if (userInfo.optInt("auth", 0) == 0) {
            throw new IOException("Usuário ou senha inválidos.");
        }
        String status = userInfo.optString("status");
        long expiry = userInfo.optLong("exp_date", 0L);
        if (status.equalsIgnoreCase("Banned") || status.equalsIgnoreCase("Disabled")) {
            throw new IOException("Conta bloqueada. Fale com o suporte.");
        }
        if (status.equalsIgnoreCase("Expired") || (expiry > 0 && expiry * 1000L < System.currentTimeMillis())) {
            throw new IOException("Assinatura vencida. Fale com o suporte.");
        }
        if (!status.equalsIgnoreCase("Active")) {
            throw new IOException("Conta não está ativa. Fale com o suporte.");
        }
    }

    private String serverIdFor(String url) {
        for (int i = 0; i < serverCatalog.length(); i++) {
            JSONObject server = serverCatalog.optJSONObject(i);
            if (server != null && url.equals(StringUtil.normalizeServer(server.optString("url")))) {
                return server.optString("id");
            }
        }
        return serverId;
    }

    /** An M3U list as the account: its channels become the live catalogue. */
    public final void loadM3u(String url, boolean remote) throws IOException {
        String text = httpRequest(url, null);
        ArrayList<CatalogItem> items = new ArrayList<>();
        ArrayList<CategoryItem> groups = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        JSONObject pending = null;
        try {
            for (String line : text.split("\r?\n")) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    pending = new JSONObject().put("name", line.substring(line.lastIndexOf(',') + 1).trim())
                            .put("stream_icon", attribute(line, "tvg-logo")).put("epg_channel_id", attribute(line, "tvg-id"));
                    String group = attribute(line, "group-title");
                    pending.put("category_id", group);
                    if (!group.isEmpty() && seen.add(group)) {
                        groups.add(new CategoryItem(group, group));
                    }
                } else if (pending != null && !line.isEmpty() && !line.startsWith("#")) {
                    items.add(new CatalogItem("live", pending.put("stream_id", String.valueOf(items.size() + 1)).put("url", line)));
                    pending = null;
                }
            }
        } catch (JSONException e) {
            throw new IOException("URL M3U inválida.");
        }
        if (items.isEmpty()) {
            throw new IOException("Lista sem conteúdo. Envie uma lista M3U válida.");
        }
        m3uUrl = url;
        playlistUrl = url;
        remoteSession = remote;
        serverUrl = "";
        cacheKey = sha256Hex("m3u|" + url);
        clearCatalog();
        categoryItems.put("live", items);
        categoryNames.put("live", groups);
        fetchTimes.put("live", System.currentTimeMillis());
        loaded.put("live", Boolean.TRUE);
    }

    private static String attribute(String line, String name) {
        int start = line.indexOf(name + "=\"");
        if (start < 0) {
            return "";
        }
        start += name.length() + 2;
        int end = line.indexOf('"', start);
        return end < 0 ? "" : line.substring(start, end);
    }

    // ---- Stored session ----

    /** Stores the session encrypted, with a signature tying it to this device. */
    public final void saveCredentials() throws JSONException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        String credentials = cipher.encrypt(new JSONObject().put("server", serverUrl).put("username", username)
                .put("password", password).put("server_id", serverId).put("m3u", m3uUrl).put("trial", trialServer)
                .put("remote", remoteSession).put("revision", remoteRevision).put("name", accountName).toString());
        prefs.edit().putString("credentials", credentials).putString("signature", sha256Hex(credentials + "|" + deviceId())).apply();
    }

    /**
     * Restores the stored session without touching the network. False when nothing is stored;
     * credentials that fail their signature or don't decrypt are dropped.
     */
    public final boolean loadCredentials() throws JSONException {
        String credentials = prefs.getString("credentials", "");
        if (credentials.isEmpty()) {
            return false;
        }
        JSONObject stored;
        try {
            if (!sha256Hex(credentials + "|" + deviceId()).equals(prefs.getString("signature", ""))) {
                throw new SecurityException();
            }
            stored = new JSONObject(cipher.decrypt(credentials));
        } catch (Exception e) {
            prefs.edit().remove("credentials").remove("signature").apply();
            return false;
        }
        serverUrl = stored.optString("server");
        username = stored.optString("username");
        password = stored.optString("password");
        serverId = stored.optString("server_id");
        m3uUrl = stored.optString("m3u");
        trialServer = stored.optString("trial");
        remoteSession = stored.optBoolean("remote");
        remoteRevision = stored.optInt("revision");
        accountName = stored.optString("name", username);
        cacheKey = m3uUrl.isEmpty() ? sha256Hex(serverUrl + "|" + username) : sha256Hex("m3u|" + m3uUrl);
        playlistUrl = m3uUrl;
        return true;
    }

    /**
     * Whether this device may still play: the panel answers for the device (blocked, removed)
     * and the IPTV service for the account (expired, blocked).
     */
    public final void validateAccess() throws IOException, JSONException {
        apiGet("device.php");
        if (m3uUrl.isEmpty()) {
            JSONObject userInfo = new JSONObject(playerApi(serverUrl, username, password, "")).getJSONObject("user_info");
            checkAccount(userInfo);
            accountInfo = userInfo;
        }
    }

    // ---- Catalogue ----

    private void clearCatalog() {
        categoryItems.clear();
        categoryNames.clear();
        catalogCache.clear();
        fetchTimes.clear();
        loaded.clear();
        infoCache.clear();
    }

    /**
     * Checks the account again with the IPTV service (so an account blocked or expired since the
     * login stops here), then the panel's config and the catalogue.
     */
    public final void sync() throws IOException, JSONException {
        loadConfig();
        if (m3uUrl.isEmpty()) {
            JSONObject answer = new JSONObject(playerApi(serverUrl, username, password, ""));
            checkAccount(answer.getJSONObject("user_info"));
            accountInfo = answer.getJSONObject("user_info");
            refreshCatalog(true, null, true);
        } else {
            loadM3u(m3uUrl, remoteSession);
        }
    }

    /**
     * Loads categories and streams of every type, from the stored answers unless force is set or
     * they are older than the config's refresh_hours. In the background, types loaded within that
     * time are left as they are. A type that fails is reported to listener; the first failure's
     * message is returned (null when all loaded), so the caller decides whether it stops a login.
     */
    public final String refreshCatalog(boolean force, ResultProducer listener, boolean background) {
        return refreshCatalog(force ? 0L : prefs.getBoolean("auto_refresh", true) ? appConfig.optLong("refresh_hours", 12L) * 3600000L : -1L,
                listener, background);
    }

    /** The same with the stored answers' maximum age given: 0 forces a download, -1 takes any age. */
    public final String refreshCatalog(long maxAge, ResultProducer listener, boolean background) {
        if (!m3uUrl.isEmpty()) {
            return null;
        }
        String failure = null;
        for (String type : TYPES) {
            Long fetched = fetchTimes.get(type);
            if ((type.equals("live") && !isLiveEnabled())
                    || (background && fetched != null && (maxAge < 0 || System.currentTimeMillis() - fetched < maxAge))) {
                continue;
            }
            String suffix = type.equals("movie") ? "vod" : type;
            try {
                if (listener != null) {
                    listener.onProgress("Carregando " + (type.equals("live") ? "canais" : type.equals("movie") ? "filmes" : "séries") + "…");
                }
                JSONArray categories = new JSONArray(cached(maxAge, "get_" + suffix + "_categories"));
                JSONArray streams = new JSONArray(cached(maxAge, type.equals("series") ? "get_series" : "get_" + suffix + "_streams"));
                ArrayList<CategoryItem> names = new ArrayList<>();
                // Categories with adult names go into adult_categories, which every list, the
                // search and isAdultContent read, so their items ask for the PIN wherever shown.
                HashSet<String> adult = new HashSet<>(prefs.getStringSet("adult_categories", Collections.emptySet()));
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    names.add(new CategoryItem(category.optString("category_id"), category.optString("category_name")));
                    if (StringUtil.isAdult(category.optString("category_name"))) {
                        adult.add(category.optString("category_id"));
                    }
                }
                prefs.edit().putStringSet("adult_categories", adult).apply();
                ArrayList<CatalogItem> items = new ArrayList<>(streams.length());
                for (int i = 0; i < streams.length(); i++) {
                    items.add(new CatalogItem(type, streams.getJSONObject(i)));
                }
                categoryNames.put(type, names);
                categoryItems.put(type, items);
                catalogCache.remove(type);
                fetchTimes.put(type, System.currentTimeMillis());
                loaded.put(type, Boolean.TRUE);
            } catch (IOException | JSONException | RuntimeException e) {
                String message = ApiUtils.describeNetworkError(e);
                if (listener != null) {
                    listener.onError(message);
                }
                if (failure == null) {
                    failure = message;
                }
            }
        }
        return failure;
    }

    private String cached(long maxAge, String action) throws IOException {
        String payload = maxAge == 0L ? null : cacheDatabase.getCachePayload(maxAge, cacheKey, action);
        if (payload == null || payload.isEmpty()) {
            payload = playerApi(serverUrl, username, password, action);
            cacheDatabase.putCachePayload(cacheKey, action, payload);
        }
        return payload;
    }

    /** The catalogue of one type as the screens filter it, built once per download. */
    public final Catalog getCatalogState(String type) {
        Catalog catalog = catalogCache.get(type);
        if (catalog == null) {
            catalog = new Catalog(categoryItems.getOrDefault(type, Collections.emptyList()), categoryNames.getOrDefault(type, Collections.emptyList()));
            Catalog raced = catalogCache.putIfAbsent(type, catalog);
            return raced != null ? raced : catalog;
        }
        return catalog;
    }

    public final String infoKey(CatalogItem item) {
        return cacheKey + "|" + item.type + "|" + item.id;
    }

    /** get_series_info or get_vod_info of item, kept for a day. */
    public final JSONObject loadVodInfo(CatalogItem item) throws IOException, JSONException {
        String key = infoKey(item);
        CachedInfo cached = infoCache.get(key);
        if (cached != null && cached.info != null && System.currentTimeMillis() - cached.fetchedAt < 86400000L) {
            return cached.info;
        }
        boolean series = item.type.equals("series");
        JSONObject info = new JSONObject(playerApi(serverUrl, username, password,
                (series ? "get_series_info&series_id=" : "get_vod_info&vod_id=") + enc(item.id)));
        infoCache.put(key, new CachedInfo(info));
        return info;
    }

    /** The channel's coming programmes (get_short_epg), titles still in base64. */
    public final JSONArray loadShortEpg(CatalogItem channel) throws IOException, JSONException {
        return new JSONObject(playerApi(serverUrl, username, password, "get_short_epg&stream_id=" + enc(channel.id) + "&limit=12"))
                .optJSONArray("epg_listings");
    }

    public final String buildStreamUrl(CatalogItem item) {
        String url = item.json.optString("url", "");
        if (!url.isEmpty()) {
            return url;
        }
        String path = item.type.equals("live") ? "live" : item.type.equals("episode") ? "series" : "movie";
        String extension = item.type.equals("live") ? "ts" : item.json.optString("container_extension", "mp4");
        return serverUrl + "/" + path + "/" + enc(username) + "/" + enc(password) + "/" + item.id + "." + extension;
    }

    public final boolean isLiveEnabled() {
        return "1".equals(appConfig.optString("live_enabled"));
    }

    public final boolean isAdultContent(CatalogItem item) {
        return !Collections.disjoint(item.categoryIds, prefs.getStringSet("adult_categories", Collections.emptySet()))
                || "1".equals(item.json.optString("is_adult")) || StringUtil.isAdult(item.name);
    }

    public final boolean isHidden(CatalogItem item) {
        String type = item.type.equals("episode") ? "series" : item.type;
        return !Collections.disjoint(item.categoryIds, prefs.getStringSet("hidden_" + type, Collections.emptySet()));
    }

    // ---- Text ----

    public static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /** EPG titles come base64-encoded; text that isn't base64 is shown as it is. */
    public static String decodeBase64Text(String text) {
        if (text == null || text.isEmpty() || !text.matches("[A-Za-z0-9+/=\\s]+")) {
            return cleanText(text);
        }
        try {
            return cleanText(new String(Base64.decode(text, 0), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return cleanText(text);
        }
    }

    public static String cleanText(String text) {
        return text == null ? "" : text.replaceAll("\\s+", " ").trim();
    }

    /** Whether some programme of the schedule has not ended yet. */
    public static boolean hasFutureEpg(JSONArray programs) {
        long now = System.currentTimeMillis() / 1000L;
        for (int i = 0; programs != null && i < programs.length(); i++) {
            JSONObject program = programs.optJSONObject(i);
            if (program != null && TimeSlot.readTimestamp("stop_timestamp", program) > now) {
                return true;
            }
        }
        return false;
    }
}
