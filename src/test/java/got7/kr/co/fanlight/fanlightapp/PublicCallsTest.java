/*
 * Checks public calls of the app's helpers and MainActivity. A D-day count is made for today, and
 * concert cards are checked for three dates. Two timeouts are set and one is cleared. The
 * week-long update skip is checked in SharedPreferences. setLocale is checked with the language
 * already chosen and with a new one, and the font helpers are checked for each weight and
 * language. cardDday puts one concert into GlobalData and shows CardFragment for it in a plain
 * FragmentActivity.
 */
package got7.kr.co.fanlight.fanlightapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.TextView;

import got7.kr.co.fanlight.fanlightapp.cardfragment.CardFragment;
import got7.kr.co.fanlight.fanlightapp.concert.AppNetworkReceiver;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;
import got7.kr.co.fanlight.fanlightapp.utils.AppUpdate;
import got7.kr.co.fanlight.fanlightapp.utils.Dday;
import got7.kr.co.fanlight.fanlightapp.utils.TimeoutUtils;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    /**
     * Gives the date a number of days from today as yyyyMMdd. For example, -2 is the day before
     * yesterday.
     */
    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    private static String cardDday(String date) {
        AppNetworkReceiver concert = new AppNetworkReceiver();
        concert.setConcert_date(date);
        concert.setConcert_time("19:00");
        concert.setConcert_name("n");
        concert.setConcert_location("l");
        ArrayList<AppNetworkReceiver> list = new ArrayList<>();
        list.add(concert);
        // Replaces the shared list with this single concert, so that CardFragment.getInstance(0)
        // shows it.
        GlobalData.getInstance().setAl_AppNetworkReceiver(list);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view, and the D-day text in it, exists
        // before the next line reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CardFragment.getInstance(0)).commitNow();
        return ((TextView) host.findViewById(R.id.tv_card_dday)).getText().toString();
    }

    @Test
    public void ddayCountsDaysSinceTheConcertWithItsSign() {
        // Calendar months count from 0, so 1 is added to get the calendar month that caldate is
        // given. Today's date gives 0.
        assertEquals(0, Dday.getInstance().caldate(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        assertEquals("D-0", cardDday(day(0)));
        // A concert 3 days ahead shows D-3, and one 2 days past shows D+2. The sign shows which
        // side of today the date is on.
        assertEquals("D-3", cardDday(day(3)));
        assertEquals("D+2", cardDday(day(-2)));
    }

    @Test
    public void timeoutRunsAfterItsDelayUnlessCleared() {
        AtomicInteger runs = new AtomicInteger();
        TimeoutUtils.setTimeout(runs::incrementAndGet, 1000);
        // The second timeout is cleared right away, so only the first one may run.
        Object cleared = TimeoutUtils.setTimeout(runs::incrementAndGet, 1000);
        TimeoutUtils.clearTimeout(cleared);
        // At 999 ms the first timeout has not yet run. One more millisecond brings it to exactly
        // 1000, and it runs once. The cleared one never runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs.get());
    }

    @Test
    public void skipForPeriodSkipsAWeek() {
        Context app = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        new AppUpdate(app, null).skipForPeriod();
        long until = app.getSharedPreferences("update_store", Context.MODE_PRIVATE).getLong("skip_update_until", 0);
        // A week is 7 × 24 × 3600 × 1000 = 604,800,000 ms. The stored time must be at least that
        // far past the start, with up to a minute allowed for the test itself.
        assertTrue(until - before >= 7L * 24 * 3600 * 1000 && until - before < 7L * 24 * 3600 * 1000 + 60000);
    }

    @Test
    public void setLocaleRestartsMainInTheNewLanguageOnly() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Korean is already in effect, so the call only shows a toast and starts nothing.
        main.setLocale("ko");
        assertEquals("Language already selected!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.setLocale("en");
        // Choosing English changes the resources' locale at once and starts a new MainActivity,
        // which follow then checks.
        assertEquals("en", main.getResources().getConfiguration().locale.getLanguage());
        AppHost.follow(MainActivity.class);
        // goToActivity is checked to start the screen of the class it is given.
        main.goToActivity(FaqActivity.class);
        AppHost.follow(FaqActivity.class);
    }

    @Test
    public void fontChangesPickTheFourFonts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView text = new TextView(main);
        // Bold gives the Noto Sans bold font with "ko", but with "ja" it still gives the normal
        // one. Only the Korean and bold pair picks bold.
        main.textViewFontChange(text, "bold", "ko");
        assertSame(ResourcesCompat.getFont(main, R.font.font_family_noto_sans_bold), text.getTypeface());
        main.textViewFontChange(text, "normal", "en");
        assertSame(ResourcesCompat.getFont(main, R.font.font_family_noto_sans_normal), text.getTypeface());
        main.textViewFontChange(text, "bold", "ja");
        assertSame(ResourcesCompat.getFont(main, R.font.font_family_noto_sans_normal), text.getTypeface());
        // The _en variant takes no language, and chooses between the two Bebas Neue fonts by
        // weight alone.
        main.textViewFontChange_en(text, "bold");
        assertSame(ResourcesCompat.getFont(main, R.font.font_family_bebasnue_bold), text.getTypeface());
        main.textViewFontChange_en(text, "normal");
        assertSame(ResourcesCompat.getFont(main, R.font.font_family_bebasnue_normal), text.getTypeface());
    }
}
