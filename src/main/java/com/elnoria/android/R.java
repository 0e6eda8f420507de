package com.elnoria.android;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040002;
        public static final int main_color_gray=0x7f040004;
        public static final int main_color_gray_dk=0x7f040005;
        public static final int main_color_gray_dk1=0x7f040006;
        public static final int nav_color=0x7f040007;
        public static final int transparent=0x7f040003;
        public static final int white=0x7f040001;
        public static final int white_smoke=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int p_10dp=0x7f050003;
        public static final int p_15dp=0x7f050004;
        public static final int p_20dp=0x7f050005;
        public static final int p_5dp=0x7f050002;
        public static final int t_12sp=0x7f050007;
        public static final int t_16sp=0x7f050008;
        public static final int t_20sp=0x7f050009;
        public static final int t_7sp=0x7f050006;
    }
    public static final class drawable {
        public static final int actionbar_bg=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int btn_login=0x7f020002;
        public static final int clientid=0x7f020003;
        public static final int drawer_shadow=0x7f020004;
        public static final int ic_apply=0x7f020005;
        public static final int ic_approve=0x7f020006;
        public static final int ic_compose=0x7f020007;
        public static final int ic_drawer=0x7f020008;
        public static final int ic_drawer1=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int ic_launcher_beta=0x7f02000b;
        public static final int ic_list=0x7f02000c;
        public static final int ic_logout=0x7f02000d;
        public static final int ic_nav1=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int no_img=0x7f020010;
        public static final int pwd=0x7f020011;
        public static final int screen=0x7f020012;
        public static final int username=0x7f020013;
    }
    public static final class id {
        public static final int action_settings=0x7f090029;
        public static final int btnApprove=0x7f090015;
        public static final int btnLogin=0x7f090026;
        public static final int btnReject=0x7f090016;
        public static final int btnSubmit=0x7f09000b;
        public static final int calv=0x7f09001b;
        public static final int cbAutoLogin=0x7f090024;
        public static final int cbRemember=0x7f090023;
        public static final int content_frame=0x7f090001;
        public static final int drawer_layout=0x7f090000;
        public static final int etClientID=0x7f09001f;
        public static final int etDate=0x7f090008;
        public static final int etPassword=0x7f090021;
        public static final int etRamark=0x7f09000a;
        public static final int etUserName=0x7f090020;
        public static final int img=0x7f09001d;
        public static final int imgPortrait=0x7f090017;
        public static final int l=0x7f09001c;
        public static final int left=0x7f090002;
        public static final int left_drawer=0x7f090003;
        public static final int lla=0x7f090025;
        public static final int llc=0x7f090022;
        public static final int llpg=0x7f090027;
        public static final int logout=0x7f090004;
        public static final int lvLeave=0x7f09000e;
        public static final int menu_compose=0x7f090028;
        public static final int progressBar1=0x7f09000d;
        public static final int spLeaveType=0x7f090006;
        public static final int tvDate=0x7f090007;
        public static final int tvDateFrom=0x7f090018;
        public static final int tvDateValue=0x7f090014;
        public static final int tvEmpName=0x7f090011;
        public static final int tvEmpNameValue=0x7f090012;
        public static final int tvFormId=0x7f09000f;
        public static final int tvFormIdValue=0x7f090010;
        public static final int tvLeaveType=0x7f090005;
        public static final int tvLeaveTypeName=0x7f090019;
        public static final int tvLeaveTypeValue=0x7f090013;
        public static final int tvMessage=0x7f09000c;
        public static final int tvRemark=0x7f090009;
        public static final int tvStatus=0x7f09001a;
        public static final int txtSignIn=0x7f09001e;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int home=0x7f030001;
        public static final int leaveapply=0x7f030002;
        public static final int leaveapprove=0x7f030003;
        public static final int leavedetail=0x7f030004;
        public static final int leavedetailitem=0x7f030005;
        public static final int leavedetailitem2=0x7f030006;
        public static final int leavelist=0x7f030007;
        public static final int left_nav_item=0x7f030008;
        public static final int login=0x7f030009;
    }
    public static final class menu {
        public static final int compose=0x7f080000;
        public static final int main=0x7f080001;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int app_name_beta=0x7f060001;
        public static final int approve=0x7f060011;
        public static final int autologin=0x7f060015;
        public static final int clientid=0x7f060004;
        public static final int date=0x7f06000c;
        public static final int drawer_close=0x7f060009;
        public static final int drawer_open=0x7f060008;
        public static final int empname=0x7f060010;
        public static final int formid=0x7f06000f;
        public static final int leavetype=0x7f06000b;
        public static final int login=0x7f06000a;
        public static final int loginerror=0x7f060007;
        public static final int password=0x7f060005;
        public static final int reject=0x7f060012;
        public static final int remark=0x7f06000d;
        public static final int remember=0x7f060014;
        public static final int signin=0x7f060003;
        public static final int signout=0x7f060013;
        public static final int submit=0x7f06000e;
        public static final int username=0x7f060006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int btn=0x7f070002;
    }
}
