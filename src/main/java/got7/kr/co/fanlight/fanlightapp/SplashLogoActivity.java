/*
 * Starts the intro request in onCreate, and callBackData handles the returned rows. On error code
 * 0 the first row's values go into the shared GlobalApp instance and MainActivity replaces this
 * screen; any other code opens a dialog whose button restarts this activity, which requests the
 * intro again.
 */
package got7.kr.co.fanlight.fanlightapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import got7.kr.co.fanlight.fanlightapp.concert.AppNetworkReceiver;
import got7.kr.co.fanlight.fanlightapp.concert.GetNetworkDataTask;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;

import java.util.ArrayList;

/**
 * The launcher: loads the app intro from the server, keeps its version control value, notice
 * texts and concert list URL in GlobalApp, then opens MainActivity.
 */
public class SplashLogoActivity extends LocalizationActivity {

    GlobalApp globalApp = GlobalApp.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new GetNetworkDataTask(this, globalApp.getUrl_appintrover(), "intro").execute();
    }

    /**
     * Only the first row is read, so an empty list throws IndexOutOfBoundsException here.
     */
    public void callBackData(ArrayList<AppNetworkReceiver> result) {
        AppNetworkReceiver intro = result.get(0);
        // Example: code 0 moves on to MainActivity, code 3 opens the retry dialog, code 1 the
        // no-connection dialog.
        if (intro.getError_code() == 0) {
            globalApp.setApp_version_control(intro.getApp_version_control());
            globalApp.setApp_notice_concert_text(intro.getApp_notice_concert_text());
            globalApp.setApp_notice_self_text(intro.getApp_notice_self_text());
            globalApp.setUrl_appconcertlist(intro.getApp_concert_list_url());
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // Finishing after the start removes the splash from the back stack, so Back in
            // MainActivity does not return here.
            finish();
        } else {
            show(intro.getError_code());
        }
    }

    /**
     * Error code 3 gets the retry message and every other code the no-connection message; the
     * button restarts the splash.
     */
    void show(int errorcode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashLogoActivity.this);
        // Back and outside taps cannot close it, so the button is the only way on.
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.alertdialog_server_error_title) + errorcode);
        builder.setMessage(getResources().getString(errorcode == 3
                ? R.string.alertdialog_server_error_retry_message : R.string.alertdialog_server_error_noconnect_message));
        builder.setPositiveButton(getResources().getString(R.string.alertdialog_server_error_bt_positive), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = getIntent();
                finish();
                // Finishing first and then starting the same intent gives a fresh instance whose
                // onCreate sends the request again.
                startActivity(intent);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // getButton returns the button only once show() has built the dialog, so the colour is set
        // afterwards.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }
}
