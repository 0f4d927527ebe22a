/*
 * End-to-end Robolectric tests of concert mode: from the splash screen through MainActivity to the
 * paged concert list, the concert's info screen, seat entry by QR ticket or by form, and on to
 * BleSeatConnectActivity. Data comes from AppServer: three concerts, where page 0 (C001) uses a
 * picker form and takes QR tickets, page 1 (C002) uses a typed form and takes no QR, and page 2
 * cannot be opened yet. The helpers chain these steps, and the tests check the text shown, the
 * dialogs and the values left in the GlobalData and GlobalApp singletons.
 */
package got7.kr.co.fanlight.fanlightapp.concertmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import got7.kr.co.fanlight.fanlightapp.AppHost;
import got7.kr.co.fanlight.fanlightapp.MainActivity;
import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.SplashLogoActivity;
import got7.kr.co.fanlight.fanlightapp.cardfragment.CardAdapter;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;

import hotchemi.stringpicker.StringPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConcertModeTest {
    /**
     * The same singleton the app's screens write the chosen concert and seat into.
     */
    private final GlobalData data = GlobalData.getInstance();

    @Before
    public void pointAtServer() throws Exception {
        AppHost.pointAtServer();
        AppHost.bluetoothOn();
        // A fresh array of 54 nulls, so a "C001" left by an earlier test cannot satisfy a later
        // check on entry 0.
        data.setSeatdataarray(new String[54]);
    }

    /** From the app's start through MainActivity's concert card: the list, at the given page. */
    private SelectConcertModeActivity concertList(int page) throws Exception {
        // Only the splash screen is built directly; each later screen is taken from the intent its
        // predecessor started.
        Robolectric.buildActivity(SplashLogoActivity.class).setup();
        AppHost.follow(MainActivity.class).findViewById(R.id.cv_selectconcertmode).performClick();
        SelectConcertModeActivity list = AppHost.follow(SelectConcertModeActivity.class);
        final ViewPager pager = list.findViewById(R.id.viewPager);
        // The pager gets its adapter only after the concert list has downloaded.
        AppHost.waitFor(() -> pager.getAdapter() != null);
        // The switch is made without smooth scrolling, and the idle then runs the page-change
        // handling that sets the title and the chosen concert.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private CardAdapter cards(Activity list) {
        return (CardAdapter) ((ViewPager) list.findViewById(R.id.viewPager)).getAdapter();
    }

    /**
     * Opens the card at page, then either returns the info screen itself or presses manual input
     * and follows to the screen given as next.
     */
    private <T extends Activity> T openConcert(int page, Class<T> next) throws Exception {
        cards(concertList(page)).getCardViewAt(page).performClick();
        SelectedConcertInfoActivity info = AppHost.follow(SelectedConcertInfoActivity.class);
        if (next == SelectedConcertInfoActivity.class) {
            return next.cast(info);
        }
        info.findViewById(R.id.bt_inputmanual).performClick();
        return AppHost.follow(next);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private AlertDialog dialog() throws Exception {
        // Waits until the latest alert is no longer the loading dialog, meaning the reply has been
        // handled; a null latest dialog also ends the wait.
        AppHost.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private View dialogView(Activity activity) throws Exception {
        // The picker form is a DialogFragment tagged "dialog" and is added asynchronously; its
        // root view is reached through the form layout inside it.
        AppHost.waitFor(() -> activity.getFragmentManager().findFragmentByTag("dialog") != null);
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog")).getDialog()
                .findViewById(R.id.ll_pickertotallayout).getRootView();
    }

    @Test
    public void concertListFillsThePagerAndFollowsTheSwipe() throws Exception {
        SelectConcertModeActivity list = concertList(0);
        assertEquals(3, cards(list).getCount());
        assertEquals("Fanlight Live in Seoul", text(list, R.id.tv_scm_concerttitle));
        // Showing page 0 already selects C001 and its picker form.
        assertEquals("C001", data.getCi());
        assertEquals("picker", GlobalApp.getInstance().getManualform());
        // Set here so the check after the swipe shows that changing concerts clears the chosen
        // area.
        data.setData1("A");
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        assertEquals("Fanlight Live in Busan", text(list, R.id.tv_scm_concerttitle));
        assertEquals("2027.04.10 / 18:00", text(list, R.id.tv_scm_concertday));
        assertEquals("Busan Main Stadium", text(list, R.id.tv_scm_concertlocation));
        assertEquals("C002", data.getCi());
        assertEquals("", data.getData1());
        // Settings are stored as strings, so the QR flag is the text "false".
        assertEquals("false", GlobalApp.getInstance().getIntputtype_qr());
        assertEquals("edittext", GlobalApp.getInstance().getManualform());
    }

    @Test
    public void concertListErrorShowsTheCodeAndRestarts() throws Exception {
        // Pointing the list at a file the server does not hold gives a 404, which becomes error
        // code 1, shown appended to the dialog's title.
        GlobalApp.getInstance().setUrl_appconcertlist(GlobalApp.getInstance().getUrl_appintrover().replace(".json", "_gone.json"));
        SelectConcertModeActivity list = Robolectric.buildActivity(SelectConcertModeActivity.class).setup().get();
        AlertDialog error = dialog();
        assertEquals(list.getString(R.string.alertdialog_server_error_title) + 1, shadowOf(error).getTitle().toString());
        // Confirming the error closes the list and starts it again.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        AppHost.follow(SelectConcertModeActivity.class);
    }

    @Test
    public void emptyConcertListTellsThereIsNoConnection() throws Exception {
        // An empty concert array downloads without error but leaves nothing to page.
        GlobalApp.getInstance().setUrl_appconcertlist(AppHost.serve("{\"concert\":[]}"));
        SelectConcertModeActivity list = Robolectric.buildActivity(SelectConcertModeActivity.class).setup().get();
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(list.getString(R.string.scm_toast_no_connection_network), ShadowToast.getTextOfLatestToast());
        // The loading dialog is dismissed and no error dialog takes its place; the toast is the
        // only notice.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void cardShowsItsConcertAndOpensItOrTellsTheLinkDate() throws Exception {
        SelectConcertModeActivity list = concertList(2);
        View card = cards(list).getCardViewAt(2);
        assertEquals("Fanlight Live in Tokyo", ((TextView) card.findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals("2027.06.05 / 17:00", ((TextView) card.findViewById(R.id.tv_card_day)).getText().toString());
        // The card shows a countdown of whole days, so only its form is checked.
        assertTrue(((TextView) card.findViewById(R.id.tv_card_dday)).getText().toString().matches("D-\\d+"));
        card.performClick();
        // This concert cannot be opened yet, so the click shows the date when linking opens and
        // starts no screen.
        assertEquals("2027.05.29 에 응원봉과 티켓을 연동해주세요.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // A concert that is open starts its info screen.
        SelectedConcertInfoActivity info = openConcert(0, SelectedConcertInfoActivity.class);
        assertEquals("Fanlight Live in Seoul", text(info, R.id.tv_sci_title));
        assertEquals("Seoul Olympic Hall", text(info, R.id.tv_sci_location));
    }

    private SelectedConcertInfoActivity scan(String ticket) throws Exception {
        SelectedConcertInfoActivity info = openConcert(0, SelectedConcertInfoActivity.class);
        info.findViewById(R.id.bt_inputqr).performClick();
        // The QR button launches the scanner screen for a result instead of opening a screen
        // directly.
        Intent scanner = shadowOf(info).getNextStartedActivity();
        assertEquals(InputTypeQrActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanned ticket text comes back under the scanner's result key, as a real scan would
        // return it.
        shadowOf(info).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, ticket));
        return info;
    }

    @Test
    public void ticketQrFindsTheSeatAndOpensTheStickLink() throws Exception {
        scan("T1001");
        // Ticket T1001 at C001 matches a seat, so the app goes on to the stick link with the
        // "barcode" extra.
        assertEquals("barcode", AppHost.follow(BleSeatConnectActivity.class).getIntent().getStringExtra("activity"));
        assertEquals("A", data.getData1());
        assertEquals("1", data.getData2());
        assertEquals("2", data.getData3());
        assertEquals("C001", data.getSeatdataarray()[0]);
    }

    @Test
    public void unknownTicketShowsTheNoTicketDialog() throws Exception {
        // An unknown ticket gets a reply row whose values are all null, which the app shows as the
        // no-ticket dialog.
        SelectedConcertInfoActivity info = scan("T9999");
        assertEquals(info.getString(R.string.sci_toast_no_ticket), shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void emptySeatRepliesGiveTheNoSeatNotices() throws Exception {
        // Both seat URLs point at a reply with an empty seatdata array, for the QR and the manual
        // lookups alike.
        String empty = AppHost.serve("{\"seatdata\":[]}") + "/seat?";
        GlobalApp.getInstance().setUrl_seatdata_datareturn(empty);
        GlobalApp.getInstance().setUrl_seatdata_datareturn_manual(empty);
        SelectedConcertInfoActivity info = scan("T1001");
        assertEquals(info.getString(R.string.sci_toast_no_ticket), shadowOf(dialog()).getMessage().toString());
        InputTypeManualActivity manual = pick("A", "1", "2");
        // An empty reply to the manual lookup gives the no-seat dialog.
        assertEquals(manual.getString(R.string.itm_toast_noseat), shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void qrButtonIsHiddenWhenTheConcertTakesNoQr() throws Exception {
        // Page 1 is a concert that takes no QR tickets.
        SelectedConcertInfoActivity info = openConcert(1, SelectedConcertInfoActivity.class);
        assertEquals(View.GONE, info.findViewById(R.id.bt_inputqr).getVisibility());
    }

    private InputTypeManualActivity pick(String... choices) throws Exception {
        // Uses page 0, whose picker form has three fields.
        InputTypeManualActivity manual = openConcert(0, InputTypeManualActivity.class);
        manual.findViewById(R.id.bt_manualfirst).performClick();
        View form = dialogView(manual);
        int[] pickers = {R.id.string_picker1, R.id.string_picker2, R.id.string_picker3};
        for (int i = 0; i < choices.length; i++) {
            StringPicker picker = form.findViewById(pickers[i]);
            // Each picker is set by the index of the wanted text among its displayed values.
            picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(choices[i]));
        }
        // With three fields the fourth picker stays hidden.
        assertEquals(View.GONE, form.findViewById(R.id.string_picker4).getVisibility());
        // Confirming fills the rows on the screen; the second button then sends the choice to the
        // seat lookup.
        form.findViewById(R.id.choice_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        manual.findViewById(R.id.bt_manualsecond).performClick();
        return manual;
    }

    @Test
    public void pickerFormFillsTheRowsAndFindsTheSeat() throws Exception {
        InputTypeManualActivity manual = pick("A", "1", "2");
        // Each row shows its field name beside the chosen value.
        assertEquals("구역", text(manual, R.id.tv_itm_text1));
        assertEquals("A", text(manual, R.id.tv_itm_textview1));
        assertEquals("2", text(manual, R.id.tv_itm_textview3));
        assertEquals(View.GONE, manual.findViewById(R.id.tv_itm_text4).getVisibility());
        // The manual path starts the stick link with the "manual" extra.
        assertEquals("manual", AppHost.follow(BleSeatConnectActivity.class).getIntent().getStringExtra("activity"));
        assertEquals("C001", data.getSeatdataarray()[0]);
    }

    @Test
    public void seatNotFoundShowsTheDialogAndCloses() throws Exception {
        // No seat of C001 matches B, 1, 1, so the lookup returns a row of nulls.
        InputTypeManualActivity manual = pick("B", "1", "1");
        AlertDialog noSeat = dialog();
        assertEquals(manual.getString(R.string.itm_toast_noseat), shadowOf(noSeat).getMessage().toString());
        noSeat.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the no-seat dialog closes the manual screen.
        assertTrue(manual.isFinishing());
    }

    @Test
    public void concertWithNoFieldsShowsNoRows() throws Exception {
        String list = new String(java.nio.file.Files.readAllBytes(server.AppServer.DATA.resolve("app_concert_list.json")), "UTF-8");
        // The concert's field names are swapped for an empty array, leaving a form with no fields.
        GlobalApp.getInstance().setUrl_appconcertlist(AppHost.serve(list.replace("[\"구역\", \"열\", \"번\"]", "[]")));
        SelectConcertModeActivity concerts = Robolectric.buildActivity(SelectConcertModeActivity.class).setup().get();
        AppHost.waitFor(() -> ((ViewPager) concerts.findViewById(R.id.viewPager)).getAdapter() != null);
        cards(concerts).getCardViewAt(0).performClick();
        AppHost.follow(SelectedConcertInfoActivity.class).findViewById(R.id.bt_inputmanual).performClick();
        InputTypeManualActivity manual = AppHost.follow(InputTypeManualActivity.class);
        // With no fields, no rows show, yet the button that opens the form stays visible.
        assertEquals(View.GONE, manual.findViewById(R.id.tv_itm_text1).getVisibility());
        assertEquals(View.VISIBLE, manual.findViewById(R.id.bt_manualfirst).getVisibility());
    }

    @Test
    public void typedFormTakesTheFieldsAndFindsTheSeat() throws Exception {
        InputTypeManualActivity manual = openConcert(1, InputTypeManualActivity.class);
        manual.findViewById(R.id.bt_manualfirst).performClick();
        ViewGroup fields = dialogView(manual).findViewById(R.id.ll_pickertotallayout);
        // The typed form builds one input per field: four for this concert.
        assertEquals(4, fields.getChildCount());
        TextView gate = fields.getChildAt(0).findViewById(R.id.actv_seatinput);
        ViewGroup chips = fields.getChildAt(0).findViewById(R.id.layout_seatinputhelper_tvhint);
        // The first field offers two hint chips, and tapping one copies its text into that field.
        assertEquals(2, chips.getChildCount());
        chips.getChildAt(0).performClick();
        assertEquals("North", gate.getText().toString());
        String[] typed = {"12", "5", "30"};
        for (int i = 1; i < 4; i++) {
            TextView field = fields.getChildAt(i).findViewById(R.id.actv_seatinput);
            // The other three fields take numbers only.
            assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
            field.setText(typed[i - 1]);
        }
        dialogView(manual).findViewById(R.id.choice_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming stores the first field as the chosen area and fills the rows.
        assertEquals("North", data.getData1());
        assertEquals("30", text(manual, R.id.tv_itm_textview4));
        manual.findViewById(R.id.bt_manualsecond).performClick();
        assertEquals("manual", AppHost.follow(BleSeatConnectActivity.class).getIntent().getStringExtra("activity"));
        // The typed fields match C002's seat, whose concert id lands in entry 0 of the seat array.
        assertEquals("C002", data.getSeatdataarray()[0]);
    }
}
