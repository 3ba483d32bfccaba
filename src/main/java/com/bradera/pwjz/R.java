package com.bradera.pwjz;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int alpha_first=0x7f040001;
    }
    public static final class attr {
        /**  Custom attribute for setting the background color of the view. */
        public static final int backgroundColor=0x7f010000;
        /**  Custom attribute for setting the primary text color of the view. */
        public static final int primaryTextColor=0x7f010001;
        /**  Custom attribute for setting the secondary text color of the view. */
        public static final int secondaryTextColor=0x7f010002;
        /**  Custom attribute for setting the keywords of the view. */
        public static final int keywords=0x7f010003;
        /**  Custom attribute for setting the refresh interval of the view. */
        public static final int refreshInterval=0x7f010004;
    }
    public static final class color {
        public static final int of_transparent=0x7f060000;
        public static final int white=0x7f060001;
        public static final int none=0x7f060002;
        public static final int search_back=0x7f060003;
        public static final int black=0x7f060004;
    }
    public static final class drawable {
        public static final int a0000=0x7f020000;
        public static final int about1=0x7f020001;
        public static final int about2=0x7f020002;
        public static final int bg_1=0x7f020003;
        public static final int bg_2=0x7f020004;
        public static final int bg_3=0x7f020005;
        public static final int bg_4=0x7f020006;
        public static final int btn_left_background=0x7f020007;
        public static final int btn_right_background=0x7f020008;
        public static final int cable_link=0x7f020009;
        public static final int checkbox_image=0x7f02000a;
        public static final int checkbox_off=0x7f02000b;
        public static final int checkbox_on=0x7f02000c;
        public static final int choose_level=0x7f02000d;
        public static final int click1=0x7f02000e;
        public static final int click2=0x7f02000f;
        public static final int continue_image=0x7f020010;
        public static final int copyofabout=0x7f020011;
        public static final int dback=0x7f020012;
        public static final int dback2=0x7f020013;
        public static final int divider=0x7f020014;
        public static final int dreamwalker=0x7f020015;
        public static final int exit=0x7f020016;
        public static final int fish_left=0x7f020017;
        public static final int fish_left_normal=0x7f020018;
        public static final int fish_left_selected=0x7f020019;
        public static final int fish_right=0x7f02001a;
        public static final int fish_right_normal=0x7f02001b;
        public static final int fish_right_selected=0x7f02001c;
        public static final int game_over=0x7f02001d;
        public static final int go=0x7f02001e;
        public static final int go_bg=0x7f02001f;
        public static final int help1=0x7f020020;
        public static final int help2=0x7f020021;
        public static final int help_title=0x7f020022;
        public static final int icon=0x7f020023;
        public static final int infoback=0x7f020024;
        public static final int item_bg=0x7f020025;
        public static final int item_bg2=0x7f020026;
        public static final int item_bg3=0x7f020027;
        public static final int item_bg4=0x7f020028;
        public static final int leaves=0x7f020029;
        public static final int level_bg=0x7f02002a;
        public static final int level_bg_ok=0x7f02002b;
        public static final int level_bg_ok2=0x7f02002c;
        public static final int level_bg_ok_image=0x7f02002d;
        public static final int level_clear_back_image=0x7f02002e;
        public static final int level_cleared=0x7f02002f;
        public static final int level_score=0x7f020030;
        public static final int line_2=0x7f020031;
        public static final int listview_seletor=0x7f020032;
        public static final int loading=0x7f020033;
        public static final int logo=0x7f020034;
        public static final int logo_city=0x7f020035;
        public static final int logo_mm=0x7f020036;
        public static final int menu1=0x7f020037;
        public static final int menu2=0x7f020038;
        public static final int menu_bg=0x7f020039;
        public static final int menuingame=0x7f02003a;
        public static final int menuingame1_1=0x7f02003b;
        public static final int menuingame1_2=0x7f02003c;
        public static final int menuingame2_1=0x7f02003d;
        public static final int menuingame2_2=0x7f02003e;
        public static final int menuingame3_1=0x7f02003f;
        public static final int menuingame3_2=0x7f020040;
        public static final int menuingame4_1=0x7f020041;
        public static final int menuingame4_2=0x7f020042;
        public static final int menuitem1=0x7f020043;
        public static final int menuitem2=0x7f020044;
        public static final int menuitem3=0x7f020045;
        public static final int menuitem4=0x7f020046;
        public static final int menuitem5=0x7f020047;
        public static final int mode1_1=0x7f020048;
        public static final int mode1_2=0x7f020049;
        public static final int mode2_1=0x7f02004a;
        public static final int mode2_2=0x7f02004b;
        public static final int mode3_1=0x7f02004c;
        public static final int mode3_2=0x7f02004d;
        public static final int modeselect=0x7f02004e;
        public static final int musicclose1=0x7f02004f;
        public static final int musicclose2=0x7f020050;
        public static final int musicopen1=0x7f020051;
        public static final int musicopen2=0x7f020052;
        public static final int name_back=0x7f020053;
        public static final int new_game=0x7f020054;
        public static final int next_level_background=0x7f020055;
        public static final int next_level_normal=0x7f020056;
        public static final int next_level_pressed=0x7f020057;
        public static final int num_01=0x7f020058;
        public static final int num_02=0x7f020059;
        public static final int num_03=0x7f02005a;
        public static final int num_04=0x7f02005b;
        public static final int num_05=0x7f02005c;
        public static final int num_06=0x7f02005d;
        public static final int num_07=0x7f02005e;
        public static final int num_08=0x7f02005f;
        public static final int num_09=0x7f020060;
        public static final int num_10=0x7f020061;
        public static final int num_11=0x7f020062;
        public static final int num_12=0x7f020063;
        public static final int num_13=0x7f020064;
        public static final int num_14=0x7f020065;
        public static final int num_15=0x7f020066;
        public static final int num_16=0x7f020067;
        public static final int num_17=0x7f020068;
        public static final int num_18=0x7f020069;
        public static final int num_19=0x7f02006a;
        public static final int num_20=0x7f02006b;
        public static final int number=0x7f02006c;
        public static final int of_achievement_icon_frame=0x7f02006d;
        public static final int of_achievement_icon_locked=0x7f02006e;
        public static final int of_achievement_icon_unlocked=0x7f02006f;
        public static final int of_achievement_notification_bkg=0x7f020070;
        public static final int of_achievement_notification_locked=0x7f020071;
        public static final int of_feint_points_white=0x7f020072;
        public static final int of_icon_dashboard_exit=0x7f020073;
        public static final int of_icon_dashboard_home=0x7f020074;
        public static final int of_icon_dashboard_settings=0x7f020075;
        public static final int of_icon_highscore_notification=0x7f020076;
        public static final int of_native_loader=0x7f020077;
        public static final int of_native_loader_progress=0x7f020078;
        public static final int of_native_loader_progress_01=0x7f020079;
        public static final int of_native_loader_progress_02=0x7f02007a;
        public static final int of_native_loader_progress_03=0x7f02007b;
        public static final int of_native_loader_progress_04=0x7f02007c;
        public static final int of_native_loader_progress_05=0x7f02007d;
        public static final int of_native_loader_progress_06=0x7f02007e;
        public static final int of_native_loader_progress_07=0x7f02007f;
        public static final int of_native_loader_progress_08=0x7f020080;
        public static final int of_native_loader_progress_09=0x7f020081;
        public static final int of_native_loader_progress_10=0x7f020082;
        public static final int of_native_loader_progress_11=0x7f020083;
        public static final int of_native_loader_progress_12=0x7f020084;
        public static final int of_notification_bkg=0x7f020085;
        public static final int other_bg=0x7f020086;
        public static final int people_saved=0x7f020087;
        public static final int person=0x7f020088;
        public static final int popup_bg=0x7f020089;
        public static final int popup_continue=0x7f02008a;
        public static final int popup_continue2=0x7f02008b;
        public static final int pumpkin=0x7f02008c;
        public static final int ready=0x7f02008d;
        public static final int ready_bg=0x7f02008e;
        public static final int score1=0x7f02008f;
        public static final int score2=0x7f020090;
        public static final int scores=0x7f020091;
        public static final int sprite_image01=0x7f020092;
        public static final int sprite_image02=0x7f020093;
        public static final int sprite_image03=0x7f020094;
        public static final int sprite_image04=0x7f020095;
        public static final int sprite_image05=0x7f020096;
        public static final int sprite_image06=0x7f020097;
        public static final int sprite_image07=0x7f020098;
        public static final int sprite_image08=0x7f020099;
        public static final int sprite_image09=0x7f02009a;
        public static final int sprite_image10=0x7f02009b;
        public static final int sprite_image11=0x7f02009c;
        public static final int sprite_image12=0x7f02009d;
        public static final int sprite_image13=0x7f02009e;
        public static final int sprite_image14=0x7f02009f;
        public static final int src_about=0x7f0200a0;
        public static final int src_click=0x7f0200a1;
        public static final int src_help=0x7f0200a2;
        public static final int src_menu1=0x7f0200a3;
        public static final int src_menu2=0x7f0200a4;
        public static final int src_menu3=0x7f0200a5;
        public static final int src_menu4=0x7f0200a6;
        public static final int src_menuicon=0x7f0200a7;
        public static final int src_mode1=0x7f0200a8;
        public static final int src_mode2=0x7f0200a9;
        public static final int src_mode3=0x7f0200aa;
        public static final int src_musicclose=0x7f0200ab;
        public static final int src_musicopen=0x7f0200ac;
        public static final int src_score=0x7f0200ad;
        public static final int src_start=0x7f0200ae;
        public static final int src_submit=0x7f0200af;
        public static final int startgame1=0x7f0200b0;
        public static final int startgame2=0x7f0200b1;
        public static final int submit1=0x7f0200b2;
        public static final int submit2=0x7f0200b3;
        public static final int time_icon=0x7f0200b4;
        public static final int time_remaining=0x7f0200b5;
        public static final int total_score=0x7f0200b6;
        public static final int track_01=0x7f0200b7;
        public static final int track_02=0x7f0200b8;
        public static final int track_03=0x7f0200b9;
        public static final int track_04=0x7f0200ba;
        public static final int track_05=0x7f0200bb;
        public static final int track_06=0x7f0200bc;
        public static final int track_07=0x7f0200bd;
        public static final int track_08=0x7f0200be;
        public static final int track_09=0x7f0200bf;
        public static final int track_10=0x7f0200c0;
        public static final int track_11=0x7f0200c1;
        public static final int track_12=0x7f0200c2;
        public static final int track_13=0x7f0200c3;
        public static final int track_14=0x7f0200c4;
        public static final int track_15=0x7f0200c5;
        public static final int track_16=0x7f0200c6;
        public static final int track_17=0x7f0200c7;
        public static final int track_18=0x7f0200c8;
        public static final int track_19=0x7f0200c9;
        public static final int track_20=0x7f0200ca;
        public static final int try_again=0x7f0200cb;
        public static final int try_again2=0x7f0200cc;
        public static final int try_again_image=0x7f0200cd;
        public static final int welldone=0x7f0200ce;
        public static final int welldone_bg=0x7f0200cf;
    }
    public static final class id {
        public static final int Button_lc_left=0x7f0a0036;
        public static final int Button_lc_right=0x7f0a0037;
        public static final int CB_soundOnOff=0x7f0a0029;
        public static final int IB_level_01=0x7f0a0013;
        public static final int IB_level_02=0x7f0a0014;
        public static final int IB_level_03=0x7f0a0015;
        public static final int IB_level_04=0x7f0a0016;
        public static final int IB_level_05=0x7f0a0017;
        public static final int IB_level_06=0x7f0a0018;
        public static final int IB_level_07=0x7f0a0019;
        public static final int IB_level_08=0x7f0a001a;
        public static final int IB_level_09=0x7f0a001b;
        public static final int IB_level_10=0x7f0a001c;
        public static final int IB_level_11=0x7f0a001d;
        public static final int IB_level_12=0x7f0a001e;
        public static final int IB_level_13=0x7f0a001f;
        public static final int IB_level_14=0x7f0a0020;
        public static final int IB_level_15=0x7f0a0021;
        public static final int IB_level_16=0x7f0a0022;
        public static final int IB_level_17=0x7f0a0023;
        public static final int IB_level_18=0x7f0a0024;
        public static final int IB_level_19=0x7f0a0025;
        public static final int IB_level_20=0x7f0a0026;
        public static final int IB_submit=0x7f0a000b;
        public static final int IV_1=0x7f0a0034;
        public static final int IV_Wordback=0x7f0a0007;
        public static final int IV_Wordfore=0x7f0a0008;
        public static final int IV_logo=0x7f0a000c;
        public static final int IV_ls=0x7f0a0011;
        public static final int Layout_loading=0x7f0a0027;
        public static final int RelativeLayout01=0x7f0a000d;
        public static final int TV_help=0x7f0a0000;
        public static final int ad=0x7f0a0009;
        public static final int button_left=0x7f0a0005;
        public static final int button_menu=0x7f0a0004;
        public static final int button_right=0x7f0a0006;
        public static final int exit_feint=0x7f0a003a;
        public static final int gameView=0x7f0a0003;
        public static final int home=0x7f0a0038;
        public static final int layout_1=0x7f0a000e;
        public static final int layout_2=0x7f0a000f;
        public static final int layout_3=0x7f0a0010;
        public static final int layout_4=0x7f0a0012;
        public static final int layout_game=0x7f0a0002;
        public static final int layout_main=0x7f0a0001;
        public static final int layout_mainmenu=0x7f0a0028;
        public static final int layout_popup_context=0x7f0a0035;
        public static final int layout_total=0x7f0a000a;
        public static final int nativebrowser=0x7f0a0032;
        public static final int of_achievement_icon=0x7f0a002b;
        public static final int of_achievement_icon_frame=0x7f0a002c;
        public static final int of_achievement_notification=0x7f0a002a;
        public static final int of_achievement_progress_icon=0x7f0a0030;
        public static final int of_achievement_score=0x7f0a002e;
        public static final int of_achievement_score_icon=0x7f0a002f;
        public static final int of_achievement_text=0x7f0a002d;
        public static final int progress=0x7f0a0031;
        public static final int settings=0x7f0a0039;
        public static final int webview=0x7f0a0033;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int canvas=0x7f030001;
        public static final int fail=0x7f030002;
        public static final int help=0x7f030003;
        public static final int info=0x7f030004;
        public static final int level_cleared=0x7f030005;
        public static final int level_cleared_small=0x7f030006;
        public static final int level_select=0x7f030007;
        public static final int loading=0x7f030008;
        public static final int logo=0x7f030009;
        public static final int main=0x7f03000a;
        public static final int main_menu_item=0x7f03000b;
        public static final int menu=0x7f03000c;
        public static final int menu_small=0x7f03000d;
        public static final int menuingame=0x7f03000e;
        public static final int mode_select=0x7f03000f;
        public static final int of_achievement_notification=0x7f030010;
        public static final int of_native_loader=0x7f030011;
        public static final int of_nativebrowser=0x7f030012;
        public static final int of_webnav=0x7f030013;
        public static final int pause=0x7f030014;
        public static final int popup=0x7f030015;
        public static final int popup_small=0x7f030016;
    }
    public static final class menu {
        public static final int of_dashboard=0x7f090000;
    }
    public static final class raw {
        public static final int game=0x7f050000;
        public static final int gamedata1=0x7f050001;
        public static final int gamedata10=0x7f050002;
        public static final int gamedata11=0x7f050003;
        public static final int gamedata12=0x7f050004;
        public static final int gamedata13=0x7f050005;
        public static final int gamedata14=0x7f050006;
        public static final int gamedata15=0x7f050007;
        public static final int gamedata16=0x7f050008;
        public static final int gamedata17=0x7f050009;
        public static final int gamedata18=0x7f05000a;
        public static final int gamedata19=0x7f05000b;
        public static final int gamedata2=0x7f05000c;
        public static final int gamedata20=0x7f05000d;
        public static final int gamedata3=0x7f05000e;
        public static final int gamedata4=0x7f05000f;
        public static final int gamedata5=0x7f050010;
        public static final int gamedata6=0x7f050011;
        public static final int gamedata7=0x7f050012;
        public static final int gamedata8=0x7f050013;
        public static final int gamedata9=0x7f050014;
        public static final int go=0x7f050015;
        public static final int ow=0x7f050016;
        public static final int persons=0x7f050017;
        public static final int ready=0x7f050018;
        public static final int sprite_data1=0x7f050019;
        public static final int sprite_data10=0x7f05001a;
        public static final int sprite_data11=0x7f05001b;
        public static final int sprite_data12=0x7f05001c;
        public static final int sprite_data14=0x7f05001d;
        public static final int sprite_data2=0x7f05001e;
        public static final int sprite_data3=0x7f05001f;
        public static final int sprite_data4=0x7f050020;
        public static final int sprite_data5=0x7f050021;
        public static final int sprite_data6=0x7f050022;
        public static final int sprite_data8=0x7f050023;
        public static final int sprite_data9=0x7f050024;
        public static final int welldone=0x7f050025;
    }
    public static final class string {
        public static final int of_achievement_load_null=0x7f070008;
        public static final int of_achievement_unlock_null=0x7f070007;
        public static final int of_achievement_unlocked=0x7f070012;
        public static final int of_banned_dialog=0x7f07001f;
        public static final int of_bitmap_decode_error=0x7f070014;
        public static final int of_cancel=0x7f07000e;
        public static final int of_cant_compress_blob=0x7f070010;
        public static final int of_crash_report_query=0x7f07001c;
        public static final int of_error_parsing_error_message=0x7f070016;
        public static final int of_exit_feint=0x7f070021;
        public static final int of_file_not_found=0x7f070015;
        public static final int of_home=0x7f07001e;
        public static final int of_id_cannot_be_null=0x7f070002;
        public static final int of_io_exception_on_download=0x7f07000f;
        public static final int of_ioexception_reading_body=0x7f070018;
        public static final int of_key_cannot_be_null=0x7f070000;
        public static final int of_loading_feint=0x7f070025;
        public static final int of_low_memory_profile_pic=0x7f07000a;
        public static final int of_name_cannot_be_null=0x7f070003;
        public static final int of_no=0x7f07000b;
        public static final int of_no_blob=0x7f070011;
        public static final int of_no_video=0x7f07001d;
        public static final int of_now_logged_in_as_format=0x7f07001a;
        public static final int of_null_icon_url=0x7f070006;
        public static final int of_offline_notification=0x7f070022;
        public static final int of_offline_notification_line2=0x7f070023;
        public static final int of_ok=0x7f07000d;
        public static final int of_profile_pic_changed=0x7f07001b;
        public static final int of_profile_url_null=0x7f070009;
        public static final int of_score_submitted_notification=0x7f070024;
        public static final int of_secret_cannot_be_null=0x7f070001;
        public static final int of_server_error_code_format=0x7f070017;
        public static final int of_settings=0x7f070020;
        public static final int of_switched_accounts=0x7f070019;
        public static final int of_timeout=0x7f070013;
        public static final int of_unexpected_response_format=0x7f070004;
        public static final int of_unknown_server_error=0x7f070005;
        public static final int of_welcome_back_format=0x7f070026;
        public static final int of_yes=0x7f07000c;
        public static final int app_name=0x7f070029;
        public static final int download_game_store=0x7f070027;
        public static final int back_game_store=0x7f070028;
    }
    public static final class style {
        public static final int OFLoading=0x7f080000;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
        <p>This symbol is the offset where the {@link com.bradera.pwjz.R.attr#backgroundColor}
        attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
        <p>This symbol is the offset where the {@link com.bradera.pwjz.R.attr#keywords}
        attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
        <p>This symbol is the offset where the {@link com.bradera.pwjz.R.attr#primaryTextColor}
        attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
        <p>This symbol is the offset where the {@link com.bradera.pwjz.R.attr#refreshInterval}
        attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
        <p>This symbol is the offset where the {@link com.bradera.pwjz.R.attr#secondaryTextColor}
        attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}
