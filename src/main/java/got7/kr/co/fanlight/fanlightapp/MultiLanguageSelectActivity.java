package got7.kr.co.fanlight.fanlightapp;

import android.os.Bundle;
import android.view.View;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

/**
 * Switches the app between Korean and English; the screens behind it follow when they resume.
 */
public class MultiLanguageSelectActivity extends LocalizationActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multilanguage);
        findViewById(R.id.bt_language_ko).setOnClickListener(this);
        findViewById(R.id.bt_language_en).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click that is not the Korean button selects English, so any further button
        // registered here would also pick English.
        setLanguage(view.getId() == R.id.bt_language_ko ? "ko" : "en");
    }
}
