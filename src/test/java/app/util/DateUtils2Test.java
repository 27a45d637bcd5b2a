/*
 * Checks DateUtils2's round trip between Date and the text form year-month-day hour:minute:second,
 * its field getters and its date shifts. It also checks that a ten-digit epoch number is read as
 * seconds and turned into milliseconds, while a longer one is kept as milliseconds.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class DateUtils2Test {

    @Test
    public void parsesFormatsAndShiftsDates() {
        Date date = DateUtils2.parseDateTime("2024-03-05 14:30:15");
        assertEquals("2024-03-05 14:30:15", DateUtils2.formatDateTime(date));
        assertEquals(2024, DateUtils2.getYear(date));
        // Month 3 for March shows that months count from 1. The 2 for this Tuesday pins the
        // day-of-week numbering, and the 2 for 14:30 shows the 12-hour clock.
        assertEquals(3, DateUtils2.getMonth(date));
        assertEquals(2, DateUtils2.getDayOfWeek(date));
        assertEquals(2, DateUtils2.getHour12(date));
        // Field code 4 moves the day by one and field code 6 moves the minute. diffMillis gives
        // the second date minus the first, so a date one minute earlier yields -60000.
        assertEquals("2024-03-06", DateUtils2.formatDate(DateUtils2.addTime(date, 4, 1)));
        assertEquals(-60000L, DateUtils2.diffMillis(date, DateUtils2.addTime(date, 6, -1)));
    }

    @Test
    public void secondsTimestampsOfTenDigitsBecomeMillis() {
        assertEquals(1700000000000L, DateUtils2.toDate(1700000000L).getTime());
        assertEquals(1700000000123L, DateUtils2.toDate(1700000000123L).getTime());
        assertEquals(1700000000000L, DateUtils2.parseTimestamp("1700000000").getTime());
        // With false, toTimestamp gives whole seconds and drops the 999 ms remainder.
        assertEquals(1700000000L, DateUtils2.toTimestamp(new Date(1700000000999L), false));
    }
}
