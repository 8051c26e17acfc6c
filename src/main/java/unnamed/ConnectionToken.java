/*
 * Holds a server base URL and the token it came from. parseToken reads a JSON document, decodes
 * the token payload, checks the embedded URL and key, and builds a token whose URL has its
 * trailing slashes removed. matches then tells whether a parsed request URL has the same scheme,
 * host and port and lies under that base's /api/ path.
 */
package unnamed;

import j$.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectionToken {
    public final String baseUrl;
    public final String tokenValue;
    public final int type;

    public ConnectionToken(int type, String url, String raw) {
        this.type = type;
        this.baseUrl = url;
        this.tokenValue = raw;
    }

    /**
     * Expects JSON with "token": "sp1." followed by base64url JSON holding url and key. The url
     * must be HTTPS with no user or password, no query and no fragment. The key must be exactly
     * 64 lowercase hex characters.
     */
    public static ConnectionToken parseToken(String text) throws JSONException {
        String tokenValue = new JSONObject(text).getString("token").trim();
        // Cheap checks run before decoding: the prefix must be present, and the trimmed token may
        // hold at most 8192 characters.
        if (!tokenValue.startsWith("sp1.") || tokenValue.length() > 8192) {
            CallbackDispatcher.throwUnchecked("Token de conexão inválido. Confira assets/connection.json.");
            return null;
        }
        // substring(4) drops the four-character prefix. The rest is decoded with the URL-safe
        // Base64 alphabet and read as UTF-8 JSON.
        String payload = new String(Base64.getUrlDecoder().decode(tokenValue.substring(4)), StandardCharsets.UTF_8);
        JSONObject object = new JSONObject(payload);
        UrlComponents components = UrlComponents.parse(object.getString("url"));
        if (components == null || !components.secure || !components.user.isEmpty() || !components.password.isEmpty()) {
            CallbackDispatcher.throwUnchecked("Token de conexão inválido: use o token HTTPS gerado pelo painel.");
            return null;
        }
        List<String> queryParts = components.queryParts;
        String query;
        // A non-null queryParts always yields a non-null query string, even an empty one, so any
        // query part at all leads to rejection below.
        if (queryParts == null) {
            query = null;
        } else {
            StringBuilder builder = new StringBuilder();
            UrlJoiner.joinSegments(queryParts, builder);
            query = builder.toString();
        }
        if (query != null || components.fragment != null || !object.optString("key").matches("[a-f0-9]{64}")) {
            CallbackDispatcher.throwUnchecked("Token de conexão inválido: use o token HTTPS gerado pelo painel.");
            return null;
        }
        String normalized = components.url;
        // Removes every trailing slash, so a URL ending in "/x//" is stored ending in "/x".
        while (normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        // Tokens built here have type 0, so toString falls back to Object.toString and does not
        // print the token value.
        return new ConnectionToken(0, normalized, tokenValue);
    }

    public boolean matches(UrlComponents requestUrl) {
        UrlComponents origin = UrlComponents.parse(this.baseUrl);
        // The stored base is parsed again on each call. A null parse result, or any mismatch of
        // scheme, host or port, rejects the request.
        if (origin == null || !requestUrl.scheme.equals(origin.scheme) || !requestUrl.host.equals(origin.host) || requestUrl.port != origin.port) {
            return false;
        }
        String originRoot = origin.baseUrl();
        String normalizedOrigin = originRoot.replaceAll("/$", "");
        String requestRoot = requestUrl.baseUrl();
        return requestRoot.startsWith(normalizedOrigin + "/api/");
    }

    public String toString() {
        switch (this.type) {
            case 1:
                return this.baseUrl + ", " + this.tokenValue;
            default:
                return super.toString();
        }
    }
}
