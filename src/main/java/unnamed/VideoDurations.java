/*
 * Learns an item's play length from the MP4 box structure at the start of its stream, using HTTP
 * range requests, and stores it in milliseconds in prefs under a key derived from the source and
 * item. cacheDuration walks top-level boxes window by window, skipping known box types, enters
 * moov and reads mvhd. A stored positive value short-circuits later calls, and a probe that gives
 * up stores nothing. Checked failures escape unchecked through sneakyThrow.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class VideoDurations {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public static final HttpClient CLIENT;

    static {
        // Shared client: hostnames resolve through DnsResolver.instance, with a 5 s connect
        // timeout and an 8 s read timeout.
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.dns(DnsResolver.instance);
        builder.setLimit(4L);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeoutMillis = DurationUtil.toMillis(5L, unit);
        builder.readTimeout(8L, unit);
        CLIENT = new HttpClient(builder);
    }

    /**
     * Hashing the repository cacheKey with the item id keeps durations for the same item id from
     * different sources apart; cacheDuration both checks and writes this key.
     */
    public static String durationKey(IptvRepository iptvRepository, CatalogItem catalogItem) {
        return "episode_duration_" + IptvRepository.sha256Hex(iptvRepository.cacheKey + "|" + catalogItem.id);
    }

    // Reads the stream in 64 KiB ranges until the mvhd box of moov gives the duration
    public static void cacheDuration(IptvRepository iptvRepository, CatalogItem catalogItem) throws IOException {
        try {
            if (iptvRepository.prefs.getLong(durationKey(iptvRepository, catalogItem), 0L) > 0) {
                return;
            }
            long offset = 0;
            // moovFound persists across windows, so after a jump inside moov the next window's
            // boxes are still read as its children.
            boolean moovFound = false;
            // At most five range requests per call; running out of attempts stores nothing.
            for (int attempt = 0; attempt < 5; attempt++) {
                RequestBuilder builder = new RequestBuilder();
                builder.url(iptvRepository.buildStreamUrl(catalogItem));
                builder.header("User-Agent", "MaxPlayUltra/1.0.0 ExoPlayerLib/1.5.1");
                // Inclusive range of 65,536 bytes; for example, offset 0 asks for bytes=0-65535.
                builder.header("Range", "bytes=" + offset + "-" + ((offset + 65536) - 1));
                CallContext callContext = builder.build();
                HttpClient httpClient = CLIENT;
                Response response = new RealCall(httpClient, callContext).execute();
                try {
                    ResponseBody body = response.body;
                    // Only the first request may answer 200. After a jump the server must return
                    // 206, or the probe gives up, since a full body would start at byte 0 and no
                    // longer line up with offset.
                    if (!response.isSuccessful() || body == null || (offset > 0 && response.code != 206)) {
                        response.close();
                        return;
                    }
                    InputStream stream = body.byteStream();
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    // Reads at most 64 KiB even if the server sends more; the response is closed
                    // right after.
                    while (buffer.size() < 65536) {
                        int read = stream.read(chunk, 0, Math.min(4096, 65536 - buffer.size()));
                        if (read <= 0) {
                            break;
                        } else {
                            buffer.write(chunk, 0, read);
                        }
                    }
                    byte[] data = buffer.toByteArray();
                    response.close();
                    boolean parsed = false;
                    int pos = 0;
                    int next;
                    while (true) {
                        next = pos + 8;
                        if (next > data.length) {
                            break;
                        }
                        // Box header: a 32-bit big-endian size, then a four-letter type; size 1
                        // means a 64-bit size follows, making the header 16 bytes.
                        long boxSize = ((long) ByteBuffer.wrap(data, pos, 4).getInt()) & 4294967295L;
                        int headerSize = 8;
                        if (boxSize == 1) {
                            if (pos + 16 > data.length) {
                                return;
                            }
                            boxSize = ByteBuffer.wrap(data, next, 8).getLong();
                            headerSize = 16;
                        }
                        String boxType = new String(data, pos + 4, 4, StandardCharsets.US_ASCII);
                        // A size smaller than its header, including 0, cannot be walked and ends
                        // the probe.
                        if (boxSize < headerSize) {
                            return;
                        }
                        // moov is entered instead of skipped: pos moves only past its header, so
                        // its children, mvhd among them, are walked next.
                        if (boxType.equals("moov")) {
                            pos += headerSize;
                            moovFound = true;
                        } else {
                            if (boxType.equals("mvhd") && moovFound) {
                                int start = pos + headerSize;
                                long duration = 0;
                                if (start + 20 <= data.length) {
                                    int version = data[start] & 255;
                                    // Version 0 stores 4-byte creation and modification times and
                                    // version 1 stores 8-byte ones, so timescale sits 12 or 20
                                    // bytes into the box body, followed by the duration, 4 or 8
                                    // bytes wide.
                                    int valueOffset = start + (version == 1 ? 20 : 12) + 4;
                                    if (version <= 1 && valueOffset + (version == 1 ? 8 : 4) <= data.length) {
                                        long timescale = ((long) ByteBuffer.wrap(data, valueOffset - 4, 4).getInt()) & 4294967295L;
                                        long units = version == 1 ? ByteBuffer.wrap(data, valueOffset, 8).getLong() : ((long) ByteBuffer.wrap(data, valueOffset, 4).getInt()) & 4294967295L;
                                        // The upper bound keeps units × 1000 inside a long, and an
                                        // all-ones 32-bit value is rejected. For example,
                                        // timescale 600 and 3,240,000 units give 3,240,000 × 1000
                                        // / 600 = 5,400,000 ms.
                                        if (timescale > 0 && units > 0 && units != 4294967295L && units <= 9223372036854775L) {
                                            duration = (units * 1000) / timescale;
                                        }
                                    }
                                }
                                if (duration > 0) {
                                    iptvRepository.prefs.edit().putLong(durationKey(iptvRepository, catalogItem), duration).apply();
                                    return;
                                }
                                // An mvhd without a usable duration still ends the probe, with
                                // nothing stored.
                                return;
                            }
                            // Before moov, only ftyp, mdat, free, wide, skip and uuid are passed
                            // over; any other type stops the probe.
                            if (!moovFound && !boxType.matches("ftyp|mdat|free|wide|skip|uuid")) {
                                return;
                            }
                            // A box running past this window is skipped by moving offset to its
                            // end. For example, at offset 0 an mdat of 10,000,000 bytes at pos 32
                            // makes the next request start at 10,000,032.
                            if (boxSize > data.length - pos) {
                                offset += boxSize + pos;
                                parsed = true;
                                break;
                            }
                            pos += (int) boxSize;
                        }
                        parsed = true;
                    }
                    // parsed stays false only when not even one 8-byte header fit, as with an
                    // empty or tiny body.
                    if (!parsed) {
                        return;
                    }
                    // When the walk stopped for lack of a full header, the next window starts at
                    // the unparsed box, offset + pos; after a skip jump this test is false,
                    // because the jump is taken with a full header inside the window.
                    if (next > data.length) {
                        offset += (long) pos;
                    }
                } catch (Throwable error) {
                    try {
                        response.close();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                    throw error;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged without a declared exception
            // type.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
