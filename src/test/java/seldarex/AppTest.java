package seldarex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStreamReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.BooleanSupplier;

import seldarex.profile.login_main;
import seldarex.profile.profile_main;

/**
 * Runs the app's screens as a user would, against the backend replacement in stubs/backend.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Robolectric plays no media: it is told the length of the filter screen's clip (res/raw/soundfile, 6 s). */
    @Before
    public void describeClip() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
    }

    /** The build starts the backend beside the tests; wait until it listens. Its host names resolve through target/hosts. */
    @BeforeClass
    public static void awaitBackend() {
        hosts(true);
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    fail("backend replacement not listening on 127.0.0.1:443");
                }
                sleep();
            }
        }
    }

    /** Idles the main looper until the condition holds; AsyncTasks and images load on their own threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen the app last asked for, as Android would; fails when it asked for another. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no screen opened: " + screen.getSimpleName(), intent);
        } while (intent.getComponent() == null);
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            fail("opened " + intent.getComponent().getClassName() + " instead of " + screen.getName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The latest AlertDialog that is not a progress dialog. */
    protected static AlertDialog alert() {
        List<AlertDialog> shown = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog))
                .map(d -> (AlertDialog) d).toList();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the latest AlertDialog; the dialog hands the tap on through the main looper. */
    protected static void answer(int which) {
        alert().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GET to the backend replacement, to see what the app sent it. */
    protected static String get(String url) throws Exception {
        StringBuilder body = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                body.append(line);
            }
        }
        return body.toString();
    }

    /** A form POST to the backend replacement, to set up what a test works on. */
    protected static String post(String url, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The position of the row whose view with this id shows text containing the given text. */
    protected static int rowWith(ListView list, int id, String contains) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(row(list, i), id).contains(contains)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + contains);
    }

    /** The last text the backend's SMS outbox holds for this mobile. */
    protected static String lastSms(String mobile) throws Exception {
        String text = null;
        for (String line : Files.readAllLines(Paths.get("target/backend/sms-outbox.txt"))) {
            if (line.startsWith(mobile + "\t")) {
                text = line.substring(mobile.length() + 1);
            }
        }
        return text;
    }

    /** How many requests the backend has had that start with this text (method and path). */
    protected static long requests(String prefix) {
        Path log = Paths.get("target/backend/requests.log");
        try {
            return Files.exists(log) ? Files.readAllLines(log).stream().filter(l -> l.startsWith(prefix)).count() : 0;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Home as a user with the permissions granted sees it: the catalog downloaded, search enabled. */
    protected static seldarex.co.home_m_main homeWithCatalog() {
        grantPermissions();
        seldarex.co.home_m_main home = launch(seldarex.co.home_m_main.class);
        waitFor(() -> home.findViewById(seldarex.co.R.id.et_search_home).isEnabled());
        return home;
    }

    /** The row the list shows at this position. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens login_main, types the user name and password and taps sign-in. */
    protected static login_main trySignIn(String uname, String password) {
        login_main login = launch(login_main.class);
        type(login.getWindow().getDecorView(), seldarex.co.R.id.Et_Uname_Login, uname);
        type(login.getWindow().getDecorView(), seldarex.co.R.id.Et_Pass_Login, password);
        click(login, seldarex.co.R.id.bt_Login_Login);
        return login;
    }

    /** Signs in through login_main as the user would, and returns the profile screen it opens. */
    protected static profile_main signIn(String uname, String password) {
        login_main login = trySignIn(uname, password);
        waitFor(login::isFinishing);
        return next(profile_main.class);
    }

    /** A tablet with no mobile radio: Android has no mobile network info for it, and its Wi-Fi is on or off. */
    protected static void wifiOnlyTablet(boolean wifiOn) {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(wifiOn
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifiOn));
    }

    /** Runs the steps while the server can't be reached: the app's host names lead to 127.0.0.2, where nothing listens. */
    protected static void serverDown(Runnable steps) {
        hosts(false);
        try {
            steps.run();
        } finally {
            hosts(true);
        }
    }

    /** Writes target/hosts, the -Djdk.net.hosts.file of the tests: stubs/backend/hosts, pointed at 127.0.0.2 when the server is down. */
    private static void hosts(boolean up) {
        try {
            String hosts = Files.readString(Paths.get("stubs/backend/hosts"));
            Path next = Files.writeString(Paths.get("target/hosts.next"), up ? hosts : hosts.replace("127.0.0.1", "127.0.0.2"));
            Files.move(next, Paths.get("target/hosts"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
