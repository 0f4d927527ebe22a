/*
 * Shows the concert picked from a card list and lets the user reach their seat either by typing
 * seat data or by scanning a ticket QR code. onCreate reads the chosen entry from GlobalData by
 * the stored card page index, fills the D-day, title, date and location views, and wires the two
 * input buttons and the navigation drawer that navisetup sets up. A finished scan returns through
 * onActivityResult, which stores the scanned text as ti and starts a GetNetworkDataTask for the
 * seat URL. callBackData turns a list of seat entries into GlobalData values and opens
 * BleSeatConnectActivity, or shows a notice or an error dialog through show. The seat URL, the
 * version control value and the QR switch all come from the shared GlobalApp instance.
 */
package got7.kr.co.fanlight.fanlightapp.concertmode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import got7.kr.co.fanlight.fanlightapp.DocumentActivity;
import got7.kr.co.fanlight.fanlightapp.FaqActivity;
import got7.kr.co.fanlight.fanlightapp.MainActivity;
import got7.kr.co.fanlight.fanlightapp.MultiLanguageSelectActivity;
import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.concert.AppNetworkReceiver;
import got7.kr.co.fanlight.fanlightapp.concert.GetNetworkDataTask;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;
import got7.kr.co.fanlight.fanlightapp.selfmode.ColorWheelActivity;
import got7.kr.co.fanlight.fanlightapp.selfmode.DeviceInfoActivity;
import got7.kr.co.fanlight.fanlightapp.utils.Dday;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SelectedConcertInfoActivity extends LocalizationActivity {
    private Button bt_inputqr;
    private Button bt_inputmanual;

    private DrawerLayout mDrawerLayout;

    String nodename_concert = "concert";
    String nodename_seat = "seatdata";
    /**
     * Holds the last list passed to callBackData; only its first entry is ever read.
     */
    ArrayList<AppNetworkReceiver> appNetworkReceiver;
    /**
     * Base address for seat lookups, replaced from GlobalApp in onCreate; onActivityResult appends
     * the ci and ti query parameters straight onto it, so it must already end where a parameter
     * can follow.
     */
    String seat_url = "";
    String[] seatdataArray;
    GlobalApp globalApp = GlobalApp.getInstance();
    GlobalData globaldata = GlobalData.getInstance();
    /**
     * Starts as "0" but onCreate replaces it from GlobalApp; the drawer's light-stick item
     * compares it against "0", "1" and "2".
     */
    String app_version_control = "0";
    public static final int CONNECTION_TIMEOUT=10000;
    public static final int READ_TIMEOUT=15000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a fullscreen window before the content view is set.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_selectedconcertinfo);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // A transparent ColorDrawable lets only the custom action bar layout show.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getSupportActionBar().setCustomView(R.layout.actionbar_layout);

        //앱 버전 체크
        app_version_control = globalApp.getApp_version_control();

        //url seatdata
        seat_url = globalApp.getUrl_seatdata_datareturn();

        // navisetup looks up views, so it must run after setContentView.
        navisetup();

        // Index of the card the user picked earlier; it must be a valid position in the list
        // GlobalData holds, or each get below throws.
        int cardviewpagenumber=globaldata.getCardviewpagenumber();

        TextView tv_sci_dday=(TextView)findViewById(R.id.tv_sci_dday);
        TextView tv_sci_title=(TextView)findViewById(R.id.tv_sci_title);
        TextView tv_sci_day=(TextView)findViewById(R.id.tv_sci_day);
        TextView tv_sci_location=(TextView)findViewById(R.id.tv_sci_location);

        // concert_date is read as yyyyMMdd: characters 0-3 give the year, 4-5 the month and 6-7
        // the day; a string shorter than eight characters throws from substring, and non-digits
        // throw from parseInt.
        int c_year=Integer.parseInt(globaldata.getAl_AppNetworkReceiver().get(cardviewpagenumber).getConcert_date().substring(0,4));
        int c_month=Integer.parseInt(globaldata.getAl_AppNetworkReceiver().get(cardviewpagenumber).getConcert_date().substring(4,6));
        int c_day=Integer.parseInt(globaldata.getAl_AppNetworkReceiver().get(cardviewpagenumber).getConcert_date().substring(6,8));
        int dday=Dday.getInstance().caldate(c_year,c_month,c_day);
        // The label shows the sign of the count: 5 gives "D+5", -3 gives "D-3" because the minus
        // sign comes from the number itself, and 0 gives "D-0".
        if(dday>0){
            tv_sci_dday.setText("D+"+dday);
        }
        else if(dday<0){
            tv_sci_dday.setText("D"+dday);
        }
        else {
            tv_sci_dday.setText("D-"+dday);
        }

        // ConvertDay joins the reformatted date with the raw time text; the name, date and
        // location are all passed through fromHtml, so any markup in them is rendered as styled
        // text.
        String date=ConvertDay(globaldata.getAl_AppNetworkReceiver().get(cardviewpagenumber).getConcert_date().toString(),globaldata.getAl_AppNetworkReceiver().get(cardviewpagenumber).getConcert_time().toString());
        tv_sci_title.setText(fromHtml(globaldata.getAl_AppNetworkReceiver().get(cardviewpagenumber).getConcert_name()));
        tv_sci_day.setText(fromHtml(date));
        tv_sci_location.setText(fromHtml(globaldata.getAl_AppNetworkReceiver().get(cardviewpagenumber).getConcert_location()));

        //직접입력버튼
        bt_inputmanual = (Button) findViewById(R.id.bt_inputmanual);
        bt_inputqr = (Button) findViewById(R.id.bt_inputqr);

        bt_inputmanual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button for 1500 ms keeps quick repeat taps from starting the
                // manual input screen more than once.
                bt_inputmanual.setEnabled(false);
                new Handler().postDelayed(new Runnable() { //setEnabled(true) later
                    @Override
                    public void run() {
                        bt_inputmanual.setEnabled(true);
                    }
                }, 1500);
                // All ten shared seat data slots are cleared so the manual screen starts empty
                // rather than with values left from an earlier scan or entry.
                globaldata.setData1("");
                globaldata.setData2("");
                globaldata.setData3("");
                globaldata.setData4("");
                globaldata.setData5("");
                globaldata.setData6("");
                globaldata.setData7("");
                globaldata.setData8("");
                globaldata.setData9("");
                globaldata.setData10("");
                Intent intent = new Intent(getApplicationContext(), InputTypeManualActivity.class);
                startActivity(intent);
            }
        });


        // The QR switch is compared as text, so only the exact string "false" hides the scan
        // button; the manual button then gets full width and weight 1 so it fills the row alone.
        if(globalApp.getIntputtype_qr().equals("false")){
            bt_inputqr.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            bt_inputmanual.setLayoutParams(param);
        }
        else{
            bt_inputqr.setVisibility(View.VISIBLE);
            bt_inputqr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bt_inputqr.setEnabled(false);
                    new Handler().postDelayed(new Runnable() { //setEnabled(true) later
                        @Override
                        public void run() {
                            bt_inputqr.setEnabled(true);
                        }
                    }, 1500);

                    // Starts the zxing scan with InputTypeQrActivity as the capture screen and
                    // rotation allowed; the scanned text comes back in onActivityResult.
                    IntentIntegrator integrator = new IntentIntegrator(SelectedConcertInfoActivity.this);
                    integrator.setCaptureActivity(InputTypeQrActivity.class);
                    integrator.setOrientationLocked(false);
                    integrator.initiateScan();
                }
            });
        }
    }


    /**
     * Wires the menu and light-stick buttons of the custom action bar and the items of the
     * navigation drawer.
     */
    void navisetup(){
        ImageButton ib_menu = (ImageButton) findViewById(R.id.ib_menu);
        ImageButton ib_bong = (ImageButton) findViewById(R.id.ib_bong);
        ib_menu.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the left edge but opens the start edge; in a left-to-right layout both
                // refer to the same drawer.
                if(mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        ib_bong.setVisibility(View.VISIBLE);
        ib_bong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),ColorWheelActivity.class);
                startActivity(intent);
            }
        });

        // The drawer is looked up after the menu listener is attached, which works because the
        // listener reads mDrawerLayout only when it is tapped.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView nv_view = (NavigationView) findViewById(R.id.navigation_view);
        nv_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Marks the item and closes the drawer before switching screens.
                item.setChecked(true);
                mDrawerLayout.closeDrawers();
                switch(item.getItemId()){
                    case R.id.navigation_item_home:
                        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                        // Home and seat selection use FLAG_ACTIVITY_CLEAR_TOP, so an existing
                        // instance further down the back stack is brought forward and the screens
                        // above it are removed.
                        intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        break;
                    case  R.id.navigation_item_bong:
                        // Values "0", "1" and "2" open the device screen; any other value shows
                        // the self-mode notice text from GlobalApp in a dialog that cannot be
                        // cancelled by tapping outside it.
                        if(app_version_control.equals("0") || app_version_control.equals("1") || app_version_control.equals("2")) {
                            Intent notice_intent = new Intent(getApplicationContext(), DeviceInfoActivity.class);
                            startActivity(notice_intent);
                        }else{
                            String app_notice_self_text=globalApp.getApp_notice_self_text();
                            AlertDialog.Builder builder = new AlertDialog.Builder(SelectedConcertInfoActivity.this);
                            builder.setCancelable(false);
                            builder.setMessage(app_notice_self_text);
                            builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive),
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }
                            );

                            AlertDialog dialog = builder.create();
                            dialog.show();
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
                        }
                        break;
                    case R.id.navigation_item_seat:
                        Intent intent2 = new Intent(getApplicationContext(),SelectConcertModeActivity.class);
                        intent2.addFlags(intent2.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                        break;
                    case R.id.navigation_item_document:
                        Intent intent3= new Intent(getApplicationContext(), DocumentActivity.class);
                        // Document, FAQ and language screens use FLAG_ACTIVITY_NO_HISTORY, so they
                        // are dropped from the back stack once the user leaves them.
                        intent3.addFlags(intent3.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent3);
                        break;
                    case R.id.navigation_item_faq:
                        Intent intent4= new Intent(getApplicationContext(), FaqActivity.class);
                        intent4.addFlags(intent4.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent4);
                        break;
                    case R.id.navigation_item_language:
                        Intent intent5 = new Intent(getApplicationContext(),MultiLanguageSelectActivity.class);
                        // Tells the language screen which activity opened it.
                        intent5.putExtra("preactivity","SelectedConcertInfoActivity");
                        intent5.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent5);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult unpacks the zxing result from the returned intent; its contents are
        // null when the scan was cancelled, and then nothing is requested.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result.getContents() != null) {
            globaldata.setTi(result.getContents());
            // Builds the lookup address by appending the query to seat_url, so for ci "12" and a
            // scanned "A7" the request goes to seat_url + "ci=12&ti=A7"; the task also receives
            // this activity and the "seatdata" node name.
            GetNetworkDataTask concertNetworkConnect = new GetNetworkDataTask(SelectedConcertInfoActivity.this, seat_url + "ci=" + globaldata.getCi()+ "&ti=" + globaldata.getTi(), nodename_seat);
            concertNetworkConnect.execute();
        }
    }

    /**
     * Handles a list of seat entries: an empty list or a first entry with error code 0 takes the
     * normal path, and any other code goes to show.
     */
    public void callBackData(ArrayList<AppNetworkReceiver> appNetworkReceiver_init) {
        this.appNetworkReceiver = appNetworkReceiver_init;
        if (appNetworkReceiver.isEmpty() || appNetworkReceiver.get(0).getError_code() == 0) {
            // No entry, an id of the literal string "null" or an empty id means the scanned ticket
            // has no seat, so the user only gets a notice.
            if(appNetworkReceiver.isEmpty() || appNetworkReceiver.get(0).getId().equals("null") ||appNetworkReceiver.get(0).getId().equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SelectedConcertInfoActivity.this);
                builder.setCancelable(false);
                builder.setMessage(getResources().getString(R.string.sci_toast_no_ticket));
                builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }
                );

                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
            }
            else {
                // Copies the first entry's four seat data fields into shared slots 1 to 4 and
                // opens BleSeatConnectActivity with "barcode" under the "activity" extra; slots 5
                // to 10 are not touched here.
                globaldata.setData1(this.appNetworkReceiver.get(0).getSdata1().toString());
                globaldata.setData2(this.appNetworkReceiver.get(0).getSdata2().toString());
                globaldata.setData3(this.appNetworkReceiver.get(0).getSdata3().toString());
                globaldata.setData4(this.appNetworkReceiver.get(0).getSdata4().toString());
                Intent intent = new Intent(getApplicationContext(), BleSeatConnectActivity.class);
                intent.putExtra("activity", "barcode");
                startActivity(intent);
            }
        } else {
            show(appNetworkReceiver.get(0).getError_code());
        }
    }

    /**
     * Shows a server error dialog that cannot be cancelled, whose title is the error title string
     * followed by the code, so code 5 ends in "5"; code 3 gets the retry message and every other
     * code gets the no-connection message.
     */
    void show(final int error) {
        if (error != 3){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.alertdialog_server_error_title) + error);
            builder.setMessage(getResources().getString(R.string.alertdialog_server_error_noconnect_message));
            builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive),
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Pressing the button finishes this activity and restarts it with the
                            // same intent, which runs onCreate again and rebuilds the screen from
                            // GlobalData.
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);

                        }
                    }
            );

            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
        }
        else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.alertdialog_server_error_title) + error);
            builder.setMessage(getResources().getString(R.string.alertdialog_server_error_retry_message));
            builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive),
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);

                        }
                    }
            );

            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
        }
    }

    /**
     * Reformats an eight-digit yyyyMMdd date into yyyy.MM.dd and appends " / " plus the time text
     * unchanged; if the date does not parse, the stack trace is printed and null is returned.
     */
    public static String ConvertDay(String AppDate, String apptime) {
        String outputDay;
        //날짜로 보기편하게하기
        SimpleDateFormat apidate = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat outputdate = new SimpleDateFormat("yyyy.MM.dd");
        try {
            outputDay = outputdate.format(apidate.parse(AppDate)) + " / " + apptime;

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        return outputDay;
    }

    /**
     * Parses HTML into styled text, using the overload with a mode flag on Android N and later and
     * the older one-argument form below that.
     */
    public Spanned fromHtml(String html){
        Spanned result;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }
}
