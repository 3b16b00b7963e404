/*
 * Robolectric tests that launch TourActivity and check the home tour screen against a local HTTP
 * server on port 8089, where the tests rely on the screen's request arriving. They cover the
 * listed tours and their image paths, the no-holiday message, and that a failed or malformed reply
 * lists nothing. They also check which sub-agent fields the request carries per white-label host,
 * and that the crash handler finishes the activity. Each test waits in launch until the progress
 * view hides.
 */
package com.valrilio.goa.tourmodule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.tourmodule.setters.tour.TourList;
import stubs.TourServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTourTest {
    /**
     * This is the same singleton the app reads, so values set here reach the screen's request.
     */
    private final ModelWhiteLableAPIDetails whiteLable = ModelWhiteLableAPIDetails.geInstance();

    /**
     * The singleton outlives each test, so without this reset a CDN path or sub-agent flag set by
     * one test would leak into the next.
     */
    @Before
    public void resetModels() {
        whiteLable.setCurrentUrl("");
        whiteLable.getSetterWhiteLableAPIDetails().setSubagentTrue(false);
        whiteLable.getSetterWhiteLableAPIDetails().setCDN_Path("");
    }

    /** Starts TourActivity as the launcher does and waits until the screen stops loading. */
    private TourActivity launch() throws InterruptedException {
        // setup drives the activity through create, start and resume, so the fragment is attached
        // and its request under way before polling begins.
        TourActivity activity = Robolectric.buildActivity(TourActivity.class).setup().get();
        View progress = activity.findViewById(R.id.toutProgressHome);
        // Loading means the progress view is still visible; its hiding is taken as the reply
        // having been handled.
        BooleanSupplier loading = () -> progress.getVisibility() == View.VISIBLE;
        // Polls at most 200 times at 50 ms, about 10 seconds; each pass idles the main looper so
        // that messages posted when the request completes actually run.
        for (int i = 0; i < 200 && loading.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse("still loading", loading.getAsBoolean());
        // This also checks that touch input is not blocked once loading has ended.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        return activity;
    }

    private ListView list(TourActivity activity) {
        return activity.findViewById(R.id.liastViewHomeTourFrag);
    }

    @Test
    public void listsGoaHolidaysByPriceWithImagePaths() throws Exception {
        // Set before launch; the expectations below show one image URL kept unchanged and another
        // starting with this CDN path.
        whiteLable.getSetterWhiteLableAPIDetails().setCDN_Path("https://cdn.example/");
        // The server answers only with the tours in this file whose cityId and categoryType equal
        // those in the request payload.
        HttpServer server = TourServer.start(8089, new File("stubs/tours.json"));
        try {
            ListView list = list(launch());
            // The rows must appear in exactly this order.
            String[] names = {"Old Goa Heritage", "Goa Spice Trail", "Goa Beach Escape"};
            assertEquals(names.length, list.getAdapter().getCount());
            for (int i = 0; i < names.length; i++) {
                // Rows are built straight through the adapter, so the check does not depend on
                // which rows the ListView has laid out.
                View row = list.getAdapter().getView(i, null, list);
                assertEquals(names[i], ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            }
            assertEquals("https://img.example/old%20goa.jpg", ((TourList) list.getAdapter().getItem(0)).getMainImage());
            assertEquals("https://cdn.example/tours/goa%20beach.jpg", ((TourList) list.getAdapter().getItem(2)).getMainImage());
        } finally {
            // Stopping the server in finally frees port 8089 for the next test even when an
            // assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void showsMessageWhenNoHolidays() throws Exception {
        File data = File.createTempFile("tours", ".json");
        // An empty array gives the server nothing to match, so the reply's tourList is empty.
        Files.write(data.toPath(), "[]".getBytes());
        HttpServer server = TourServer.start(8089, data);
        try {
            TourActivity activity = launch();
            TextView message = activity.findViewById(R.id.txt_no_holiday_avail);
            assertEquals(View.GONE, list(activity).getVisibility());
            assertEquals(View.VISIBLE, message.getVisibility());
            // With no tours, the list is hidden and the message is shown in bold italic, read back
            // through the message's typeface.
            assertEquals(Typeface.BOLD_ITALIC, message.getTypeface().getStyle());
        } finally {
            server.stop(0);
            data.delete();
        }
    }

    @Test
    public void failedRequestAndBadReplyListNothing() throws Exception {
        // No server is running here, so the request fails to connect, yet the screen must still
        // stop loading without setting an adapter.
        TourActivity activity = launch();
        assertNull(list(activity).getAdapter());
        HomeFragmentTour fragment = (HomeFragmentTour) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Feeds a non-JSON reply straight into the fragment's handler; the call must not throw and
        // must leave the list without an adapter.
        fragment.new TourListResponse().handleMessage(Message.obtain(null, 0, "not json"));
        assertNull(list(activity).getAdapter());
        // commitNow removes the fragment synchronously, so the next message arrives only after the
        // fragment is gone.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // An empty message carries a null obj, as a failed request does; delivering it to a
        // removed fragment must not throw.
        fragment.new TourListResponse().handleMessage(Message.obtain());
    }

    /**
     * The recording server's handler runs on the server's own thread, so bodies reach the test
     * through a blocking queue.
     */
    private final LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<>();

    /**
     * Sets the host and sub-agent flag, launches, then waits up to 10 seconds for the captured
     * body; on timeout poll gives null, and the caller's checks then throw.
     */
    private String requestFor(String host, boolean subAgent) throws InterruptedException {
        whiteLable.setCurrentUrl(host);
        whiteLable.getSetterWhiteLableAPIDetails().setSubagentTrue(subAgent);
        launch();
        return bodies.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void sendsSubAgentFieldsOnlyForWhiteLableHosts() throws Exception {
        // A recording server that keeps each request body and answers 500 with no body, so the
        // screen still sees a failed reply.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole body as a single token.
            bodies.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            // commit writes synchronously, so the token is stored before the screen reads it.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "t1").commit();
            // The int 42 is expected as the string "42" in the payload.
            ModelLoginDetails.getInstance().getSetterLoginDetails().setParentId(42);
            // A white-label host with sub-agent on must send subAgent true and parentId. The
            // second host sends subAgent false and no parentId. Any other host sends neither
            // field, even with the flag on.
            String body = requestFor("www.agentportal.example", true);
            assertTrue(body, body.contains("\"apiname\":\"getTourlist\",\"token\":\"t1\"") && body.contains("\"cityId\":\"18867\""));
            assertTrue(body, body.contains("\"subAgent\":true") && body.contains("\"parentId\":\"42\""));
            body = requestFor("concierge.travelsite.example", false);
            assertTrue(body, body.contains("\"subAgent\":false") && !body.contains("parentId"));
            body = requestFor("www.other.example", true);
            assertFalse(body, body.contains("subAgent") || body.contains("parentId"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void crashHandlerFinishesActivity() throws Exception {
        // The default handler is process-wide and outlives the test, so the one found before
        // launch is restored in finally.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        // Set before launch; the test then expects a DefaultExceptionHandler as the default
        // handler.
        RaynaController.isHandleException = true;
        try {
            TourActivity activity = launch();
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(handler instanceof DefaultExceptionHandler);
            // The handler is called directly rather than by throwing, so the test process survives
            // and isFinishing can be checked.
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            assertTrue(activity.isFinishing());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
