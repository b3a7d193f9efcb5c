/*
 * Checks that toShamsi returns {year, month, day} arrays at two new years and at a leap year's
 * final day.
 */
package seldarex.co;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The Shamsi dates that orders are posted and filtered with. */
public class miladitoshamsiTest {

    @Test
    public void convertsNewYearsLeapDaysAndMonthBoundaries() {
        assertArrayEquals(new int[]{1403, 1, 1}, miladitoshamsi.toShamsi(2024, 3, 20));
        assertArrayEquals(new int[]{1404, 1, 1}, miladitoshamsi.toShamsi(2025, 3, 21));
        // Also covers the boundary where month 6 ends on day 31 and month 7 begins, and the
        // current date must be formatted as four digits, two and two.
        assertArrayEquals(new int[]{1399, 12, 30}, miladitoshamsi.toShamsi(2021, 3, 20));
        assertArrayEquals(new int[]{1400, 1, 1}, miladitoshamsi.toShamsi(2021, 3, 21));
        assertArrayEquals(new int[]{1403, 6, 31}, miladitoshamsi.toShamsi(2024, 9, 21));
        assertArrayEquals(new int[]{1403, 7, 1}, miladitoshamsi.toShamsi(2024, 9, 22));
        assertArrayEquals(new int[]{1405, 9, 26}, miladitoshamsi.toShamsi(2026, 12, 17));
        assertTrue(miladitoshamsi.getCurrentShamsidate().matches("\\d{4}/\\d{2}/\\d{2}"));
    }
}
