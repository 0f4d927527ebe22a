package got7.kr.co.fanlight.fanlightapp.selfmode;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

public class ColorWheelActivity extends LocalizationActivity {
    public static ColorWheelActivity colorWheelActivity;
}
