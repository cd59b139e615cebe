package com.ixlelor.anji.oa.modelsRoot;

/**
 * 签到状态Bean：0 未签到，1 已签到，2 已签退
 */
public class MRgetSignStatus extends MRresult<Integer> {
}
