package com.ixlelor.anji.oa.modelsRoot;

/**
 * 会议信息列表Bean
 */

public class MRgetMeetingList extends MRgetNotificationList {
}
