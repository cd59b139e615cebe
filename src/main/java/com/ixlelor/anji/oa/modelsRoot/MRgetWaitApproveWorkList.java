package com.ixlelor.anji.oa.modelsRoot;

/**
 * 待办工作列表bean
 */

public class MRgetWaitApproveWorkList extends MRgetProcessList {
}
