package got7.kr.co.fanlight.fanlightapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * A class for helping app updates.
 * A user who declines an update can call 'skipForPeriod()' to suppress suggestions for a while.
 */
public final class AppUpdate {

    private static final String TAG = "AppUpdate";
    /**
     * 7 * 24 * 3600 * 1000 = 604,800,000 is computed in int arithmetic and still fits below
     * Integer.MAX_VALUE, so no overflow occurs.
     */
    private static final long SKIP_FOR_PERIOD = 7 * 24 * 3600 * 1000; // 1 week

    private final Context context;
    private final SharedPreferences updateStore;
    private final AppUpdateHandler handler;

    public interface AppUpdateHandler {
        void onUpdateRequired(AppUpdate checker, int newVersion);
        void onUpdateSuggested(AppUpdate checker, int newVersion);
    }

    public AppUpdate(Context context, AppUpdateHandler handler) {
        this.context = context;
        this.handler = handler;
        updateStore = context.getSharedPreferences("update_store", Context.MODE_PRIVATE);
    }

    // Version checking is currently disabled.
    public void check() {
    }

    private boolean isSkipForPeriod() {
        // With no stored value the default Long.MIN_VALUE makes the comparison false, so
        // suggestions are not skipped until skipForPeriod() has been called.
        return Calendar.getInstance().getTimeInMillis() < updateStore.getLong("skip_update_until", Long.MIN_VALUE);
    }

    /**
     * Stores an absolute deadline one week from now; calling again pushes the deadline forward
     * rather than adding to it.
     */
    public void skipForPeriod() {
        updateStore.edit()
                .putLong("skip_update_until", Calendar.getInstance().getTimeInMillis() + SKIP_FOR_PERIOD)
                .apply();
    }

}
