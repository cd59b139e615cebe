/*
 * Plain serializable record for one workflow task entry. It carries instance and item identifiers,
 * the round number, previous and current steps with their handlers and departments, status,
 * timestamps, audit users, applicant, title, type, an agreement flag and a detail URL. It holds
 * data only: every accessor reads or writes a single field with no validation or conversion. All
 * values, including dates, therefore stay exactly as the caller supplied them.
 */
package com.ixlelor.anji.oa.models;

import java.io.Serializable;

/**
 * 我的工作任务
 */

public class Process implements Serializable {
    //主键ID
    private String ID;
    //实例ID
    private String InstanceID;
    //项目ID
    private String ItemID;
    //当前轮次
    private Integer RoundNum;
    //上一处理人ID
    private String PrevHandler;
    //上一步骤编码
    private String PrevStep;
    //当前步骤编码
    private String CurStep;
    //上一处理人部门
    private String PrevHandlerDept;
    //当前步骤所属部门
    private String CurHandlerDept;
    //流程状态
    private Integer Status;
    /**
     * Times and dates are kept as plain strings and nothing here parses or checks them, so any
     * ordering or comparison depends on the format the producer used.
     */
    private String StartTime;
    private String EndTime;
    private String CreateDate;
    private String LastEditDate;
    /**
     * Audit fields recording who created the record and who last edited it, stored as given.
     */
    private String CreateUser;
    private String LastEditUser;
    //申请人
    private String Applicant;
    //标题
    private String Title;
    //流程类型
    private String ProcessType;

    //当前步骤名称
    private String StepName;
    //上一步骤名称
    private String PrevStepName;
    /**
     * Type is kept separately from ProcessType; nothing in this class relates the two.
     */
    private String Type;
    //是否同意流转
    private String IsAgree;
    //流程详细Url
    private String Url;
    //当前处理人ID
    private String CurHandler;

    /**
     * Current handler ID, paired with PrevHandler, tells who holds the task now versus who passed
     * it on.
     */
    public String getCurHandler() {
        return CurHandler;
    }

    public void setCurHandler(String curHandler) {
        CurHandler = curHandler;
    }

    public String getID() {
        return ID;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is required. The other setters
     * differ from their fields only by the case of the first letter, so they assign directly.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getInstanceID() {
        return InstanceID;
    }

    public void setInstanceID(String instanceID) {
        InstanceID = instanceID;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    /**
     * Boxed Integer, so a round that was never set reads back as null, and unboxing it into an int
     * without a check throws.
     */
    public Integer getRoundNum() {
        return RoundNum;
    }

    public void setRoundNum(Integer roundNum) {
        RoundNum = roundNum;
    }

    public String getPrevHandler() {
        return PrevHandler;
    }

    public void setPrevHandler(String prevHandler) {
        PrevHandler = prevHandler;
    }

    public String getPrevStep() {
        return PrevStep;
    }

    public void setPrevStep(String prevStep) {
        PrevStep = prevStep;
    }

    public String getCurStep() {
        return CurStep;
    }

    public void setCurStep(String curStep) {
        CurStep = curStep;
    }

    public String getPrevHandlerDept() {
        return PrevHandlerDept;
    }

    public void setPrevHandlerDept(String prevHandlerDept) {
        PrevHandlerDept = prevHandlerDept;
    }

    public String getCurHandlerDept() {
        return CurHandlerDept;
    }

    public void setCurHandlerDept(String curHandlerDept) {
        CurHandlerDept = curHandlerDept;
    }

    /**
     * Also a boxed Integer, so callers must allow for null before comparing the status with
     * numbers.
     */
    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getLastEditDate() {
        return LastEditDate;
    }

    public void setLastEditDate(String lastEditDate) {
        LastEditDate = lastEditDate;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public String getLastEditUser() {
        return LastEditUser;
    }

    public void setLastEditUser(String lastEditUser) {
        LastEditUser = lastEditUser;
    }

    public String getApplicant() {
        return Applicant;
    }

    public void setApplicant(String applicant) {
        Applicant = applicant;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getProcessType() {
        return ProcessType;
    }

    public void setProcessType(String processType) {
        ProcessType = processType;
    }

    public String getStepName() {
        return StepName;
    }

    public void setStepName(String stepName) {
        StepName = stepName;
    }

    public String getPrevStepName() {
        return PrevStepName;
    }

    public void setPrevStepName(String prevStepName) {
        PrevStepName = prevStepName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * IsAgree is a string, not a boolean, and whatever flag text was set comes back unchanged.
     */
    public String getIsAgree() {
        return IsAgree;
    }

    public void setIsAgree(String isAgree) {
        IsAgree = isAgree;
    }

    /**
     * The URL is returned verbatim; this class neither resolves nor validates it.
     */
    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
