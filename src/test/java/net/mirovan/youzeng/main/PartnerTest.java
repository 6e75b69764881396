package net.mirovan.youzeng.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.home.MainActivity;

import org.junit.Test;

/** Job 8: the partner tab signs a request for the member and opens the page it returns. */
public class PartnerTest extends AppTest {

    @Test
    public void signedPageOpensForTheMember() {
        MainActivity main = logIn("13800000001", "123456", MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        WebView web = main.findViewById(R.id.web);
        waitUntil("the partner page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(server().getUrl())
                + "cytsszt/page\\?phone=13800000001&productId=1&sign=[0-9a-f]{64}"));
    }

    @Test
    public void refusalShowsTheServerMessage() {
        // The main screen opened with no member stored: the request goes out without a mobile.
        ((ViewGroup) open(MainActivity.class).findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        waitForDialog("缺少手机号");
    }
}
