/*
 * Checks the error codes GetNetworkDataTask puts into the first result it returns: each test
 * provokes one kind of failure and reads its code. Network failures run doInBackground
 * synchronously against the local server, a bad host, a stopped server and a silent socket; parse
 * failures feed strings straight to the per-node JSON methods and read the matching result list.
 */
package got7.kr.co.fanlight.fanlightapp.concert;

import static org.junit.Assert.assertEquals;

import got7.kr.co.fanlight.fanlightapp.AppHost;
import got7.kr.co.fanlight.fanlightapp.SplashLogoActivity;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class GetNetworkDataTaskTest {

    /**
     * Runs the task synchronously with no screen and returns the error code of the first result;
     * the node name selects which parser and result list the task uses.
     */
    private static int errorCode(String url, String nodename) {
        return new GetNetworkDataTask((SplashLogoActivity) null, url, nodename).doInBackground().get(0).getError_code();
    }

    @Test
    public void failuresBecomeErrorCodes() throws Exception {
        AppServer server = AppHost.pointAtServer();
        // Code 0: the intro file the app normally reads is served and parses.
        assertEquals(0, errorCode(GlobalApp.getInstance().getUrl_appintrover(), "intro"));
        // Code 1: the server answers 404 for a file it does not hold.
        assertEquals(1, errorCode(server.address() + "/gois/appinfo/missing.json", "intro"));
        // Code 2: names under .invalid never resolve, so the host lookup fails.
        assertEquals(2, errorCode("http://no-such-host.invalid/app_intro_ver.json", "concert"));
        // A server started on a free port and stopped at once leaves an address that refuses
        // connections, which gives code 4.
        AppServer gone = AppServer.start(0);
        gone.stop();
        assertEquals(4, errorCode(gone.address() + "/gois/appinfo/app_intro_ver.json", "seatdata"));
        // a read that gets no answer within READ_TIMEOUT
        try (ServerSocket silent = new ServerSocket(0)) {
            // The socket is never accepted and never answers, but the connection still completes
            // through the listen backlog, so the failure comes from the read timeout and not from
            // connecting.
            assertEquals(3, errorCode("http://127.0.0.1:" + silent.getLocalPort() + "/x.json", "manualedittext"));
        }
    }

    @Test
    public void unreadableRepliesGiveCodeFive() {
        GetNetworkDataTask task = new GetNetworkDataTask((SplashLogoActivity) null, "", "concert");
        // A concert entry holding only its id lacks the other fields the parser reads, which is
        // reported as code 5 and not as an exception.
        task.json_concert("{\"concert\":[{\"concert_id\":\"C9\"}]}");
        assertEquals(5, task.al_concertreceiver.get(0).getError_code());
        task.json_intro("not json");
        assertEquals(5, task.al_introreceiver.get(0).getError_code());
        task.json_seatdata("{\"seatdata\":[{\"id\":\"S1\",\"concertno\":\"C1\"}]}");
        assertEquals(5, task.al_seatdatareceiver.get(0).getError_code());
        // A manualform with no info array is also code 5.
        task.json_data("{\"manualform\":{}}");
        assertEquals(5, task.al_seatInfoArrayList.get(0).getError_code());
    }

    @Test
    public void numbersInTheTypedFormAreReadAsText() {
        GetNetworkDataTask task = new GetNetworkDataTask((SplashLogoActivity) null, "", "manualedittext");
        // label and value arrive as JSON numbers yet come back as the strings "1" and "2".
        task.json_data("{\"manualform\":{\"info\":[{\"label\":1,\"key\":\"d1\",\"item\":[{\"content\":\"Gate 2\",\"value\":2}]}]}}");
        assertEquals("1", task.al_seatInfoArrayList.get(0).getLable());
        assertEquals("2", task.al_seatInfoArrayList.get(0).getItem().get(0).get("value"));
    }
}
