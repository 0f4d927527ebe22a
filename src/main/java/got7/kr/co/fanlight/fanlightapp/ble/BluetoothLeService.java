package got7.kr.co.fanlight.fanlightapp.ble;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BluetoothLeService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
