package com.ixlelor.anji.oa.modelsRoot;

/**
 * 我已办理工作列表Bean
 */

public class MRgetApprovedWorkList extends MRgetProcessList {
}
