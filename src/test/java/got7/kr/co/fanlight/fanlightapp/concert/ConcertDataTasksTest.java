/*
 * Runs the concert list and seat download tasks against the local AppServer. The XML list task
 * runs with execute() and fills GlobalData's concert list in the background, so the test polls for
 * the result; the seat task's doInBackground is called directly on the test thread, and its parsed
 * rows and seat array are read from the task's fields.
 */
package got7.kr.co.fanlight.fanlightapp.concert;

import static org.junit.Assert.assertEquals;

import got7.kr.co.fanlight.fanlightapp.AppHost;
import got7.kr.co.fanlight.fanlightapp.MainActivity;
import got7.kr.co.fanlight.fanlightapp.concertmode.SelectedConcertInfoActivity;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ConcertDataTasksTest {

    @Test
    public void concertXmlFillsTheConcertList() throws Exception {
        AppServer server = AppHost.pointAtServer();
        GlobalData data = GlobalData.getInstance();
        // Starting from an empty list means a size of 2 counts only what this task added.
        data.setAl_concertlist(new ArrayList<Concert>());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new GetConcertDataTask(main, server.address() + "/gois/appinfo/concertlist/kr/app_concert_list.xml").execute();
        // The task runs off the test thread, so the list is polled until both concerts from the
        // XML are in.
        AppHost.waitFor(() -> data.getAl_concertlist().size() == 2);
        assertEquals("C001", data.getAl_concertlist().get(0).getId());
        assertEquals("Fanlight Live in Tokyo", data.getAl_concertlist().get(1).getName());
    }

    @Test
    public void seatJsonFillsTheContactList() throws Exception {
        AppServer server = AppHost.pointAtServer();
        // No screen is given because only doInBackground runs here, on the test thread, so nothing
        // that needs the activity is reached.
        GetConcertSeatDataTask task = new GetConcertSeatDataTask((SelectedConcertInfoActivity) null,
                server.address() + "/gois/appinfo/concertlist/concert_data_return.php?ci=C001&ti=T1002");
        task.doInBackground();
        // The first parsed row holds the seat of ticket T1002 at C001, under the task's own key
        // names.
        HashMap<String, String> seat = task.contactList.get(0);
        assertEquals("S2", seat.get("id"));
        assertEquals("11", seat.get("x2"));
        assertEquals("13", seat.get("x1"));
        assertEquals("3", seat.get("gy"));
        assertEquals("0", seat.get("g40"));
        // The seat array has 54 entries; the last one is checked to show the array is filled to
        // its end.
        assertEquals("0", task.seatdataArray[53]);
    }
}
