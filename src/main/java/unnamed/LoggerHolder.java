/*
 * Holds one shared java.util.logging Logger named okhttp3.OkHttpClient.
 */
package unnamed;

import java.util.logging.Logger;

public final class LoggerHolder {
    public static final Logger logger = Logger.getLogger("okhttp3.OkHttpClient");
}
