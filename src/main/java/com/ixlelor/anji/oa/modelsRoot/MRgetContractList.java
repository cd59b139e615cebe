package com.ixlelor.anji.oa.modelsRoot;

import com.ixlelor.anji.oa.models.User;

import java.util.ArrayList;

/**
 * 联系人列表Bean
 */
public class MRgetContractList extends MRresult<ArrayList<User>> {
}
