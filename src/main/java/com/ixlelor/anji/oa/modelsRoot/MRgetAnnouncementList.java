package com.ixlelor.anji.oa.modelsRoot;

/**
 * 公告信息列表bean
 */

public class MRgetAnnouncementList extends MRgetNotificationList {

}
