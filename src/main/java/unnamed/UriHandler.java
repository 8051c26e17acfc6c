/*
 * A callback contract: one method handles a Uri together with a pool and a flag and reports a
 * boolean result, and the other signals completion.
 */
package unnamed;

import android.net.Uri;

public interface UriHandler {
   void onComplete();

   boolean handle(Uri uri, BoundedPool pool, boolean flag);
}
