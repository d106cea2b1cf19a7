/*
 * Tests the locator's promo list, which NumberLocatorFragment fills from a downloaded feed and
 * whose images load into the three app views. One test starts a local HttpServer that answers each
 * request with the file under stubs/feed at the request's path, and points http.proxyPort at it.
 * stop() restores the property and stops the server after each test. finishDownload() waits until
 * the download's background work is done, then idles the main looper so its result reaches the
 * screen. The second test serves nothing and checks that Find still works.
 */
package com.quavanix.mobilelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.ImageView;

import com.quavanix.truecalleridblock.HomeTest;
import com.quavanix.truecalleridblock.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The promo list in the locator, fed from stubs/feed through the JVM's http proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    /**
     * Saved when the test instance is created, before any test changes it, and restored in stop().
     */
    private final String proxyPort = System.getProperty("http.proxyPort");
    private HttpServer server;

    @After
    public void stop() {
        System.setProperty("http.proxyPort", proxyPort);
        if (server != null) {
            server.stop(0);
        }
    }

    /** Waits for the feed's download, which runs on AsyncTask's serial executor, and its result. */
    private static void finishDownload() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this task runs only after the
        // download queued before it. If it has not run within 20 seconds, the assert fails.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Delivers the task's result, posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    private static int imageWidth(NumberLocatorFragment locator, int id) {
        Drawable image = ((ImageView) locator.findViewById(id)).getDrawable();
        // -1 means no bitmap has been set yet.
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap().getWidth() : -1;
    }

    @Test
    public void servedFeedFillsThreeEntriesReplacingThisAppsOwn() throws Exception {
        // Port 0 lets the system choose a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(new File("stubs/feed" + exchange.getRequestURI().getPath()).toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

        NumberLocatorFragment locator = HomeTest.fromHome(R.id.imageView1, NumberLocatorFragment.class);
        finishDownload();
        List<String> entries = new ArrayList<>();
        for (HashMap<String, String> entry : NumberLocatorFragment.arraylist) {
            entries.add(entry.get("apppackage") + " " + entry.get("appimage"));
        }
        // Exactly three entries are expected, each with its package and image URL, in this order.
        assertEquals(Arrays.asList(
                "com.example.promo.one http://cdn.moreapps.example/images/one.png",
                "com.example.promo.four http://cdn.moreapps.example/images/four.png",
                "com.example.promo.three http://cdn.moreapps.example/images/three.png"), entries);

        // Images arrive asynchronously, so the loop polls up to 100 times, sleeping 50 ms and
        // idling between checks, until app3 has a bitmap.
        for (int i = 0; i < 100 && imageWidth(locator, R.id.app3) < 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The widths 10, 40 and 30 tell the served images apart, so they show which image went to
        // each view.
        assertEquals(10, imageWidth(locator, R.id.app1));
        assertEquals(40, imageWidth(locator, R.id.app2));
        assertEquals(30, imageWidth(locator, R.id.app3));
    }

    @Test
    public void locatorStillWorksWithNothingServingTheFeed() throws Exception {
        NumberLocatorFragment locator = HomeTest.fromHome(R.id.imageView1, NumberLocatorFragment.class);
        finishDownload();
        // A failed download leaves the shared list empty and sets no image.
        assertTrue(NumberLocatorFragment.arraylist.isEmpty());
        assertEquals(-1, imageWidth(locator, R.id.app1));
        ((EditText) locator.findViewById(R.id.mobile_number)).setText("9876");
        // Series "9876" must still open the details screen when the feed fails.
        locator.findViewById(R.id.find).performClick();
        assertEquals(DetailsActitity.class.getName(),
                shadowOf(locator).getNextStartedActivity().getComponent().getClassName());
    }
}
