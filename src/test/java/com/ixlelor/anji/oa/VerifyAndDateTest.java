/*
 * Checks the input-verification helpers and DateHelper under Robolectric. Each verify case runs
 * through both the string and the VerifyPair overloads, which must agree; the doVerify helpers
 * must toast the right message when they fail, and the sample screen must stop at its first failed
 * check. DateHelper's relative text is tested five seconds either side of each unit boundary,
 * along with string and date conversion and a null-skipping max and min.
 */
package com.ixlelor.anji.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixlelor.anji.oa.inputVerification.VerifyPair;
import com.ixlelor.anji.oa.inputVerification.VerifyResult;
import com.ixlelor.anji.oa.inputVerification.VerifySampleActivity;
import com.ixlelor.anji.oa.inputVerification.VerifyUtils;
import com.ixlelor.anji.oa.utils.DateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class VerifyAndDateTest {
    private final Context cx = RuntimeEnvironment.getApplication();

    private static void assertVerify(int expected, String content, String rule) {
        assertEquals(expected, VerifyUtils.verify(content, rule));
        assertEquals(expected, VerifyUtils.verify(new VerifyPair(content, rule)));
    }

    @Test
    public void verifyGivesMatchBlankMismatchAndUnknownError() {
        assertVerify(VerifyResult.MATCH, "abc_1", "^\\w{1,20}$");
        // Empty text gives BLANK, a space fails \w, 21 characters exceed {1,20}, and null content
        // or the invalid pattern "(" give UNKNOWN_ERROR instead of throwing.
        assertVerify(VerifyResult.BLANK, "", "^.+$");
        assertVerify(VerifyResult.MISMATCH, " ", "^\\w{1,20}$");
        assertVerify(VerifyResult.MISMATCH, "123456789012345678901", "^\\w{1,20}$");
        assertVerify(VerifyResult.UNKNOWN_ERROR, null, "^\\w{1,20}$");
        assertVerify(VerifyResult.UNKNOWN_ERROR, "abc", "(");
    }

    @Test
    public void doVerifyCallsToastTheirMessageOnFailure() {
        assertTrue(VerifyUtils.doVerifyRequired(cx, "abc", "^\\w+$", "空", "错"));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(VerifyUtils.doVerifyRequired(cx, "", "^\\w+$", "账号不能为空", "错"));
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(VerifyUtils.doVerifyRequired(cx, "a b", "^\\w+$", "空", "账号格式不正确"));
        assertEquals("账号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(VerifyUtils.doVerifyRequired(cx, null, "^\\w+$", "空", "错"));
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        // An empty blank message shows no toast: four failed checks above leave only three toasts.
        assertFalse(VerifyUtils.doVerifyRequired(cx, "", "^\\w+$", "", "错"));
        assertEquals(3, ShadowToast.shownToastCount());

        // Empty optional input passes with no toast.
        assertTrue(VerifyUtils.doVerifyOptional(cx, "", "^\\w+$", "错"));
        assertFalse(VerifyUtils.doVerifyOptional(cx, "a b", "^\\w+$", "可选项不正确"));
        assertEquals("可选项不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(VerifyUtils.doVerifyOptional(cx, "abc", "(", "错"));
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());

        // Only null fails this check; an empty string passes.
        assertTrue(VerifyUtils.doVerify4Object(cx, "", "对象不能为空"));
        assertFalse(VerifyUtils.doVerify4Object(cx, null, "对象不能为空"));
        assertEquals("对象不能为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The chain stops at its first failing check with that check's message: the null object on
     * Android, whose \w takes Chinese letters, or the name format where \w is ASCII only.
     */
    @Test
    public void sampleScreenRunsItsChainToTheFirstFailure() {
        Robolectric.buildActivity(VerifySampleActivity.class).setup();
        assertEquals(1, ShadowToast.shownToastCount());
        // The expected message is picked by running the same pattern in the test's own JVM, so the
        // test holds whichever regex engine is used.
        assertEquals(Pattern.matches("^\\w{1,20}$", "莉诺雅") ? "needVerifyObject不能为空" : "名字格式或长度不正确",
                ShadowToast.getTextOfLatestToast());
    }

    private static String shownFor(long ago) {
        return DateHelper.GetDateDisplayValue(new Date(System.currentTimeMillis() - ago));
    }

    @Test
    public void dateDisplayValueAtItsBoundaries() {
        // Here a month is 31 days and a year 12 such months, 372 days; each case sits 5 seconds
        // from a boundary so the time between making the date and formatting it cannot carry it
        // across.
        long second = 1000, minute = 60 * second, hour = 60 * minute, day = 24 * hour, month = 31 * day, year = 12 * month;
        assertEquals("", DateHelper.GetDateDisplayValue(null));
        assertEquals("刚刚", shownFor(minute - 5 * second));
        assertEquals("1分钟前", shownFor(minute + 5 * second));
        assertEquals("59分钟前", shownFor(hour - 5 * second));
        assertEquals("1小时前", shownFor(hour + 5 * second));
        assertEquals("23小时前", shownFor(day - 5 * second));
        assertEquals("1天前", shownFor(day + 5 * second));
        // Days run up to 8, so 8 days less 5 s still reads 7天前, while just over 8 days gives 8 / 7
        // = 1 week.
        assertEquals("7天前", shownFor(8 * day - 5 * second));
        assertEquals("1周前", shownFor(8 * day + 5 * second));
        // 31 days less 5 s is 30 whole days, shown as 30 / 7 = 4 weeks.
        assertEquals("4周前", shownFor(month - 5 * second));
        assertEquals("1个月前", shownFor(month + 5 * second));
        assertEquals("11个月前", shownFor(year - 5 * second));
        // 400 days is past one 372-day year and short of two.
        assertEquals("1年前", shownFor(400 * day));
        assertEquals("2年前", shownFor(2 * year + 5 * second));
    }

    @Test
    public void stringAndDateConvertBothWays() {
        // Seconds and milliseconds parse, but output keeps minutes only, so 15:30:59.000 prints as
        // 15:30.
        assertEquals("2026-12-17 15:30", DateHelper.DateToString(DateHelper.StringToDate("2026-12-17 15:30")));
        assertEquals("2026-12-17 15:30", DateHelper.LongDateToString(DateHelper.StringToDate("2026-12-17 15:30:59.000").getTime()));
        assertEquals("17/12/2026", DateHelper.DateToString(DateHelper.StringToDate("2026-12-17 00:00"), "dd/MM/yyyy"));
        assertEquals("1970-01-01 00:00", DateHelper.DateToString(DateHelper.UTCDate));
        // A slash-separated date gives null rather than an exception.
        assertNull(DateHelper.StringToDate("2026/12/17"));
        assertNull(DateHelper.LongDateToString(null));
    }

    @Test
    public void maxAndMinItemSkipNullsAndKeepTheFirstOfTies() {
        Comparator<String> byLength = Comparator.comparingInt(String::length);
        // new String gives two equal-length values that are distinct objects, so assertSame shows
        // which of the tied items was kept.
        String first = new String("bb"), second = new String("cc");
        assertSame(first, DateHelper.MaxItem(Arrays.asList(null, "a", first, null, second), byLength));
        assertSame(first, DateHelper.MinItem(Arrays.asList(null, first, "ddd", second), byLength));
        assertEquals("a", DateHelper.MinItem(Arrays.asList("ddd", null, "a"), byLength));
        // A list of only nulls, or a null list, gives null.
        assertNull(DateHelper.MaxItem(Arrays.asList((String) null, null), byLength));
        assertNull(DateHelper.MinItem(null, byLength));
    }
}
