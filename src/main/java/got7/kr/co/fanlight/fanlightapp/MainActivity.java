/*
 * Builds the home screen: a full-screen layout with a transparent custom action bar, two mode
 * cards, and a navigation drawer. onCreate reads the version code once from GlobalApp, and every
 * route to concert mode or self mode checks it. A blocked route shows a non-cancelable dialog with
 * GlobalApp's notice text instead of starting the activity. navisetup runs after setContentView
 * and setCustomView so the views it looks up already exist. Back exits only after two presses
 * within two seconds, and the locale and font helpers are public for callers.
 */
package got7.kr.co.fanlight.fanlightapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import got7.kr.co.fanlight.fanlightapp.concert.AppNetworkReceiver;
import got7.kr.co.fanlight.fanlightapp.concert.Concert;
import got7.kr.co.fanlight.fanlightapp.concertmode.SelectConcertModeActivity;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;
import got7.kr.co.fanlight.fanlightapp.selfmode.ColorWheelActivity;
import got7.kr.co.fanlight.fanlightapp.selfmode.DeviceInfoActivity;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends LocalizationActivity {
    private static final String concert_url = "http://concert-api.example/fanlight/testapp/appinfo/concertlist/kr/app_concert_list.json";

    ////////////////


    TextView tv_scm_card_concert;
    /**
     * Text and divider views of the concert-mode card, assigned in onCreate and recolored together
     * by that card's touch listener.
     */
    TextView tv_scm_card_mode;
    TextView tv_scm_card_sub_concert;
    View tv_scm_card_barview;

    /**
     * Same set of views for the self-mode card, recolored by its own touch listener.
     */
    TextView tv_ssf_card_self;
    TextView tv_ssf_card_mode;
    TextView tv_ssf_card_sub_self;
    View tv_ssf_card_barview;

    ////////////////


    //////////////////
    // Navigation Drawer Variable
    private DrawerLayout mDrawerLayout;
    ////////////////

    ArrayList<Concert> concertresult;
    ArrayList<AppNetworkReceiver> appNetworkReceiver;
    private ListView lv;
    String nodename_concert = "concert";

    /**
     * Shared singletons; globalapp supplies the version code and the two notice texts shown when a
     * mode is blocked.
     */
    GlobalData globaldata = GlobalData.getInstance();
    GlobalApp globalapp = GlobalApp.getInstance();
    /**
     * Starts as "0" and is replaced in onCreate. The code selects the open modes: "0" opens both,
     * "1" or "2" opens self mode only, "3" opens concert mode only, and any other value opens
     * neither, so both routes show a notice.
     */
    String app_version_control="0";


    //  MultiLanguage Selection//////////////////////////////


    String currentLanguage = "ko";

    /**
     * Set only by setLocale, to the locale it applies to the resources.
     */
    Locale myLocale;
    /////////////////////////////

@SuppressLint("ClickableViewAccessibility")
@Override
public void onCreate(Bundle savedInstanceState) {
    // Must come first so the activity and its action bar are initialized before the window and
    // views are touched.
    super.onCreate(savedInstanceState);

    // Action Bar + Navigation Drawer
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Inflates the layout; every findViewById below depends on this having run.
    setContentView(R.layout.activity_main);

    //Main CardView Creation Part
    final CardView cv_selectconcertmode = (CardView) findViewById(R.id.cv_selectconcertmode);
    final CardView cv_selectselfmode = (CardView) findViewById(R.id.cv_selectselfmode);

    // Replaces the default title with actionbar_layout on a transparent background; this needs the
    // theme to provide a support action bar, otherwise getSupportActionBar() is null here.
    getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getSupportActionBar().setCustomView(R.layout.actionbar_layout);

    // Read once per activity instance, so a later change in GlobalApp is not seen until
    // MainActivity is created again.
    app_version_control = globalapp.getApp_version_control();




    //---------------
    // Main mode card text and bar views
    tv_scm_card_concert = (TextView) findViewById(R.id.tv_scm_card_concert);
    tv_scm_card_mode = (TextView) findViewById(R.id.tv_scm_card_mode);
    tv_scm_card_sub_concert = (TextView) findViewById(R.id.tv_scm_card_sub_concert);
    tv_scm_card_barview = findViewById(R.id.tv_scm_card_barview);


    tv_ssf_card_self = (TextView) findViewById(R.id.tv_ssf_card_self);
    tv_ssf_card_mode = (TextView) findViewById(R.id.tv_ssf_card_mode);
    tv_ssf_card_sub_self = (TextView) findViewById(R.id.tv_ssf_card_sub_self);
    tv_ssf_card_barview = findViewById(R.id.tv_ssf_card_barview);

    //----------------

    //Navigation Drawer Part
    navisetup();

    getSupportActionBar().getCustomView();



    // click listener setting
    // Select mode Card View
    cv_selectconcertmode.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Each case returns false, so the touch is not consumed and the click listener below
            // still fires. The highlight and the navigation both happen on one tap.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cv_selectconcertmode.setPressed(true);
                    tv_scm_card_concert.setTextColor(getResources().getColor(R.color.text_white));
                    tv_scm_card_mode.setTextColor(getResources().getColor(R.color.text_white));
                    tv_scm_card_barview.setBackgroundColor(getResources().getColor(R.color.text_white));
                    tv_scm_card_sub_concert.setTextColor(getResources().getColor(R.color.text_white));
                    // While the finger is down, the card turns baby blue and all its text and the
                    // divider turn white.
                    cv_selectconcertmode.setCardBackgroundColor(getResources().getColor(R.color.got7_button2_babyblue));
                    return false;
                // No break here: ACTION_UP restores the normal colors, then falls into
                // ACTION_CANCEL to clear the pressed state. A cancel alone only clears the pressed
                // state.
                case MotionEvent.ACTION_UP:
                    tv_scm_card_concert.setTextColor(getResources().getColor(R.color.text_color));
                    tv_scm_card_mode.setTextColor(getResources().getColor(R.color.text_color));
                    tv_scm_card_barview.setBackgroundColor(getResources().getColor(R.color.text_color));
                    tv_scm_card_sub_concert.setTextColor(getResources().getColor(R.color.text_color));
                    cv_selectconcertmode.setCardBackgroundColor(getResources().getColor(R.color.text_white));
                case MotionEvent.ACTION_CANCEL:
                    cv_selectconcertmode.setPressed(false);
                    return false;
            }
            return false;
        }
    });

    cv_selectconcertmode.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Disables the card for 1500 ms so a quick double tap cannot start a second
            // SelectConcertModeActivity or open a second dialog.
            cv_selectconcertmode.setEnabled(false);
            // The no-argument Handler is bound to this thread's looper, so the re-enable runs on
            // the UI thread after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cv_selectconcertmode.setEnabled(true);
                }
            }, 1500);

                    // Concert mode is open only for codes "0" and "3"; see the mapping on
                    // app_version_control.
                    if (app_version_control.equals("0") || app_version_control.equals("3")) {
                            Intent intent = new Intent(getApplicationContext(), SelectConcertModeActivity.class);
                            intent.putExtra("activity","main");
                            startActivity(intent);
                    } else {
                        String app_notice_concert_text = globalapp.getApp_notice_concert_text();


                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        // Non-cancelable: back or a touch outside does not close the notice, only
                        // the positive button does.
                        builder.setCancelable(false);
                        builder.setMessage(app_notice_concert_text);
                        builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // Button colors are set after show() because an AlertDialog's buttons are
                        // only created once it is shown; before that getButton returns null.
                        dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                        dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
                    }
        }
    });

    cv_selectselfmode.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Same press highlight as the concert card, applied to the self-mode card's
                    // views.
                    cv_selectselfmode.setPressed(true);
                    tv_ssf_card_self.setTextColor(getResources().getColor(R.color.text_white));
                    tv_ssf_card_mode.setTextColor(getResources().getColor(R.color.text_white));
                    tv_ssf_card_barview.setBackgroundColor(getResources().getColor(R.color.text_white));
                    tv_ssf_card_sub_self.setTextColor(getResources().getColor(R.color.text_white));
                    cv_selectselfmode.setCardBackgroundColor(getResources().getColor(R.color.got7_button2_babyblue));
                    return false;
                // Falls through to ACTION_CANCEL exactly like the concert card, so release both
                // restores the colors and clears the pressed state.
                case MotionEvent.ACTION_UP:
                    tv_ssf_card_self.setTextColor(getResources().getColor(R.color.text_color));
                    tv_ssf_card_mode.setTextColor(getResources().getColor(R.color.text_color));
                    tv_ssf_card_barview.setBackgroundColor(getResources().getColor(R.color.text_color));
                    tv_ssf_card_sub_self.setTextColor(getResources().getColor(R.color.text_color));
                    cv_selectselfmode.setCardBackgroundColor(getResources().getColor(R.color.text_white));
                case MotionEvent.ACTION_CANCEL:
                    cv_selectselfmode.setPressed(false);
                    return false;
            }
            return false;
        }
    });

    // This card has no 1500 ms re-enable delay, so repeated taps each run the check below.
    cv_selectselfmode.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Self mode is open for codes "0", "1" and "2"; "3" and any other value show the self
            // notice.
            if(app_version_control.equals("0") || app_version_control.equals("1") || app_version_control.equals("2")){
                Intent intent = new Intent(getApplicationContext(), ColorWheelActivity.class);
                startActivity(intent);
            }else {
                String app_notice_self_text = globalapp.getApp_notice_self_text();

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setCancelable(false);
                builder.setMessage(app_notice_self_text);
                builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
            }
        }
    });



}


//---------------
void navisetup(){
    // Action Bar binding

    final ImageButton menu_button = (ImageButton) findViewById(R.id.ib_menu);
    // ib_menu toggles the drawer, and ib_bong opens the color wheel directly without checking the
    // version code.
    final ImageButton bong_button = (ImageButton) findViewById(R.id.ib_bong);
    // Action Bar Menu Button crafting
    menu_button.setOnClickListener(new View.OnClickListener() {
        // mDrawerLayout is assigned further down in navisetup, but this listener runs only on a
        // later click, so the field is set by then.
        @Override
        public void onClick(View view) {
            // Checks the LEFT edge but opens START; in a left-to-right layout both mean the same
            // drawer.
            if(mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }else{
                mDrawerLayout.openDrawer(Gravity.START);
            }
        }
    });

    // Action Bar Bong Button crafting
    bong_button.setVisibility(View.VISIBLE);
    bong_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Bong button action
            Intent intent = new Intent(getApplicationContext(), ColorWheelActivity.class);
            startActivity(intent);
        }
    });


    // Navigation Drawer binding
    mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);

    // Navigation Drawer item selection listener
    navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {

            // Marks the item and closes the drawer before any activity starts or notice appears,
            // so the drawer is not left open behind it.
            menuItem.setChecked(true);
            mDrawerLayout.closeDrawers();

            switch (menuItem.getItemId()){
                case R.id.navigation_item_seat:
                    // Same concert gate as the card; NO_HISTORY removes the started activity from
                    // the back stack once the user leaves it.
                    if (app_version_control.equals("0") || app_version_control.equals("3")) {
                        Intent intent = new Intent(getApplicationContext(), SelectConcertModeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }else{
                        String app_notice_concert_text = globalapp.getApp_notice_concert_text();

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setCancelable(false);
                        builder.setMessage(app_notice_concert_text);
                        builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                        dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.RED);

                    }
                    break;

                case R.id.navigation_item_bong:
                    // Same self-mode gate as the card, but this item opens DeviceInfoActivity
                    // rather than the color wheel.
                    if (app_version_control.equals("0") || app_version_control.equals("1") || app_version_control.equals("2")) {
                        Intent intent = new Intent(getApplicationContext(), DeviceInfoActivity.class);
                        startActivity(intent);

                    }else{
                        String app_notice_self_text = globalapp.getApp_notice_self_text();

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setCancelable(false);
                        builder.setMessage(app_notice_self_text);
                        builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                        dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
                    }
                    break;

                case R.id.navigation_item_document:
                    // Document, FAQ and language entries are not gated by the version code.
                    Intent intent = new Intent(getApplicationContext(), DocumentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                    break;

                case R.id.navigation_item_faq:
                    Intent intent0 = new Intent(getApplicationContext(),FaqActivity.class);
                    intent0.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent0);
                    break;

                case R.id.navigation_item_language:
                    Intent intent2 = new Intent(getApplicationContext(), MultiLanguageSelectActivity.class);
                    // Tells the language screen it was opened from MainActivity.
                    intent2.putExtra("preactivity","MainActivity");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent2);
                    break;

            }



            // Returning true shows the tapped item as selected, matching the setChecked call
            // above.
            return true;
        }
    });


}



    //  MultiLanguage Selection//////////////////////////////

    public void setLocale(String lang) {
        // Compares with currentLanguage, initialized to "ko": setLocale("ko") only shows the
        // toast, while setLocale("en") applies English and starts MainActivity again.
        if(!lang.equals(currentLanguage)) {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            // Updates the app's Resources in place, so the MainActivity started next resolves
            // strings for the new locale.
            res.updateConfiguration(conf, dm);
            Intent refresh = new Intent(this, MainActivity.class);
            // The extra's key is whatever the currentLang field holds when this runs.
            refresh.putExtra(currentLang, lang);
            startActivity(refresh);
        }
        else{
            Toast.makeText(MainActivity.this, "Language already selected!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Used only as the key of the extra in setLocale.
     */
    String currentLang;
    ////////////////////////////

    public void goToActivity(Class<?> clas){
        // Starts any activity class with a plain intent from this activity, with no extras or
        // flags.
        Intent intent = new Intent(this,clas);
        startActivity(intent);
    }


    // 2초내 2번 누르면 종료///
    private final long FINISH_INTERVAL_TIME = 2000;
    /**
     * Time of the last back press that showed the toast, in epoch milliseconds. Starting at 0
     * makes the first interval far above 2000, so the first press always shows the toast.
     */
    private long backPressedTime = 0;

    @Override
    public void onBackPressed()
    {
        long tempTime = System.currentTimeMillis();
        long intervalTime = tempTime - backPressedTime;

        // The lower bound rejects a negative interval if the clock moved backwards. Example:
        // presses at 10000 and 11500 give 1500, so the app exits. A press at 13000 after 10000
        // gives 3000, so the toast shows again and 13000 becomes the new start.
        if( 0 <= intervalTime && FINISH_INTERVAL_TIME >= intervalTime)
        {
            // The second press within the window does the normal back handling, which finishes
            // this activity.
            super.onBackPressed();
        }
        else
        {
            backPressedTime = tempTime;
            // Records this press and prompts the user; the window restarts from this press.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.main_backpress_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * "ko" and "en" both get the Noto Sans face matching boldstyle. Any other language or style
     * leaves the typeface unchanged, and a null lang throws in the string switch.
     */
    public void textViewFontChange(TextView textView,String boldstyle,String lang){

        switch (lang){
            case "ko" :
                if(boldstyle.equals("bold")){
                    textView.setTypeface(ResourcesCompat.getFont(MainActivity.this, R.font.font_family_noto_sans_bold));
                }else if(boldstyle.equals("normal")){
                    textView.setTypeface(ResourcesCompat.getFont(MainActivity.this, R.font.font_family_noto_sans_normal));
                }
                break;
            case "en" :
                if(boldstyle.equals("bold")){
                    textView.setTypeface(ResourcesCompat.getFont(MainActivity.this, R.font.font_family_noto_sans_bold));
                }else if(boldstyle.equals("normal")){
                    textView.setTypeface(ResourcesCompat.getFont(MainActivity.this, R.font.font_family_noto_sans_normal));
                }
                break;
        }

    }
    /**
     * Bebas faces for "bold" or "normal"; any other boldstyle leaves the TextView untouched.
     */
    public void textViewFontChange_en(TextView textView,String boldstyle){

        if(boldstyle.equals("bold")){
            textView.setTypeface(ResourcesCompat.getFont(MainActivity.this, R.font.font_family_bebasnue_bold));
        }else if(boldstyle.equals("normal")){
            textView.setTypeface(ResourcesCompat.getFont(MainActivity.this, R.font.font_family_bebasnue_normal));
        }
    }

}
