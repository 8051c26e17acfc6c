/*
 * Static helpers for an IPTV client, plus three abstract hooks for subclasses. The saved accounts
 * live as one encrypted JSON array in the saved_manual_accounts preference. loadManualAccounts
 * decrypts it. saveManualAccount and removeManualAccount rewrite the whole array under the class
 * lock, so their read-modify-write cycles never interleave. selectServerProfile logs into a chosen
 * profile and stores its id and revision, and getSelectedServerProfile later compares that
 * revision with the server's. The rest are independent parsers and converters: Vorbis comment
 * headers (readVorbisComments runs checkVorbisHeader first on a first frame), cookie dates, TLS
 * names, Glide drawable-to-bitmap conversion and step arithmetic.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;

import okhttp3.TlsVersion;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MultiServerLoader {
    public static int defaultColor = -16221959;
    public static int fallbackColor = -10035201;
    public abstract long getDurationUs();
    public abstract SeekMap getSeekMap();
    public abstract void attachOutput(TrackSink output);

    /**
     * drawableToBitmap hands this pool to BitmapResource for bitmaps not drawn from the caller's
     * pool, such as a BitmapDrawable's own bitmap, so recycling them never feeds bitmapPool.
     */
    public static final BitmapPool cache = new BitmapPoolAdapter();

    /**
     * Returns the connection data for the active account. Without a saved profile id, or unless
     * multiserver_enabled is exactly "1", it uses the data object from account_server.php.
     * Otherwise the id is looked up in profiles.php, and the match must also be marked available.
     * refresh_profile is true when the server's revision differs from the stored one; for example,
     * stored "3" and current "4" give true.
     */
    public static JSONObject getSelectedServerProfile(IptvRepository app) throws IOException, JSONException {
        String profileId = app.prefs.getString("selected_server_profile", "");
        if (profileId.isEmpty() || !"1".equals(app.appConfig.optString("multiserver_enabled"))) return app.apiGet("account_server.php").getJSONObject("data");
        
        JSONArray profiles = app.apiGet("profiles.php").getJSONArray("data");
        for (int i = 0; i < profiles.length(); i++) {
            JSONObject profile = profiles.getJSONObject(i);
            if (profileId.equals(profile.optString("id")) && profile.optBoolean("available")) {
                String currentRevision = profile.optString("revision");
                String selectedRevision = app.prefs.getString("selected_profile_revision", "");
                return new JSONObject()
                        .put("server", profile.getString("url"))
                        .put("username", app.username)
                        .put("refresh_profile", !currentRevision.equals(selectedRevision));
            }
        }
        // Reached when no listed profile has the saved id or that profile is unavailable; null is
        // returned only if ToastHelper.throwUnchecked returns.
        ToastHelper.throwUnchecked("Acesso a este servidor removido. Fale com o suporte.");
        return null;
    }

    /**
     * Falls back to defaultVal for null settings, a blank or missing value, any listed hex value,
     * or text that Color.parseColor rejects. The value is trimmed and compared lower-cased, so
     * "#E50914" is also replaced and " #123456 " parses.
     */
    public static int optColor(JSONObject settings, String key, int defaultVal) {
        String val = settings != null ? settings.optString(key, "").trim() : "";
        if (val.isEmpty() || Arrays.asList("#c624ff", "#8f08db", "#08010f", "#ff56cd", "#ff6bdd", "#72c798", "#e50914", "#a4e1ba", "#140c29", "#24193e", "#650322").contains(val.toLowerCase(Locale.ROOT))) return defaultVal;
        try {
            return Color.parseColor(val);
        } catch (IllegalArgumentException ignore) {
            return defaultVal;
        }
    }

    /**
     * A BitmapDrawable hands over its own bitmap and an Animatable yields none. Anything else is
     * drawn into an ARGB_8888 bitmap from bitmapPool at its intrinsic size, and the requested
     * width or height is used only for a missing intrinsic dimension. Integer.MIN_VALUE is the
     * original-size request named in the warnings; combined with a missing intrinsic dimension, it
     * leaves the bitmap null.
     */
    public static BitmapResource drawableToBitmap(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        boolean pooled;
        Bitmap bitmap;
        // getCurrent picks the active child of container drawables, so the type checks see what
        // would actually be shown.
        Drawable current = drawable.getCurrent();
        if (current instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) current).getBitmap();
            pooled = false;
        } else if (current instanceof Animatable) {
            bitmap = null;
            pooled = false;
        } else {
            // Original size was asked for but there is no intrinsic width to fall back on, so
            // nothing is drawn; level 5 is Log.WARN.
            if (width == Integer.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    Log.w("DrawableToBitmap", "Unable to draw " + current + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width");
                }
                bitmap = null;
                pooled = true;
            } else if (height != Integer.MIN_VALUE || current.getIntrinsicHeight() > 0) {
                int intrinsicWidth = current.getIntrinsicWidth() > 0 ? current.getIntrinsicWidth() : width;
                int intrinsicHeight = current.getIntrinsicHeight() > 0 ? current.getIntrinsicHeight() : height;
                // Glide's shared lock serialises Canvas drawing into bitmaps; both the normal path
                // and the catch path release it.
                Lock lock = TransformationUtils.getBitmapDrawableLock();
                lock.lock();
                bitmap = bitmapPool.get(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(bitmap);
                    current.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                    current.draw(canvas);
                    canvas.setBitmap(null);
                    lock.unlock();
                    pooled = true;
                } catch (Throwable th) {
                    lock.unlock();
                    throw th;
                }
            } else {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    Log.w("DrawableToBitmap", "Unable to draw " + current + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height");
                }
                bitmap = null;
                pooled = true;
            }
        }
        // Only bitmaps drawn here go back to bitmapPool. In the cases that could not draw, bitmap
        // is null.
        return BitmapResource.obtain(bitmap, pooled ? bitmapPool : cache);
    }

    /**
     * Returns the first index in pos..limit-1 whose class matches, or limit if there is none. With
     * invert false it stops at a date character: a digit, a letter, a colon, a control other than
     * tab, or code 127 and above. With invert true it stops at a delimiter instead. Example for
     * "Wed, 09": from 0 with invert false it gives 0; from 1 with invert true it gives 3, the
     * comma.
     */
    public static int findDelimiter(String input, int pos, int limit, boolean invert) {
        while (pos < limit) {
            char charAt = input.charAt(pos);
            if (((charAt < ' ' && charAt != '\t') || charAt >= 127 || (('0' <= charAt && charAt < ':') || (('a' <= charAt && charAt < '{') || (('A' <= charAt && charAt < '[') || charAt == ':')))) == (!invert)) {
                return pos;
            }
            pos++;
        }
        return limit;
    }

    /**
     * The hashCode switch only narrows the candidates, and every case still checks equals, so a
     * different string with the same hash falls through. Any other name, such as "TLSv1.4", goes
     * to Checks.throwIllegalArgumentMessage.
     */
    public static TlsVersion parseTlsVersion(String javaName) {
        switch (javaName.hashCode()) {
            case -503070503:
                if (javaName.equals("TLSv1.1")) {
                    return TlsVersion.TLS_1_1;
                }
                break;
            case -503070502:
                if (javaName.equals("TLSv1.2")) {
                    return TlsVersion.TLS_1_2;
                }
                break;
            case -503070501:
                if (javaName.equals("TLSv1.3")) {
                    return TlsVersion.TLS_1_3;
                }
                break;
            case 79201641:
                if (javaName.equals("SSLv3")) {
                    return TlsVersion.SSL_3_0;
                }
                break;
            case 79923350:
                if (javaName.equals("TLSv1")) {
                    return TlsVersion.TLS_1_0;
                }
                break;
        }
        Checks.throwIllegalArgumentMessage("Unexpected TLS version: ".concat(javaName));
        return null;
    }

    // Last value of the progression from start to end with the given step.
    public static final int nextAlignedValue(int start, int end, int step) {
        if (step == 0) {
            Checks.throwIllegalArgumentMessage("Step is zero.");
            return 0;
        } else if (step > 0) {
            // An empty ascending progression returns end unchanged.
            if (start >= end) {
                return end;
            }
            // Java's % keeps the dividend's sign, so each remainder is lifted into 0..step-1. The
            // result is end minus its distance back to the last value congruent to start. Example:
            // start 0, end 10, step 3 gives endMod 1, startMod 0, difference 1, result 9. Start 1
            // gives difference 0 and result 10.
            int endMod = end % step;
            if (endMod < 0) {
                endMod += step;
            }
            int startMod = start % step;
            if (startMod < 0) {
                startMod += step;
            }
            int difference = (endMod - startMod) % step;
            if (difference < 0) {
                difference += step;
            }
            return end - difference;
        } else if (step < 0) {
            // Mirrors the ascending case using the step's absolute value. Example: start 10, end
            // 0, step -3 gives startMod 1, endMod 0, difference 1, result 1, the last value of 10,
            // 7, 4, 1.
            if (start <= end) {
                return end;
            }
            int abs = Math.abs(step);
            int startMod = start % abs;
            if (startMod < 0) {
                startMod += abs;
            }
            int endMod = end % abs;
            if (endMod < 0) {
                endMod += abs;
            }
            int difference = (startMod - endMod) % abs;
            if (difference < 0) {
                difference += abs;
            }
            return end + difference;
        }
        return end;
    }

    /**
     * The raw bits are masked to the IEEE 754 fraction field. When Math.getExponent reports -1023
     * (zero or subnormal), the fraction is shifted left once; otherwise the implicit leading bit
     * is added. For 1.0 the fraction is 0, so only that implicit bit is set.
     */
    public static long toMantissaBits(double v) {
        boolean isNormalValue = isNormalValue(v);
        if (isNormalValue) {
            int exponent = Math.getExponent(v);
            long doubleToRawLongBits = Double.doubleToRawLongBits(v) & 4503599627370495L;
            if (exponent == -1023) {
                return doubleToRawLongBits << 1;
            }
            return doubleToRawLongBits | 4503599627370496L;
        }
        Checks.throwIllegalArgumentMessage("not a normal value");
        return 0L;
    }

    /**
     * A null array counts as empty. optInt gives 0 for missing or non-numeric elements, so a 0 in
     * values also matches them; for example, ["x"] with {0} returns true.
     */
    public static boolean containsAnyInt(JSONArray array, int[] values) {
        int len = array != null ? array.length() : 0;
        for (int i = 0; i < len; i++) for (int value : values) if (array.optInt(i) == value) return true;
        return false;
    }

    /**
     * An error without a cause never matches, whatever its message says.
     */
    public static final boolean isSocketNameError(AssertionError assertionError) {
        Logger logger = LoggerHolder.logger;
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (message != null ? StringUtils2.contains(message, "getsockname failed") : false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Math.getExponent exceeds 1023 only for infinity and NaN. Zero and subnormals report -1023,
     * so they pass here.
     */
    public static boolean isNormalValue(double v) {
        return Math.getExponent(v) <= 1023;
    }

    public static String hashAccountKey(String serverId, String username) {
        // The key text is serverId with "|" through Builders.buildKey, then the trimmed username,
        // hashed by sha256Hex. Because of the trim, " bob" and "bob" on the same server share one
        // saved entry.
        return IptvRepository.sha256Hex(Builders.buildKey(serverId, "|").append(username.trim()).toString());
    }

    /**
     * When flag bit 0x8 is set, one byte of length holds the pad length and is removed first.
     * Example: length 10, flags 0x8, padding 3 gives 9 - 3 = 6. Padding 10 would exceed 9 and
     * throw IOException.
     */
    public static int dataLengthAfterPadding(int length, int flags, int padding) throws IOException {
        boolean padded = (flags & 8) != 0;
        if (padded) length--;
        if (padding > length) throw new IOException("PROTOCOL_ERROR padding " + padding + " > remaining length " + length);
        return length - padding;
    }

    // Parses a cookie date from the first size characters of value.
    public static long parseCookieDate(int size, String value) {
        // pos starts at the first date character. One matcher is re-pointed at each token through
        // region and usePattern.
        int pos = findDelimiter(value, 0, size, false);
        Matcher matcher = DatePatterns.timePattern.matcher(value);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        int end;
        // Each token is tried against the time, day, month and year patterns in that order. The
        // first pattern that matches a still-unset field claims the token, so a later token of the
        // same kind is ignored.
        for (; pos < size; pos = findDelimiter(value, end, size, false)) {
            end = findDelimiter(value, pos + 1, size, true);
            matcher.region(pos, end);
            if (hour == -1 && matcher.usePattern(DatePatterns.timePattern).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.dayPattern).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            } else if (month == -1 && matcher.usePattern(DatePatterns.monthPattern).matches()) {
                String lowerCase = matcher.group(1).toLowerCase(Locale.US);
                Pattern monthPattern = DatePatterns.monthPattern;
                // The month number is where the lowercased name occurs in the month pattern's own
                // source text, divided by 4. That text must therefore place the names at
                // four-character steps.
                month = StringUtils2.indexOf(monthPattern.pattern(), lowerCase, 0, false) / 4;
            } else if (year == -1 && matcher.usePattern(DatePatterns.yearPattern).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
            // Steps past the delimiter that ended this token.
            end++;
        }
        // Two-digit years widen: 70 to 99 become 1970 to 1999, and 0 to 69 become 2000 to 2069.
        // For example, "94" gives 1994 and "05" gives 2005. A missing year stays -1 and fails the
        // 1601 check.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        if (year < 1601) {
            Checks.throwIllegalArgumentMessage("Failed requirement.");
            return 0L;
        }
        if (month == -1) {
            Checks.throwIllegalArgumentMessage("Failed requirement.");
            return 0L;
        }
        if (dayOfMonth < 1 || dayOfMonth >= 32) {
            Checks.throwIllegalArgumentMessage("Failed requirement.");
            return 0L;
        }
        if (hour < 0 || hour >= 24) {
            Checks.throwIllegalArgumentMessage("Failed requirement.");
            return 0L;
        }
        if (minute < 0 || minute >= 60) {
            Checks.throwIllegalArgumentMessage("Failed requirement.");
            return 0L;
        }
        if (second < 0 || second >= 60) {
            Checks.throwIllegalArgumentMessage("Failed requirement.");
            return 0L;
        }
        // The numeric arguments are the Calendar constants for year, month, day of month, hour of
        // day, minute, second and millisecond. MONTH is zero-based, hence month - 1. Non-lenient
        // mode makes getTimeInMillis reject dates the range checks allow, such as day 31 of a
        // 30-day month, instead of rolling them over.
        Calendar calendar = new GregorianCalendar(TimeZones.utc);
        calendar.setLenient(false);
        calendar.set(1, year);
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Splitting at the first "=" lets values contain "=". Strings without "=" are logged and
     * skipped. A METADATA_BLOCK_PICTURE value is Base64-decoded and parsed as a picture, and a
     * RuntimeException drops only that entry. Returns null rather than empty Metadata when no
     * entry survives.
     */
    public static Metadata parseVorbisComments(List comments) {
        ArrayList entries = new ArrayList();
        int i = 0;
        while (i < comments.size()) {
            String comment = (String) comments.get(i);
            String[] split = comment.split("=", 2);
            if (split.length != 2) {
                DeviceIds.warn("VorbisUtil", "Failed to parse Vorbis comment: ".concat(comment));
            } else if (split[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    byte[] data = Base64.decode(split[1], 0);
                    entries.add(PictureParser.parsePicture(new BitReader(data)));
                } catch (RuntimeException e) {
                    DeviceIds.error("VorbisUtil", "Failed to parse vorbis picture", e);
                }
            } else {
                entries.add(new ParcelItemI(split[0], split[1]));
            }
            i++;
        }
        if (!entries.isEmpty()) {
            return new Metadata(entries);
        }
        return null;
    }

    /**
     * accountInfo itself gains account_key. Every stored entry with that key gets accountInfo's
     * fields copied over it, keeping its other fields and its position; with no match, accountInfo
     * is appended. The list is re-encrypted and written with commit, and a false commit becomes an
     * IOException.
     */
    public static synchronized void saveManualAccount(IptvRepository app, JSONObject accountInfo) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        JSONArray accounts = loadManualAccounts(app);
        JSONArray newAccounts = new JSONArray();
        String accountKey = hashAccountKey(accountInfo.getString("server_id"), accountInfo.getString("username"));
        accountInfo.put("account_key", accountKey);
        boolean exists = false;
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (accountKey.equals(account.optString("account_key"))) {
                Iterator<String> keys = accountInfo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    account.put(key, accountInfo.get(key));
                }
                newAccounts.put(account);
                exists = true;
            } else {
                newAccounts.put(account);
            }
        }
        if (!exists) newAccounts.put(accountInfo);
        if (!app.prefs.edit().putString("saved_manual_accounts", app.cipher.encrypt(newAccounts.toString())).commit()) throw new IOException("Não foi possível salvar esta conta.");
    }

    /**
     * An empty preference means no accounts. Otherwise decryption or JSON parse failures propagate
     * to the caller.
     */
    public static JSONArray loadManualAccounts(IptvRepository app) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {
        String encrypted = app.prefs.getString("saved_manual_accounts", "");
        return encrypted.isEmpty() ? new JSONArray() : new JSONArray(app.cipher.decrypt(encrypted));
    }

    /**
     * Each declared length is checked against the remaining bytes before it is read. Comments are
     * decoded as UTF-8. With readFramingBit, the low bit of the following byte must be set.
     */
    public static CryptoHelper readVorbisComments(BitReader data, boolean isFirstFrame, boolean readFramingBit) throws ParserException {
        if (isFirstFrame) checkVorbisHeader(3, data, false);
        long vendorLength = data.readUnsignedInt();
        if (vendorLength > data.bytesLeft()) throw ParserException.createException("vendor string length exceeds remaining data: " + vendorLength, null);
        // The vendor string is read and discarded.
        data.readString((int) vendorLength, StandardCharsets.UTF_8);
        long numComments = data.readUnsignedInt();
        // Every comment is preceded by a four-byte length field.
        if (numComments > data.bytesLeft() / 4) throw ParserException.createException("comment count exceeds remaining data: " + numComments, null);
        // The count check bounds this allocation: with 20 bytes left, at most 5 comments are
        // accepted, so a huge declared count fails first.
        String[] comments = new String[(int) numComments];
        for (int i = 0; i < numComments; i++) {
            long commentLength = data.readUnsignedInt();
            if (commentLength > data.bytesLeft()) throw ParserException.createException("comment length exceeds remaining data: " + commentLength, null);
            comments[i] = data.readString((int) commentLength, StandardCharsets.UTF_8);
        }
        if (readFramingBit && (data.readUnsignedByte() & 1) == 0) throw ParserException.createException("framing bit expected to be set", null);
        return new CryptoHelper(comments);
    }

    public static void saveRemoteAccount(IptvRepository app) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {
        // A non-remote session is skipped when it uses an M3U URL or lacks a server id, username
        // or password; a remote session is always saved.
        if (!app.remoteSession && (!app.m3uUrl.isEmpty() || app.serverId.isEmpty() || app.username.isEmpty() || app.password.isEmpty())) return;
        JSONObject account = new JSONObject()
                .put("server_id", app.serverId.isEmpty() ? "remote-m3u" : app.serverId)
                .put("username", app.username)
                .put("password", app.password)
                .put("remote_activation", app.remoteSession);
        if (app.remoteSession) account.put("name", "Minha lista");
        // A catalog server with the same id overrides the name and adds its avatar. Since
        // saveManualAccount merges by key, repeated calls update one entry.
        for (int i = 0; i < app.serverCatalog.length(); i++) {
            JSONObject server = app.serverCatalog.getJSONObject(i);
            if (app.serverId.equals(server.optString("id"))) {
                account.put("name", server.optString("name", "Minha lista")).put("avatar", server.optString("avatar"));
                break;
            }
        }
        saveManualAccount(app, account);
    }

    public static synchronized void removeManualAccount(IptvRepository app, String accountKey) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // Drops every entry whose account_key matches; an unknown key still rewrites the unchanged
        // list. Uses the same class lock as saveManualAccount.
        JSONArray accounts = loadManualAccounts(app);
        JSONArray filtered = new JSONArray();
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (!accountKey.equals(account.optString("account_key"))) filtered.put(account);
        }
        if (!app.prefs.edit().putString("saved_manual_accounts", app.cipher.encrypt(filtered.toString())).commit()) throw new IOException("Não foi possível atualizar as contas salvas.");
    }

    public static void selectServerProfile(IptvRepository app, String profileId, ResultProducer listener) throws IOException,
            InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        JSONObject body = new JSONObject().put("server_id", profileId);
        // The profile id is posted to the API's profiles.php, and an unsuccessful reply passes the
        // server's error or a default message to ToastHelper.throwUnchecked.
        JSONObject response = new JSONObject(app.httpRequest(Builders.buildUrl(new StringBuilder(), app.baseUrl, "/api/profiles.php"), body));
        if (!response.optBoolean("success")) {
            ToastHelper.throwUnchecked(response.optString("error", "Servidor indisponível."));
            return;
        }
        JSONObject profile = response.getJSONObject("data");
        // The snapshot lets the catch block restore the previous state if login or saving fails,
        // before the exception is rethrown; finally clears skipRegistration on every path.
        PreferencesSnapshot snapshot = new PreferencesSnapshot(app);
        app.skipRegistration = true;
        try {
            app.tryServers(profile.getString("username"), profile.getString("password"), listener, profile.getString("url"));
            // Profile data is stored only after tryServers succeeds. The revision saved here is
            // what getSelectedServerProfile compares to set refresh_profile; apply writes
            // asynchronously.
            app.serverId = profileId;
            app.prefs.edit().putString("selected_server_profile", profileId).putString("selected_profile_revision", profile.optString("revision")).apply();
            app.saveCredentials();
        } catch (Exception e) {
            snapshot.applyTo(app);
            throw e;
        } finally {
            app.skipRegistration = false;
        }
    }

    /**
     * Needs 7 bytes: the type byte, then the six characters "vorbis". With errorOrFalse set, each
     * failure returns false instead of throwing. Bytes are consumed as they are compared, so a
     * mismatch leaves the reader partway through the header.
     */
    public static boolean checkVorbisHeader(int headerType, BitReader read, boolean errorOrFalse) throws ParserException {
        if (read.bytesLeft() < 7) {
            if (errorOrFalse) return false;
            throw ParserException.createException("too short header: " + read.bytesLeft(), null);
        } else if (read.readUnsignedByte() != headerType) {
            if (errorOrFalse) return false;
            throw ParserException.createException("expected header type " + Integer.toHexString(headerType), null);
        } else if (read.readUnsignedByte() == 'v' && read.readUnsignedByte() == 'o' && read.readUnsignedByte() == 'r' && read.readUnsignedByte() == 'b' && read.readUnsignedByte() == 'i' && read.readUnsignedByte() == 's') {
            return true;
        } else {
            if (errorOrFalse) return false;
            throw ParserException.createException("expected characters 'vorbis'", null);
        }
    }
}
