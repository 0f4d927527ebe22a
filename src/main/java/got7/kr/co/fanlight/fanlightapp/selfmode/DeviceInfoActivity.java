package got7.kr.co.fanlight.fanlightapp.selfmode;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

public class DeviceInfoActivity extends LocalizationActivity {
    public static DeviceInfoActivity deviceInfoActivity;
}
