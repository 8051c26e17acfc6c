/*
 * Goes through the app's first start with the remote on a simulated TV. The test starts at
 * welcome, types the stub's demo account into the login fields and lands on profiles. It then
 * picks the focused profile and checks that home shows a title from the stub data.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TvHost.TV)
public class StartTest {
    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system pick a free port.
        TvHost.serve(0);
    }

    /** The start through the manifest: welcome, login with an account of data.json, the server's profile, home. */
    @Test
    public void startsAtWelcomeAndLogsInToHome() {
        TvHost tv = TvHost.launch();
        assertEquals("welcome", tv.activity.screen);
        assertTrue(tv.describe().contains("> COMEÇAR"));
        tv.press("CENTER").type("demo").press("DOWN").type("demo123").press("DOWN").press("CENTER");
        assertEquals("profiles", tv.activity.screen);
        tv.press("CENTER");
        assertEquals("home", tv.activity.screen);
        assertTrue(tv.describe().contains("Risos em Família"));
    }
}
