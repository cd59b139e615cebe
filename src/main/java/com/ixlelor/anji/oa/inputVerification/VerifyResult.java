package com.ixlelor.anji.oa.inputVerification;

/**
 * Integer codes that VerifyUtils.verify returns; callers compare them with == to choose a toast.
 */
public class VerifyResult {
//    验证结果
    public static final int MATCH = 1;  //匹配成功
    public static final int BLANK = 0;  //输入为空
    public static final int MISMATCH = -1; //不匹配
    public static final int UNKNOWN_ERROR = -99;  //未知错误
}
