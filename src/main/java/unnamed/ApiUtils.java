/*
 * Static helpers that share an abstract base class, whose instance methods are callbacks for
 * comparing, creating and moving list items, with the concrete defaults returning false or 0.
 * resolveReference turns a reference and a base into an absolute string. It relies on
 * parseUrlParts for component boundaries and on removeDotSegments to clean the path in place.
 * emitAllCues walks a CueList and passes each timed entry through emitCue into a ResultConsumer.
 * matchesFrameHeader checks a binary frame header using readBlockSize and bitsPerSampleToKey.
 * serializeHomeCache writes the envelope that readCachedHome later validates, and the remaining
 * helpers turn error text or exceptions into Portuguese user messages.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.maxflash.tv.R;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Array;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiUtils {
    public static CacheEntry sharedEntry;
    /**
     * Returned by collectionToArray for every empty result, so all callers share this one
     * zero-length instance.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * A CacheEntry built with all three constructor arguments null.
     */
    public static final CacheEntry EMPTY_STATE = new CacheEntry(null, null, null);

    public abstract void assignThread(ItemState itemState, Thread thread);

    public abstract boolean areContentsTheSame(ItemHolder itemHolder, ItemState itemState, ItemState itemState2);

    public abstract boolean areItemsTheSame(ItemHolder itemHolder, Object obj, Object obj2);

    /**
     * Default implementations return false or 0 until a subclass overrides them.
     */
    public boolean isSameItem(int i, int i2) { return false; }

    public boolean isSameContent(int i, int i2) { return false; }

    public abstract ViewHolderState createViewHolder(ItemHolder itemHolder);

    public abstract ItemState getItemState(ItemHolder itemHolder);

    public int getItemCount() { return 0; }

    public int getViewType() { return 0; }

    public abstract void onItemMoved(ItemState itemState, ItemState itemState2);

    public void onRangeChanged(int i, int i2) {
    }

    /**
     * Resolves the reference as plain text with resolveReference and only then parses the combined
     * string into an Android Uri.
     */
    public static Uri resolveUri(String base, String uri) {
        return Uri.parse(resolveReference(base, uri));
    }

    /**
     * Resolves value against baseUrl with java.net.URI and returns the result only when it is an
     * http or https URL; a null or blank value gives "" straight away.
     */
    public static String resolveHttpUrl(String value, String baseUrl) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        try {
            URI base = new URI(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
            String path = value.trim();
            if (path.startsWith("/uploads/") || path.startsWith("/assets/")) {
                path = path.substring(1);
            }
            URI resolved = base.resolve(path);
            String scheme = resolved.getScheme();
            // Any other scheme, a missing host, embedded user info, a parse error or a null
            // baseUrl (whose NullPointerException is caught below) all give "".
            if ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) {
                if (resolved.getHost() != null && resolved.getUserInfo() == null) {
                    return resolved.toString();
                }
                return "";
            }
            return "";
        } catch (Exception ignored) {
            return "";
        }
    }

    public static String resolveReference(String base, String uriReference) {
        StringBuilder sb = new StringBuilder();
        if (base == null) {
            base = "";
        }
        if (uriReference == null) {
            uriReference = "";
        }
        int[] refIndexes = parseUrlParts(uriReference);
        // A reference with its own scheme is used whole, and only its path is cleaned.
        if (refIndexes[0] != -1) {
            sb.append(uriReference);
            removeDotSegments(sb, refIndexes[1], refIndexes[2]);
            return sb.toString();
        }
        int[] baseIndexes = parseUrlParts(base);
        // A fragment boundary at 0 means the reference starts with '#', so it replaces only the
        // fragment of base.
        if (refIndexes[3] == 0) {
            sb.append((CharSequence) base, 0, baseIndexes[3]);
            return sb.append(uriReference).toString();
        }
        // A query boundary at 0 means the reference starts with '?', so the base is kept up to its
        // query.
        if (refIndexes[2] == 0) {
            sb.append((CharSequence) base, 0, baseIndexes[2]);
            return sb.append(uriReference).toString();
        }
        // With no scheme, a non-zero path start means the reference began with "//host", so only
        // the scheme and colon of base are kept.
        if (refIndexes[1] != 0) {
            int a = baseIndexes[0] + 1;
            sb.append((CharSequence) base, 0, a);
            return removeDotSegments(sb.append(uriReference), a + refIndexes[1], a + refIndexes[2]);
        }
        // A path starting with '/' replaces the whole base path and keeps its scheme and
        // authority.
        if (uriReference.charAt(refIndexes[1]) == '/') {
            sb.append((CharSequence) base, 0, baseIndexes[1]);
            return removeDotSegments(sb.append(uriReference), baseIndexes[1], baseIndexes[1] + refIndexes[2]);
        }
        int a2 = baseIndexes[0] + 2;
        if (a2 < baseIndexes[1] && baseIndexes[1] == baseIndexes[2]) {
            sb.append((CharSequence) base, 0, baseIndexes[1]);
            return removeDotSegments(sb.append('/').append(uriReference), baseIndexes[1], baseIndexes[1] + 1 + refIndexes[2]);
        }
        // Otherwise the reference replaces everything after the last '/' before the base query,
        // which is the base's directory.
        int base2 = base.lastIndexOf(47, baseIndexes[2] - 1);
        int base3 = base2 != -1 ? base2 + 1 : baseIndexes[1];
        sb.append((CharSequence) base, 0, base3);
        return removeDotSegments(sb.append(uriReference), baseIndexes[1], base3 + refIndexes[2]);
    }

    public static int[] parseUrlParts(String url) {
        int[] indexes = new int[4];
        if (TextUtils.isEmpty(url)) {
            indexes[0] = -1;
            return indexes;
        }
        int inputLength = url.length();
        // indexOf(35) finds '#'. Each later search is clipped to the boundary found before it, so
        // a '?' or '/' inside the fragment is ignored.
        int schemeSepIndex = url.indexOf(35);
        if (schemeSepIndex == -1) {
            schemeSepIndex = inputLength;
        }
        int queryIndex = url.indexOf(63);
        if (queryIndex == -1 || queryIndex > schemeSepIndex) {
            queryIndex = schemeSepIndex;
        }
        int pathStartIndex = url.indexOf(47);
        if (pathStartIndex == -1 || pathStartIndex > queryIndex) {
            pathStartIndex = queryIndex;
        }
        // A colon after the first '/' or '?' belongs to the path, so "a/b:c" has no scheme.
        int colon = url.indexOf(58);
        if (colon > pathStartIndex) {
            colon = -1;
        }
        int colon2 = colon + 2;
        int schemeSepIndex2;
        // A "//" right after the colon (or at the start when there is no scheme) marks an
        // authority, so the path starts at the next '/' or at the query. Otherwise the path starts
        // just after the colon.
        if (colon2 < queryIndex && url.charAt(colon + 1) == '/' && url.charAt(colon2) == '/') {
            schemeSepIndex2 = url.indexOf(47, colon + 3);
            if (schemeSepIndex2 == -1 || schemeSepIndex2 > queryIndex) {
                schemeSepIndex2 = queryIndex;
            }
        } else {
            schemeSepIndex2 = colon + 1;
        }
        indexes[0] = colon;
        indexes[1] = schemeSepIndex2;
        indexes[2] = queryIndex;
        indexes[3] = schemeSepIndex;
        return indexes;
    }

    /**
     * Removes "." and ".." segments between pathStart and pathLimit directly in sb, lowering
     * pathLimit by each deletion so the bound keeps pointing at the path end.
     */
    public static String removeDotSegments(StringBuilder sb, int pathStart, int pathLimit) {
        if (pathStart >= pathLimit) {
            return sb.toString();
        }
        // A leading '/' is skipped so the first segment starts after it and is never deleted.
        if (sb.charAt(pathStart) == '/') {
            pathStart++;
        }
        int i = pathStart;
        int segmentStart = i;
        while (i <= pathLimit) {
            int segmentEnd;
            if (i == pathLimit) {
                segmentEnd = i;
            } else {
                if (sb.charAt(i) != '/') {
                    i++;
                    continue;
                }
                segmentEnd = i + 1;
            }
            if (i == segmentStart + 1 && sb.charAt(segmentStart) == '.') {
                // "." segment: drop it
                sb.delete(segmentStart, segmentEnd);
                pathLimit -= segmentEnd - segmentStart;
            } else {
                if (i == segmentStart + 2 && sb.charAt(segmentStart) == '.' && sb.charAt(segmentStart + 1) == '.') {
                    // ".." segment: drop it together with the previous segment
                    i = sb.lastIndexOf("/", segmentStart - 2) + 1;
                    int deleteFrom = i > pathStart ? i : pathStart;
                    sb.delete(deleteFrom, segmentEnd);
                    pathLimit -= segmentEnd - deleteFrom;
                } else {
                    i++;
                }
                segmentStart = i;
            }
            i = segmentStart;
        }
        return sb.toString();
    }

    /**
     * A WrappedThrowable result has its exception rethrown unchecked, and any other value returns
     * normally.
     */
    public static final void throwIfFailure(Object obj) {
        if (obj instanceof WrappedThrowable) {
            throw sneakyThrow(((WrappedThrowable) obj).exception);
        }
    }

    /**
     * Builds the "lateinit property ... has not been initialized" error and throws it, trimming
     * the stack trace so it starts at the caller.
     */
    public static void throwUninitialized(String name) {
        String message = "lateinit property " + name + " has not been initialized";
        UninitializedError error = new UninitializedError(message);
        String name2 = ApiUtils.class.getName();
        StackTraceElement[] stackTrace = error.getStackTrace();
        int length = stackTrace.length;
        int i = -1;
        // The loop keeps the last frame of this class, so every helper frame up to it is cut off.
        // If no frame matches, i stays -1 and the whole trace is kept.
        for (int i2 = 0; i2 < length; i2++) {
            if (name2.equals(stackTrace[i2].getClassName())) {
                i = i2;
            }
        }
        // Hide the frames of this helper from the reported stack trace
        error.setStackTrace(Arrays.copyOfRange(stackTrace, i + 1, length));
        // sneakyThrow always throws, so the throw statement here only satisfies the compiler.
        throw sneakyThrow(error);
    }

    /**
     * Copies a collection into an Object array, trusting the iterator over size() because the two
     * can disagree if the collection changes during the copy.
     */
    public static final Object[] collectionToArray(Collection collection) {
        int size = collection.size();
        if (size == 0) {
            return EMPTY_ARRAY;
        }
        Iterator iterator = collection.iterator();
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY;
        }
        Object[] objArr = new Object[size];
        int i = 0;
        while (true) {
            int i2 = i + 1;
            objArr[i] = iterator.next();
            if (i2 >= objArr.length) {
                if (!iterator.hasNext()) {
                    return objArr;
                }
                // Grows by about half: 4 elements gives (13 >>> 1) = 6 slots.
                int newCapacity = (i2 * 3) + 1 >>> 1;
                // If the multiplication overflows, capacity jumps to 2147483645. A collection
                // already at that size ends in OutOfMemoryError.
                if (newCapacity <= i2) {
                    if (i2 < 2147483645) {
                        newCapacity = 2147483645;
                    } else {
                        throw new OutOfMemoryError();
                    }
                }
                objArr = Arrays.copyOf(objArr, newCapacity);
            } else if (!iterator.hasNext()) {
                // When the iterator runs out before size() elements, the array is trimmed to the
                // count actually read.
                return Arrays.copyOf(objArr, i2);
            }
            i = i2;
        }
    }

    /**
     * Fills destination when the elements fit, otherwise a new array of the same component type.
     * It follows the same growth and trimming rules as collectionToArray.
     */
    public static final Object[] collectionToTypedArray(Collection collection, Object[] destination) {
        Object[] objArr = destination;
        int size = collection.size();
        if (size == 0) {
            // For an empty collection, slot 0 of the caller's array is set to null so the caller
            // can see where the data ends.
            if (destination.length > 0) {
                objArr[0] = null;
            }
            return objArr;
        }
        Iterator iterator = collection.iterator();
        if (!iterator.hasNext()) {
            if (destination.length > 0) {
                objArr[0] = null;
            }
            return objArr;
        }
        if (size <= objArr.length) {
            objArr = destination;
        } else {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        Object[] result = objArr;
        int i = 0;
        while (true) {
            int i2 = i + 1;
            result[i] = iterator.next();
            if (i2 >= result.length) {
                if (!iterator.hasNext()) {
                    return result;
                }
                int newCapacity = (i2 * 3) + 1 >>> 1;
                if (newCapacity <= i2) {
                    if (i2 < 2147483645) {
                        newCapacity = 2147483645;
                    } else {
                        throw new OutOfMemoryError();
                    }
                }
                result = Arrays.copyOf(result, newCapacity);
            } else if (!iterator.hasNext()) {
                // When the caller's array is larger, the slot after the last element is set to
                // null instead of copying.
                if (result == destination) {
                    destination[i2] = null;
                    return destination;
                }
                return Arrays.copyOf(result, i2);
            }
            i = i2;
        }
    }

    /**
     * Emits every timed cue entry to consumer, starting at options.startTimeUs. With
     * options.outputAll set, the entries before the start are emitted afterwards. An entry that
     * spans the start is split in two. Example: events 0, 10, 20, 30 with start 15, and
     * getNextEventIndex giving 2: first [15,20), then indexes 2 and 3, then index 0, then [10,15).
     */
    public static void emitAllCues(CueList cueList, OutputOptions options, ResultConsumer consumer) {
        long startTimeUs = options.startTimeUs;
        int firstIndex;
        // -9223372036854775807L marks an unset start time
        if (startTimeUs == -9223372036854775807L) {
            firstIndex = 0;
        } else {
            firstIndex = cueList.getNextEventIndex(startTimeUs);
            if (firstIndex == -1) {
                firstIndex = cueList.getEventCount();
            }
            // If an event falls exactly on the start time, that event is included.
            if (firstIndex > 0 && cueList.getEventTime(firstIndex - 1) == startTimeUs) {
                firstIndex--;
            }
        }
        boolean emittedPartial = false;
        // Cues active at the start form a partial entry from the start to the next event, emitted
        // only if that span is positive.
        if (startTimeUs != -9223372036854775807L && firstIndex < cueList.getEventCount()) {
            List cuesAtStart = cueList.getCues(startTimeUs);
            long nextEventTimeUs = cueList.getEventTime(firstIndex);
            if (!cuesAtStart.isEmpty()) {
                long cueStartUs = options.startTimeUs;
                if (cueStartUs < nextEventTimeUs) {
                    consumer.accept(new SeekPoint2(cuesAtStart, cueStartUs, nextEventTimeUs - cueStartUs));
                    emittedPartial = true;
                }
            }
        }
        // A loop bound read from getEventCount on every pass.
        for (int index = firstIndex; index < cueList.getEventCount(); index++) {
            emitCue(cueList, index, consumer);
        }
        // Moving firstIndex back one excludes the entry already split at the start from the full
        // emissions here.
        if (options.outputAll) {
            if (emittedPartial) {
                firstIndex--;
            }
            for (int index = 0; index < firstIndex; index++) {
                emitCue(cueList, index, consumer);
            }
            if (emittedPartial) {
                // Emits the part of the split entry from its event time up to the start time.
                consumer.accept(new SeekPoint2(cueList.getCues(startTimeUs), cueList.getEventTime(firstIndex), startTimeUs - cueList.getEventTime(firstIndex)));
            }
        }
    }

    /**
     * Walks view and its descendants and gives each one a PoolingListenerHolder tag if it has
     * none.
     */
    public static final void forEachPoolingContainer(View view) {
        ViewSequence viewSequence = new ViewSequence();
        ViewTreeIterator treeIterator = new ViewTreeIterator(view, viewSequence);
        // The iterator and the sequence are linked to each other before the first hasNext call,
        // since the sequence advances through the iterator.
        treeIterator.sequence = viewSequence;
        viewSequence.nextStep = treeIterator;
        while (viewSequence.hasNext()) {
            View view2 = (View) viewSequence.next();
            PoolingListenerHolder poolingListenerHolder = (PoolingListenerHolder) view2.getTag(R.id.pooling_container_listener_holder_tag);
            if (poolingListenerHolder == null) {
                poolingListenerHolder = new PoolingListenerHolder();
                view2.setTag(R.id.pooling_container_listener_holder_tag, poolingListenerHolder);
            }
            ArrayList arrayList = poolingListenerHolder.listeners;
            int size = arrayList.size() - 1;
            if (-1 < size) {
                // Any registered listener fails the cast to the listener type
                arrayList.get(size).getClass();
                throw new ClassCastException();
            }
        }
    }

    /**
     * Collects category ids from a scalar or array "category_id" and from the "category_ids" array
     * into one set, so duplicates between them collapse.
     */
    public static HashSet parseCategoryIds(JSONObject item) {
        HashSet out = new HashSet();
        Object rawCategory = item.opt("category_id");
        if (rawCategory instanceof JSONArray) {
            JSONArray arr = (JSONArray) rawCategory;
            for (int i = 0; i < arr.length(); i++) {
                out.add(arr.optString(i));
            }
        } else if (rawCategory != null && rawCategory != JSONObject.NULL && !rawCategory.toString().isEmpty()) {
            out.add(rawCategory.toString());
        }
        JSONArray categories = item.optJSONArray("category_ids");
        if (categories != null) {
            for (int i2 = 0; i2 < categories.length(); i2++) {
                out.add(categories.optString(i2));
            }
        }
        return out;
    }

    /**
     * Zero is accepted, and only negatives fail.
     */
    public static void checkNotNegativeLong(String argName, long value) {
        if (value < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(argName);
            sb.append(" (");
            sb.append(value);
            sb.append(") must be >= 0");
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * Emits the cues at one event index, lasting until the next event time.
     */
    public static void emitCue(CueList cueList, int cuePointIndex, ResultConsumer consumer) {
        long cuePointTimeUs = cueList.getEventTime(cuePointIndex);
        List trackIndicesAtCue = cueList.getCues(cuePointTimeUs);
        if (trackIndicesAtCue.isEmpty()) {
            return;
        }
        // The last event has no following event to end it, so it goes to Checks.fail instead of
        // being emitted.
        if (cuePointIndex == cueList.getEventCount() - 1) {
            Checks.fail();
            return;
        }
        long nextCueTimeUs = cueList.getEventTime(cuePointIndex + 1);
        long durationUs = nextCueTimeUs - cueList.getEventTime(cuePointIndex);
        // Equal event times give a zero duration, and such entries are skipped.
        if (durationUs <= 0) {
            return;
        }
        consumer.accept(new SeekPoint2(trackIndicesAtCue, cuePointTimeUs, durationUs));
    }

    /**
     * Zero passes. A negative value throws with the parameter name and the value in the message.
     */
    public static void checkNotNegativeInt(int value, String paramString) {
        if (value >= 0) {
            return;
        }
        throw new IllegalArgumentException(paramString + " cannot be negative but was: " + value);
    }

    /**
     * Null-safe equality where two nulls are equal.
     */
    public static boolean objectsEqual(Object onLinkedListState, Object obj) {
        if (onLinkedListState == null) {
            return obj == null;
        }
        return onLinkedListState.equals(obj);
    }

    /**
     * Appends obj as text. When a DispatchAdapter is given, its target is compared by identity so
     * that the collection itself prints as "(this Collection)" instead of its own text.
     */
    public static void appendValue(StringBuilder builder, Object obj, DispatchAdapter childHelper) throws IOException {
        Object obj2;
        if (childHelper != null) {
            CollectionView viewHolderSparseArray = (CollectionView) childHelper.target;
            if (obj == viewHolderSparseArray) {
                obj2 = "(this Collection)";
            } else {
                obj2 = String.valueOf(obj);
            }
            builder.append((CharSequence) obj2);
            return;
        }
        // A null object goes through append(CharSequence), which StringBuilder writes as "null".
        if (obj == null ? true : obj instanceof CharSequence) {
            builder.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            builder.append(((Character) obj).charValue());
        } else {
            builder.append((CharSequence) obj.toString());
        }
    }

    /**
     * Wraps the home JSON in an envelope with version 1, the filter scope and the saved time.
     * Results over 262144 characters, and JSON errors, both give "".
     */
    public static String serializeHomeCache(HomeFilter filter, JSONObject home, long saved) {
        try {
            String payload = new JSONObject().put("version", 1).put("scope", filter.scope).put("saved", saved).put("home", home).toString();
            // This is the same length limit that readCachedHome enforces when reading.
            if (payload.length() <= 262144) {
                return payload;
            }
            return "";
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Maps a normalized error text to a Portuguese message by phrase checks. The first match wins,
     * so the specific timeout codes are tested before the generic "http " and "conexao" checks.
     */
    public static String translateLoginError(String message) {
        String lower = StringUtil.normalize(message == null ? "" : message);
        if (lower.contains("painel nao conseguiu confirmar")) {
            return "Não foi possível confirmar a conexão entre o painel e este provedor. Tente novamente ou fale com o suporte.";
        }
        if (lower.contains("senha invalid")) {
            return "Usuário ou senha incorretos. Confira os dados e tente novamente.";
        }
        if (lower.contains("assinatura vencida") || lower.contains("teste ja foi utilizado")) {
            return "Sua assinatura venceu. Fale com o suporte para renovar seu acesso.";
        }
        if (lower.contains("conta bloqueada") || lower.contains("dispositivo bloqueado") || lower.contains("usuario bloqueado")) {
            return "Seu acesso está bloqueado. Fale com o suporte para verificar sua conta.";
        }
        if (lower.contains("acesso desativado") || lower.contains("conta desativada") || lower.contains("conta nao esta ativa")) {
            return "Seu acesso está desativado. Fale com o suporte para verificar sua conta.";
        }
        if (lower.contains("m3u") || lower.contains("lista sem conteudo")) {
            return "Não foi possível validar sua lista. Fale com o suporte para conferir seu acesso.";
        }
        if (lower.contains("http 504") || lower.contains("http 408") || lower.contains("tempo de conexao")) {
            return "O servidor demorou para responder. Tente novamente em instantes. Se continuar, fale com o suporte.";
        }
        if (lower.contains("http ") || lower.contains("servidor") || lower.contains("conexao") || lower.contains("localizar") || lower.contains("resposta")) {
            return "Conexão indisponível no momento. Verifique sua internet e tente novamente. Se continuar, fale com o suporte.";
        }
        // An unmatched but non-blank message is returned as it was, and a blank or null one gets
        // the generic text.
        if (message != null && !message.trim().isEmpty()) {
            return message;
        }
        return "Não foi possível concluir seu acesso. Tente novamente ou fale com o suporte.";
    }

    /**
     * Turns an exception into a Portuguese message. SocketTimeoutException is tested first because
     * it is also an InterruptedIOException and would otherwise get the interruption text.
     */
    public static String describeNetworkError(Exception exception) {
        if (exception instanceof SocketTimeoutException) {
            return "Tempo de conexão esgotado. Tente novamente.";
        }
        if (exception instanceof UnknownHostException) {
            return "Não foi possível localizar o servidor. Verifique sua conexão.";
        }
        if (exception instanceof SocketException) {
            return "A conexão com o servidor foi interrompida. Tente entrar novamente.";
        }
        if (exception instanceof EOFException) {
            return "A conexão com o servidor foi interrompida. Tente entrar novamente.";
        }
        if ((exception instanceof InterruptedException) || (exception instanceof InterruptedIOException)) {
            return "Conexão interrompida. Toque em ENTRAR para tentar novamente.";
        }
        // Other I/O and argument errors show their own message, or a generic one when the message
        // is null.
        if ((exception instanceof IOException) || (exception instanceof IllegalArgumentException)) {
            return exception.getMessage() == null ? "Não foi possível conectar. Tente novamente." : exception.getMessage();
        }
        return "Não foi possível carregar os dados. Tente novamente.";
    }

    /**
     * True when the normalized message contains any phrase in the list.
     */
    public static boolean isAccessBlockedMessage(String rawMessage) {
        String lower = StringUtil.normalize(rawMessage);
        String message = StringUtil.normalize(rawMessage);
        return message.contains("acesso removido pelo painel") || lower.contains("acesso desativado") || lower.contains("servidor removido") || lower.contains("teste ja foi utilizado") || lower.contains("acesso esta indisponivel") || lower.contains("dispositivo bloqueado") || lower.contains("usuario bloqueado") || lower.contains("lista m3u valida") || lower.contains("url m3u invalida") || lower.contains("lista sem conteudo") || lower.contains("assinatura vencida") || lower.contains("conta desativada") || lower.contains("conta bloqueada") || lower.contains("conta nao esta ativa");
    }

    /**
     * Returns -1, 0 or 1 for less than, equal or greater.
     */
    public static int compareInts(int first, int second) {
        if (first < second) {
            return -1;
        }
        return first == second ? 0 : 1;
    }

    /**
     * Reads a frame header at the reader position and checks each field against metadata. The
     * checks cover the sync code, channels, bit depth, reserved bit, coded number, block size,
     * sample rate and the trailing checksum byte. Any mismatch returns false, and the reader stays
     * advanced past whatever was read.
     */
    public static boolean matchesFrameHeader(BitReader reader, FrameInfo metadata, int syncCode, SampleOut out) {
        int startOffset = reader.position;
        long frameHeader = reader.readUnsignedInt();
        // The top 16 bits of the first 32 must equal syncCode.
        if ((frameHeader >>> 16) != syncCode) {
            return false;
        }
        // The lowest bit of the sync half decides whether the coded number is a sample number or a
        // frame number.
        boolean variableStepSync = (((frameHeader >>> 16) & 1) == 1);
        int blockSizeKey = (int) ((frameHeader >> 12) & 15);
        int sampleRateKey = (int) ((frameHeader >> 8) & 15);
        int channelAssignmentKey = (int) ((frameHeader >> 4) & 15);
        int bitsPerSampleKey = (int) ((frameHeader >> 1) & 7);
        boolean isReservedBitSet = ((frameHeader & 1) == 1);
        // Keys 0 to 7 mean key + 1 channels. Keys 8 to 10 require two channels. Higher keys are
        // rejected.
        if (channelAssignmentKey <= 7 ? channelAssignmentKey != metadata.channels - 1 : !(channelAssignmentKey <= 10 && metadata.channels == 2)) {
            return false;
        }
        // Bit-depth key 0 defers to metadata. Otherwise the key must match the metadata depth, and
        // the reserved bit must be clear.
        if ((bitsPerSampleKey != 0 && bitsPerSampleKey != bitsPerSampleToKey(metadata.bitsPerSample)) || isReservedBitSet) {
            return false;
        }
        long sampleCount;
        try {
            sampleCount = reader.readUtf8EncodedLong();
        } catch (NumberFormatException e) {
            return false;
        }
        // Set before the remaining checks, so out can hold a value even when false is returned.
        // For a frame number it is scaled by maxBlockSize, so frame 3 with 4096 gives 12288.
        out.sampleNumber = variableStepSync ? sampleCount : sampleCount * metadata.maxBlockSize;
        int blockSize = readBlockSize(blockSizeKey, reader);
        if (blockSize == -1 || blockSize > metadata.maxBlockSize) {
            return false;
        }
        int sampleRate = metadata.sampleRate;
        // Key 0 uses the metadata rate. Keys 1 to 11 must equal the metadata key. Key 12 reads a
        // byte times 1000. Key 13 reads a short in Hz. Key 14 reads a short times 10. Key 15
        // fails.
        switch (sampleRateKey) {
            case 0:
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                if (sampleRateKey != metadata.sampleRateKey) {
                    return false;
                }
                break;
            case 12:
                if (reader.readUnsignedByte() * 1000 != sampleRate) {
                    return false;
                }
                break;
            default:
                if (sampleRateKey <= 14) {
                    int sampleRateInHz = reader.readUnsignedShort();
                    if (sampleRateKey == 14) {
                        sampleRateInHz *= 10;
                    }
                    if (sampleRateInHz != sampleRate) {
                        return false;
                    }
                    break;
                } else {
                    return false;
                }
        }
        // The table-driven checksum covers every header byte from the start up to but not
        // including this checksum byte.
        int expectedCrc = reader.readUnsignedByte();
        int crc = 0;
        for (int i = startOffset; i < reader.position - 1; i++) {
            crc = DeviceUtil.crc8Table[(reader.data[i] & 255) ^ crc];
        }
        int sdkInt = DeviceUtil.sdkInt;
        return expectedCrc == crc;
    }

    /**
     * Decodes a block size key, reading extra bytes for keys 6 and 7. Examples: key 3 gives 576 <<
     * 1 = 1152, key 10 gives 256 << 2 = 1024, and keys 0 and above 15 give -1.
     */
    public static int readBlockSize(int blockSizeKey, BitReader reader) {
        switch (blockSizeKey) {
            case 1:
                return 192;
            case 6:
                return reader.readUnsignedByte() + 1;
            case 7:
                return reader.readUnsignedShort() + 1;
            default:
                return (blockSizeKey < 2 || blockSizeKey > 5) ? (blockSizeKey < 8 || blockSizeKey > 15) ? -1 : 256 << (blockSizeKey - 8) : 576 << (blockSizeKey - 2);
        }
    }

    /**
     * Returns the cached home JSON only if the envelope passes every check. It must be version 1,
     * saved no later than now and no more than 86400000 units earlier, with a compatible scope,
     * sections within their caps, valid items and at most 6 details. Any failure or JSON error
     * gives null.
     */
    public static JSONObject readCachedHome(HomeFilter filter, String payload, long now) {
        String scopeRaw = filter.scope;
        if (payload != null && !payload.isEmpty() && payload.length() <= 262144) {
            try {
                JSONObject envelope = new JSONObject(payload);
                long age = now - envelope.getLong("saved");
                if (envelope.getInt("version") != 1 || age < 0 || age > 86400000) {
                    return null;
                }
                String cachedScopeRaw = envelope.optString("scope");
                // A different scope is still accepted when both parse as JSON arrays, the current
                // one has more than five entries, entries 1 to 5 are empty arrays and the first
                // entries match.
                if (!scopeRaw.equals(cachedScopeRaw)) {
                    boolean z = false;
                    JSONArray cached = new JSONArray(cachedScopeRaw);
                    JSONArray now2 = new JSONArray(scopeRaw);
                    if (now2.length() > 5) {
                        boolean z2 = cached.length() > 0 && now2.length() > 0 && cached.optString(0).equals(now2.optString(0));
                        if (now2.optJSONArray(1).length() == 0 && now2.optJSONArray(2).length() == 0 && now2.optJSONArray(3).length() == 0 && now2.optJSONArray(4).length() == 0 && now2.optJSONArray(5).length() == 0 && z2) {
                            z = true;
                        }
                    }
                    if (!z) {
                        return null;
                    }
                }
                JSONObject home = envelope.getJSONObject("home");
                // seen is shared by all four sections, so an item name kept in "features" removes
                // later entries with the same name from "recent", "series" and "kids".
                HashSet seen = new HashSet();
                for (String section : new String[]{"features", "recent", "series", "kids"}) {
                    JSONArray source = home.getJSONArray(section);
                    JSONArray kept = new JSONArray();
                    // Caps: "features" 6, "recent" 40, other sections 20. A section already over
                    // its cap rejects the whole cache.
                    int max = 20;
                    if (section.equals("features")) {
                        max = 6;
                    } else if (section.equals("recent")) {
                        max = 40;
                    }
                    if (source.length() > max) {
                        return null;
                    }
                    for (int index = 0; index < source.length(); index++) {
                        JSONObject entry = source.optJSONObject(index);
                        if (entry != null) {
                            JSONObject detail = entry.optJSONObject("item");
                            String dedupeName = NameNormalizer.normalize(detail == null ? "" : detail.optString("name", detail.optString("title")));
                            // Entries without a usable name are always kept, since they cannot be
                            // deduplicated.
                            if (dedupeName.isEmpty() || seen.add(dedupeName)) {
                                kept.put(entry);
                            }
                        }
                    }
                    // The deduplicated section replaces the original inside home, so the returned
                    // object is the filtered one.
                    home.put(section, kept);
                    if (kept.length() > max) {
                        return null;
                    }
                    for (int index2 = 0; index2 < kept.length(); index2++) {
                        JSONObject entry2 = kept.getJSONObject(index2);
                        JSONObject detail2 = entry2.getJSONObject("item");
                        String expectedKind = entry2.getString("kind");
                        // Each kept item needs a non-empty series_id or stream_id (falling back to
                        // id) that matches its kind, and it must pass filter.accepts with its name
                        // and category ids.
                        if (detail2.optString(expectedKind.equals("series") ? "series_id" : "stream_id", detail2.optString("id")).isEmpty() || !filter.accepts(expectedKind, detail2.optString("name", detail2.optString("title")), parseCategoryIds(detail2))) {
                            return null;
                        }
                    }
                }
                return home.getJSONObject("details").length() > 6 ? null : home;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    // Maps a bit depth to its frame header key; depths without a key give -1.
    private static int bitsPerSampleToKey(int bitsPerSample) {
        switch (bitsPerSample) {
            case 8:
                return 1;
            case 12:
                return 2;
            case 16:
                return 4;
            case 20:
                return 5;
            case 24:
                return 6;
            default:
                return -1;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
