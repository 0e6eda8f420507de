/*
 * Data holder for one leave form: client, form and employee ids, the employee's first and last
 * name, leave type code and name, a level code, a from/to date range with a qualifier for each
 * end, total time, an input date and an image value. Every field is a private String with a plain
 * getter and setter; nothing is validated, parsed or defaulted. If it is read from JSON by Gson,
 * as LeaveList does for LeaveDetail2, the keys must match these capitalised field names exactly.
 */
package com.elnoria.model;

public class LeaveDetail {
    private String ClientID;
    private String FormID;
    private String EmpID;
    private String FirstName;
    private String LastName;
    private String LeaveTypeCode;
    private String LeaveTypeName;
    private String LevelCode;
    /**
     * FromPara and ToPara pair with FromDate and ToDate, one qualifier for each end of the range.
     */
    private String FromDate;
    private String FromPara;
    private String ToDate;
    private String ToPara;
    /**
     * TotalTime is kept as text, so any arithmetic on it is left to the caller.
     */
    private String TotalTime;
    private String InDate;
    /**
     * Img is stored as a String and never turned into an image here.
     */
    private String Img;

    public String getClientID() {
        return ClientID;
    }

    /**
     * Setters assign directly, so null and empty strings are stored as given.
     */
    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public String getFormID() {
        return FormID;
    }

    public void setFormID(String formID) {
        FormID = formID;
    }

    public String getEmpID() {
        return EmpID;
    }

    public void setEmpID(String empID) {
        EmpID = empID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getLeaveTypeCode() {
        return LeaveTypeCode;
    }

    public void setLeaveTypeCode(String leaveTypeCode) {
        LeaveTypeCode = leaveTypeCode;
    }

    public String getLeaveTypeName() {
        return LeaveTypeName;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        LeaveTypeName = leaveTypeName;
    }

    public String getLevelCode() {
        return LevelCode;
    }

    public void setLevelCode(String levelCode) {
        LevelCode = levelCode;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getFromPara() {
        return FromPara;
    }

    public void setFromPara(String fromPara) {
        FromPara = fromPara;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getToPara() {
        return ToPara;
    }

    public void setToPara(String toPara) {
        ToPara = toPara;
    }

    public String getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(String totalTime) {
        TotalTime = totalTime;
    }

    public String getInDate() {
        return InDate;
    }

    public void setInDate(String inDate) {
        InDate = inDate;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }
}
