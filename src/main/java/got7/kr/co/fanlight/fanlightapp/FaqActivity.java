/*
 * Fills the shared activity_text layout's TextView with the FAQ string on creation.
 */
package got7.kr.co.fanlight.fanlightapp;

import android.os.Bundle;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

/**
 * Shows the frequently asked questions with their answers.
 */
public class FaqActivity extends LocalizationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById below, which otherwise finds no tv_text and returns null.
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tv_text)).setText(R.string.faq_text);
    }
}
