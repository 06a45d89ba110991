package com.miritro.kartoontv;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f070002;
        public static final int sub_text_color=0x7f070000;
        public static final int white=0x7f070001;
    }
    public static final class drawable {
        public static final int alert=0x7f020000;
        public static final int flash_icon=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int icon_big=0x7f020003;
        public static final int mediaplayer_icon=0x7f020004;
        public static final int message_icon=0x7f020005;
        public static final int splash=0x7f020006;
        public static final int tv_icon=0x7f020007;
        public static final int vitamio_icon=0x7f020008;
        public static final int youtube_icon=0x7f020009;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f050016;
        public static final int RelativeLayout1=0x7f05000b;
        public static final int ad=0x7f050009;
        public static final int ad2=0x7f050002;
        public static final int adRECT=0x7f050010;
        public static final int ad_flash=0x7f050004;
        public static final int ad_vitamio=0x7f05001b;
        public static final int ad_youtube=0x7f05001e;
        public static final int button1=0x7f050008;
        public static final int editText1=0x7f050007;
        public static final int gridview=0x7f050001;
        public static final int image=0x7f050012;
        public static final int imageView1=0x7f05000d;
        public static final int layout=0x7f05001c;
        public static final int linearLayout1=0x7f050003;
        public static final int linearLayout2=0x7f050017;
        public static final int linearLayout3=0x7f05000c;
        public static final int player=0x7f05001d;
        public static final int player_view=0x7f050000;
        public static final int progressBar1=0x7f050011;
        public static final int relativeLayout1=0x7f050006;
        public static final int subtext=0x7f050014;
        public static final int surface=0x7f05000a;
        public static final int surface_view=0x7f050019;
        public static final int surface_view2=0x7f05001a;
        public static final int text=0x7f050013;
        public static final int textView1=0x7f05000e;
        public static final int text_version=0x7f050018;
        public static final int txt_mesaj=0x7f050015;
        public static final int webView1=0x7f05000f;
        public static final int webView2=0x7f050005;
    }
    public static final class layout {
        public static final int countrylist=0x7f030000;
        public static final int izle=0x7f030001;
        public static final int main=0x7f030002;
        public static final int mediaplayer=0x7f030003;
        public static final int reklam=0x7f030004;
        public static final int simple_list_item_1=0x7f030005;
        public static final int simple_list_item_2=0x7f030006;
        public static final int simple_list_item_3=0x7f030007;
        public static final int splash=0x7f030008;
        public static final int videoview=0x7f030009;
        public static final int youtube_fullscreen_demo=0x7f03000a;
    }
    public static final class raw {
        public static final int effect1=0x7f040000;
        public static final int effect10=0x7f040001;
        public static final int effect11=0x7f040002;
        public static final int effect12=0x7f040003;
        public static final int effect13=0x7f040004;
        public static final int effect14=0x7f040005;
        public static final int effect15=0x7f040006;
        public static final int effect16=0x7f040007;
        public static final int effect17=0x7f040008;
        public static final int effect18=0x7f040009;
        public static final int effect19=0x7f04000a;
        public static final int effect2=0x7f04000b;
        public static final int effect20=0x7f04000c;
        public static final int effect21=0x7f04000d;
        public static final int effect22=0x7f04000e;
        public static final int effect23=0x7f04000f;
        public static final int effect3=0x7f040010;
        public static final int effect4=0x7f040011;
        public static final int effect5=0x7f040012;
        public static final int effect6=0x7f040013;
        public static final int effect7=0x7f040014;
        public static final int effect8=0x7f040015;
        public static final int effect9=0x7f040016;
    }
    public static final class string {
        public static final int app_name=0x7f060003;
        public static final int app_title=0x7f060004;
        public static final int cancel_button=0x7f060013;
        public static final int close_button=0x7f060014;
        public static final int enter_fullscreen=0x7f060028;
        public static final int error_player=0x7f06002a;
        public static final int fullscreen_demo_name=0x7f060026;
        public static final int fullscreen_tutorial=0x7f060027;
        public static final int hakkinda=0x7f06000e;
        public static final int hakkinda_title=0x7f060009;
        public static final int isLaunchableActivity=0x7f060001;
        public static final int kanal_hata_mesaj=0x7f060017;
        public static final int kanal_hata_title=0x7f060018;
        public static final int landscape_fullscreen=0x7f060029;
        public static final int loggingTag=0x7f060002;
        public static final int menutext_cikis=0x7f06000a;
        public static final int menutext_diger=0x7f06000d;
        public static final int menutext_donation=0x7f06000b;
        public static final int menutext_filter1=0x7f06001d;
        public static final int menutext_filter2=0x7f06001e;
        public static final int menutext_filter3=0x7f06001f;
        public static final int menutext_filter4=0x7f060020;
        public static final int menutext_filter5=0x7f060021;
        public static final int menutext_filter6=0x7f060022;
        public static final int menutext_filter7=0x7f060023;
        public static final int menutext_filter8=0x7f060024;
        public static final int menutext_filter9=0x7f060025;
        public static final int menutext_hakkinda=0x7f060008;
        public static final int menutext_yardim=0x7f060006;
        public static final int message_cikis=0x7f06000c;
        public static final int minVersion=0x7f060000;
        public static final int network_message=0x7f060011;
        public static final int network_message_title=0x7f060010;
        public static final int no_button=0x7f060016;
        public static final int ok_button=0x7f060012;
        public static final int sunucu_hata_mesaj=0x7f06001a;
        public static final int sunucu_hata_title=0x7f06001b;
        public static final int sunucu_no=0x7f06001c;
        public static final int tanim=0x7f060005;
        public static final int vitamio_message=0x7f060019;
        public static final int yardim=0x7f06000f;
        public static final int yardim_title=0x7f060007;
        public static final int yes_button=0x7f060015;
    }
    public static final class style {
        public static final int BlackNoBarsTheme=0x7f080000;
        public static final int BlackNoTitleBarTheme=0x7f080001;
    }
}
