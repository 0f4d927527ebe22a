package got7.kr.co.fanlight.fanlightapp.concertmode;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

public class BleSeatConnectActivity extends LocalizationActivity {
}
