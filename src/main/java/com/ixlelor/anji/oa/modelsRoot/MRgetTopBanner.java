package com.ixlelor.anji.oa.modelsRoot;

import java.util.ArrayList;

/**
 * 轮播图地址列表Bean
 */
public class MRgetTopBanner extends MRresult<ArrayList<String>> {
}
