/*
 * Checks the launch screen against the local AppServer and against a server that is gone. In the
 * first test the splash loads the intro data from the server, replaces the version-control value
 * and the notice texts in GlobalApp, and opens MainActivity. In the second test it cannot connect,
 * shows the server-error title with a code, and starts itself again when OK is tapped.
 */
package got7.kr.co.fanlight.fanlightapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SplashLogoActivityTest {

    @Test
    public void splashLoadsTheIntroAndOpensMain() throws Exception {
        AppServer server = AppHost.pointAtServer();
        GlobalApp app = GlobalApp.getInstance();
        // Starts from "9", so the later "0" proves the value came from the server's reply and was
        // not left over from before.
        app.setApp_version_control("9");
        SplashLogoActivity splash = Robolectric.buildActivity(SplashLogoActivity.class).setup().get();
        AppHost.waitFor(splash::isFinishing);
        // The app's Application object is the GlobalApp instance, so the values the splash wrote
        // are the ones read below.
        assertSame(splash.getApplication(), app);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", app.getApp_version_control());
        assertEquals("콘서트 모드는 점검 중입니다.", app.getApp_notice_concert_text());
        assertEquals("셀프 모드는 점검 중입니다.", app.getApp_notice_self_text());
        // The concert-list URL ends up at the local server's path, with the address that
        // pointAtServer gave.
        assertEquals(server.address() + "/gois/appinfo/concertlist/kr/app_concert_list.json", app.getUrl_appconcertlist());
    }

    @Test
    public void splashShowsTheErrorCodeAndRestartsWithNoServer() throws Exception {
        // Starting and then stopping a server gives an address with nothing listening on it, so
        // the splash's request fails.
        AppServer gone = AppServer.start(0);
        gone.stop();
        GlobalApp.getInstance().setUrl_appintrover(gone.address() + "/gois/appinfo/app_intro_ver.json");
        SplashLogoActivity splash = Robolectric.buildActivity(SplashLogoActivity.class).setup().get();
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is the error string with the code 4 added to its end by string joining.
        assertEquals(splash.getString(R.string.alertdialog_server_error_title) + 4, shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tap's queued work, so that the restart Intent exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashLogoActivity.class.getName(), restart.getComponent().getClassName());
    }
}
