package got7.kr.co.fanlight.fanlightapp.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;

import java.util.UUID;

/**
 * The link to the light stick over Bluetooth LE: finds the stick by its service UUID, takes the
 * first one at least as strong as GlobalApp's RSSI threshold, connects, and keeps the device, its
 * name and the stick's characteristic in GlobalApp. Broadcasts (locally) when the stick is ready
 * and when it disconnects. All screens share one instance through GlobalApp.
 */
public class BluetoothLeService extends Service {
    /**
     * Scanning filters on this service, and discovery checks it again, together with
     * STICK_CHARACTERISTIC, before a stick counts as ready.
     */
    public static final UUID STICK_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID STICK_CHARACTERISTIC = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /**
     * These actions go out only through LocalBroadcastManager; Link listens for both of them.
     */
    public static final String ACTION_STICK_READY = "got7.kr.co.fanlight.fanlightapp.ble.STICK_READY";
    public static final String ACTION_STICK_DISCONNECTED = "got7.kr.co.fanlight.fanlightapp.ble.STICK_DISCONNECTED";

    private final IBinder binder = new LocalBinder();
    private final GlobalApp globalApp = GlobalApp.getInstance();
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Starts looking for the stick, unless one is being linked; false when Bluetooth is off.
     */
    public boolean connect() {
        // A non-null gatt means a connection is open or being made, so no second scan is started.
        if (bluetoothGatt != null) {
            return true;
        }
        bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return false;
        }
        // Only devices that advertise STICK_SERVICE reach scanCallback; the result says whether
        // the scan started.
        return bluetoothAdapter.startLeScan(new UUID[]{STICK_SERVICE}, scanCallback);
    }

    /**
     * Writes value to the stick's characteristic; false when no stick is ready.
     */
    public boolean write(byte[] value) {
        // The characteristic is set only after a successful discovery, so write returns false
        // until ACTION_STICK_READY has been sent.
        BluetoothGattCharacteristic characteristic = globalApp.getCharacteristic();
        if (bluetoothGatt == null || characteristic == null) {
            return false;
        }
        characteristic.setValue(value);
        return bluetoothGatt.writeCharacteristic(characteristic);
    }

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Closer is stronger: -50 dBm passes a -60 dBm threshold, -70 dBm does not.
            if (rssi < globalApp.getRssiRange() || bluetoothGatt != null) {
                return;
            }
            // Stopping the scan before connecting keeps a second device from being linked; the
            // null check above covers any scan results that are already queued.
            bluetoothAdapter.stopLeScan(this);
            // With autoConnect false this is a direct attempt to this one device, and the result
            // arrives in gattCallback.
            bluetoothGatt = device.connectGatt(BluetoothLeService.this, false, gattCallback);
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Services are discovered on every connect; the stick counts as ready only once
            // onServicesDiscovered has found the characteristic.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Shared state is cleared and bluetoothGatt is set to null before the broadcast,
                // so that connect(), called from Link, scans again instead of returning early.
                globalApp.setCharacteristic(null);
                globalApp.setmBluetoothDevice(null);
                gatt.close();
                bluetoothGatt = null;
                broadcast(ACTION_STICK_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // If discovery fails or the characteristic is missing, the device stays connected but
            // is never reported ready.
            BluetoothGattService service = gatt.getService(STICK_SERVICE);
            if (status != BluetoothGatt.GATT_SUCCESS || service == null || service.getCharacteristic(STICK_CHARACTERISTIC) == null) {
                return;
            }
            // Listeners woken by ACTION_STICK_READY read the device, the name and the
            // characteristic from GlobalApp, so all three are set before the broadcast.
            globalApp.setmBluetoothDevice(gatt.getDevice());
            globalApp.setDevicename(gatt.getDevice().getName());
            globalApp.setCharacteristic(service.getCharacteristic(STICK_CHARACTERISTIC));
            broadcast(ACTION_STICK_READY);
        }
    };

    private void broadcast(String action) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    /**
     * A screen's link to the shared service: binds it through the application context, hands it
     * to GlobalApp, looks for the stick while none is connected, and runs onChange whenever the
     * service is bound or the stick becomes ready or disconnects.
     */
    public static class Link extends BroadcastReceiver implements ServiceConnection {
        /**
         * The application context keeps the binding from being tied to one activity, but each
         * owner must still call close(), as BleSeatConnectActivity does in onDestroy.
         */
        private final Context context;
        private final Runnable onChange;

        public Link(Context context, Runnable onChange) {
            this.context = context.getApplicationContext();
            this.onChange = onChange;
            IntentFilter filter = new IntentFilter(ACTION_STICK_READY);
            filter.addAction(ACTION_STICK_DISCONNECTED);
            LocalBroadcastManager.getInstance(this.context).registerReceiver(this, filter);
            this.context.bindService(new Intent(this.context, BluetoothLeService.class), this, Context.BIND_AUTO_CREATE);
        }

        private void changed() {
            GlobalApp globalApp = GlobalApp.getInstance();
            // A scan starts only while no stick is ready and the service is already bound;
            // connect() itself returns early while a link is in progress.
            if (globalApp.getCharacteristic() == null && globalApp.getBluetoothLeService() != null) {
                globalApp.getBluetoothLeService().connect();
            }
            onChange.run();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Every Link binds to the one service, so each of them stores the same instance here.
            GlobalApp.getInstance().setBluetoothLeService(((LocalBinder) service).getService());
            changed();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            changed();
        }

        /**
         * Call this once per Link: unbindService throws for a connection that is no longer bound.
         */
        public void close() {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            context.unbindService(this);
        }
    }
}
