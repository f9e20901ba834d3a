package com.belvavex.health;

public final class R {

    public static final class attr {
    }
    public static final class dimen {

        public static final int activity_horizontal_margin = 0x7f070000;

        public static final int activity_vertical_margin = 0x7f070001;
    }
    public static final class drawable {

        public static final int app_1 = 0x7f020000;

        public static final int app_2 = 0x7f020001;

        public static final int app_3 = 0x7f020002;

        public static final int belvavex_anser_health_bg = 0x7f020003;

        public static final int bg_header_top = 0x7f020004;
        public static final int blood_dia_bg = 0x7f020005;

        public static final int blood_his_cur = 0x7f020006;

        public static final int blood_his_down = 0x7f020007;

        public static final int blood_his_press = 0x7f020008;

        public static final int blood_pulse_bg = 0x7f020009;

        public static final int blood_sys_bg = 0x7f02000a;

        public static final int bluetooth_off = 0x7f02000b;

        public static final int bodyfat_bg = 0x7f02000c;

        public static final int bodyfat_his_cur = 0x7f02000d;

        public static final int bodyfat_his_down = 0x7f02000e;

        public static final int bodyfat_his_press = 0x7f02000f;

        public static final int data_bg_d = 0x7f020010;

        public static final int data_bg_x = 0x7f020011;

        public static final int data_bg_z = 0x7f020012;

        public static final int ear_bg_nei = 0x7f020013;

        public static final int ear_bg_wai = 0x7f020014;

        public static final int ear_his_cur = 0x7f020015;

        public static final int ear_his_down = 0x7f020016;

        public static final int ear_his_press = 0x7f020017;

        public static final int enter_btn_bg = 0x7f020018;

        public static final int fat_message_frame = 0x7f020019;

        public static final int female = 0x7f02001a;

        public static final int focus = 0x7f02001b;

        public static final int his_bg = 0x7f02001c;

        public static final int his_bg_cur = 0x7f02001d;

        public static final int his_bg_down = 0x7f02001e;

        public static final int his_time_bg = 0x7f02001f;

        public static final int his_time_bg_cur = 0x7f020020;

        public static final int his_time_bg_down = 0x7f020021;

        public static final int histroy_list_line = 0x7f020022;

        public static final int home_bg = 0x7f020023;

        public static final int home_logo_2x = 0x7f020024;

        public static final int home_start = 0x7f020025;

        public static final int home_start_down = 0x7f020026;

        public static final int ic_launcher = 0x7f020027;

        public static final int layout_bg = 0x7f020028;

        public static final int linee = 0x7f020029;

        public static final int list_data_bg = 0x7f02002a;

        public static final int list_item_bg = 0x7f02002b;

        public static final int list_item_bottom = 0x7f02002c;

        public static final int list_item_linnee = 0x7f02002d;

        public static final int login_bg = 0x7f02002e;

        public static final int login_btn_bg = 0x7f02002f;

        public static final int login_btn_bg_cur = 0x7f020030;

        public static final int login_btn_bg_normal = 0x7f020031;

        public static final int login_btn_bg_pressed = 0x7f020032;

        public static final int login_emali_head = 0x7f020033;

        public static final int login_input_bg = 0x7f020034;

        public static final int login_logo = 0x7f020035;

        public static final int login_pwd_head = 0x7f020036;

        public static final int login_reg_btn_bg = 0x7f020037;

        public static final int login_reg_btn_normal = 0x7f020038;

        public static final int login_reg_btn_pressed = 0x7f020039;

        public static final int login_user_head = 0x7f02003a;

        public static final int loginedit = 0x7f02003b;

        public static final int ly = 0x7f02003c;

        public static final int ly0 = 0x7f02003d;

        public static final int male = 0x7f02003e;

        public static final int measure_bg = 0x7f02003f;

        public static final int measure_blood_bg = 0x7f020040;

        public static final int measure_bodyfat_bg = 0x7f020041;

        public static final int measure_btn_bg = 0x7f020042;

        public static final int measure_ear_bg = 0x7f020043;

        public static final int measure_head_bg = 0x7f020044;

        public static final int measure_item_line = 0x7f020045;

        public static final int measure_jiantou_icon = 0x7f020046;

        public static final int measure_logo_bg = 0x7f020047;

        public static final int measure_top_bar_bg = 0x7f020048;

        public static final int measure_top_bg = 0x7f020049;

        public static final int measure_top_bg_down = 0x7f02004a;

        public static final int measure_weight_bg = 0x7f02004b;

        public static final int needle = 0x7f02004c;

        public static final int page_indicator = 0x7f02004d;

        public static final int page_indicator_focused = 0x7f02004e;

        public static final int panel = 0x7f02004f;

        public static final int progress_1 = 0x7f020050;

        public static final int progress_2 = 0x7f020051;

        public static final int progress_3 = 0x7f020052;

        public static final int progress_4 = 0x7f020053;

        public static final int progress_5 = 0x7f020054;

        public static final int progress_6 = 0x7f020055;

        public static final int progress_7 = 0x7f020056;

        public static final int progress_8 = 0x7f020057;

        public static final int sett_btn_bg = 0x7f020058;

        public static final int sett_item_bg = 0x7f020059;

        public static final int sett_save = 0x7f02005a;

        public static final int setting_item_bg = 0x7f02005b;

        public static final int setting_item_bg_normal = 0x7f02005c;

        public static final int setting_item_bg_pressed = 0x7f02005d;

        public static final int settings = 0x7f02005e;

        public static final int slidebar = 0x7f02005f;

        public static final int tab_bar_bg = 0x7f020060;

        public static final int tab_chart = 0x7f020061;

        public static final int tab_chart_normal = 0x7f020062;

        public static final int tab_chart_pressed = 0x7f020063;

        public static final int tab_history = 0x7f020064;

        public static final int tab_history_normal = 0x7f020065;

        public static final int tab_history_pressed = 0x7f020066;

        public static final int tab_measure = 0x7f020067;

        public static final int tab_measure_normal = 0x7f020068;

        public static final int tab_measure_pressed = 0x7f020069;

        public static final int tab_settings = 0x7f02006a;

        public static final int tab_settings_normal = 0x7f02006b;

        public static final int tab_settings_pressed = 0x7f02006c;

        public static final int touxiang_middle_line = 0x7f02006d;

        public static final int tx_bottom_line = 0x7f02006e;

        public static final int tx_layout_bg = 0x7f02006f;

        public static final int unfocus = 0x7f020070;

        public static final int w_line = 0x7f020071;

        public static final int weight_back_bg = 0x7f020072;

        public static final int weight_back_current = 0x7f020073;

        public static final int weight_back_down = 0x7f020074;

        public static final int weight_bg = 0x7f020075;

        public static final int weight_bmi_bg = 0x7f020076;

        public static final int weight_his_cur = 0x7f020077;

        public static final int weight_his_down = 0x7f020078;

        public static final int weight_his_press = 0x7f020079;

        public static final int weight_linear_left = 0x7f02007a;

        public static final int weight_linear_right = 0x7f02007b;

        public static final int weight_top_bg = 0x7f02007c;

        public static final int weight_values = 0x7f02007d;

        public static final int welcome1 = 0x7f02007e;

        public static final int wheel_bg = 0x7f02007f;

        public static final int wheel_val = 0x7f020080;
    }
    public static final class id {

        public static final int BMI_layout = 0x7f0c0028;

        public static final int LinearLayout = 0x7f0c008d;

        public static final int LinearLayout2 = 0x7f0c00d3;

        public static final int RelativeLayout2 = 0x7f0c007c;

        public static final int action_settings = 0x7f0c00f6;

        public static final int birth_RelativeLayout = 0x7f0c00d9;

        public static final int bloodPressure_LinearLayout = 0x7f0c0095;

        public static final int blood_dia = 0x7f0c004b;

        public static final int blood_item_time_year = 0x7f0c000f;

        public static final int blood_mea_curve_LinearLayout = 0x7f0c0076;

        public static final int blood_mea_his_LinearLayout = 0x7f0c00a1;

        public static final int blood_plues = 0x7f0c004d;

        public static final int blood_round_anim = 0x7f0c0049;

        public static final int blood_sys = 0x7f0c004a;

        public static final int blood_view_linarLayout = 0x7f0c007f;

        public static final int blooddan_LinearLayout = 0x7f0c0017;

        public static final int blooddia_item_name = 0x7f0c0012;

        public static final int blooddia_item_unit = 0x7f0c0019;

        public static final int blooddia_item_value = 0x7f0c0015;

        public static final int bloodplu_item_name = 0x7f0c0013;

        public static final int bloodplues_item_unit = 0x7f0c001a;

        public static final int bloodplues_item_value = 0x7f0c0016;

        public static final int bloodpressure_measure_textView = 0x7f0c0098;

        public static final int bloodsys_item_name = 0x7f0c0011;

        public static final int bloodsys_item_unit = 0x7f0c0018;

        public static final int bloodsys_item_value = 0x7f0c0014;

        public static final int bmi_LinearLayout = 0x7f0c0010;

        public static final int bmidanwei_LinearLayout = 0x7f0c005c;

        public static final int bmivalue_LinearLayout = 0x7f0c0057;

        public static final int bodyfatHealthProposal_TextView = 0x7f0c0046;

        public static final int bodyfat_LinearLayout = 0x7f0c0091;

        public static final int bodyfat_item_bminame = 0x7f0c0053;

        public static final int bodyfat_item_bmivalue = 0x7f0c0058;

        public static final int bodyfat_item_bodyfatname = 0x7f0c0054;

        public static final int bodyfat_item_bodyfatvalue = 0x7f0c0059;

        public static final int bodyfat_item_bonename = 0x7f0c0063;

        public static final int bodyfat_item_bonevalue = 0x7f0c0068;

        public static final int bodyfat_item_kaclvalue = 0x7f0c005b;

        public static final int bodyfat_item_kcalname = 0x7f0c0056;

        public static final int bodyfat_item_musclename = 0x7f0c0055;

        public static final int bodyfat_item_musclevalue = 0x7f0c005a;

        public static final int bodyfat_item_time_year = 0x7f0c0052;

        public static final int bodyfat_item_visname = 0x7f0c0065;

        public static final int bodyfat_item_visvalue = 0x7f0c006a;

        public static final int bodyfat_item_watername = 0x7f0c0064;

        public static final int bodyfat_item_watervalue = 0x7f0c0069;

        public static final int bodyfat_item_weight = 0x7f0c0070;

        public static final int bodyfat_item_wuname = 0x7f0c0062;

        public static final int bodyfat_item_wuvalue = 0x7f0c0067;

        public static final int bodyfat_mea_curve_LinearLayout = 0x7f0c0075;

        public static final int bodyfat_mea_his_LinearLayout = 0x7f0c00a0;

        public static final int bodyfat_measure_textView = 0x7f0c0094;

        public static final int bodyfat_view_linarLayout = 0x7f0c007e;

        public static final int bodyfatvaluse = 0x7f0c0071;

        public static final int bone_LinearLayout = 0x7f0c0061;

        public static final int bonedanwei_LinearLayout = 0x7f0c006b;

        public static final int bonevalue_LinearLayout = 0x7f0c0066;

        public static final int data_curve_title = 0x7f0c0072;

        public static final int dateview = 0x7f0c00ce;

        public static final int device_address = 0x7f0c001d;

        public static final int device_name = 0x7f0c001b;

        public static final int ear_LinearLayout = 0x7f0c0099;

        public static final int ear_item_name = 0x7f0c0084;

        public static final int ear_item_time_year = 0x7f0c0083;

        public static final int ear_item_unit = 0x7f0c0086;

        public static final int ear_item_value = 0x7f0c0085;

        public static final int ear_mea_curve_LinearLayout = 0x7f0c0077;

        public static final int ear_mea_his_LinearLayout = 0x7f0c00a2;

        public static final int ear_measure_textView = 0x7f0c009c;

        public static final int ear_title_back_info_jl = 0x7f0c004f;

        public static final int ear_view_linarLayout = 0x7f0c0080;

        public static final int fat_bmi = 0x7f0c0033;

        public static final int fat_bone = 0x7f0c003d;

        public static final int fat_bone_dan = 0x7f0c003e;

        public static final int fat_bone_name = 0x7f0c003f;

        public static final int fat_kacl = 0x7f0c0040;

        public static final int fat_kcal_dan = 0x7f0c0041;

        public static final int fat_kcal_name = 0x7f0c0042;

        public static final int fat_musule = 0x7f0c0037;

        public static final int fat_musule_dan = 0x7f0c0038;

        public static final int fat_musule_name = 0x7f0c0039;

        public static final int fat_name = 0x7f0c0036;

        public static final int fat_round_anim = 0x7f0c002f;

        public static final int fat_shuifen = 0x7f0c003a;

        public static final int fat_shuifen_dan = 0x7f0c003b;

        public static final int fat_shuifen_name = 0x7f0c003c;

        public static final int fat_visceral_name = 0x7f0c0044;

        public static final int fat_weight = 0x7f0c0031;

        public static final int fat_weight_dan = 0x7f0c0032;

        public static final int fat_zfdengji = 0x7f0c0043;

        public static final int fat_zhifang = 0x7f0c0034;

        public static final int fat_zhifang_dan = 0x7f0c0035;

        public static final int fata_weigh3t = 0x7f0c0030;

        public static final int guidePages = 0x7f0c0001;

        public static final int head_LinearLayout = 0x7f0c008a;

        public static final int height_RelativeLayout = 0x7f0c00dd;

        public static final int history_data_textView = 0x7f0c00a7;

        public static final int id_tv_loadingmsg = 0x7f0c0082;

        public static final int imageView1 = 0x7f0c0006;

        public static final int imageView2 = 0x7f0c0092;

        public static final int imageView3 = 0x7f0c0096;

        public static final int imageView4 = 0x7f0c009a;

        public static final int imageview = 0x7f0c001c;

        public static final int item_header = 0x7f0c0089;

        public static final int jiantou1 = 0x7f0c008f;

        public static final int jiantou2 = 0x7f0c0093;

        public static final int jiantou3 = 0x7f0c0097;

        public static final int jiantou4 = 0x7f0c009b;

        public static final int layoutUpMenu = 0x7f0c001e;

        public static final int layoutUpMenu2 = 0x7f0c0022;

        public static final int layout_one = 0x7f0c0048;

        public static final int layout_weight = 0x7f0c0023;

        public static final int linearLayout01 = 0x7f0c0000;

        public static final int linearLayout02 = 0x7f0c0002;

        public static final int linearLayout03 = 0x7f0c0004;

        public static final int linearLayout1 = 0x7f0c00a8;

        public static final int loadingImageView = 0x7f0c0081;

        public static final int log_title = 0x7f0c001f;

        public static final int login_ok = 0x7f0c00ab;

        public static final int login_reg_text_id = 0x7f0c00ac;

        public static final int login_register = 0x7f0c00ad;

        public static final int login_username = 0x7f0c00a9;

        public static final int login_userpwd = 0x7f0c00aa;

        public static final int ly_status = 0x7f0c0021;

        public static final int main_login_TextView = 0x7f0c0007;

        public static final int main_register_TextView = 0x7f0c0005;

        public static final int main_tab_chart = 0x7f0c000b;

        public static final int main_tab_group = 0x7f0c0008;

        public static final int main_tab_history = 0x7f0c000a;

        public static final int main_tab_measure = 0x7f0c0009;

        public static final int main_tab_settings = 0x7f0c000c;

        public static final int measure_curve_LinearLayout = 0x7f0c0073;

        public static final int measure_his_LinearLayout = 0x7f0c009e;

        public static final int measure_loginName = 0x7f0c008c;

        public static final int needle = 0x7f0c0051;

        public static final int reg__back_login = 0x7f0c00af;

        public static final int reg_birth_RelativeLayout = 0x7f0c00b7;

        public static final int reg_birth_name = 0x7f0c00b8;

        public static final int reg_birth_values = 0x7f0c00ba;

        public static final int reg_height_RelativeLayout = 0x7f0c00bb;

        public static final int reg_height_danwei = 0x7f0c00bf;

        public static final int reg_height_name = 0x7f0c00bc;

        public static final int reg_height_values = 0x7f0c00be;

        public static final int reg_jiantou1 = 0x7f0c00b5;

        public static final int reg_jiantou2 = 0x7f0c00b9;

        public static final int reg_jiantou3 = 0x7f0c00bd;

        public static final int reg_jiantou4 = 0x7f0c00c2;

        public static final int reg_jiantou5 = 0x7f0c00c7;

        public static final int reg_jiantou6 = 0x7f0c00cb;

        public static final int reg_regiter_btn = 0x7f0c00cd;

        public static final int reg_sex_RelativeLayout = 0x7f0c00b3;

        public static final int reg_sex_name = 0x7f0c00b4;

        public static final int reg_text_sex = 0x7f0c00b6;

        public static final int reg_text_unit = 0x7f0c00cc;

        public static final int reg_title = 0x7f0c00ae;

        public static final int reg_unit_RelativeLayout = 0x7f0c00c9;

        public static final int reg_unit_name = 0x7f0c00ca;

        public static final int reg_username = 0x7f0c00b1;

        public static final int reg_userpwd = 0x7f0c00b2;

        public static final int reg_weight_RelativeLayout = 0x7f0c00c0;

        public static final int reg_weight_danwei = 0x7f0c00c4;

        public static final int reg_weight_name = 0x7f0c00c1;

        public static final int reg_weight_values = 0x7f0c00c3;

        public static final int reg_work_RelativeLayout = 0x7f0c00c5;

        public static final int reg_work_Textview = 0x7f0c00c8;

        public static final int reg_work_name = 0x7f0c00c6;

        public static final int scrollView1 = 0x7f0c0045;

        public static final int sett_birth_name = 0x7f0c00da;

        public static final int sett_birth_values = 0x7f0c00dc;

        public static final int sett_headImage = 0x7f0c00d2;

        public static final int sett_height_danwei = 0x7f0c00e1;

        public static final int sett_height_name = 0x7f0c00de;

        public static final int sett_height_values = 0x7f0c00e0;

        public static final int sett_save_btn = 0x7f0c00d1;

        public static final int sett_sex_name = 0x7f0c00b0;

        public static final int sett_title = 0x7f0c00d0;

        public static final int sett_unit_name = 0x7f0c00ec;

        public static final int sett_user_name = 0x7f0c00d4;

        public static final int sett_user_value = 0x7f0c00d5;

        public static final int sett_version_name = 0x7f0c00f0;

        public static final int sett_weight_danwei = 0x7f0c00e6;

        public static final int sett_weight_name = 0x7f0c00e3;

        public static final int sett_weight_values = 0x7f0c00e5;

        public static final int sett_work_name = 0x7f0c00e8;

        public static final int setting_jiantou1 = 0x7f0c00d7;

        public static final int setting_jiantou2 = 0x7f0c00db;

        public static final int setting_jiantou3 = 0x7f0c00df;

        public static final int setting_jiantou4 = 0x7f0c00e4;

        public static final int setting_jiantou5 = 0x7f0c00e9;

        public static final int setting_jiantou6 = 0x7f0c00ed;

        public static final int setting_jiantou7 = 0x7f0c00f1;

        public static final int setting_text_sex = 0x7f0c00d8;

        public static final int setting_text_unit = 0x7f0c00ee;

        public static final int setting_text_version = 0x7f0c00f2;

        public static final int sex_RelativeLayout = 0x7f0c00d6;

        public static final int spinner_item_name = 0x7f0c00cf;

        public static final int sz_tv_kg = 0x7f0c0027;

        public static final int sz_tv_kg2 = 0x7f0c004e;

        public static final int sz_tv_kg23 = 0x7f0c0025;

        public static final int sz_tv_kg232 = 0x7f0c004c;

        public static final int textview_return_result = 0x7f0c0026;

        public static final int time_curve_LinearLayout = 0x7f0c0078;

        public static final int time_day_curve_textView = 0x7f0c0079;

        public static final int time_day_his_textView = 0x7f0c00a4;

        public static final int time_his_LinearLayout = 0x7f0c00a3;

        public static final int time_linear = 0x7f0c000e;

        public static final int time_month_curve_textView = 0x7f0c007b;

        public static final int time_month_his_textView = 0x7f0c00a6;

        public static final int time_week_curve_textView = 0x7f0c007a;

        public static final int time_week_his_textView = 0x7f0c00a5;

        public static final int unit_RelativeLayout = 0x7f0c00eb;

        public static final int upMenu = 0x7f0c002d;

        public static final int user_blood_title_back_info_jl = 0x7f0c0047;

        public static final int user_fat_back_jl = 0x7f0c002e;

        public static final int user_weight_title_back_info_jl = 0x7f0c0020;

        public static final int userImage = 0x7f0c008b;

        public static final int username_edit = 0x7f0c0088;

        public static final int username_view = 0x7f0c0087;

        public static final int version_RelativeLayout = 0x7f0c00ef;

        public static final int viewGroup = 0x7f0c0003;

        public static final int wei_linear = 0x7f0c000d;

        public static final int weightHealthProposal_TextView = 0x7f0c002c;

        public static final int weight_LinearLayout = 0x7f0c008e;

        public static final int weight_RelativeLayout = 0x7f0c00e2;

        public static final int weight_bmi_reds = 0x7f0c0029;

        public static final int weight_bmi_result = 0x7f0c002b;

        public static final int weight_bmi_result4 = 0x7f0c0050;

        public static final int weight_bmi_values = 0x7f0c002a;

        public static final int weight_his_title = 0x7f0c009d;

        public static final int weight_item_name = 0x7f0c00f4;

        public static final int weight_item_time_year = 0x7f0c00f3;

        public static final int weight_item_unit = 0x7f0c005d;

        public static final int weight_item_unit2 = 0x7f0c005e;

        public static final int weight_item_unit3 = 0x7f0c005f;

        public static final int weight_item_unit4 = 0x7f0c0060;

        public static final int weight_item_unit6 = 0x7f0c006c;

        public static final int weight_item_unit7 = 0x7f0c006d;

        public static final int weight_item_unit8 = 0x7f0c006e;

        public static final int weight_item_unit9 = 0x7f0c006f;

        public static final int weight_item_value = 0x7f0c00f5;

        public static final int weight_mea_curve_LinearLayout = 0x7f0c0074;

        public static final int weight_mea_his_LinearLayout = 0x7f0c009f;

        public static final int weight_measure_textView = 0x7f0c0090;

        public static final int weight_round_anim = 0x7f0c0024;

        public static final int weight_view_linarLayout = 0x7f0c007d;

        public static final int work_RelativeLayout = 0x7f0c00e7;

        public static final int work_Textview = 0x7f0c00ea;
    }
    public static final class anim {

        public static final int alpha_animation = 0x7f040000;

        public static final int progress_round = 0x7f040001;

        public static final int round_animation = 0x7f040002;
    }
    public static final class array {

        public static final int sex_Type = 0x7f090000;

        public static final int unit_Type = 0x7f090002;

        public static final int worker_Type = 0x7f090001;
    }
    public static final class color {

        public static final int Grey = 0x7f06002d;

        public static final int LightGray = 0x7f06002c;

        public static final int TextColor = 0x7f060019;

        public static final int bgColor = 0x7f06001a;
        public static final int bgcolor = 0x7f06001c;
        public static final int black = 0x7f060001;
        public static final int blackCol = 0x7f060015;

        public static final int blue = 0x7f060007;

        public static final int colorWhite = 0x7f06001b;

        public static final int danWhite = 0x7f060038;

        public static final int deepblue = 0x7f060008;

        public static final int deepgray = 0x7f060005;

        public static final int deepgreen = 0x7f06000b;

        public static final int deepyellow = 0x7f06000e;

        public static final int gray = 0x7f060004;
        public static final int grayCol = 0x7f060013;
        public static final int green = 0x7f06000a;

        public static final int hc_color = 0x7f06001f;

        public static final int heise = 0x7f06000f;

        public static final int his_listtext_color = 0x7f06003a;

        public static final int itemClickOrSelected = 0x7f060016;

        public static final int jianfei_man = 0x7f060031;

        public static final int kgCol = 0x7f060011;

        public static final int left_color = 0x7f06002b;

        public static final int left_text = 0x7f060028;

        public static final int lightblue = 0x7f060006;

        public static final int lightgray = 0x7f060003;

        public static final int lightgreen = 0x7f060009;

        public static final int lightyellow = 0x7f06000c;

        public static final int man_left_color = 0x7f060026;

        public static final int man_left_no = 0x7f060027;

        public static final int map_bg = 0x7f060021;

        public static final int map_foot = 0x7f060024;

        public static final int map_foot_text = 0x7f060025;

        public static final int map_number1 = 0x7f060022;

        public static final int map_number2 = 0x7f060023;

        public static final int phone_b = 0x7f060035;

        public static final int phone_p = 0x7f060036;

        public static final int phone_r = 0x7f060034;

        public static final int psw = 0x7f06001d;

        public static final int red = 0x7f060002;
        public static final int reg_col = 0x7f06001e;
        public static final int reg_color = 0x7f060020;
        public static final int setting_save_color = 0x7f06003b;
        public static final int tab_btn_color = 0x7f06003c;

        public static final int testCol = 0x7f060014;
        public static final int textClickOrSelected = 0x7f060017;
        public static final int textUnClickOrSelected = 0x7f060018;
        public static final int tz_color = 0x7f060032;

        public static final int wei_text = 0x7f060029;

        public static final int wei_text1 = 0x7f06002a;
        public static final int weightCol = 0x7f060010;

        public static final int weight_man = 0x7f06002e;

        public static final int weight_text_color = 0x7f060039;

        public static final int white = 0x7f060000;
        public static final int whiteCol = 0x7f060012;
        public static final int xueya_man = 0x7f06002f;

        public static final int xy_color = 0x7f060033;

        public static final int yd_btn_hl = 0x7f060037;

        public static final int yellow = 0x7f06000d;

        public static final int zhifang_man = 0x7f060030;
    }
    public static final class layout {

        public static final int activity_main = 0x7f030000;

        public static final int activity_main_tabhost = 0x7f030001;

        public static final int activity_query_date = 0x7f030002;

        public static final int blood_listitem = 0x7f030003;

        public static final int blu_listitem = 0x7f030004;

        public static final int blu_services = 0x7f030005;

        public static final int blu_services2 = 0x7f030006;

        public static final int blu_services3 = 0x7f030007;

        public static final int blu_services4 = 0x7f030008;

        public static final int bodyfat_listitem = 0x7f030009;

        public static final int bodyfat_listitem_kg = 0x7f03000a;

        public static final int bodyfat_listitem_lb = 0x7f03000b;

        public static final int curveview = 0x7f03000c;

        public static final int customprogressdialog = 0x7f03000d;

        public static final int cycle_7 = 0x7f03000e;

        public static final int ear_listitem = 0x7f03000f;

        public static final int ear_listitem_c = 0x7f030010;

        public static final int ear_listitem_f = 0x7f030011;

        public static final int goal_text = 0x7f030012;

        public static final int health_measure = 0x7f030013;

        public static final int history = 0x7f030014;

        public static final int item01 = 0x7f030015;

        public static final int item02 = 0x7f030016;

        public static final int item03 = 0x7f030017;

        public static final int item_header = 0x7f030018;

        public static final int item_measure_header = 0x7f030019;

        public static final int main_login = 0x7f03001a;

        public static final int main_register = 0x7f03001b;

        public static final int marvin_main = 0x7f03001c;

        public static final int sett_spinner_items = 0x7f03001d;

        public static final int settings = 0x7f03001e;

        public static final int shake = 0x7f03001f;

        public static final int weight_listitem = 0x7f030020;

        public static final int weight_listitemkg = 0x7f030021;

        public static final int weight_listitemlb = 0x7f030022;

        public static final int welcome = 0x7f030023;
    }
    public static final class menu {

        public static final int marvin = 0x7f0b0000;

        public static final int query_date = 0x7f0b0001;
    }
    public static final class raw {

        public static final int s_pure_bell = 0x7f050000;
    }
    public static final class string {

        public static final int BMI0 = 0x7f080029;
        public static final int BMI1 = 0x7f08002a;
        public static final int BMI2 = 0x7f08002b;
        public static final int BMI3 = 0x7f08002c;
        public static final int BMI4 = 0x7f08002d;
        public static final int NonathleteValue = 0x7f08004a;

        public static final int Pprompt = 0x7f080018;

        public static final int Uprompt = 0x7f080017;

        public static final int action_settings = 0x7f08007d;

        public static final int againerror = 0x7f08006b;

        public static final int app_name = 0x7f080000;

        public static final int app_version_title = 0x7f080085;
        public static final int app_versioncode = 0x7f080088;
        public static final int app_versionname = 0x7f080087;

        public static final int baifenhao = 0x7f080036;

        public static final int belvavex_anser_health = 0x7f08007f;

        public static final int ble_not_supported = 0x7f08000b;

        public static final int blood = 0x7f080051;

        public static final int bloodPressure = 0x7f080022;

        public static final int blood_Measure = 0x7f080027;

        public static final int blood_dia = 0x7f08003f;

        public static final int blood_pulse = 0x7f08003e;

        public static final int blood_success = 0x7f080045;

        public static final int blood_sys = 0x7f08003d;

        public static final int blu_cut = 0x7f080063;

        public static final int blu_error = 0x7f080064;

        public static final int blu_success = 0x7f080062;

        public static final int bmi = 0x7f080024;

        public static final int bmr = 0x7f08006c;

        public static final int bodyfat = 0x7f080021;

        public static final int bodyfat2 = 0x7f080035;

        public static final int bodyfat_Measure = 0x7f080026;

        public static final int bodyfat_data_error = 0x7f080075;

        public static final int bodyfat_success = 0x7f080044;

        public static final int bone = 0x7f080039;

        public static final int canceled = 0x7f080011;

        public static final int chosrMonth = 0x7f08006e;

        public static final int chosrYear = 0x7f08006d;

        public static final int cm = 0x7f08007b;

        public static final int connected = 0x7f080006;

        public static final int data_curve = 0x7f080068;

        public static final int day = 0x7f080054;

        public static final int device_has_been_found = 0x7f08000c;

        public static final int disconnected = 0x7f080005;

        public static final int ear = 0x7f080023;

        public static final int ear2 = 0x7f080042;

        public static final int ear3 = 0x7f080053;

        public static final int ear_Measure = 0x7f080028;

        public static final int ear_success = 0x7f080046;

        public static final int email_register = 0x7f08001c;

        public static final int emailhint = 0x7f080016;

        public static final int error_bluetooth_not_supported = 0x7f08000d;

        public static final int error_message = 0x7f080080;

        public static final int fat_noblu = 0x7f080069;

        public static final int female = 0x7f080070;

        public static final int ft = 0x7f08007a;

        public static final int genderhint = 0x7f080049;

        public static final int health_tieshi = 0x7f08002e;

        public static final int heightError = 0x7f08005c;

        public static final int hello_world = 0x7f080002;

        public static final int hint = 0x7f08000e;

        public static final int historyData = 0x7f080050;

        public static final int home_enter = 0x7f080003;

        public static final int huashidu = 0x7f080041;

        public static final int inch = 0x7f080077;

        public static final int jiance_ok = 0x7f08003c;

        public static final int jiankang = 0x7f080065;

        public static final int kcal = 0x7f08003b;

        public static final int kg = 0x7f08002f;

        public static final int lb = 0x7f080030;

        public static final int lb2 = 0x7f080031;

        public static final int login = 0x7f080019;

        public static final int login_reg_text = 0x7f080086;

        public static final int login_success = 0x7f08005f;

        public static final int login_timeError = 0x7f08001f;

        public static final int login_yanzhengError = 0x7f08001e;

        public static final int male = 0x7f08006f;

        public static final int measure_tips = 0x7f08006a;

        public static final int menu_settings = 0x7f080001;

        public static final int message = 0x7f08000f;

        public static final int mmHg = 0x7f080007;

        public static final int month = 0x7f080056;

        public static final int muscle = 0x7f080037;

        public static final int nameError = 0x7f08005a;

        public static final int no_data = 0x7f080004;

        public static final int null_char = 0x7f080057;

        public static final int number_init = 0x7f080032;

        public static final int number_init2 = 0x7f080033;

        public static final int prompt = 0x7f080052;

        public static final int pulse_dan = 0x7f080047;

        public static final int pwdError = 0x7f08005b;

        public static final int pwdhint = 0x7f080013;

        public static final int pwdhint2 = 0x7f080015;

        public static final int pwdvalue = 0x7f080014;

        public static final int reg_again = 0x7f080060;

        public static final int reg_login = 0x7f08001d;

        public static final int reg_no = 0x7f080061;

        public static final int reg_success = 0x7f08005e;

        public static final int register = 0x7f08001a;

        public static final int save = 0x7f080058;

        public static final int sett = 0x7f080048;

        public static final int sett_birth = 0x7f08004e;

        public static final int sett_height = 0x7f08004c;

        public static final int sett_name = 0x7f080059;

        public static final int sett_sex = 0x7f08004b;

        public static final int sett_weight = 0x7f08004d;

        public static final int sett_work = 0x7f08004f;

        public static final int sheshidu = 0x7f080040;

        public static final int submit = 0x7f080010;

        public static final int tab_text_chart = 0x7f080083;

        public static final int tab_text_history = 0x7f080082;

        public static final int tab_text_measure = 0x7f080081;

        public static final int tab_text_setting = 0x7f080084;

        public static final int title = 0x7f080066;

        public static final int title_activity_marvin = 0x7f08007c;

        public static final int title_activity_query_date = 0x7f08007e;

        public static final int title_ing = 0x7f080067;

        public static final int unit = 0x7f080076;

        public static final int unit1 = 0x7f080078;
        public static final int unit2 = 0x7f080079;

        public static final int unknown_characteristic = 0x7f08000a;

        public static final int unknown_device = 0x7f080008;

        public static final int unknown_service = 0x7f080009;

        public static final int user_update_success = 0x7f080074;
        public static final int userhint = 0x7f080012;

        public static final int visceral = 0x7f08003a;

        public static final int water = 0x7f080038;

        public static final int week = 0x7f080055;

        public static final int weight = 0x7f080020;

        public static final int weight2 = 0x7f080034;

        public static final int weightError = 0x7f08005d;

        public static final int weight_Measure = 0x7f080025;

        public static final int weight_success = 0x7f080043;

        public static final int work1 = 0x7f080071;

        public static final int work2 = 0x7f080072;

        public static final int work3 = 0x7f080073;

        public static final int wpwd = 0x7f08001b;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0a0000;

        public static final int AppTheme = 0x7f0a0001;

        public static final int Transparent = 0x7f0a0003;

        public static final int belvavex_TabButton = 0x7f0a0004;
        public static final int header_title_style = 0x7f0a0002;
    }
}
