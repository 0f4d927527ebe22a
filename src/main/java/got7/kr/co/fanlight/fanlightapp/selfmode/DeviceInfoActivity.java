/*
 * Shows whether a light stick is connected. The screen opens a BluetoothLeService.Link, whose
 * Runnable rewrites the state text from GlobalApp. It shows "searching" while there is no
 * characteristic, and the device name and address once there is one. The link is closed when the
 * screen is destroyed.
 */
package got7.kr.co.fanlight.fanlightapp.selfmode;

import android.os.Bundle;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.ble.BluetoothLeService;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;

/**
 * Connects the light stick when none is, and shows the connected device's name and address, or
 * that it is searching.
 */
public class DeviceInfoActivity extends LocalizationActivity {
    /**
     * Set to the newest instance in onCreate, so other code can reach the open screen.
     */
    public static DeviceInfoActivity deviceInfoActivity;

    GlobalApp globalApp = GlobalApp.getInstance();
    BluetoothLeService.Link link;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceInfoActivity = this;
        setContentView(R.layout.activity_stick);
        ((TextView) findViewById(R.id.tv_stick_title)).setText(R.string.navigation_item_bong);
        final TextView tv_state = (TextView) findViewById(R.id.tv_stick_state);
        link = new BluetoothLeService.Link(this, new Runnable() {
            @Override
            public void run() {
                // A null characteristic counts as not connected, even if a device is known. Only
                // once it is set does the text read the device name and address.
                if (globalApp.getCharacteristic() == null) {
                    tv_state.setText(R.string.stick_searching);
                } else {
                    tv_state.setText(getString(R.string.dia_connected, globalApp.getDevicename(), globalApp.getmBluetoothDevice().getAddress()));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the link before the activity tears down, so the Runnable is not left holding this
        // screen's views.
        link.close();
        super.onDestroy();
    }
}
