/*
 * Checks the language choice and the two text screens. The first test opens the language screen
 * from MainActivity's drawer, taps a language, comes back, and reads the concert card's title,
 * first in Korean and then in English. The second test checks the opening words of the document
 * screen and the FAQ screen.
 */
package got7.kr.co.fanlight.fanlightapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndTextTest {

    /**
     * Reads the concert card's title, which is the text that changes with the language.
     */
    private String concertCard(ActivityController<MainActivity> main) {
        return ((TextView) main.get().findViewById(R.id.tv_scm_card_concert)).getText().toString();
    }

    /** Opens the language screen from MainActivity's drawer, chooses, and comes back. */
    private void choose(ActivityController<MainActivity> main, int button) throws Exception {
        NavigationView navigation = main.get().findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.navigation_item_language, 0);
        // Pauses main before the language screen is built and resumes it after the tap. This is
        // what Android would do while another screen is in front, and the assertions read main
        // only after it is resumed.
        main.pause();
        AppHost.follow(MultiLanguageSelectActivity.class).findViewById(button).performClick();
        main.resume();
        // Runs whatever main queued while resuming, so the card text has been updated before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenFollowsTheChosenLanguage() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Choosing Korean and then English checks both directions, so a screen that only ever
        // shows one language fails one of the two asserts.
        choose(main, R.id.bt_language_ko);
        assertEquals("콘서트", concertCard(main));
        choose(main, R.id.bt_language_en);
        assertEquals("CONCERT", concertCard(main));
    }

    @Test
    public void documentAndFaqShowTheirText() {
        // Each screen is built on its own, without going through MainActivity, and its tv_text is
        // checked only by its opening words.
        TextView document = Robolectric.buildActivity(DocumentActivity.class).setup().get().findViewById(R.id.tv_text);
        assertTrue(document.getText().toString().startsWith("Concert mode"));
        TextView faq = Robolectric.buildActivity(FaqActivity.class).setup().get().findViewById(R.id.tv_text);
        assertTrue(faq.getText().toString().startsWith("Q. The light stick is not found."));
    }
}
