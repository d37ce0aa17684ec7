/*
 * Runs as a JUnit rule around each test. Before the test, a new server starts on a port the system
 * picks, its clock is fixed at noon today in the default zone, and ApiClient's URL property points
 * at it; after the test, all of this is undone. The static helpers are how tests wait: settle
 * drives the main looper until the app's HTTP calls have finished, and next brings up the last
 * started activity and settles it.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

import api.ApiClient;
import backend.BackendServer;

/**
 * The replacement backend on a free port for one test, at noon of its clock, with the app's
 * ApiClient pointed at it; and the waits a test needs while the app's calls come back.
 */
public class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port.
        server = BackendServer.start(0);
        // A fixed clock, so time-based order states only move when a test offsets server.clock.
        server.clock = Clock.fixed(LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        System.setProperty(ApiClient.API_URL_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ApiClient.API_URL_PROPERTY);
    }

    /** Runs the main thread until the server calls in flight have answered and nothing is left to do. */
    public static void settle() {
        // Ends after ten passes in a row with no running call, or after 5 seconds. A running call
        // resets the count, and a missing client counts as quiet. For example, a call that answers
        // in 30 ms ends settle about 130 ms in.
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = ApiClient.client == null || ApiClient.client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            try {
                // The pause gives OkHttp's own threads time to answer between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs anything posted after the final pass's idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started last, brought up as the system would. */
    public static Activity next() {
        // Takes the intent off the queue, so each started activity is returned once. If nothing
        // was started, this is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the started intent, so the new activity gets the extras the app put in
            // it.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
