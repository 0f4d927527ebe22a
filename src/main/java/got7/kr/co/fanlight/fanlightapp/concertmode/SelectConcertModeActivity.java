/*
 * Presents a list of concerts as swipeable cards and records the chosen one in shared global
 * state. onCreate sets up a fullscreen window with a custom action bar, starts a network fetch of
 * the concert list, closes any live color-wheel or device-info screen and wires the drawer menu
 * through navisetup. callBackData takes the list of AppNetworkReceiver entries, stores it in
 * GlobalData, fills the title, location and date fields from the first entry and builds the
 * ViewPager. Each later page selection copies the matching concert's id, QR input type and
 * manual-form values into GlobalData and GlobalApp. A nonzero error code goes to show(), whose
 * only button restarts the activity, and callers other than "main" are forwarded to
 * BleSeatConnectActivity when the list is not empty.
 */
package got7.kr.co.fanlight.fanlightapp.concertmode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import got7.kr.co.fanlight.fanlightapp.DocumentActivity;
import got7.kr.co.fanlight.fanlightapp.FaqActivity;
import got7.kr.co.fanlight.fanlightapp.MainActivity;
import got7.kr.co.fanlight.fanlightapp.MultiLanguageSelectActivity;
import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.cardfragment.CardFragmentPagerAdapter;
import got7.kr.co.fanlight.fanlightapp.cardfragment.ShadowTransformer;
import got7.kr.co.fanlight.fanlightapp.concert.AppNetworkReceiver;
import got7.kr.co.fanlight.fanlightapp.concert.GetNetworkDataTask;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;
import got7.kr.co.fanlight.fanlightapp.selfmode.ColorWheelActivity;
import got7.kr.co.fanlight.fanlightapp.selfmode.DeviceInfoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Keeps view references and local copies of GlobalApp settings; the drawer and card listeners
 * registered here read these fields when they fire.
 */
public class SelectConcertModeActivity extends LocalizationActivity {

    String pre_activity;

    TextView tv_scm_concerttitle, tv_scm_concertlocation, tv_scm_concertday;

    ViewPager viewPager;

    String concert_url = "", manualform = "", manualform_url = "", nodename_concert = "concert";
    ArrayList<AppNetworkReceiver> appNetworkReceiver; // GetNetworkData 가져오는 receiver

    /**
     * Shared singleton instances: this screen reads configuration from GlobalApp and writes the
     * selected concert's values into both objects.
     */
    GlobalApp globalApp = GlobalApp.getInstance();
    GlobalData globalData = GlobalData.getInstance();

    private DrawerLayout mDrawerLayout;

    /**
     * Starts as "0" but is replaced in onCreate by the value from GlobalApp; the drawer's
     * customization item compares it against "0", "1" and "2".
     */
    String app_version_control = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_selectconcertmode);

        // Replaces the standard action bar content with the custom actionbar_layout on a
        // transparent background.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getSupportActionBar().setCustomView(R.layout.actionbar_layout);

        app_version_control = globalApp.getApp_version_control();

        concert_url = globalApp.getUrl_appconcertlist();

        // Fetches the concert list from the URL held in GlobalApp, passing this activity and the
        // node name "concert".
        new GetNetworkDataTask(this, concert_url, nodename_concert).execute();

        // 해당 액티비티 종료시키는 용도
        if (ColorWheelActivity.colorWheelActivity != null) {
            // The null checks cover the case where no instance has been stored in the static
            // field; an instance that is present is finished so it no longer sits in the back
            // stack.
            ColorWheelActivity.colorWheelActivity.finish();
        }
        if (DeviceInfoActivity.deviceInfoActivity != null) {
            DeviceInfoActivity.deviceInfoActivity.finish();
        }

        navisetup();

        tv_scm_concerttitle = (TextView) findViewById(R.id.tv_scm_concerttitle);
        tv_scm_concertlocation = (TextView) findViewById(R.id.tv_scm_concertlocation);
        tv_scm_concertday = (TextView) findViewById(R.id.tv_scm_concertday);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // 특정 화면 밀도(2.625)에서만 페이지 좌우 여백 조정
        float density = getResources().getDisplayMetrics().density;
        if (density == 2.625) {
            // Adding 0.5 before the int cast rounds to the nearest pixel: 50 dp at density 2.625
            // is 131.25, plus 0.5 gives 131.75, which truncates to 131 px on each side.
            int padding = (int) (dpToPixels(50, this) + 0.5f);
            viewPager.setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * Converts dp to pixels by multiplying by the screen density, unrounded; for example 50 dp at
     * density 3.0 gives 150.0.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    void navisetup() {
        ImageButton menubutton = (ImageButton) findViewById(R.id.ib_menu);
        ImageButton bongbutton = (ImageButton) findViewById(R.id.ib_bong);

        menubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the drawer: closes it when open, otherwise opens it.
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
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

        // Assigned after the menu button's listener is attached, which still works because that
        // listener only reads mDrawerLayout on a click, after navisetup has returned.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Marks the tapped item as checked, and the drawer is closed before any screen is
                // started.
                menuItem.setChecked(true);

                mDrawerLayout.closeDrawers();
                switch (menuItem.getItemId()) {
                    case R.id.navigation_item_document: // 문서 확인 로직
                        Intent intent = new Intent(getApplicationContext(), DocumentActivity.class);
                        // With FLAG_ACTIVITY_NO_HISTORY the started screen is not kept in the back
                        // stack once the user leaves it; the FAQ and language items use the same
                        // flag.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        break;

                    case R.id.navigation_item_faq: // FAQ 로직
                        Intent intent2 = new Intent(getApplicationContext(), FaqActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent2);
                        break;

                    case R.id.navigation_item_language: // 언어 설정 로직
                        Intent intent3 = new Intent(getApplicationContext(), MultiLanguageSelectActivity.class);
                        // The "preactivity" extra tells the language screen which activity opened
                        // it.
                        intent3.putExtra("preactivity", "SelectConcertModeActivity");
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent3);
                        break;

                    case R.id.navigation_item_bong: // 봉 커스터마이징 로직

                        // Only the version-control values "0", "1" and "2" open device
                        // customization; any other value shows the notice text from GlobalApp in a
                        // dialog with a single dismiss button.
                        if (app_version_control.equals("0") || app_version_control.equals("1") || app_version_control.equals("2")) {
                            Intent intent4 = new Intent(getApplicationContext(), DeviceInfoActivity.class);
                            startActivity(intent4);
                        } else {
                            String message_device_temp = globalApp.getApp_notice_self_text();
                            AlertDialog.Builder builder = new AlertDialog.Builder(SelectConcertModeActivity.this);
                            builder.setCancelable(false);
                            builder.setMessage(message_device_temp);
                            builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
                        }
                        break;

                    case R.id.navigation_item_home: // 홈 화면으로 이동 로직
                        Intent intent5 = new Intent(getApplicationContext(), MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity in the task come
                        // to the front, and the activities stacked above it, including this one,
                        // are removed.
                        intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent5);
                        break;

                    default:
                        break;
                }
                // Returning true tells NavigationView the selection was handled, including
                // unmatched ids that fall through to default.
                return true;
            }
        });
    }

    public void callBackData(ArrayList<AppNetworkReceiver> tempar) {

        appNetworkReceiver = tempar;
        // Stored globally so the page listener below and other screens work from the same list;
        // everything after this reads it back through globalData.
        globalData.setAl_AppNetworkReceiver(appNetworkReceiver);

        // Element 0 carries the error code for the whole response. Code 0 means success, and any
        // other value goes to show(), which offers a restart. An empty list (no concerts) gets
        // the toasts below.
        if (tempar.isEmpty() || tempar.get(0).getError_code() == 0) {

            // An empty list takes the else branch with the no-connection toast.
            if (globalData.getAl_AppNetworkReceiver().size() != 0) {

                // The date must be "yyyyMMdd", e.g. "20180405" with time "19:00" gives
                // "2018.04.05 / 19:00".
                String day = ConvertDay(globalData.getAl_AppNetworkReceiver().get(0).getConcert_date().toString(), globalData.getAl_AppNetworkReceiver().get(0).getConcert_time().toString());

                // Html.fromHtml renders markup in the server text, so an entity such as "&amp;" is
                // displayed as "&".
                tv_scm_concerttitle.setText(Html.fromHtml(globalData.getAl_AppNetworkReceiver().get(0).getConcert_name().toString()));
                tv_scm_concertlocation.setText(Html.fromHtml(globalData.getAl_AppNetworkReceiver().get(0).getConcert_location().toString()));
                tv_scm_concertday.setText(Html.fromHtml(day));

                // The first card's concert id, QR type and manual-form values are set here
                // directly, because ViewPager does not call onPageSelected for the page shown when
                // the adapter is first set.
                globalData.setCi(globalData.getAl_AppNetworkReceiver().get(0).getConcert_id().toString());

                globalApp.setIntputtype_qr(globalData.getAl_AppNetworkReceiver().get(0).getInputtype_qr());
                globalApp.setManualform(globalData.getAl_AppNetworkReceiver().get(0).getManualform());
                globalApp.setUrl_manualform_url(globalData.getAl_AppNetworkReceiver().get(0).getManualform_url());

                ViewPager mViewPager = (ViewPager) findViewById(R.id.viewPager);

                // Pages are built by CardFragmentPagerAdapter and styled by ShadowTransformer,
                // which is given both the pager and the adapter; scaling is enabled so the
                // transformer resizes cards while paging.
                CardFragmentPagerAdapter mFragmentCardAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), 1);
                ShadowTransformer mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter);

                mFragmentCardShadowTransformer.enableScaling(true);

                mViewPager.setAdapter(mFragmentCardAdapter);
                mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
                // Keeps up to three pages on each side of the current one attached instead of
                // recreating them while swiping.
                mViewPager.setOffscreenPageLimit(3);

                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrollStateChanged(int position) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {

                        // The page position is used directly as an index into the stored list, so
                        // page n must correspond to list entry n; a position past the end of the
                        // list would throw IndexOutOfBoundsException.
                        String date = globalData.getAl_AppNetworkReceiver().get(position).getConcert_date().toString();
                        String time = globalData.getAl_AppNetworkReceiver().get(position).getConcert_time().toString();

                        globalApp.setIntputtype_qr(globalData.getAl_AppNetworkReceiver().get(position).getInputtype_qr());
                        globalApp.setManualform(globalData.getAl_AppNetworkReceiver().get(position).getManualform());
                        globalApp.setUrl_manualform_url(globalData.getAl_AppNetworkReceiver().get(position).getManualform_url());

                        String day = ConvertDay(date, time);

                        tv_scm_concerttitle.setText(Html.fromHtml(globalData.getAl_AppNetworkReceiver().get(position).getConcert_name().toString()));
                        tv_scm_concertlocation.setText(Html.fromHtml(globalData.getAl_AppNetworkReceiver().get(position).getConcert_location().toString()));
                        tv_scm_concertday.setText(Html.fromHtml(day));

                        globalData.setCi(globalData.getAl_AppNetworkReceiver().get(position).getConcert_id().toString());

                        // Each time a different card is selected, Data1 to Data10 in GlobalData
                        // are reset to empty strings; the initial card shown at setup does not
                        // trigger this reset.
                        globalData.setData1("");
                        globalData.setData2("");
                        globalData.setData3("");
                        globalData.setData4("");
                        globalData.setData5("");
                        globalData.setData6("");
                        globalData.setData7("");
                        globalData.setData8("");
                        globalData.setData9("");
                        globalData.setData10("");
                    }
                });
            } else {

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.scm_toast_no_connection_network), Toast.LENGTH_SHORT).show();
            }

            pre_activity = getIntent().getStringExtra("activity");
            // A missing "activity" extra or the value "main" keeps the user on this screen; any
            // other caller is sent on to seat connection when concerts exist, otherwise gets the
            // no-ticket toast. An empty list therefore shows both the no-connection toast and the
            // no-ticket toast.
            if (pre_activity != null && !pre_activity.equals("main")) {
                if (tempar.size() != 0 && !tempar.equals("null")) {
                    Intent intent2 = new Intent(getApplicationContext(), BleSeatConnectActivity.class);
                    // The forwarded intent marks its origin as "barcode" in the same "activity"
                    // extra this screen reads.
                    intent2.putExtra("activity", "barcode");
                    startActivity(intent2);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.scm_toast_no_ticket), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Only the first entry's error code is consulted for the whole response.
            show(tempar.get(0).getError_code());
        }
    }

    /**
     * Shows a non-cancelable error dialog whose title is the server-error title with the code
     * appended, for example the title followed by 3. Code 3 gets the retry message and every other
     * nonzero code gets the no-connection message.
     */
    void show(int errorcode) {
        if (errorcode == 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SelectConcertModeActivity.this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.alertdialog_server_error_title) + errorcode);
            builder.setMessage(getResources().getString(R.string.alertdialog_server_error_retry_message));
            builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Restarting with the same intent runs onCreate again, which refetches the
                    // list and keeps the original "activity" extra for the forwarding check.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SelectConcertModeActivity.this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.alertdialog_server_error_title) + errorcode);
            builder.setMessage(getResources().getString(R.string.alertdialog_server_error_noconnect_message));
            builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
        }
    }

    /**
     * Reformats a "yyyyMMdd" date to "yyyy.MM.dd" and appends the time unchanged after " / ". Both
     * formatters are created per call with the default locale.
     */
    public static String ConvertDay(String date, String time) {
        SimpleDateFormat origin_format = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dest_format = new SimpleDateFormat("yyyy.MM.dd");
        String result = null;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range value rolls over rather
            // than failing: "20181305" becomes "2019.01.05".
            result = dest_format.format(origin_format.parse(date)) + " / " + time;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns null when the date cannot be parsed at all, after the stack trace is printed.
        return result;
    }
}
