package com.ixlelor.anji.oa.modelsRoot;

import com.ixlelor.anji.oa.models.Notification;

import java.util.ArrayList;

/**
 * 会议、公告信息列表Bean
 */
public class MRgetNotificationList extends MRresult<ArrayList<Notification>> {
}
