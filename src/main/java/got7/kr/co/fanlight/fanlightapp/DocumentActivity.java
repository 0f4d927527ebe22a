package got7.kr.co.fanlight.fanlightapp;

import android.os.Bundle;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

/**
 * Shows the guide to concert mode, seat entry and linking the light stick.
 */
public class DocumentActivity extends LocalizationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares activity_text with FaqActivity; the only difference between the two screens is
        // the string set into tv_text.
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tv_text)).setText(R.string.document_text);
    }
}
