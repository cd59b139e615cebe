package com.ixlelor.anji.oa.modelsRoot;

/**
 * 签到、签退结果Bean（Result 为服务器的提示）
 */
public class MRsign extends MRresult<String> {
}
