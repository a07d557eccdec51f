package com.dorridex.election2014;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int color_black=0x7f040001;
        public static final int color_dark_gray=0x7f040003;
        public static final int color_gray=0x7f040002;
        public static final int color_gray2=0x7f040005;
        public static final int color_green=0x7f040004;
        public static final int color_white=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int background=0x7f020001;
        public static final int blue_bg=0x7f020002;
        public static final int box1=0x7f020003;
        public static final int box2=0x7f020004;
        public static final int box3=0x7f020005;
        public static final int cancel=0x7f020006;
        public static final int cancel2=0x7f020007;
        public static final int closebtn=0x7f020008;
        public static final int contact=0x7f020009;
        public static final int contact_detail=0x7f02000a;
        public static final int dislike=0x7f02000b;
        public static final int edittext_without_border=0x7f02000c;
        public static final int favourite=0x7f02000d;
        public static final int home=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int icon_launcher=0x7f020010;
        public static final int icon_notification=0x7f020011;
        public static final int like=0x7f020012;
        public static final int list=0x7f020013;
        public static final int list_header=0x7f020014;
        public static final int list_inflator_selector=0x7f020015;
        public static final int list_row=0x7f020016;
        public static final int list_row2=0x7f020017;
        public static final int list_selected=0x7f020018;
        public static final int menu_icon=0x7f020019;
        public static final int photo=0x7f02001a;
        public static final int photo_aap=0x7f02001b;
        public static final int photo_aiadmk=0x7f02001c;
        public static final int photo_bg=0x7f02001d;
        public static final int photo_bjd=0x7f02001e;
        public static final int photo_bjp=0x7f02001f;
        public static final int photo_bsp=0x7f020020;
        public static final int photo_inc=0x7f020021;
        public static final int photo_jdu=0x7f020022;
        public static final int photo_ljp=0x7f020023;
        public static final int photo_mns=0x7f020024;
        public static final int photo_ncp=0x7f020025;
        public static final int photo_rjd=0x7f020026;
        public static final int photo_shs=0x7f020027;
        public static final int poll_background=0x7f020028;
        public static final int round_aap=0x7f020029;
        public static final int round_aiadmk=0x7f02002a;
        public static final int round_bjd=0x7f02002b;
        public static final int round_bjp=0x7f02002c;
        public static final int round_bsp=0x7f02002d;
        public static final int round_dashed=0x7f02002e;
        public static final int round_inc=0x7f02002f;
        public static final int round_jdu=0x7f020030;
        public static final int round_ljp=0x7f020031;
        public static final int round_mns=0x7f020032;
        public static final int round_ncp=0x7f020033;
        public static final int round_per=0x7f020034;
        public static final int round_rjd=0x7f020035;
        public static final int round_shs=0x7f020036;
        public static final int search=0x7f020037;
        public static final int search2=0x7f020038;
        public static final int search_bar=0x7f020039;
        public static final int searchbar2=0x7f02003a;
        public static final int shaded_line=0x7f02003b;
        public static final int shadow1=0x7f02003c;
        public static final int shadow2=0x7f02003d;
        public static final int square=0x7f02003e;
        public static final int tab_selected=0x7f02003f;
        public static final int tab_selector=0x7f020040;
        public static final int tabbar=0x7f020041;
        public static final int title=0x7f020042;
        public static final int titlebar=0x7f020043;
    }
    public static final class id {
        public static final int TextView03=0x7f090003;
        public static final int action_settings=0x7f09001c;
        public static final int btnClose=0x7f090001;
        public static final int btnLike=0x7f090017;
        public static final int content=0x7f090013;
        public static final int edtSearch=0x7f090009;
        public static final int imageView1=0x7f090008;
        public static final int imageView2=0x7f09000c;
        public static final int imageView3=0x7f09000d;
        public static final int imgCancel=0x7f09000a;
        public static final int imgPartyLogo=0x7f090010;
        public static final int imgPhoto=0x7f090018;
        public static final int imgadd=0x7f090000;
        public static final int listViewCandidate=0x7f09000b;
        public static final int listViewState=0x7f09001b;
        public static final int progressbar_Horizontal=0x7f090019;
        public static final int scrollView1=0x7f090014;
        public static final int textView2=0x7f090007;
        public static final int textView3=0x7f090015;
        public static final int tvCandidateDetail=0x7f09000f;
        public static final int tvCandidateName=0x7f09000e;
        public static final int tvDate=0x7f090004;
        public static final int tvMonth=0x7f090005;
        public static final int tvName=0x7f090012;
        public static final int tvPartyName=0x7f090016;
        public static final int tvPercent=0x7f090011;
        public static final int tvTitle=0x7f090002;
        public static final int tvYear=0x7f090006;
        public static final int webViewResult=0x7f09001a;
    }
    public static final class layout {
        public static final int add_popup=0x7f030000;
        public static final int candidate=0x7f030001;
        public static final int candidate_list_inflator=0x7f030002;
        public static final int contact=0x7f030003;
        public static final int list_inflator=0x7f030004;
        public static final int main_activity=0x7f030005;
        public static final int profile=0x7f030006;
        public static final int result=0x7f030007;
        public static final int state_fragment=0x7f030008;
        public static final int tab_activity=0x7f030009;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
