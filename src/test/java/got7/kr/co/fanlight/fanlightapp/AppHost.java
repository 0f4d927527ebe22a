package got7.kr.co.fanlight.fanlightapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import got7.kr.co.fanlight.fanlightapp.ble.BluetoothLeService;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * The host's part for tests and the start: points the app at the server stand-in on this machine,
 * creates the bound Bluetooth service as Android would, and lets the main looper run until the app's background loads have come back.
 */
public final class AppHost {
    /**
     * One server for the whole test JVM. Port 0 lets the system pick a free port.
     */
    private static AppServer server;

    /** Starts the stand-in once and points GlobalApp's URLs at it. */
    public static AppServer pointAtServer() throws Exception {
        // The server starts only once, but the URLs are set on every call because GlobalApp is
        // shared and a test may have pointed them elsewhere.
        if (server == null) {
            server = AppServer.start(0);
        }
        String appinfo = server.address() + "/gois/appinfo/";
        GlobalApp app = GlobalApp.getInstance();
        app.setUrl_appintrover(appinfo + "app_intro_ver.json");
        app.setUrl_appconcertlist(appinfo + "concertlist/kr/app_concert_list.json");
        app.setUrl_seatdata_datareturn(appinfo + "concertlist/concert_data_return.php?");
        app.setUrl_seatdata_datareturn_manual(appinfo + "concertlist/concert_data_return_manual.php?");
        return server;
    }

    /** A server of one reply for a test: every path answers body; returns its address. */
    public static String serve(String body) throws Exception {
        // Port 0 gives each call its own free port, so several of these servers can run at once.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count, not the string length: a Korean character takes three
            // bytes in UTF-8.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Android's part for the light stick's service: creates it for bindService; Bluetooth is on.
     */
    public static BluetoothAdapter bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        // Registers the service's binder, so that a bindService call for this component gets the
        // service set up above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Makes the adapter report Bluetooth as on.
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** Waits for the app to start a screen, checks that it is cls, and opens it as Android would. */
    public static <T extends Activity> T follow(Class<T> cls) throws InterruptedException {
        // peek leaves the intent queued. getNextStartedActivity below takes it off, so the next
        // follow sees the next start.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 25 ms is about 5 s. The sleep lets background threads finish, and idle
        // runs what they posted to the main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met in the last round still counts.
        if (!done.getAsBoolean()) {
            throw new AssertionError("the app did not get there in 5 s");
        }
    }
}
