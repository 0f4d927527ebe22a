package got7.kr.co.fanlight.fanlightapp.concertmode;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The ticket QR scanner: zxing's capture screen, kept in inputTypeQrActivity so that the manual
 * input screen can close it.
 */
public class InputTypeQrActivity extends CaptureActivity {
    /**
     * Set by each onCreate, so it refers to the latest scanner created; nothing here clears it.
     */
    public static InputTypeQrActivity inputTypeQrActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputTypeQrActivity = this;
    }
}
