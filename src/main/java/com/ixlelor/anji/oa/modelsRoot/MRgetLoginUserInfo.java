package com.ixlelor.anji.oa.modelsRoot;

import com.ixlelor.anji.oa.models.User;

/**
 * 登录用户信息Bean
 */
public class MRgetLoginUserInfo extends MRresult<User> {
}
