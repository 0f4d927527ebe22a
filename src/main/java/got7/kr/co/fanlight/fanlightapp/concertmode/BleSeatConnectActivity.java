package got7.kr.co.fanlight.fanlightapp.concertmode;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.ble.BluetoothLeService;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;

import java.nio.charset.StandardCharsets;

/**
 * Sends the seat found by ticket QR ("barcode") or by hand ("manual"), as the intent extra
 * "activity" says, to the light stick: connects when no stick is, then writes the seat reply's
 * data array (its 54 values joined with ",") and shows that the seat is on the stick.
 */
public class BleSeatConnectActivity extends LocalizationActivity {

    GlobalApp globalApp = GlobalApp.getInstance();
    GlobalData globaldata = GlobalData.getInstance();
    BluetoothLeService.Link link;
    TextView tv_state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stick);
        ((TextView) findViewById(R.id.tv_stick_title)).setText(getString(R.string.bsc_seat,
                globaldata.getData1(), globaldata.getData2(), globaldata.getData3(), globaldata.getData4()));
        tv_state = (TextView) findViewById(R.id.tv_stick_state);
        // The Link calls sendSeat when the service binds and on every ready or disconnect
        // broadcast, so the seat is written again after each reconnect.
        link = new BluetoothLeService.Link(this, new Runnable() {
            @Override
            public void run() {
                sendSeat();
            }
        });
    }

    void sendSeat() {
        // With no characteristic yet, Link has already started a scan, and the ready broadcast
        // will call this method again.
        if (globalApp.getCharacteristic() == null) {
            tv_state.setText(R.string.stick_searching);
        } else if (globalApp.getBluetoothLeService().write(
                TextUtils.join(",", globaldata.getSeatdataarray()).getBytes(StandardCharsets.UTF_8))) {
            // When write returns false, the earlier state text stays on screen.
            tv_state.setText(R.string.bsc_seat_sent);
        }
    }

    @Override
    protected void onDestroy() {
        // Closing before super releases the receiver and the binding, so a destroyed screen never
        // runs sendSeat.
        link.close();
        super.onDestroy();
    }
}
