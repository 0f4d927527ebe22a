/*
 * Runs a runnable once after a delay in milliseconds and returns an opaque token; clearTimeout
 * with that token clears the stored runnable, so the still-posted callback finds null and does
 * nothing.
 */
package got7.kr.co.fanlight.fanlightapp.utils;

import android.os.Handler;

public class TimeoutUtils {

    public static Object setTimeout(Runnable runnable, long delay) {
        return new TimeoutEvent(runnable, delay);
    }

    public static void clearTimeout(Object cancelledTimeoutEvent) {
        if (cancelledTimeoutEvent == null) {
            return;
        }
        // Tokens that are not from setTimeout are ignored.
        if (cancelledTimeoutEvent instanceof TimeoutEvent) {
            ((TimeoutEvent) cancelledTimeoutEvent).cancelTimeout();
        }
    }

    private static class TimeoutEvent {

        private static Handler handler = new Handler();

        /**
         * Volatile, so a cancel from another thread is seen when the callback runs.
         */
        private volatile Runnable runnable;

        private TimeoutEvent(Runnable runnable, long delay) {

            this.runnable = runnable;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TimeoutEvent.this.runnable != null) {
                        TimeoutEvent.this.runnable.run();
                    }
                }
            }, delay);
        }

        private void cancelTimeout() {
            this.runnable = null;
        }

    }
}
