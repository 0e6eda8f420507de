/*
 * Type that LeaveList hands to Gson: each element of the web service's JSON array becomes one of
 * these. Gson fills the public fields by reflection through the implicit no-argument constructor,
 * matching JSON keys to field names case-sensitively, not calling the setters. Renaming a field
 * therefore breaks its mapping even if the accessor keeps its name. A key absent from the reply
 * leaves its field null. Of all the accessors, only getInputuser, getDatefrom, getLeavetypename
 * and getFormstatus are read in LeaveList, one each for the four text views of a list row.
 */
package com.elnoria.model;

public class LeaveDetail2 {
    /**
     * Lowercase names here mean the matching JSON keys must be lowercase too.
     */
    public String formid;
    /**
     * datefrom is shown unformatted in a row's date view; dateto is not displayed in the list.
     */
    public String datefrom;
    public String dateto;
    public String leavetypecode;
    public String leavetypename;
    /**
     * Held as a plain string; nothing here converts it into a colour value.
     */
    public String leavetypecolor;
    /**
     * totaltime and duration are both text, and no conversion or arithmetic happens on them here.
     */
    public String totaltime;
    public String formcheckdate;
    public String frompara;
    public String topara;
    public String duration;
    public String indate;
    /**
     * inputuser is what the list row shows as the employee name.
     */
    public String inputuser;
    public String attachfilename;
    /**
     * formstatus is copied verbatim into the row's status view, so its wording comes straight from
     * the service.
     */
    public String formstatus;
    public String formtype;

    /**
     * First of two approver slots with the same five fields. These names start with a capital
     * letter, so the JSON keys must as well.
     */
    public String Approver1UserId;
    public String Approver1Name;
    public String Approver1Status;
    public String Approver1Email;
    public String Approver1Date;

    /**
     * Second approver slot, laid out exactly like the first.
     */
    public String Approver2UserId;
    public String Approver2Name;
    public String Approver2Status;
    public String Approver2Email;
    public String Approver2Date;

    /**
     * Accessors read and write the fields without checks, so null values pass straight through to
     * callers.
     */
    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public String getDatefrom() {
        return datefrom;
    }

    public void setDatefrom(String datefrom) {
        this.datefrom = datefrom;
    }

    public String getDateto() {
        return dateto;
    }

    public void setDateto(String dateto) {
        this.dateto = dateto;
    }

    public String getLeavetypecode() {
        return leavetypecode;
    }

    public void setLeavetypecode(String leavetypecode) {
        this.leavetypecode = leavetypecode;
    }

    public String getLeavetypename() {
        return leavetypename;
    }

    public void setLeavetypename(String leavetypename) {
        this.leavetypename = leavetypename;
    }

    public String getLeavetypecolor() {
        return leavetypecolor;
    }

    public void setLeavetypecolor(String leavetypecolor) {
        this.leavetypecolor = leavetypecolor;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }

    public String getFrompara() {
        return frompara;
    }

    public void setFrompara(String frompara) {
        this.frompara = frompara;
    }

    public String getTopara() {
        return topara;
    }

    public void setTopara(String topara) {
        this.topara = topara;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    /**
     * Read by LeaveDetailAdapter.getView for every row it binds.
     */
    public String getInputuser() {
        return inputuser;
    }

    public void setInputuser(String inputuser) {
        this.inputuser = inputuser;
    }

    public String getAttachfilename() {
        return attachfilename;
    }

    public void setAttachfilename(String attachfilename) {
        this.attachfilename = attachfilename;
    }

    /**
     * Also read for every row, as the last of the four values a row displays.
     */
    public String getFormstatus() {
        return formstatus;
    }

    public void setFormstatus(String formstatus) {
        this.formstatus = formstatus;
    }

    public String getFormtype() {
        return formtype;
    }

    public void setFormtype(String formtype) {
        this.formtype = formtype;
    }

    public String getFormcheckdate() {
        return formcheckdate;
    }

    public void setFormcheckdate(String formcheckdate) {
        this.formcheckdate = formcheckdate;
    }

    public String getApprover1UserId() {
        return Approver1UserId;
    }

    public void setApprover1UserId(String approver1UserId) {
        Approver1UserId = approver1UserId;
    }

    public String getApprover1Name() {
        return Approver1Name;
    }

    public void setApprover1Name(String approver1Name) {
        Approver1Name = approver1Name;
    }

    public String getApprover1Status() {
        return Approver1Status;
    }

    public void setApprover1Status(String approver1Status) {
        Approver1Status = approver1Status;
    }

    public String getApprover1Email() {
        return Approver1Email;
    }

    public void setApprover1Email(String approver1Email) {
        Approver1Email = approver1Email;
    }

    public String getApprover1Date() {
        return Approver1Date;
    }

    public void setApprover1Date(String approver1Date) {
        Approver1Date = approver1Date;
    }

    public String getApprover2UserId() {
        return Approver2UserId;
    }

    public void setApprover2UserId(String approver2UserId) {
        Approver2UserId = approver2UserId;
    }

    public String getApprover2Name() {
        return Approver2Name;
    }

    public void setApprover2Name(String approver2Name) {
        Approver2Name = approver2Name;
    }

    public String getApprover2Status() {
        return Approver2Status;
    }

    public void setApprover2Status(String approver2Status) {
        Approver2Status = approver2Status;
    }

    public String getApprover2Email() {
        return Approver2Email;
    }

    public void setApprover2Email(String approver2Email) {
        Approver2Email = approver2Email;
    }

    public String getApprover2Date() {
        return Approver2Date;
    }

    public void setApprover2Date(String approver2Date) {
        Approver2Date = approver2Date;
    }
}
