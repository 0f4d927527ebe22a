package got7.kr.co.fanlight.fanlightapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;

import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * The host's part for tests and the start: points the app at the server stand-in on this machine
 * and lets the main looper run until the app's background loads have come back.
 */
public final class AppHost {
    private static AppServer server;

    /** Starts the stand-in once and points GlobalApp's URLs at it. */
    public static AppServer pointAtServer() throws Exception {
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

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("the app did not get there in 5 s");
        }
    }
}
