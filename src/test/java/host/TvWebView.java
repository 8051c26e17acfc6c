/*
 * The device's WebView as far as size and focus go: Chromium's provider sizes and places a web
 * view as any view (View.onMeasure, View.setFrame) and lets it take the focus (View.requestFocus),
 * so the remote's keys reach the page; Robolectric's stand-in provider leaves it 0x0 and refuses
 * the focus. The rest stays Robolectric's ShadowWebView (it keeps the address, fetches
 * nothing). Used by TvHost's session and the tests that drive a web player.
 */
package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(WebView.class)
public class TvWebView extends ShadowWebView {
    @RealObject
    private WebView view;

    @Implementation
    protected boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return reflector(ViewSide.class, view).requestFocus(direction, previouslyFocusedRect);
    }

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        reflector(ViewSide.class, view).onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewSide.class, view).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewSide {
        @Direct
        boolean requestFocus(int direction, Rect previouslyFocusedRect);

        @Direct
        void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
