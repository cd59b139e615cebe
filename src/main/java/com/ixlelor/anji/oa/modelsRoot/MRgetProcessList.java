package com.ixlelor.anji.oa.modelsRoot;

import com.ixlelor.anji.oa.models.Process;

import java.util.ArrayList;

/**
 * 工作列表Bean
 */
public class MRgetProcessList extends MRresult<ArrayList<Process>> {
}
