/*
 * Shows the concert picked on the previous screen and lets the user enter ticket fields by hand to
 * look up a seat. onCreate reads the concert at GlobalData's card page index, labels up to ten
 * field columns from its data_field array, and wires two buttons: the first opens a picker or
 * fetches an input form, and the second sends ci and d1..d10 from GlobalData to the seat lookup
 * URL. Network results come back through callBackData, which opens the text input dialog, shows a
 * no-seat notice, starts BleSeatConnectActivity or hands the error code to show. Values live in
 * the GlobalData and GlobalApp singletons, and each dismissal reported to this listener reruns
 * setupTvITM so newly stored values appear.
 */
package got7.kr.co.fanlight.fanlightapp.concertmode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import got7.kr.co.fanlight.fanlightapp.DocumentActivity;
import got7.kr.co.fanlight.fanlightapp.FaqActivity;
import got7.kr.co.fanlight.fanlightapp.MainActivity;
import got7.kr.co.fanlight.fanlightapp.MultiLanguageSelectActivity;
import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.concert.AppNetworkReceiver;
import got7.kr.co.fanlight.fanlightapp.concert.GetNetworkDataTask;
import got7.kr.co.fanlight.fanlightapp.dialog.CustomSeatInputManual;
import got7.kr.co.fanlight.fanlightapp.dialog.CustomStringPicker;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;
import got7.kr.co.fanlight.fanlightapp.selfmode.ColorWheelActivity;
import got7.kr.co.fanlight.fanlightapp.selfmode.DeviceInfoActivity;

import hotchemi.stringpicker.StringPickerDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class InputTypeManualActivity extends LocalizationActivity implements DialogInterface.OnDismissListener {

    /**
     * Filled from GlobalApp in onCreate; the first button fetches the input form from it when the
     * manualform setting is anything other than "picker".
     */
    String url_manualform = "";
    /**
     * Base of the seat lookup request; "ci=" is appended to it directly, so the stored value must
     * already end where a query parameter can begin, for example with "?".
     */
    String url_seatdata_datareturn_manual = "";

    GlobalApp globalApp = GlobalApp.getInstance();
    GlobalData globaldata = GlobalData.getInstance();

    Handler mHandler;

    private TextView tv_itm_title, tv_itm_day, tv_itm_location;
    private TextView tv_itm_infotext01;
    private ConstraintLayout cl_seatinfocard;

    /**
     * Index into GlobalData's concert list that picks which concert this screen shows; it is read
     * once in onCreate.
     */
    int cardviewpagenumber;
    private TextView tv_itm_text01, tv_itm_text02, tv_itm_text03, tv_itm_text04, tv_itm_text05, tv_itm_text06, tv_itm_text07, tv_itm_text08, tv_itm_text09, tv_itm_text10;
    private TextView tv_itm_textview01, tv_itm_textview02, tv_itm_textview03, tv_itm_textview04, tv_itm_textview05, tv_itm_textview06, tv_itm_textview07, tv_itm_textview08, tv_itm_textview09, tv_itm_textview10;
    /**
     * Ten label views for field names, looked up by resource name in onCreate; index i matches
     * d(i+1) in the request.
     */
    private TextView[] tva_itm_text;
    /**
     * Ten value views, in the same order as tva_itm_text; setupTvITM fills them from GlobalData's
     * data1..data10.
     */
    private TextView[] tva_itm_textview;
    /**
     * Nine dividers, one between each pair of neighbouring columns in the ten-column label row.
     */
    private View[] dva_itm_text;
    private View[] dva_itm_textview;
    private LinearLayout ll_ticketinfoinputname, ll_ticketinfoinputdata;
    private Button bt_manualfirst, bt_manualsecond;

    /**
     * Last list passed to callBackData; only its first element is inspected.
     */
    ArrayList<AppNetworkReceiver> appNetworkReceiver;

    boolean seatexists = true;

    private DrawerLayout mDrawerLayout;

    /**
     * "0", "1" or "2" allow the light-stick menu item to open DeviceInfoActivity; any other value
     * shows a notice instead.
     */
    String app_version_control = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is laid out full screen from
        // the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_inputtypemanual);
        // Replaces the standard action bar content with a transparent bar that uses the custom
        // actionbar_layout view.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getSupportActionBar().setCustomView(R.layout.actionbar_layout);

        app_version_control = globalApp.getApp_version_control();

        // Closes the QR input screen through its static reference if it is still alive, so it does
        // not stay on the back stack under this screen.
        if (InputTypeQrActivity.inputTypeQrActivity != null) {
            InputTypeQrActivity.inputTypeQrActivity.finish();
        }

        // Must run before setupTvITM and before any request is built: it turns null fields into
        // "", and string concatenation would otherwise write the word "null" into the query.
        initticketinfo();

        navisetup();

        url_seatdata_datareturn_manual = globalApp.getUrl_seatdata_datareturn_manual();
        url_manualform = globalApp.getUrl_manualform_url();

        //카드뷰 표시
        tv_itm_title = (TextView) findViewById(R.id.tv_itm_title);
        tv_itm_day = (TextView) findViewById(R.id.tv_itm_day);
        tv_itm_location = (TextView) findViewById(R.id.tv_itm_location);

        cl_seatinfocard = (ConstraintLayout) findViewById(R.id.cl_seatinfocard);
        cl_seatinfocard.setVisibility(View.GONE);
        tv_itm_infotext01 = (TextView) findViewById(R.id.tv_itm_infotext01);

        // get(cardviewpagenumber) throws IndexOutOfBoundsException if the stored index is outside
        // the concert list, so the previous screen has to set a valid index.
        cardviewpagenumber = globaldata.getCardviewpagenumber();

        // Example: a date of "20190315" and a time of "19:00" give "2019.03.15 / 19:00". If the
        // date cannot be parsed, ConvertDay returns null.
        String concertDay = ConvertDay(globaldata.getAl_AppNetworkReceiver().get(cardviewpagenumber).getConcert_date().toString(), globaldata.getAl_AppNetworkReceiver().get(cardviewpagenumber).getConcert_time().toString());

        tv_itm_title.setText(fromHtml(globaldata.getAl_AppNetworkReceiver().get(cardviewpagenumber).getConcert_name()));
        tv_itm_day.setText(fromHtml(concertDay));
        tv_itm_location.setText(fromHtml(globaldata.getAl_AppNetworkReceiver().get(cardviewpagenumber).getConcert_location()));

        //폼에서 가져온 이름과 값을 표시할 텍스트뷰 정의
        bt_manualfirst = (Button) findViewById(R.id.bt_manualfirst);
        bt_manualsecond = (Button) findViewById(R.id.bt_manualsecond);

        // Views are found by building their resource names, tv_itm_text1 through tv_itm_text10, so
        // the layout has to keep that naming for each slot.
        tva_itm_text = new TextView[10];
        for (int i = 0; i < tva_itm_text.length; i++) {
            tva_itm_text[i] = (TextView) findViewById(
                    getResources().getIdentifier("tv_itm_text" + (i + 1), "id", getPackageName()));
        }
        tva_itm_textview = new TextView[10];
        for (int i = 0; i < tva_itm_textview.length; i++) {
            tva_itm_textview[i] = (TextView) findViewById(
                    getResources().getIdentifier("tv_itm_textview" + (i + 1), "id", getPackageName()));
        }

        // Only nine dividers exist because ten columns have nine gaps, named dv_itm_text1 through
        // dv_itm_text9.
        dva_itm_text = new View[9];
        for (int j = 0; j < dva_itm_text.length; j++) {
            dva_itm_text[j] = findViewById(
                    getResources().getIdentifier("dv_itm_text" + (j + 1), "id", getPackageName()));
        }

        dva_itm_textview = new View[9];
        for (int j = 0; j < dva_itm_textview.length; j++) {
            dva_itm_textview[j] = findViewById(
                    getResources().getIdentifier("dv_itm_textview" + (j + 1), "id", getPackageName()));
        }

        ll_ticketinfoinputname = (LinearLayout) findViewById(R.id.ll_ticketinfoinputname);
        ll_ticketinfoinputdata = (LinearLayout) findViewById(R.id.ll_ticketinfoinputdata);

        mHandler = new Handler();

        //어레이 리스트 정의
        data1 = new ArrayList<>();
        data2 = new ArrayList<>();
        data3 = new ArrayList<>();
        data4 = new ArrayList<>();
        data5 = new ArrayList<>();
        data6 = new ArrayList<>();
        data7 = new ArrayList<>();
        data8 = new ArrayList<>();
        data9 = new ArrayList<>();
        data10 = new ArrayList<>();

        // Initial render: labels the field columns and chooses between the empty state and the
        // filled seat card.
        setupTvITM();

        bt_manualfirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabling the button for 1500 ms stops a quick double tap from opening two
                // dialogs or starting two requests.
                bt_manualfirst.setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bt_manualfirst.setEnabled(true);
                    }
                }, 1500);

                Bundle bd = new Bundle();
                bd.putStringArray(getString(R.string.string_picker_dialog_values), getStringArray());

                // Hands the option list to GlobalData before either branch starts a dialog or a
                // request.
                setupGlobaldata();

                // With "picker" the options come from a local picker dialog; otherwise the form is
                // fetched, and a result node named "manualedittext" makes callBackData open
                // CustomSeatInputManual.
                if (globalApp.getManualform().equals("picker")) {

                    new CustomStringPicker().show(getFragmentManager(), "dialog");

                } else {

                    new GetNetworkDataTask(InputTypeManualActivity.this, url_manualform).execute();
                }
            }
        });

        bt_manualsecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same 1500 ms lockout as the first button, so one tap sends one lookup request.
                bt_manualsecond.setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bt_manualsecond.setEnabled(true);
                    }
                }, 1500);

                Log.d("SeatDataLink", url_seatdata_datareturn_manual + "ci=" + globaldata.getCi() + "&d1=" + globaldata.getData1() + "&d2=" + globaldata.getData2() + "&d3=" + globaldata.getData3() + "&d4=" + globaldata.getData4() + "&d5=" + globaldata.getData5() + "&d6=" + globaldata.getData6() + "&d7=" + globaldata.getData7() + "&d8=" + globaldata.getData8() + "&d9=" + globaldata.getData9() + "&d10=" + globaldata.getData10());
                // Parameters are joined in a fixed order and are not URL-encoded. With ci 5, d1
                // "A" and all other fields "", the query becomes ci=5&d1=A&d2=&d3= and so on up to
                // &d10=. The "seatdata" node name goes with the request, and the parsed result
                // arrives in callBackData.
                new GetNetworkDataTask(InputTypeManualActivity.this, url_seatdata_datareturn_manual + "ci=" + globaldata.getCi() + "&d1=" + globaldata.getData1() + "&d2=" + globaldata.getData2() + "&d3=" + globaldata.getData3() +
                        "&d4=" + globaldata.getData4() + "&d5=" + globaldata.getData5() + "&d6=" + globaldata.getData6() + "&d7=" + globaldata.getData7() + "&d8=" + globaldata.getData8() +
                        "&d9=" + globaldata.getData9() + "&d10=" + globaldata.getData10(), nodename_seatdata).execute();
            }
        });
    }

    /**
     * Wires the menu button, the light-stick shortcut and the drawer items. It must run after
     * setContentView because it looks up views from the layout.
     */
    void navisetup() {
        ImageButton menubutton = (ImageButton) findViewById(R.id.ib_menu);
        ImageButton bongbutton = (ImageButton) findViewById(R.id.ib_bong);

        menubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles the drawer: it closes if it is open and opens otherwise.
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                else
                    mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });

        bongbutton.setVisibility(View.VISIBLE);
        bongbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), ColorWheelActivity.class);
                startActivity(intent);
            }
        });

        // Assigned after the menu listener is attached. This works because the listener reads
        // mDrawerLayout only on click, after navisetup has returned.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    // This method will trigger on item Click of navigation menu
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        //Mark the selected item as checked
                        menuItem.setChecked(true);

                        // The drawer closes first, so it is already shut if the user comes back
                        // from the launched screen.
                        mDrawerLayout.closeDrawers();

                        switch (menuItem.getItemId()) {

                            case R.id.navigation_item_home:

                                Intent intent0 = new Intent(getApplicationContext(), MainActivity.class);
                                // CLEAR_TOP brings back an existing MainActivity in the task and
                                // finishes every activity above it, this one included.
                                intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent0);

                                break;

                            case R.id.navigation_item_seat:

                                Intent intent1 = new Intent(getApplicationContext(), SelectConcertModeActivity.class);
                                // Same CLEAR_TOP behaviour, returning to the concert mode
                                // selection screen and discarding the screens above it.
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent1);

                                break;

                            case R.id.navigation_item_bong:

                                // Only version control values "0", "1" and "2" open the device
                                // screen; anything else shows the server-provided self-mode notice
                                // in a dialog that can only be dismissed with its button.
                                if (app_version_control.equals("0") || app_version_control.equals("1") || app_version_control.equals("2")) {

                                    Intent intent = new Intent(getApplicationContext(), DeviceInfoActivity.class);
                                    startActivity(intent);

                                } else {

                                    String message = globalApp.getApp_notice_self_text();

                                    AlertDialog.Builder builder = new AlertDialog.Builder(InputTypeManualActivity.this);
                                    builder.setCancelable(false);
                                    builder.setMessage(message);
                                    builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            dialogInterface.dismiss();
                                        }
                                    });

                                    final AlertDialog dialog = builder.create();
                                    dialog.show();
                                    dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                                    dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
                                }

                                break;

                            case R.id.navigation_item_faq:

                                Intent intent3 = new Intent(getApplicationContext(), FaqActivity.class);
                                // NO_HISTORY keeps the FAQ screen off the back stack once the user
                                // leaves it; the document and language screens below use the same
                                // flag.
                                intent3.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(intent3);

                                break;

                            case R.id.navigation_item_document:

                                Intent intent4 = new Intent(getApplicationContext(), DocumentActivity.class);
                                intent4.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(intent4);

                                break;

                            case R.id.navigation_item_language:

                                Intent intent5 = new Intent(getApplicationContext(), MultiLanguageSelectActivity.class);
                                intent5.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(intent5);

                                break;

                            default:
                                break;
                        }
                        // Returning true shows the item as selected whatever branch ran, including
                        // the default.
                        return true;
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        setupTvITM();
    }

    /**
     * Shows as many columns as the current concert has fields, n, hides the rest and chooses the
     * screen state from whether data1 holds a value. There are ten slots, so n must be at most
     * ten.
     */
    public void setupTvITM() {

        // n is the length of the concert's data_field JSON array, and each entry is the name shown
        // over one column.
        String[] dataname = new String[globaldata.getAl_AppNetworkReceiver().get(globaldata.getCardviewpagenumber()).getData_field().length()];

        for (int i = 0; i < dataname.length; i++) {
            try {
                // A JSONException leaves that label unchanged and the loop goes on with the next
                // field.
                dataname[i] = globaldata.getAl_AppNetworkReceiver().get(globaldata.getCardviewpagenumber()).getData_field().getString(i).toString();
                tva_itm_text[i].setText(dataname[i]);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Example: with n = 3, labels and values at indexes 3 to 9 are hidden and columns 0 to 2
        // stay visible.
        for (int i = dataname.length; i < 10; i++) {

            tva_itm_text[i].setVisibility(View.GONE);
            tva_itm_textview[i].setVisibility(View.GONE);
        }

        // Example: with n = 3 the loop starts at 2 and hides dividers 2 to 8, keeping dividers 0
        // and 1 between the three columns. With n = 0, Math.max keeps the start at 0 and every
        // divider is hidden.
        for (int i = Math.max(dataname.length - 1, 0); i < 9; i++) {

            dva_itm_text[i].setVisibility(View.GONE);
            dva_itm_textview[i].setVisibility(View.GONE);

        }

        // Setting the weight sum to n lets the visible columns split the row width between them.
        ll_ticketinfoinputname.setWeightSum(dataname.length);
        ll_ticketinfoinputdata.setWeightSum(dataname.length);

        // A non-empty data1 counts as a ticket already entered: the seat card and the lookup
        // button appear. Because initticketinfo stores "" rather than null, an empty string is the
        // normal "nothing entered yet" case.
        if (globaldata.getData1() != null && globaldata.getData1().length() > 0) {
            tva_itm_textview[0].setText(globaldata.getData1());
            cl_seatinfocard.setVisibility(View.VISIBLE);
            tv_itm_infotext01.setVisibility(View.GONE);
            bt_manualfirst.setVisibility(View.GONE);
            bt_manualsecond.setVisibility(View.VISIBLE);
        } else {
            cl_seatinfocard.setVisibility(View.GONE);
            tv_itm_infotext01.setVisibility(View.VISIBLE);
            bt_manualfirst.setVisibility(View.VISIBLE);
            bt_manualsecond.setVisibility(View.GONE);
        }

        // Fields 2 to 10 are copied even when their columns are hidden; only data1 decides the
        // screen state.
        if (globaldata.getData2() != null) {
            tva_itm_textview[1].setText(globaldata.getData2());
        }
        if (globaldata.getData3() != null) {
            tva_itm_textview[2].setText(globaldata.getData3());
        }
        if (globaldata.getData4() != null) {
            tva_itm_textview[3].setText(globaldata.getData4());
        }
        if (globaldata.getData5() != null) {
            tva_itm_textview[4].setText(globaldata.getData5());
        }
        if (globaldata.getData6() != null) {
            tva_itm_textview[5].setText(globaldata.getData6());
        }
        if (globaldata.getData7() != null) {
            tva_itm_textview[6].setText(globaldata.getData7());
        }
        if (globaldata.getData8() != null) {
            tva_itm_textview[7].setText(globaldata.getData8());
        }
        if (globaldata.getData9() != null) {
            tva_itm_textview[8].setText(globaldata.getData9());
        }
        if (globaldata.getData10() != null) {
            tva_itm_textview[9].setText(globaldata.getData10());
        }
    }

    /**
     * Receives parsed results from GetNetworkDataTask, and only the first element is inspected.
     * Error code 0 with the "manualedittext" node opens the text-entry dialog. Any other
     * successful node is treated as a seat result: an empty list, an id of "" or the literal
     * "null" means no seat was found, and the screen closes after the notice. Otherwise seat
     * connection starts with the "manual" origin flag.
     */
    public void callBackData(ArrayList<AppNetworkReceiver> array) {

        appNetworkReceiver = array;

        // An empty list takes the success branch, and the inner checks then send it to the no-seat
        // notice.
        if (appNetworkReceiver.isEmpty() || appNetworkReceiver.get(0).getError_code() == 0) {

            if (!appNetworkReceiver.isEmpty() && appNetworkReceiver.get(0).getNodename().equals("manualedittext")) {
                new CustomSeatInputManual().show(getFragmentManager(), "dialog");

            } else {
                // The id is compared with the four-letter text "null" as well as with "", so a
                // JSON null that became that text also counts as no seat.
                if (appNetworkReceiver.isEmpty() || appNetworkReceiver.get(0).getId().equals("null") || appNetworkReceiver.get(0).getId().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setMessage(getResources().getString(R.string.itm_toast_noseat));
                    builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                            // Closing the screen after the notice sends the user back to the
                            // previous screen to choose again.
                            finish();
                        }
                    });

                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                    dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.RED);

                } else {

                    Intent intent = new Intent(getApplicationContext(), BleSeatConnectActivity.class);
                    intent.putExtra("activity", "manual");
                    startActivity(intent);
                }
            }

        } else {

            // Any nonzero code in the first element is passed on, and show picks the message for
            // it.
            int error_code = appNetworkReceiver.get(0).getError_code();
            show(error_code);
        }
    }

    private static final String TAG = StringPickerDialog.class.getSimpleName();

    /**
     * Returns data1 as an array, which is empty until something adds options to it.
     */
    private String[] getStringArray() {
        return data1.toArray(new String[0]);
    }

    /**
     * Only the first non-null list is stored, because the chain is else-if. onCreate creates all
     * ten lists, so after it only data1 reaches GlobalData and data2 to data10 are never set here.
     */
    public void setupGlobaldata() {

        if (data1 != null) {
            globaldata.setAldata1(data1);
        } else if (data2 != null) {
            globaldata.setAldata2(data2);
        } else if (data3 != null) {
            globaldata.setAldata3(data3);
        } else if (data4 != null) {
            globaldata.setAldata4(data4);
        } else if (data5 != null) {
            globaldata.setAldata5(data5);
        } else if (data6 != null) {
            globaldata.setAldata6(data6);
        } else if (data7 != null) {
            globaldata.setAldata7(data7);
        } else if (data8 != null) {
            globaldata.setAldata8(data8);
        } else if (data9 != null) {
            globaldata.setAldata9(data9);
        } else if (data10 != null) {
            globaldata.setAldata10(data10);
        }
    }

    /**
     * Option lists for up to ten fields; ConnectServer appends to data1..data4 from its response.
     */
    ArrayList<String> data1;
    ArrayList<String> data2;
    ArrayList<String> data3;
    ArrayList<String> data4;
    ArrayList<String> data5;
    ArrayList<String> data6;
    ArrayList<String> data7;
    ArrayList<String> data8;
    ArrayList<String> data9;
    ArrayList<String> data10;

    /**
     * Node name sent with the seat lookup request; a seat result is any success whose first node
     * is not "manualedittext".
     */
    String nodename_seatdata = "seatdata";

    /**
     * Error code 3 shows the retry message; every other code shows the no-connection message. Both
     * titles end with the code, for example the title text followed by "3". Neither dialog can be
     * cancelled.
     */
    void show(int errorcode) {

        if (errorcode == 3) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.alertdialog_server_error_title) + errorcode);
            builder.setMessage(getResources().getString(R.string.alertdialog_server_error_retry_message));
            builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    // Finishing and then starting the same intent rebuilds the screen, so onCreate
                    // runs again and repeats the card and field setup.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
            });

            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.RED);

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.alertdialog_server_error_title) + errorcode);
            builder.setMessage(getResources().getString(R.string.alertdialog_server_error_noconnect_message));
            builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
            });

            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
        }
    }

    /**
     * Sends a GET request with a searchKey parameter and fills data1..data4 from the JSON arrays
     * with the same names in the response.
     */
    class ConnectServer {

        OkHttpClient client = new OkHttpClient();

        public void requestGet(String url, String searchKey) {

            // 쿼리 스트링 추가하기
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            // The encoded variant adds searchKey exactly as given, without percent-encoding, so
            // the caller must pass an already encoded value.
            urlBuilder.addEncodedQueryParameter("searchKey", searchKey);
            String requestUrl = urlBuilder.build().toString();

            Request request = new Request.Builder().url(requestUrl).build();

            // enqueue returns at once; the callbacks run on an OkHttp worker thread, so the lists
            // below are changed off the main thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status throws inside the callback, and nothing is added to the
                    // lists.
                    if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);

                    byte[] body = response.body().bytes();
                    JsonNode rootNode = new ObjectMapper().readTree(body);

                    // path returns a missing node when "data1" is absent, and its elements
                    // iterator is empty, so the loop simply adds nothing.
                    Iterator<JsonNode> ite = rootNode.path("data1").elements();
                    while (ite.hasNext()) {
                        JsonNode temp = ite.next();
                        System.out.println("data No1 = " + temp.toString());
                        // toString of a JSON text node keeps its quotes, and removing every double
                        // quote strips them; for example "A1" in the response is stored as A1.
                        // Quotes inside a value are removed too.
                        data1.add(temp.toString().replaceAll("\"", ""));
                    }

                    // The same parsing repeats for data2 to data4; data5 to data10 are not filled
                    // from this response.
                    Iterator<JsonNode> ite2 = rootNode.path("data2").elements();
                    while (ite2.hasNext()) {
                        JsonNode temp2 = ite2.next();
                        System.out.println("data No2= " + temp2.toString());
                        data2.add(temp2.toString().replaceAll("\"", ""));
                    }

                    Iterator<JsonNode> ite3 = rootNode.path("data3").elements();
                    while (ite3.hasNext()) {
                        JsonNode temp3 = ite3.next();
                        System.out.println("data No3 = " + temp3.toString());
                        data3.add(temp3.toString().replaceAll("\"", ""));
                    }

                    Iterator<JsonNode> ite4 = rootNode.path("data4").elements();
                    while (ite4.hasNext()) {
                        JsonNode temp4 = ite4.next();
                        System.out.println("data No4 = " + temp4.toString());
                        data4.add(temp4.toString().replaceAll("\"", ""));
                    }
                }
            });
        }
    }

    /**
     * Reformats a yyyyMMdd date as yyyy.MM.dd and appends " / " and the time unchanged. Returns
     * null when the date cannot be parsed.
     */
    public static String ConvertDay(String date, String time) {

        SimpleDateFormat origin_format = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dest_format = new SimpleDateFormat("yyyy.MM.dd");

        String strDate = null;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range month rolls forward:
            // 20191301 parses as January 1 of 2020 and is shown as 2020.01.01.
            strDate = dest_format.format(origin_format.parse(date)) + " / " + time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    private void initticketinfo() {

        // Each null field becomes "", so later checks can test for an empty string and query
        // concatenation does not insert the text "null". Fields that already hold values are left
        // alone.
        if (globaldata.getData1() == null) {
            globaldata.setData1("");
        }
        if (globaldata.getData2() == null) {
            globaldata.setData2("");
        }
        if (globaldata.getData3() == null) {
            globaldata.setData3("");
        }
        if (globaldata.getData4() == null) {
            globaldata.setData4("");
        }
        if (globaldata.getData5() == null) {
            globaldata.setData5("");
        }
        if (globaldata.getData6() == null) {
            globaldata.setData6("");
        }
        if (globaldata.getData7() == null) {
            globaldata.setData7("");
        }
        if (globaldata.getData8() == null) {
            globaldata.setData8("");
        }
        if (globaldata.getData9() == null) {
            globaldata.setData9("");
        }
        if (globaldata.getData10() == null) {
            globaldata.setData10("");
        }
    }

    /**
     * Turns HTML markup from the concert data into styled text. From API 24 the flagged overload
     * is needed, and FROM_HTML_MODE_LEGACY keeps the same parsing as the older single-argument
     * call.
     */
    public Spanned fromHtml(String strHtml) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Html.fromHtml(strHtml);
        } else {
            return Html.fromHtml(strHtml, Html.FROM_HTML_MODE_LEGACY);
        }
    }
}
