package got7.kr.co.fanlight.fanlightapp.selfmode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.global.GlobalApp;

/**
 * Self mode: the colour picked on the colour wheel is shown and written to the connected light
 * stick as three bytes R, G, B. With no stick connected it opens DeviceInfoActivity to link one.
 */
public class ColorWheelActivity extends LocalizationActivity implements ColorWheelView.OnColorPickedListener {
    public static ColorWheelActivity colorWheelActivity;

    GlobalApp globalApp = GlobalApp.getInstance();
    TextView tv_color;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorWheelActivity = this;
        setContentView(R.layout.activity_colorwheel);
        tv_color = (TextView) findViewById(R.id.tv_cwa_color);
        ((ColorWheelView) findViewById(R.id.cwv_wheel)).setOnColorPickedListener(this);
        // Checked at once, so opening self mode with no stick goes straight to DeviceInfoActivity;
        // the result is not used here.
        stickConnected();
    }

    /**
     * Starting DeviceInfoActivity is a side effect of a false result, so every pick made while
     * unconnected opens it again.
     */
    private boolean stickConnected() {
        if (globalApp.getCharacteristic() == null) {
            startActivity(new Intent(getApplicationContext(), DeviceInfoActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void onColorPicked(int color) {
        tv_color.setBackgroundColor(color);
        // Masks off alpha: opaque red 0xFFFF0000 shows as #FF0000.
        tv_color.setText(String.format("#%06X", color & 0xFFFFFF));
        if (stickConnected()) {
            // The byte cast keeps the low 8 bits, so 255 is sent as -1, which has the same bit
            // pattern.
            globalApp.getBluetoothLeService().write(new byte[]{(byte) Color.red(color), (byte) Color.green(color), (byte) Color.blue(color)});
        }
    }
}
