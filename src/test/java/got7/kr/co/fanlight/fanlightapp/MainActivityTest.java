/*
 * Checks MainActivity's cards, drawer, menu and back button. open sets the version-control value
 * and the two notice texts in GlobalApp before it builds the screen. started pops the next Intent
 * the screen launched, and noticeShown reads the newest alert. With "0" both cards open their
 * screens. With "1" the concert card shows the concert notice. With "3" the concert card opens and
 * the self card shows the self notice. With "2" the seat item shows the concert notice.
 */
package got7.kr.co.fanlight.fanlightapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import got7.kr.co.fanlight.fanlightapp.concertmode.SelectConcertModeActivity;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;
import got7.kr.co.fanlight.fanlightapp.selfmode.ColorWheelActivity;
import got7.kr.co.fanlight.fanlightapp.selfmode.DeviceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity open(String versionControl) {
        // Set before the activity is built, so the screen sees this test's values from the start,
        // whatever an earlier test left in the shared GlobalApp.
        GlobalApp.getInstance().setApp_version_control(versionControl);
        GlobalApp.getInstance().setApp_notice_concert_text("concert closed");
        GlobalApp.getInstance().setApp_notice_self_text("self closed");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String started(MainActivity activity) {
        // Popping the Intent removes it, so each call sees only what was started since the last
        // call, and null when nothing was.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private String noticeShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert has been shown, so assertNull can prove that a card showed no
        // notice.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void cardsOpenTheModesTheVersionControlAllows() {
        MainActivity main = open("0");
        main.findViewById(R.id.cv_selectconcertmode).performClick();
        assertEquals(SelectConcertModeActivity.class.getName(), started(main));
        main.findViewById(R.id.cv_selectselfmode).performClick();
        assertEquals(ColorWheelActivity.class.getName(), started(main));
        assertNull(noticeShown());
    }

    @Test
    public void touchColoursTheCardAndMenuButtonOpensTheDrawer() {
        MainActivity main = open("0");
        View card = main.findViewById(R.id.cv_selectconcertmode);
        TextView title = main.findViewById(R.id.tv_scm_card_concert);
        // Pressing the card turns its title white, and lifting the finger brings back the normal
        // text colour. A touch at (1, 1) falls inside the card.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(main.getResources().getColor(R.color.text_white), title.getCurrentTextColor());
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(main.getResources().getColor(R.color.text_color), title.getCurrentTextColor());
        // A one-slot array, so that the anonymous listener can record the newest drawer state.
        final int[] drawerState = {DrawerLayout.STATE_IDLE};
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        main.findViewById(R.id.ib_menu).performClick();
        // The looper is not run, so the drawer is caught while it is still moving open, in
        // STATE_SETTLING, rather than settled.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
    }

    @Test
    public void concertCardShowsTheNoticeUnlessZeroOrThree() {
        MainActivity main = open("1");
        main.findViewById(R.id.cv_selectconcertmode).performClick();
        // With "1", the concert card starts nothing and only shows the notice.
        assertNull(started(main));
        assertEquals("concert closed", noticeShown());

        // A fresh screen with "3": the concert card now opens its screen, while the self card is
        // blocked with its own notice.
        main = open("3");
        main.findViewById(R.id.cv_selectconcertmode).performClick();
        assertEquals(SelectConcertModeActivity.class.getName(), started(main));
        main.findViewById(R.id.cv_selectselfmode).performClick();
        assertNull(started(main));
        assertEquals("self closed", noticeShown());
    }

    @Test
    public void drawerItemsAndBongButtonOpenTheirScreens() {
        // With "2", the bong and language items still open their screens, but the seat item is
        // blocked with the concert notice.
        MainActivity main = open("2");
        NavigationView navigation = main.findViewById(R.id.navigation_view);
        MenuItem bong = navigation.getMenu().findItem(R.id.navigation_item_bong);
        navigation.getMenu().performIdentifierAction(R.id.navigation_item_bong, 0);
        assertEquals(DeviceInfoActivity.class.getName(), started(main));
        // Choosing the bong item also leaves it checked in the drawer.
        assertTrue(bong.isChecked());
        navigation.getMenu().performIdentifierAction(R.id.navigation_item_language, 0);
        assertEquals(MultiLanguageSelectActivity.class.getName(), started(main));
        navigation.getMenu().performIdentifierAction(R.id.navigation_item_seat, 0);
        assertNull(started(main));
        assertEquals("concert closed", noticeShown());
        // The bong button in the title bar opens the colour wheel, unlike the bong drawer item,
        // which opens DeviceInfoActivity.
        main.findViewById(R.id.ib_bong).performClick();
        assertEquals(ColorWheelActivity.class.getName(), started(main));
    }

    @Test
    public void twoBackPressesWithinTwoSecondsLeave() throws InterruptedException {
        MainActivity main = open("0");
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Waiting 2.1 s puts the second press outside the two-second window, so it counts as a new
        // first press. The third press comes within the window and closes the screen.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
