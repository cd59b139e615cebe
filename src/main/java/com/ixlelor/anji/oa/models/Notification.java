/*
 * Serializable bean for a meeting notice or announcement: title, creation date and detail URL. The
 * fields are capitalised, so Gson's default field-name mapping reads the JSON keys Title,
 * CreateDate and Url.
 */
package com.ixlelor.anji.oa.models;

import java.io.Serializable;

/**
 * 会议通知、公告
 */
public class Notification implements Serializable {
    //标题
    private String Title;
    //发布时间，形如 /Date(1500000000000)/
    private String CreateDate;
    //详细Url
    private String Url;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
