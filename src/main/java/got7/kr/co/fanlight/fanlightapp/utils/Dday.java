package got7.kr.co.fanlight.fanlightapp.utils;

import android.app.Application;

import java.util.Calendar;

public class Dday extends Application {

    private static Dday instance = null;

    /**
     * Creates a plain object outside the Android lifecycle, so the instance has no application
     * context attached.
     */
    public static synchronized Dday getInstance() {
        if (null == instance) {
            instance = new Dday();
        }
        return instance;
    }

    /**
     * 현재일자 - 기준일자 구하기
     * @return diffDay D+몇일인지 반환
     */
    public int caldate(int year, int month, int date) {
        long diffDays = -1;
        try {
            // 날짜 Calendar로 생성
            Calendar cal = Calendar.getInstance();

            Calendar basicCal = Calendar.getInstance();
            // Calendar months are zero-based, so month is expected as 1 to 12; out-of-range values
            // roll over because Calendar is lenient by default.
            basicCal.set(year, month-1, date); // 기준일자 셋팅

            // Dividing epoch milliseconds by 86,400,000 counts whole UTC days, so near local
            // midnight the result can be off by one day.
            long basic = basicCal.getTimeInMillis() / (24 * 60 * 60 * 1000); // 기준일자의 시간(천분의 일초)을 이용
            long today = cal.getTimeInMillis() / (24 * 60 * 60 * 1000); // 오늘 날짜의 시간(천분의 일초)을 이용

            diffDays = today - basic; // 날짜 구하기(일 단위), 시분초는 계산에 포함하지 않음.
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return (int) diffDays;
    }
}
