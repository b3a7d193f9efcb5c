package seldarex.co;

import java.util.Calendar;

/**
 * Today's date in the Shamsi (Jalali) calendar, converted from the Gregorian calendar.
 */
public class miladitoshamsi {

    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    /**
     * Converts a Gregorian date to {year, month, day} in the Shamsi calendar. Days are counted
     * from a fixed epoch; the Shamsi calendar repeats its leap years every 33 years (12053 days).
     */
    static int[] toShamsi(int gy, int gm, int gd) {
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        int days = 355666 + (365 * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400) + gd + DAYS_BEFORE_MONTH[gm - 1];
        int jy = -1595 + (33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days, the next five 30 and the last 29 or 30.
        if (days < 186) {
            return new int[]{jy, 1 + days / 31, 1 + days % 31};
        }
        return new int[]{jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30};
    }

    private static int[] today() {
        Calendar c = Calendar.getInstance();
        return toShamsi(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** Today as yyyy/MM/dd, zero-padded, e.g. 1402/03/07. */
    public static String getCurrentShamsidate() {
        int[] d = today();
        return String.format(java.util.Locale.US, "%04d/%02d/%02d", d[0], d[1], d[2]);
    }

    public static String getCurrentShamsiyer() {
        return String.valueOf(today()[0]);
    }

    public static String getCurrentShamsimon() {
        return String.valueOf(today()[1]);
    }

    public static String getCurrentShamsiday() {
        return String.valueOf(today()[2]);
    }
}
