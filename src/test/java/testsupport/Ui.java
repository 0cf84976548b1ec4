/*
 * Static helpers through which Robolectric tests act on the app: they set the shadow network and
 * start StubServer, launch activities and follow the intents those activities fire, hand results
 * back, and drive the paused main looper by hand. Nothing posted to the main thread runs until
 * idle, advance, frames or waitUntil is called, so the helpers that change the UI end with idle.
 * Screens are chained through Robolectric's record of started intents: startActivity is only
 * recorded, and follow or controller builds the target from that intent. screen flattens a
 * window's visible text so tests can compare it with a string.
 */
package testsupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.dotalegend.app.HomeActivity;
import com.jalnorix.dotalegend.app.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ForumServer;
import stubserver.StubServer;

import static org.junit.Assert.fail;

/** What the tests do as a user and a host: start screens, tap, let the app's threads run, read the screen. */
public final class Ui {
    private Ui() {
    }

    /** Starts the stand-in web server and points the app's hosts at it; the device is on Wi-Fi. */
    public static int server() {
        // Wi-Fi is made the active network before the server starts, so code that checks
        // connectivity finds one from the first request on.
        network(ConnectivityManager.TYPE_WIFI);
        try {
            return StubServer.start();
        } catch (java.io.IOException e) {
            // Wrapping the checked IOException lets tests call this without a throws clause and
            // still fail on it.
            throw new AssertionError(e);
        }
    }

    /** Makes a connected network of the type (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE) the active one. */
    public static void network(int type) {
        // Arguments: detailed state CONNECTED, the given type, subtype 0, available, and state
        // CONNECTED; this replaces whatever network was active before.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible; idle
        // then runs whatever those callbacks posted to the main looper.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the app as its launcher does: MainActivity, then the home screen it opens. */
    public static HomeActivity home() {
        // Fails unless MainActivity asks for HomeActivity during its setup or the idle that
        // follows it.
        return follow(start(MainActivity.class, new Intent()), HomeActivity.class);
    }

    /**
     * Logs a new forum user in, as the app keeps a login: the server knows the user and its access
     * key, and the forum module's AppConfig holds the key and the login flag.
     */
    public static ForumServer.User login(String nickname) {
        // The key is issued after addUser, since it is issued for that user; AppConfig's fields
        // are static, so the login holds for every screen started later in the test.
        ForumServer.User user = ForumServer.addUser(nickname);
        AppConfig.accessKey = ForumServer.issueAccessKey(user);
        AppConfig.isLoggedIn = true;
        return user;
    }

    /** Starts the screen that the activity asked for last, as the system would. */
    public static <A extends Activity> A follow(Activity from, Class<A> type) {
        return controller(from, type).get();
    }

    /** follow's screen, with the controller that takes it through its lifecycle. */
    public static <A extends Activity> ActivityController<A> controller(Activity from, Class<A> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // one start; the class name in the intent's component has to match exactly, so a subclass
        // does not count.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // The recorded intent is passed on, so the new screen reads the extras its caller put in.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Hands the result that a finished screen set to the screen that started it, as the system would. */
    public static void result(Activity from, Activity finished) {
        ShadowActivity shadow = Shadows.shadowOf(finished);
        // The finished screen's own starting intent is the one from passed to
        // startActivityForResult, which lets Robolectric match it to the request code before
        // onActivityResult gets the finished screen's code and data.
        Shadows.shadowOf(from).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        // Only tasks already due run; delayed posts wait for advance.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main thread. */
    public static void advance(long millis) {
        // Moves the paused looper's clock forward and runs every task that comes due on the way,
        // in time order.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the given time of the app's pass, frame by frame. */
    public static void frames(long millis) {
        // Steps of 16 ms, about one frame at 60 Hz; the total is rounded up to a multiple of 16,
        // so frames(40) advances three times, 48 ms in all.
        for (long passed = 0; passed < millis; passed += 16) {
            advance(16);
        }
    }

    /** Runs the main thread until the condition holds, while background work goes on; fails after 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Wall-clock time, not the looper's: the looper clock stands still while background
        // threads run in real time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle comes first, so work that background threads posted to the main thread is
            // delivered before the condition is read.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // Sleeping 20 ms between polls gives background threads real time to progress;
                // fail throws, which is what ends the loop on timeout.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Pull-to-refresh's own call when the list is pulled up at its end. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void pullUp(PullToRefreshBase view) {
        ((PullToRefreshBase.OnRefreshListener2) listener(view, "mOnRefreshListener2")).onPullUpToRefresh(view);
    }

    /** Pull-to-refresh's own call when a list with a one-way listener is pulled and let go. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void pull(PullToRefreshBase view) {
        ((PullToRefreshBase.OnRefreshListener) listener(view, "mOnRefreshListener")).onRefresh(view);
        // Unlike pullUp, this runs the main thread afterward, so the refresh's posted work is done
        // when it returns.
        idle();
    }

    /** The refresh listener that the view keeps in the field of that name. */
    private static Object listener(PullToRefreshBase<?> view, String name) {
        try {
            // The field is looked up on PullToRefreshBase itself, as getDeclaredField does not see
            // fields declared only in subclasses; setAccessible lets a non-public field be read.
            Field field = PullToRefreshBase.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the text into the field of the id, in place of what it held. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(View view) {
        // performClick returns false when the view has no click listener, so a tap that reaches
        // nothing fails the test at once; idle then runs what the listener posted.
        if (!view.performClick()) {
            fail("nothing handles a tap on " + view);
        }
        idle();
    }

    /** Swipes across the screen from one fraction of its width to another. */
    public static void swipe(Activity activity, float from, float to) {
        View screen = activity.getWindow().getDecorView();
        // y is the vertical middle; before layout, at zero size, every event lands at x 0 and y 0.
        float y = screen.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // from and to are fractions of the width: from 0.1 to 0.9 on a 480 px screen gives x at
        // 48, 240 and 432.
        float[] xs = {from, (from + to) / 2, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // All three events share down time t and come 50 ms apart; each goes back to the pool
            // after its dispatch.
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], xs[i] * screen.getWidth(), y, 0);
            screen.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** The texts that the shown views hold, in layout order, one line each. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so text inside an INVISIBLE or GONE
        // parent is left out too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews, so labels and typed text appear; an empty text
        // gives no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // Depth-first, in child index order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
