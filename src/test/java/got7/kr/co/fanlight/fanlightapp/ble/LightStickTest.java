/*
 * Robolectric tests of the app's light-stick link: each test opens a screen, which starts the
 * app's LE scan, then feeds a device into that scan's single callback and plays the connection and
 * service discovery through the GATT shadow. The app's link lives in the GlobalApp singleton and
 * the seat in GlobalData, so state carries between tests unless @Before clears it. Assertions read
 * the last bytes the app wrote to the GATT and the state text on screen.
 */
package got7.kr.co.fanlight.fanlightapp.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import got7.kr.co.fanlight.fanlightapp.AppHost;
import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.concertmode.BleSeatConnectActivity;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;
import got7.kr.co.fanlight.fanlightapp.selfmode.ColorWheelActivity;
import got7.kr.co.fanlight.fanlightapp.selfmode.DeviceInfoActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Robolectric's Bluetooth shadows stand in for the light stick.
 */
@RunWith(RobolectricTestRunner.class)
public class LightStickTest {
    /**
     * The same address names the scanned device, the connection and disconnection notices, and the
     * text expected on the device info screen.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * A process-wide singleton shared by every test in this class and by the app's screens.
     */
    private final GlobalApp globalApp = GlobalApp.getInstance();
    private BluetoothAdapter adapter;

    @Before
    public void bluetoothOn() {
        // Clears the characteristic and service a previous test may have linked, so each test
        // starts with no stick and the screens show the searching state.
        globalApp.setCharacteristic(null);
        globalApp.setBluetoothLeService(null);
        // The adapter returned here is the one whose shadow holds the scan callback that stickSeen
        // drives.
        adapter = AppHost.bluetoothOn();
    }

    /**
     * setup() runs create, start and resume; idling the main looper then runs what those posted,
     * such as starting the scan.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A stick at this signal strength shows up in the app's scan; its link, if the app took it. */
    private BluetoothGatt stickSeen(int rssi) {
        BluetoothDevice stick = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(stick).setName("FANLIGHT");
        // An empty scan record is enough, since the app's decision to connect is checked here only
        // against signal strength. The tests expect -70 to be passed over and -60 and -50 to be
        // taken.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(stick, rssi, new byte[0]);
        // Null means the app never called connectGatt for this device; otherwise the first GATT it
        // opened is returned.
        return shadowOf(stick).getBluetoothGatts().isEmpty() ? null : shadowOf(stick).getBluetoothGatts().get(0);
    }

    /** The stick connects and offers its service. */
    private BluetoothGatt stickLinked() {
        // At -50 the stick is taken, so gatt is not null here; a weaker value would make the
        // shadowOf(gatt) calls below fail.
        BluetoothGatt gatt = stickSeen(-50);
        BluetoothGattService service = new BluetoothGattService(BluetoothLeService.STICK_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The UUIDs are the ones BluetoothLeService looks for, and the write property lets the app
        // write to the characteristic it finds.
        service.addCharacteristic(new BluetoothGattCharacteristic(BluetoothLeService.STICK_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // The service must be registered before the connection notice, because the app's discovery
        // after connecting is what finds it.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(ADDRESS);
        // Runs the callbacks the app posted to the main thread, so the link and the screen text
        // are set before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void seatGoesToTheStick() {
        GlobalData data = GlobalData.getInstance();
        // 54 entries, matching the seat array length the app uses; entry 0 holds the concert id
        // and the other 53 are "1".
        String[] seat = new String[54];
        Arrays.fill(seat, "1");
        seat[0] = "C001";
        data.setSeatdataarray(seat);
        data.setData1("A");
        // The "barcode" extra says the seat came from a ticket scan.
        BleSeatConnectActivity screen = open(BleSeatConnectActivity.class, new Intent().putExtra("activity", "barcode"));
        assertEquals(screen.getString(R.string.stick_searching), text(screen, R.id.tv_stick_state));
        BluetoothGatt gatt = stickLinked();
        // The whole seat array is sent as one comma-joined UTF-8 string: "C001" followed by 53
        // entries of ",1".
        assertEquals(String.join(",", seat), new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8));
        assertEquals(screen.getString(R.string.bsc_seat_sent), text(screen, R.id.tv_stick_state));
        assertTrue(text(screen, R.id.tv_stick_title).contains("A"));
    }

    @Test
    public void deviceInfoShowsTheLinkedStick() {
        DeviceInfoActivity info = open(DeviceInfoActivity.class, new Intent());
        // The screen publishes itself through a static field while it is open.
        assertEquals(info, DeviceInfoActivity.deviceInfoActivity);
        assertEquals(info.getString(R.string.stick_searching), text(info, R.id.tv_stick_state));
        stickLinked();
        // The connected text is formatted with the stick's name and address.
        assertEquals(info.getString(R.string.dia_connected, "FANLIGHT", ADDRESS), text(info, R.id.tv_stick_state));
    }

    @Test
    public void colourWheelSendsThePickedColour() {
        // The device info screen is opened and the stick linked first, because a wheel opened with
        // no stick goes to the device info screen instead of sending colours.
        open(DeviceInfoActivity.class, new Intent());
        BluetoothGatt gatt = stickLinked();
        ColorWheelActivity wheel = open(ColorWheelActivity.class, new Intent());
        assertEquals(wheel, ColorWheelActivity.colorWheelActivity);
        View ring = wheel.findViewById(R.id.cwv_wheel);
        long now = SystemClock.uptimeMillis();
        // 3 o'clock on the ring is red, 6 o'clock (a quarter turn clockwise) is chartreuse
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ring.getWidth() - 5, ring.getHeight() / 2f, 0));
        // Touching 5 px inside the right edge at half height picks pure red, written as three
        // bytes: red, green, blue.
        assertArrayEquals(new byte[]{(byte) 0xFF, 0, 0}, shadowOf(gatt).getLatestWrittenBytes());
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, ring.getWidth() / 2f, ring.getHeight() - 5, 0));
        // The move to the bottom centre writes new bytes without a new DOWN event, so dragging
        // along the ring keeps sending colours.
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0xFF, 0}, shadowOf(gatt).getLatestWrittenBytes());
        // The label shows the same colour as the written bytes, in uppercase hex.
        assertEquals("#80FF00", text(wheel, R.id.tv_cwa_color));
    }

    @Test
    public void colourWheelWithNoStickOpensDeviceInfo() throws Exception {
        // @Before left no characteristic, so the wheel has nothing to write to.
        open(ColorWheelActivity.class, new Intent());
        AppHost.follow(DeviceInfoActivity.class);
    }

    @Test
    public void aWeakStickIsNotTakenAndADisconnectClearsTheLink() {
        // Opening this screen starts the scan; it stays open to show the state text after the
        // disconnect.
        DeviceInfoActivity info = open(DeviceInfoActivity.class, new Intent());
        // At -70 the app does not connect, so no GATT exists.
        assertNull(stickSeen(-70));
        BluetoothGatt gatt = stickLinked();
        assertNotNull(globalApp.getCharacteristic());
        // The disconnect must reach the app's callback and be idled through before the link is
        // cleared.
        shadowOf(gatt).notifyDisconnection(ADDRESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(globalApp.getCharacteristic());
        assertEquals(info.getString(R.string.stick_searching), text(info, R.id.tv_stick_state));
        // After the disconnect the scan takes a stick again, this time at -60.
        assertNotNull(stickSeen(-60));
    }
}
