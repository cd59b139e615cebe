/*
 * Checks input strings against regex rules and turns the outcome into a boolean and, on failure, a
 * toast. verify sorts content into BLANK when empty, MATCH or MISMATCH by a full-string regex
 * match, or UNKNOWN_ERROR when anything throws. doVerifyRequired fails on blank, doVerifyOptional
 * passes on blank, and both fail on a mismatch or an error. doVerify4Object only tests for null.
 */
package com.ixlelor.anji.oa.inputVerification;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyUtils {
    //TODO 读取string里面的信息
    public static boolean doVerifyRequired(Context mContext, String content, String rule, String blank, String error) {
//        适用于当该项或该控件是必填项的时候
//        这儿还应该接收一个int值，即当前需要验证的顺序，这是针对于所有控件的验证顺序进行排列的，假设当前验证顺序为2，但是前一个控件没通过验证或者为空，则提示内容应该为该控件规则的内容提示，但是若它们都通过了，还要在弹出toast的时候加入提示前一个控件错误的ToastView，

        boolean result = true;
        // Each branch calls verify again with the same arguments, so a MISMATCH is only recognized
        // after the rule has been compiled three times; the outcome is the same on every call.
        if (verify(content, rule) == VerifyResult.MATCH) {
            //当校验成功时不做任何事
        } else if (verify(content, rule) == VerifyResult.BLANK) {
            // An empty message suppresses the toast, but the check still fails.
            if (!blank.equals("")) {
                Toast.makeText(mContext, blank, Toast.LENGTH_LONG).show();
            }
            result = false;
        } else if (verify(content, rule) == VerifyResult.MISMATCH) {
            if (!error.equals("")) {
                Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
            }
            result = false;
        } else {
            // Reached on UNKNOWN_ERROR, for example null content or a malformed rule such as "(",
            // and the fixed toast is shown whatever messages were passed.
            Toast.makeText(mContext, "未知错误", Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

    public static boolean doVerifyOptional(Context mContext, String content, String rule, String error) {
//        当该项或该控件是可选项的时候
        boolean result = true;
        // Unlike the required check, BLANK leaves result true and shows no toast.
        if (verify(content, rule) == VerifyResult.MATCH) {
            //当校验成功时不做任何事
        } else if (verify(content, rule) == VerifyResult.BLANK) {
            //当可选项为空的时候不做任何提示
        } else if (verify(content, rule) == VerifyResult.MISMATCH) {
            if (!error.equals("")) {
                Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
            }
            result = false;
        } else {
            Toast.makeText(mContext, "未知错误", Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

    /**
     * Only null fails; any non-null object passes, including an empty string.
     */
    public static boolean doVerify4Object(Context mContext, Object content, String blank) {
        boolean result = true;
        if (content == null) {
            Toast.makeText(mContext, blank, Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

    /**
     * Same classification as the String overload, but content and rule come from the pair; a null
     * pair throws inside the try and yields UNKNOWN_ERROR.
     */
    public static int verify(final VerifyPair verifyPair) {

        int result;

        try {
            if (verifyPair.getContent().equals("")) {
                result = VerifyResult.BLANK;
            } else {
                Matcher matcher = Pattern.compile(verifyPair.getRule()).matcher(verifyPair.getContent());
                // matches() requires the whole content to match; for example, rule "\\d{1,3}"
                // against "1234" is MISMATCH.
                if (matcher.matches()) {
                    //若当前验证不为空且匹配规则
                    result = VerifyResult.MATCH;
                } else {
                    result = VerifyResult.MISMATCH;
                }
            }
        } catch (Exception e) {
            result = VerifyResult.UNKNOWN_ERROR;
            e.printStackTrace();
        }
        return result;
    }

    public static int verify(final String content, final String rule) {

        int result;

        try {
            // Empty content is BLANK before any regex runs, so the rule is never applied to it;
            // whitespace such as " " is not blank and goes to the regex.
            if (content.equals("")) {
                result = VerifyResult.BLANK;
            } else {
                Matcher matcher = Pattern.compile(rule).matcher(content);
                if (matcher.matches()) {
                    //若当前验证不为空且匹配规则
                    result = VerifyResult.MATCH;
                } else {
                    result = VerifyResult.MISMATCH;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a PatternSyntaxException from the rule or a
            // NullPointerException from null content, becomes UNKNOWN_ERROR after its stack trace
            // is printed.
            result = VerifyResult.UNKNOWN_ERROR;
            e.printStackTrace();
        }
        return result;
    }
}
