/*
 * Base for the Robolectric tests that drive the activities against a local HTTP server fed from
 * stubs/server/data.txt. Before each test it routes HTTP through that server as a proxy and stores
 * user u1 in the app database. After each test it stops the server. The helpers poll the main
 * looper for results, read the class of the next started activity and join view texts with "|".
 */
package pk.melvabex.talentApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;
import pk.melvabex.talentApp.helper.SQLiteHandler;

/** Starts the web API stand-in on a free port, points the app at it, and signs in user u1. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0, Paths.get("stubs/server/data.txt"));
        // With these proxy properties set, plain HTTP connections go to the local server whatever
        // host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.port()));
        SQLiteDatabase db = new SQLiteHandler(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("INSERT INTO user (name, email, uid) VALUES ('Asha Khan', 'asha@example.com', 'u1')");
        db.close();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the app's requests have answered and done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
            // Volley delivers responses on the main thread, so the looper must be idled for the
            // listeners to run. Polling repeats every 20 ms and fails after 10 seconds.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    protected static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    protected static String texts(Activity activity, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids)
            out.append(out.length() > 0 ? "|" : "").append(((TextView) activity.findViewById(id)).getText());
        return out.toString();
    }
}
