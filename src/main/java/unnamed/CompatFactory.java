/*
 * Implements many small strategy interfaces in one class. Each instance carries an int type, and
 * the public constants are shared instances of types 0 through 11, with two distinct objects of
 * type 4. Among the overrides, only toString looks at type. The rest each do one fixed job: check
 * or adapt a Conscrypt SSLSocket, create or recycle bitmaps, write a ByteBuffer to a file, read
 * and parse one line, or pass a value straight through. Static helpers decode base64 image data
 * URLs and hex strings, marshal player configs through a Parcel, map quality codes to bitrates and
 * filter hop-by-hop headers. getOrCreateSuite keeps CipherSuite objects in the shared INSTANCES
 * map.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public class CompatFactory implements DataEncoder, Transcoder, SocketAdapterFactory, DataDecoder, BitmapStore, ObjectPool, Decoder2 {

    public static final CompatFactory TYPE_0 = new CompatFactory(0);
    public static final CompatFactory TYPE_1 = new CompatFactory(1);
    public static final CompatFactory TYPE_2 = new CompatFactory(2);
    public static final CompatFactory TYPE_3 = new CompatFactory(3);
    public static final CompatFactory TYPE_4 = new CompatFactory(4);
    public static final CompatFactory TYPE_4_ALT = new CompatFactory(4);
    public static final CompatFactory TYPE_5 = new CompatFactory(5);
    public static final CompatFactory TYPE_6 = new CompatFactory(6);
    public static final CompatFactory TYPE_7 = new CompatFactory(7);
    public static final CompatFactory TYPE_8 = new CompatFactory(8);
    public static final CompatFactory TYPE_9 = new CompatFactory(9);
    public static final CompatFactory TYPE_10 = new CompatFactory(10);
    /** The uncaught-throwable policy of image loading threads: log and go on. */
    public static final CompatFactory DEFAULT = new CompatFactory(11);
    /**
     * Read only by toString in this class.
     */
    public final int type;

    public CompatFactory(int type) {
        this.type = type;
    }

    /**
     * Always builds a new suite and overwrites any entry already stored under str, unlike
     * getOrCreateSuite, which reuses existing entries.
     */
    public static final CipherSuite registerSuite(CompatFactory compatFactory, String str) {
        CipherSuite cipherSuite = new CipherSuite(str);
        CipherSuite.INSTANCES.put(str, cipherSuite);
        return cipherSuite;
    }

    /**
     * A null response, or one whose body is already null, is returned as the same object;
     * otherwise a rebuilt response with its body set to null is returned.
     */
    public static final Response withoutPayload(Response request) {
        if ((request != null ? request.body : null) == null) {
            return request;
        }
        ResponseBuilder builder = request.newBuilder();
        builder.body = null;
        return builder.build();
    }

    /**
     * Logs and returns null in three cases: the string does not start with "data:image", there is
     * no comma, or the part before the comma does not end in ";base64". For
     * "data:image/png;base64,..." the header is everything before the first comma, and only the
     * text after it is decoded.
     */
    public static ByteArrayInputStream decodeDataUrl(String url) {
        if (!url.startsWith("data:image")) {
            Checks.logInvalid("Not a valid image data URL.");
            return null;
        }
        // 44 is the character code of ','; only the first comma splits the header from the
        // payload.
        int commaIndex = url.indexOf(44);
        if (commaIndex == -1) {
            Checks.logInvalid("Missing comma in data URL.");
            return null;
        }
        String mime = url.substring(0, commaIndex);
        if (mime.endsWith(";base64")) {
            // Flag 0 is Base64.DEFAULT; Android's decoder throws IllegalArgumentException on
            // malformed input, and that exception is not caught here.
            byte[] decoded = Base64.decode(url.substring(commaIndex + 1), 0);
            return new ByteArrayInputStream(decoded);
        } else {
            Checks.logInvalid("Not a base64 image data URL.");
            return null;
        }
    }

    public static ByteData hexToBytes(String hex) {
        // An odd length logs and returns null; an empty string passes and yields an empty
        // ByteData.
        if (hex.length() % 2 != 0) {
            Checks.logUnexpected("Unexpected hex string: ".concat(hex));
            return null;
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int index = i * 2;
            // The first character of each pair is shifted into the high nibble. If hexDigit maps
            // 'a' to 10 and '3' to 3, then "a3" becomes 10*16+3 = 163, which is stored as the byte
            // -93.
            result[i] = (byte) ((CheckUtil.hexDigit(hex.charAt(index)) << 4) + CheckUtil.hexDigit(hex.charAt(index + 1)));
        }
        return new ByteData(result);
    }

    /**
     * Converts each config to a Bundle through Logger2(5), so each converted result must be a
     * Bundle. The list is stored under "c" and the switch time under "d". The bundle is written
     * into a pooled Parcel, and the Parcel's raw bytes are returned.
     */
    public static byte[] marshalBundle(java.util.List playerConfigs, long playerSwitchTimeMs) {
        Logger2 converter = new Logger2(5);
        ArrayList bundleList = new ArrayList<>(playerConfigs.size());
        int count = playerConfigs.size();
        int i = 0;
        while (i < count) {
            Object config = playerConfigs.get(i);
            i++;
            bundleList.add((Bundle) converter.apply(config));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", bundleList);
        bundle.putLong("d", playerSwitchTimeMs);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] result = parcel.marshall();
        // recycle comes after marshall has produced the byte array, so the returned bytes stay
        // valid once the parcel goes back to the pool.
        parcel.recycle();
        return result;
    }

    public static ByteData stringToBytes(String data) {
        byte[] bytes = data.getBytes(CharsetConstants.UTF_8);
        ByteData byteData = new ByteData(Objects.requireNonNull(bytes));
        // Keeps the source string on the result alongside its UTF-8 bytes.
        byteData.kind = data;
        return byteData;
    }

    /**
     * Java matches case labels regardless of where they appear in the source, so 14, 20 and 30,
     * placed after default, still match directly; for example, 14 returns 3062500. Every other
     * code falls into default, which tries 15 to 18 and throws IllegalArgumentException for
     * anything else, such as 13.
     */
    public static int bitrateFor(int quality) {
        switch (quality) {
            case 5:
                return 80000;
            case 6:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            default:
                switch (quality) {
                    case 15:
                        return 8000;
                    case 16:
                        return 256000;
                    case 17:
                        return 336000;
                    case 18:
                        return 768000;
                    default:
                        throw new IllegalArgumentException();
                }
            case 14:
                return 3062500;
            case 20:
                return 63750;
            case 30:
                return 2250000;
        }
    }

    public static boolean isEndToEndHeader(String name) {
        // Case-insensitive. The eight listed hop-by-hop names give false and any other name gives
        // true; for example, "te" gives false and "content-type" gives true.
        return ("Connection".equalsIgnoreCase(name) || "Keep-Alive".equalsIgnoreCase(name) || "Proxy-Authenticate".equalsIgnoreCase(name) || "Proxy-Authorization".equalsIgnoreCase(name) || "TE".equalsIgnoreCase(name) || "Trailers".equalsIgnoreCase(name) || "Transfer-Encoding".equalsIgnoreCase(name) || "Upgrade".equalsIgnoreCase(name)) ? false : true;
    }

    @Override
    public boolean isSupported(SSLSocket sslSocket) {
        String str = sslSocket.getClass().getName();
        // Recognises the socket only by the package prefix of its runtime class name.
        return StringUtil.regionStartsWith(str, "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public SocketAdapter buildSocketAdapter(SSLSocket sslSocket) {
        Class cls2;
        Class cls = cls2 = sslSocket.getClass();
        // Climbs the superclass chain by simple name. Object's superclass is null, so a socket
        // with no OpenSSLSocketImpl ancestor ends in an AssertionError naming the original class.
        while (!cls2.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls2 = cls2.getSuperclass();
            if (cls2 == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + cls);
            }
        }
        return new OpenSslSocketAdapter(cls2);
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public boolean writeToFile(Object Data, File file, LoadOptions options) {
        // Data must be a ByteBuffer. An IOException turns into false, and it is logged only when
        // the tag is loggable at level 3 (DEBUG).
        ByteBuffer byteBuffer = (ByteBuffer) Data;
        try {
            ByteBufferIo.toFile(byteBuffer, file);
            return true;
        } catch (IOException unused) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", unused);
            }
            return false;
        }
    }

    @Override
    public Bitmap createBitmapFallback(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Object readLine2(Uri uri, InputStream2 inputStream) throws IOException {
        // Reads only the first line. At end of stream readLine gives null, and that null is passed
        // on to parseValue.
        return DeviceUtil.parseValue(new BufferedReader(new InputStreamReader(inputStream.asStream())).readLine());
    }

    @Override
    public long passthroughLong(long l) {
        return l;
    }

    @Override
    public void onError(int i) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public Resource passthrough(Resource resource, LoadOptions options) {
        return resource;
    }

    /**
     * On a miss, retries under the name with the other prefix, so "TLS_FOO" and "SSL_FOO" resolve
     * to one object. For example, with "SSL_FOO" cached, asking for "TLS_FOO" returns that cached
     * suite and also stores it under "TLS_FOO".
     */
    public synchronized CipherSuite getOrCreateSuite(String javaName) {
        CipherSuite cipherSuite;
        LinkedHashMap linkedHashMap = CipherSuite.INSTANCES;
        cipherSuite = (CipherSuite) linkedHashMap.get(javaName);
        if (cipherSuite == null) {
            String str = javaName;
            if (StringUtil.regionStartsWith(javaName, "TLS_", false)) {
                str = "SSL_".concat(javaName.substring(4));
            } else if (StringUtil.regionStartsWith(javaName, "SSL_", false)) {
                str = "TLS_".concat(javaName.substring(4));
            }
            CipherSuite cipherSuite2 = (CipherSuite) linkedHashMap.get(str);
            if (cipherSuite2 != null) {
                cipherSuite = cipherSuite2;
            } else {
                cipherSuite = new CipherSuite(javaName);
            }
            // The requested name is always cached, whether the suite came from the alias or is
            // new; a new suite is not stored under the alias name.
            linkedHashMap.put(javaName, cipherSuite);
        }
        return cipherSuite;
    }

    @Override
    public void recycle(Bitmap bitmap) {
        bitmap.recycle();
    }

    public String toString() {
        switch (this.type) {
            case 9:
                // Only type 9 has its own string form; other types use Object's.
                return "kotlin.Unit";
            default:
                return super.toString();
        }
    }

    /**
     * Keep these five MIME types in step with isMetadataMime. A null MIME type, or any other type,
     * reaches Checks2.fail and then returns null.
     */
    public MetadataDecoder createDecoder(AudioTrackConfig format) {
        String str = format.sampleMimeType;
        if (str != null) {
            switch (str) {
                case "application/vnd.dvb.ait":
                    return new MetadataTableDecoder(0);
                case "application/x-icy":
                    return new IcyMetadataParser();
                case "application/id3":
                    return new Id3Decoder(null);
                case "application/x-emsg":
                    return new MetadataTableDecoder(1);
                case "application/x-scte35":
                    return new Scte35Decoder();
                default:
                    break;
            }
        }
        Checks2.fail(str, "Attempted to create decoder for unsupported MIME type: ");
        return null;
    }

    public boolean isMetadataMime(AudioTrackConfig format) {
        String str = format.sampleMimeType;
        // The same five MIME types as createDecoder, so true here means createDecoder has a
        // matching case.
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }
}
