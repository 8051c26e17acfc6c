/*
 * A one-method contract that turns a CallContext into a MediaAdapter and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamParser {

  MediaAdapter parse(CallContext str) throws IOException;
}
