/*
 * Drives PrakiraanCuacaActivity end to end under Robolectric. A JDK HttpServer on the loopback
 * address serves FEED, and the JVM proxy properties route every plain-HTTP request to it, whatever
 * host the app names. Joda's clock is pinned to one fixed instant so the expected summaries never
 * change, and NATIVE graphics mode draws real pixels so images can be compared. The proxy
 * properties and the clock are process-wide, so the teardown must undo both. waitFor bridges the
 * server's thread and the main looper.
 */
package evtarix.bpbd.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The forecast screen as the app joins it, against a feed served on localhost. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrakiraanCuacaActivityTest {

    // Two areas. Surabaya's hourly slots and daily days are out of order or carry decoys (h=48,
    // yesterday, units other than C and MS) so that each rule the summaries rest on is caught.
    private static final String FEED = "<?xml version=\"1.0\"?><data><forecast>"
            + "<area id=\"1\" description=\"Surabaya\">"
            + "<parameter id=\"weather\" type=\"hourly\">" + hourly(0, "icon", "0") + hourly(12, "icon", "3")
            + hourly(18, "icon", "60") + hourly(24, "icon", "4") + hourly(42, "icon", "95") + hourly(48, "icon", "45") + "</parameter>"
            + "<parameter id=\"tmin\" type=\"daily\">" + daily("20261216", "23") + daily("20261215", "22") + daily("20261214", "19") + "</parameter>"
            + "<parameter id=\"tmax\" type=\"daily\">" + daily("20261215", "31") + daily("20261216", "32") + "</parameter>"
            + "<parameter id=\"humin\" type=\"daily\"><timerange day=\"20261215\"><value unit=\"%\">60</value></timerange>"
            + "<timerange day=\"20261216\"><value unit=\"%\">55</value></timerange></parameter>"
            + "<parameter id=\"humax\" type=\"daily\"><timerange day=\"20261215\"><value unit=\"%\">90</value></timerange>"
            + "<timerange day=\"20261216\"><value unit=\"%\">85</value></timerange></parameter>"
            + "<parameter id=\"ws\" type=\"hourly\">" + hourly(12, "MS", "1.5")
            + "<timerange h=\"18\"><value unit=\"Kt\">10</value><value unit=\"MS\">5.14</value><value unit=\"KPH\">18.52</value></timerange>"
            + hourly(42, "MS", "3.2") + "</parameter>"
            + "<parameter id=\"wd\" type=\"hourly\"><timerange h=\"18\"><value unit=\"deg\">90</value><value unit=\"CARD\">E</value></timerange>"
            + hourly(42, "deg", "180") + "</parameter>"
            + "</area>"
            + "<area id=\"2\" description=\"Malang\"><parameter id=\"weather\" type=\"hourly\">"
            + hourly(18, "icon", "3") + hourly(42, "icon", "0") + "</parameter></area>"
            + "</forecast></data>";

    /**
     * Builds one hourly timerange holding a single value, with h written as a decimal number.
     */
    private static String hourly(int h, String unit, String value) {
        return "<timerange h=\"" + h + "\"><value unit=\"" + unit + "\">" + value + "</value></timerange>";
    }

    /**
     * Builds one daily timerange with the given C value and an F value that is always 99. The F
     * value is a decoy that none of the expected texts contain.
     */
    private static String daily(String day, String celsius) {
        return "<timerange day=\"" + day + "\"><value unit=\"C\">" + celsius + "</value><value unit=\"F\">99</value></timerange>";
    }

    private HttpServer server;
    /**
     * This is volatile because the server's thread reads it while tests replace it. Null makes the
     * handler answer 404 with no body.
     */
    private volatile String feed = FEED;
    /**
     * Counts the requests served, so a test can show that no fetch took place.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void serveFeedThroughTheProxySetting() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A context on "/" matches every path, so whatever URL the app requests gets this feed.
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = feed == null ? null : feed.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // With these properties, HttpURLConnection sends any http URL to this server and carries
        // the full URL in the request line.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // 20:00, a night hour
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 12, 15, 20, 0).getMillis());
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // Restores the real clock. Left fixed, later tests in the same JVM would see the pinned
        // instant.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void showsTheFirstAreaThenAnotherChosenOne() {
        ActivityController<PrakiraanCuacaActivity> controller = Robolectric.buildActivity(PrakiraanCuacaActivity.class);
        // Only create has run at this point, so the waiting text must be set before any fetch
        // result can arrive.
        PrakiraanCuacaActivity activity = controller.create().get();
        TextView now = (TextView) activity.findViewById(R.id.stsCuacaSekarang);
        TextView tomorrow = (TextView) activity.findViewById(R.id.stsCuacaBesok);
        ImageView imageNow = (ImageView) activity.findViewById(R.id.imgCuacaSekarang);
        ImageView imageTomorrow = (ImageView) activity.findViewById(R.id.imgCuacaBesok);
        assertEquals("Mohon tunggu, proses mengambil data...", now.getText().toString());
        controller.start().postCreate(null).resume().visible();

        // The images appear only after the feed has been served on the server's thread, so the
        // test polls instead of idling once.
        waitFor(() -> imageNow.getDrawable() != null && imageTomorrow.getDrawable() != null);
        Spinner spinner = (Spinner) activity.findViewById(R.id.spnKota);
        assertEquals(2, spinner.getCount());
        assertEquals("Surabaya", spinner.getItemAtPosition(0));
        assertEquals("Malang", spinner.getItemAtPosition(1));
        assertEquals("Surabaya", ((TextView) activity.findViewById(R.id.txtSelectedCity)).getText().toString());
        // The now text takes the fixed day's tmin and tmax (22 and 31) and humidity (60 and 90).
        // Its wind figures are found only in the h=18 slot: 5.14 from the MS value beside Kt and
        // KPH, and 90 from deg beside CARD. So the h=12 wind, the earlier day and every F value
        // must be passed over.
        assertEquals("Hujan Ringan\nSuhu : 22\u00b0C - 31\u00b0C\nKelembapan : 60% - 90%\nKecepatan Angin : 5.14m/s\nArah Angin : 90\u00b0",
                now.getText().toString());
        // The tomorrow text takes the next day's 23, 32, 55 and 85, plus 3.2 and 180 from the h=42
        // slot rather than anything later. The tmin list gives that day before the fixed day, so
        // days must be matched by value, not by their order in the feed.
        assertEquals("Hujan Petir\nSuhu : 23\u00b0C - 32\u00b0C\nKelembapan : 55% - 85%\nKecepatan Angin : 3.2m/s\nArah Angin : 180\u00b0",
                tomorrow.getText().toString());
        assertEquals("Sumber data : BMKG", ((TextView) activity.findViewById(R.id.source)).getText().toString());
        // Each image is compared by the centre pixel of the shown drawable against the mipmap
        // decoded directly.
        assertEquals(centre(R.mipmap.hujan_ringan_pm), centre(imageNow));
        assertEquals(centre(R.mipmap.hujan_petir_pm), centre(imageTomorrow));

        // Malang's area has only weather data, so every other field comes out empty and the range
        // lines keep only their separators.
        spinner.setSelection(1);
        waitFor(() -> now.getText().toString().startsWith("Berawan") && centre(imageNow) == centre(R.mipmap.berawan_pm));
        assertEquals("Malang", ((TextView) activity.findViewById(R.id.txtSelectedCity)).getText().toString());
        assertEquals("Berawan\nSuhu :  - \nKelembapan :  - \nKecepatan Angin : \nArah Angin : ", now.getText().toString());
        assertTrue(tomorrow.getText().toString().startsWith("Cerah\n"));
        waitFor(() -> centre(imageTomorrow) == centre(R.mipmap.cerah_pm));
    }

    @Test
    public void withoutAConnectionSaysSoAndFetchesNothing() {
        // With no active network, the activity must show the toast and leave the text empty, and
        // the server must see no request at all.
        offline();
        PrakiraanCuacaActivity activity = Robolectric.buildActivity(PrakiraanCuacaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.stsCuacaSekarang)).getText().toString());
        assertEquals(0, requests.get());
    }

    @Test
    public void anUnavailableFeedSaysSoAndClosesTheScreen() {
        // Three failures are tried in turn: a 404 with no body, half the feed cut off
        // mid-document, and a stopped server. Each must close the screen, but only the first also
        // checks the toast and that exactly one request was made.
        feed = null;
        PrakiraanCuacaActivity activity = Robolectric.buildActivity(PrakiraanCuacaActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertEquals(1, requests.get());
        assertEquals("Gagal mendapatkan data cuaca", ShadowToast.getTextOfLatestToast());

        feed = FEED.substring(0, FEED.length() / 2);
        PrakiraanCuacaActivity incomplete = Robolectric.buildActivity(PrakiraanCuacaActivity.class).setup().get();
        waitFor(incomplete::isFinishing);

        // After stop nothing listens on the port, so the connection itself fails.
        server.stop(0);
        PrakiraanCuacaActivity unanswered = Robolectric.buildActivity(PrakiraanCuacaActivity.class).setup().get();
        waitFor(unanswered::isFinishing);
    }

    @Test
    public void homeAndUpReturnToTheStart() {
        // The test runs offline, so no fetch starts and only the menu handling is exercised.
        offline();
        PrakiraanCuacaActivity activity = Robolectric.buildActivity(PrakiraanCuacaActivity.class).setup().get();
        // Home must start MainActivity with CLEAR_TOP, which clears the activities above an
        // existing start screen instead of stacking a new one, and must finish this screen.
        shadowOf(activity).clickMenuItem(R.id.action_home);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
        // the up arrow goes to the manifest's parent (Robolectric does not carry out navigateUpTo)
        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    private static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is what ConnectionManager.isConnect reads as not connected.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Idles the main looper, then checks the condition, and otherwise sleeps 20 ms. It fails with
     * "timed out" after about 10 seconds. Idling alone never waits for other threads, so real time
     * must pass for the server and any background fetch to finish.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The colour at the centre of a placeholder image, which tells the images apart. */
    private static int centre(int mipmap) {
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), mipmap);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int centre(ImageView view) {
        Drawable drawable = view.getDrawable();
        // An image set with a fade holds two layers, and layer 1 is the one being faded to. Using
        // it means the comparison sees the final image, not the old one.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // No image gives 0 instead of throwing, so a waitFor condition simply stays false and
        // polling goes on.
        if (drawable == null) {
            return 0;
        }
        // A fixed 48 by 48 canvas has its centre at 24,24, the same relative point sampled from
        // the mipmap whatever the drawable's own size.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }
}
