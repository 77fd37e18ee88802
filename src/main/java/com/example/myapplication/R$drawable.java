/*
 * Maps 535 drawable names to distinct int identifiers, each a public static final constant that
 * other code reads through the class name. All values share the upper half 0x7f06, and the lower
 * half runs from 0x0001 to 0x0217 with no gaps. The entries are sorted byte by byte by name, so
 * each constant is exactly one more than the one above it. There is no state or call order to
 * respect: the class only holds these values.
 */
package com.example.myapplication;

/**
 * The class is final and has only static constants, so it is read and never instantiated or
 * extended. Each field is a constant variable, so the Java compiler copies its value into every
 * class that reads it. Changing a number here therefore has no effect on already compiled callers
 * until they are rebuilt. Being constant expressions, these fields can also serve as switch case
 * labels.
 */
public final class R$drawable {
    /**
     * The 18 a-prefixed thumb names, a10 through a27, take the lowest values, 0x7f060001 through
     * 0x7f060012. In byte order a10 sorts before a11 and so on because the digits compare one by
     * one. Only a10 to a27 are declared, so there is no a1 or a9 thumb to look up.
     */
    public static final int a10_1_thumb = 0x7f060001;
    public static final int a11_1_thumb = 0x7f060002;
    public static final int a12_1_thumb = 0x7f060003;
    public static final int a13_1_thumb = 0x7f060004;
    public static final int a14_1_thumb = 0x7f060005;
    public static final int a15_1_thumb = 0x7f060006;
    public static final int a16_1_thumb = 0x7f060007;
    public static final int a17_1_thumb = 0x7f060008;
    public static final int a18_1_thumb = 0x7f060009;
    public static final int a19_1_thumb = 0x7f06000a;
    public static final int a20_1_thumb = 0x7f06000b;
    public static final int a21_1_thumb = 0x7f06000c;
    public static final int a22_1_thumb = 0x7f06000d;
    public static final int a23_1_thumb = 0x7f06000e;
    public static final int a24_1_thumb = 0x7f06000f;
    public static final int a25_1_thumb = 0x7f060010;
    public static final int a26_1_thumb = 0x7f060011;
    public static final int a27_1_thumb = 0x7f060012;
    /**
     * The abc_ block follows the a-thumbs because '2' (0x32) sorts below 'b' (0x62), so
     * a27_1_thumb ends just before abc_ab_share_pack_mtrl_alpha. The block covers 0x13 through
     * 0x66 in the low half, which is 84 consecutive constants.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f060013;
    public static final int abc_action_bar_item_background_material = 0x7f060014;
    public static final int abc_btn_borderless_material = 0x7f060015;
    public static final int abc_btn_check_material = 0x7f060016;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f060017;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f060018;
    public static final int abc_btn_colored_material = 0x7f060019;
    public static final int abc_btn_default_mtrl_shape = 0x7f06001a;
    public static final int abc_btn_radio_material = 0x7f06001b;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f06001c;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f06001d;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f06001e;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f06001f;
    public static final int abc_cab_background_internal_bg = 0x7f060020;
    public static final int abc_cab_background_top_material = 0x7f060021;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f060022;
    public static final int abc_control_background_material = 0x7f060023;
    public static final int abc_dialog_material_background = 0x7f060024;
    public static final int abc_edit_text_material = 0x7f060025;
    public static final int abc_ic_ab_back_material = 0x7f060026;
    /**
     * Size variants such as the 16dp, 36dp and 48dp stars are separate constants with their own
     * values. Code that picks one by size must name the exact field, because no value is computed
     * from another.
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f060027;
    public static final int abc_ic_clear_material = 0x7f060028;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f060029;
    public static final int abc_ic_go_search_api_material = 0x7f06002a;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f06002b;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f06002c;
    public static final int abc_ic_menu_overflow_material = 0x7f06002d;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f06002e;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f06002f;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f060030;
    public static final int abc_ic_search_api_material = 0x7f060031;
    public static final int abc_ic_star_black_16dp = 0x7f060032;
    public static final int abc_ic_star_black_36dp = 0x7f060033;
    public static final int abc_ic_star_black_48dp = 0x7f060034;
    public static final int abc_ic_star_half_black_16dp = 0x7f060035;
    public static final int abc_ic_star_half_black_36dp = 0x7f060036;
    public static final int abc_ic_star_half_black_48dp = 0x7f060037;
    public static final int abc_ic_voice_search_api_material = 0x7f060038;
    public static final int abc_item_background_holo_dark = 0x7f060039;
    public static final int abc_item_background_holo_light = 0x7f06003a;
    public static final int abc_list_divider_material = 0x7f06003b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f06003c;
    public static final int abc_list_focused_holo = 0x7f06003d;
    public static final int abc_list_longpressed_holo = 0x7f06003e;
    public static final int abc_list_pressed_holo_dark = 0x7f06003f;
    public static final int abc_list_pressed_holo_light = 0x7f060040;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f060041;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f060042;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f060043;
    public static final int abc_list_selector_disabled_holo_light = 0x7f060044;
    public static final int abc_list_selector_holo_dark = 0x7f060045;
    public static final int abc_list_selector_holo_light = 0x7f060046;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f060047;
    public static final int abc_popup_background_mtrl_mult = 0x7f060048;
    public static final int abc_ratingbar_indicator_material = 0x7f060049;
    public static final int abc_ratingbar_material = 0x7f06004a;
    public static final int abc_ratingbar_small_material = 0x7f06004b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f06004c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f06004d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f06004e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f06004f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f060050;
    public static final int abc_seekbar_thumb_material = 0x7f060051;
    public static final int abc_seekbar_tick_mark_material = 0x7f060052;
    public static final int abc_seekbar_track_material = 0x7f060053;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f060054;
    public static final int abc_spinner_textfield_background_material = 0x7f060055;
    public static final int abc_switch_thumb_material = 0x7f060056;
    public static final int abc_switch_track_mtrl_alpha = 0x7f060057;
    public static final int abc_tab_indicator_material = 0x7f060058;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f060059;
    public static final int abc_text_cursor_material = 0x7f06005a;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f06005b;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f06005c;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f06005d;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f06005e;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f06005f;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f060060;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f060061;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f060062;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f060063;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f060064;
    public static final int abc_textfield_search_material = 0x7f060065;
    /**
     * abc_vector_test at 0x66 is the last abc_ entry. anim_main comes next at 0x67, because 'b'
     * sorts below 'n' at the second character.
     */
    public static final int abc_vector_test = 0x7f060066;
    public static final int anim_main = 0x7f060067;
    /**
     * The anti_ names sort after anniu_yanlitiaozhan because 'n' matches and then 'n' (0x6E) sorts
     * below 't' (0x74) at the third character. They hold 0x69 through 0x6e.
     */
    public static final int anniu_yanlitiaozhan = 0x7f060068;
    public static final int anti_addiction_boy = 0x7f060069;
    public static final int anti_addiction_child = 0x7f06006a;
    public static final int anti_addiction_milk = 0x7f06006b;
    public static final int anti_addiction_tree = 0x7f06006c;
    public static final int anti_duration_limit_icon = 0x7f06006d;
    public static final int anti_time_limit_icon = 0x7f06006e;
    /**
     * The b-prefixed block comes in groups of eight. For a group number N from 2 to 30 and an
     * index k from 1 to 4, b{N}_{k} is followed at once by b{N}_{k}_pre, whose value is one
     * higher. For example b10_1 is 0x7f06006f and b10_1_pre is 0x7f060070. With 29 groups the
     * block holds 29 × 8 = 232 constants, from 0x6f to 0x156. Check: 0x156 − 0x6f + 1 = 342 − 111
     * + 1 = 232.
     */
    public static final int b10_1 = 0x7f06006f;
    public static final int b10_1_pre = 0x7f060070;
    public static final int b10_2 = 0x7f060071;
    public static final int b10_2_pre = 0x7f060072;
    public static final int b10_3 = 0x7f060073;
    public static final int b10_3_pre = 0x7f060074;
    public static final int b10_4 = 0x7f060075;
    public static final int b10_4_pre = 0x7f060076;
    public static final int b11_1 = 0x7f060077;
    public static final int b11_1_pre = 0x7f060078;
    public static final int b11_2 = 0x7f060079;
    public static final int b11_2_pre = 0x7f06007a;
    public static final int b11_3 = 0x7f06007b;
    public static final int b11_3_pre = 0x7f06007c;
    public static final int b11_4 = 0x7f06007d;
    public static final int b11_4_pre = 0x7f06007e;
    public static final int b12_1 = 0x7f06007f;
    public static final int b12_1_pre = 0x7f060080;
    public static final int b12_2 = 0x7f060081;
    public static final int b12_2_pre = 0x7f060082;
    public static final int b12_3 = 0x7f060083;
    public static final int b12_3_pre = 0x7f060084;
    public static final int b12_4 = 0x7f060085;
    public static final int b12_4_pre = 0x7f060086;
    public static final int b13_1 = 0x7f060087;
    public static final int b13_1_pre = 0x7f060088;
    public static final int b13_2 = 0x7f060089;
    public static final int b13_2_pre = 0x7f06008a;
    public static final int b13_3 = 0x7f06008b;
    public static final int b13_3_pre = 0x7f06008c;
    public static final int b13_4 = 0x7f06008d;
    public static final int b13_4_pre = 0x7f06008e;
    public static final int b14_1 = 0x7f06008f;
    public static final int b14_1_pre = 0x7f060090;
    public static final int b14_2 = 0x7f060091;
    public static final int b14_2_pre = 0x7f060092;
    public static final int b14_3 = 0x7f060093;
    public static final int b14_3_pre = 0x7f060094;
    public static final int b14_4 = 0x7f060095;
    public static final int b14_4_pre = 0x7f060096;
    /**
     * The value of any b{N}_{k} in the two-digit range 10 to 29 can be traced from the group
     * start. For N = 15 the group is the sixth after b10, so b15_1 = 0x6f + 5 × 8 = 0x6f + 40 =
     * 0x97, which matches the declared 0x7f060097.
     */
    public static final int b15_1 = 0x7f060097;
    public static final int b15_1_pre = 0x7f060098;
    public static final int b15_2 = 0x7f060099;
    public static final int b15_2_pre = 0x7f06009a;
    public static final int b15_3 = 0x7f06009b;
    public static final int b15_3_pre = 0x7f06009c;
    public static final int b15_4 = 0x7f06009d;
    public static final int b15_4_pre = 0x7f06009e;
    public static final int b16_1 = 0x7f06009f;
    public static final int b16_1_pre = 0x7f0600a0;
    public static final int b16_2 = 0x7f0600a1;
    public static final int b16_2_pre = 0x7f0600a2;
    public static final int b16_3 = 0x7f0600a3;
    public static final int b16_3_pre = 0x7f0600a4;
    public static final int b16_4 = 0x7f0600a5;
    public static final int b16_4_pre = 0x7f0600a6;
    public static final int b17_1 = 0x7f0600a7;
    public static final int b17_1_pre = 0x7f0600a8;
    public static final int b17_2 = 0x7f0600a9;
    public static final int b17_2_pre = 0x7f0600aa;
    public static final int b17_3 = 0x7f0600ab;
    public static final int b17_3_pre = 0x7f0600ac;
    public static final int b17_4 = 0x7f0600ad;
    public static final int b17_4_pre = 0x7f0600ae;
    public static final int b18_1 = 0x7f0600af;
    public static final int b18_1_pre = 0x7f0600b0;
    public static final int b18_2 = 0x7f0600b1;
    public static final int b18_2_pre = 0x7f0600b2;
    public static final int b18_3 = 0x7f0600b3;
    public static final int b18_3_pre = 0x7f0600b4;
    public static final int b18_4 = 0x7f0600b5;
    public static final int b18_4_pre = 0x7f0600b6;
    public static final int b19_1 = 0x7f0600b7;
    public static final int b19_1_pre = 0x7f0600b8;
    public static final int b19_2 = 0x7f0600b9;
    public static final int b19_2_pre = 0x7f0600ba;
    public static final int b19_3 = 0x7f0600bb;
    public static final int b19_3_pre = 0x7f0600bc;
    public static final int b19_4 = 0x7f0600bd;
    public static final int b19_4_pre = 0x7f0600be;
    public static final int b20_1 = 0x7f0600bf;
    public static final int b20_1_pre = 0x7f0600c0;
    public static final int b20_2 = 0x7f0600c1;
    public static final int b20_2_pre = 0x7f0600c2;
    public static final int b20_3 = 0x7f0600c3;
    public static final int b20_3_pre = 0x7f0600c4;
    public static final int b20_4 = 0x7f0600c5;
    public static final int b20_4_pre = 0x7f0600c6;
    public static final int b21_1 = 0x7f0600c7;
    public static final int b21_1_pre = 0x7f0600c8;
    public static final int b21_2 = 0x7f0600c9;
    public static final int b21_2_pre = 0x7f0600ca;
    public static final int b21_3 = 0x7f0600cb;
    public static final int b21_3_pre = 0x7f0600cc;
    public static final int b21_4 = 0x7f0600cd;
    public static final int b21_4_pre = 0x7f0600ce;
    public static final int b22_1 = 0x7f0600cf;
    public static final int b22_1_pre = 0x7f0600d0;
    public static final int b22_2 = 0x7f0600d1;
    public static final int b22_2_pre = 0x7f0600d2;
    public static final int b22_3 = 0x7f0600d3;
    public static final int b22_3_pre = 0x7f0600d4;
    public static final int b22_4 = 0x7f0600d5;
    public static final int b22_4_pre = 0x7f0600d6;
    public static final int b23_1 = 0x7f0600d7;
    public static final int b23_1_pre = 0x7f0600d8;
    public static final int b23_2 = 0x7f0600d9;
    public static final int b23_2_pre = 0x7f0600da;
    public static final int b23_3 = 0x7f0600db;
    public static final int b23_3_pre = 0x7f0600dc;
    public static final int b23_4 = 0x7f0600dd;
    public static final int b23_4_pre = 0x7f0600de;
    public static final int b24_1 = 0x7f0600df;
    public static final int b24_1_pre = 0x7f0600e0;
    public static final int b24_2 = 0x7f0600e1;
    public static final int b24_2_pre = 0x7f0600e2;
    public static final int b24_3 = 0x7f0600e3;
    public static final int b24_3_pre = 0x7f0600e4;
    public static final int b24_4 = 0x7f0600e5;
    public static final int b24_4_pre = 0x7f0600e6;
    public static final int b25_1 = 0x7f0600e7;
    public static final int b25_1_pre = 0x7f0600e8;
    public static final int b25_2 = 0x7f0600e9;
    public static final int b25_2_pre = 0x7f0600ea;
    public static final int b25_3 = 0x7f0600eb;
    public static final int b25_3_pre = 0x7f0600ec;
    public static final int b25_4 = 0x7f0600ed;
    public static final int b25_4_pre = 0x7f0600ee;
    public static final int b26_1 = 0x7f0600ef;
    public static final int b26_1_pre = 0x7f0600f0;
    public static final int b26_2 = 0x7f0600f1;
    public static final int b26_2_pre = 0x7f0600f2;
    public static final int b26_3 = 0x7f0600f3;
    public static final int b26_3_pre = 0x7f0600f4;
    public static final int b26_4 = 0x7f0600f5;
    public static final int b26_4_pre = 0x7f0600f6;
    public static final int b27_1 = 0x7f0600f7;
    public static final int b27_1_pre = 0x7f0600f8;
    public static final int b27_2 = 0x7f0600f9;
    public static final int b27_2_pre = 0x7f0600fa;
    public static final int b27_3 = 0x7f0600fb;
    public static final int b27_3_pre = 0x7f0600fc;
    public static final int b27_4 = 0x7f0600fd;
    public static final int b27_4_pre = 0x7f0600fe;
    public static final int b28_1 = 0x7f0600ff;
    public static final int b28_1_pre = 0x7f060100;
    public static final int b28_2 = 0x7f060101;
    public static final int b28_2_pre = 0x7f060102;
    public static final int b28_3 = 0x7f060103;
    public static final int b28_3_pre = 0x7f060104;
    public static final int b28_4 = 0x7f060105;
    public static final int b28_4_pre = 0x7f060106;
    /**
     * b29 is the last two-digit group before b2_1 because of byte ordering. Comparing "b29" with
     * "b2_", the third bytes are '9' (0x39) and '_' (0x5F), so b29_4_pre (0x10e) sorts before b2_1
     * (0x10f). Numeric order of the group numbers is therefore not the order of the values.
     */
    public static final int b29_1 = 0x7f060107;
    public static final int b29_1_pre = 0x7f060108;
    public static final int b29_2 = 0x7f060109;
    public static final int b29_2_pre = 0x7f06010a;
    public static final int b29_3 = 0x7f06010b;
    public static final int b29_3_pre = 0x7f06010c;
    public static final int b29_4 = 0x7f06010d;
    public static final int b29_4_pre = 0x7f06010e;
    /**
     * b2 sits between b29 and b30: "b2_" sorts below "b30" because '2' < '3'. b30 then holds 0x117
     * to 0x11e. The single-digit groups b3 to b9 follow it, ending at b9_4_pre = 0x156.
     */
    public static final int b2_1 = 0x7f06010f;
    public static final int b2_1_pre = 0x7f060110;
    public static final int b2_2 = 0x7f060111;
    public static final int b2_2_pre = 0x7f060112;
    public static final int b2_3 = 0x7f060113;
    public static final int b2_3_pre = 0x7f060114;
    public static final int b2_4 = 0x7f060115;
    public static final int b2_4_pre = 0x7f060116;
    public static final int b30_1 = 0x7f060117;
    public static final int b30_1_pre = 0x7f060118;
    public static final int b30_2 = 0x7f060119;
    public static final int b30_2_pre = 0x7f06011a;
    public static final int b30_3 = 0x7f06011b;
    public static final int b30_3_pre = 0x7f06011c;
    public static final int b30_4 = 0x7f06011d;
    public static final int b30_4_pre = 0x7f06011e;
    public static final int b3_1 = 0x7f06011f;
    public static final int b3_1_pre = 0x7f060120;
    public static final int b3_2 = 0x7f060121;
    public static final int b3_2_pre = 0x7f060122;
    public static final int b3_3 = 0x7f060123;
    public static final int b3_3_pre = 0x7f060124;
    public static final int b3_4 = 0x7f060125;
    public static final int b3_4_pre = 0x7f060126;
    public static final int b4_1 = 0x7f060127;
    public static final int b4_1_pre = 0x7f060128;
    public static final int b4_2 = 0x7f060129;
    public static final int b4_2_pre = 0x7f06012a;
    public static final int b4_3 = 0x7f06012b;
    public static final int b4_3_pre = 0x7f06012c;
    public static final int b4_4 = 0x7f06012d;
    public static final int b4_4_pre = 0x7f06012e;
    public static final int b5_1 = 0x7f06012f;
    public static final int b5_1_pre = 0x7f060130;
    public static final int b5_2 = 0x7f060131;
    public static final int b5_2_pre = 0x7f060132;
    public static final int b5_3 = 0x7f060133;
    public static final int b5_3_pre = 0x7f060134;
    public static final int b5_4 = 0x7f060135;
    public static final int b5_4_pre = 0x7f060136;
    public static final int b6_1 = 0x7f060137;
    public static final int b6_1_pre = 0x7f060138;
    public static final int b6_2 = 0x7f060139;
    public static final int b6_2_pre = 0x7f06013a;
    public static final int b6_3 = 0x7f06013b;
    public static final int b6_3_pre = 0x7f06013c;
    public static final int b6_4 = 0x7f06013d;
    public static final int b6_4_pre = 0x7f06013e;
    public static final int b7_1 = 0x7f06013f;
    public static final int b7_1_pre = 0x7f060140;
    public static final int b7_2 = 0x7f060141;
    public static final int b7_2_pre = 0x7f060142;
    public static final int b7_3 = 0x7f060143;
    public static final int b7_3_pre = 0x7f060144;
    public static final int b7_4 = 0x7f060145;
    public static final int b7_4_pre = 0x7f060146;
    public static final int b8_1 = 0x7f060147;
    public static final int b8_1_pre = 0x7f060148;
    public static final int b8_2 = 0x7f060149;
    public static final int b8_2_pre = 0x7f06014a;
    public static final int b8_3 = 0x7f06014b;
    public static final int b8_3_pre = 0x7f06014c;
    public static final int b8_4 = 0x7f06014d;
    public static final int b8_4_pre = 0x7f06014e;
    /**
     * b9 is the last b group. Its _pre variants keep the rule that a _pre name always holds the
     * value one above its plain name, here 0x155 and 0x156.
     */
    public static final int b9_1 = 0x7f06014f;
    public static final int b9_1_pre = 0x7f060150;
    public static final int b9_2 = 0x7f060151;
    public static final int b9_2_pre = 0x7f060152;
    public static final int b9_3 = 0x7f060153;
    public static final int b9_3_pre = 0x7f060154;
    public static final int b9_4 = 0x7f060155;
    public static final int b9_4_pre = 0x7f060156;
    /**
     * bg is a prefix of all the bg_ names, and a shorter name sorts first, so bg (0x157) comes
     * before bg_bleak (0x158).
     */
    public static final int bg = 0x7f060157;
    public static final int bg_bleak = 0x7f060158;
    public static final int bg_blue_btn = 0x7f060159;
    public static final int bg_border = 0x7f06015a;
    public static final int bg_gray_btn = 0x7f06015b;
    public static final int bg_half_corner_white_24 = 0x7f06015c;
    public static final int bg_item_blue = 0x7f06015d;
    public static final int bg_item_fen = 0x7f06015e;
    public static final int bg_item_green = 0x7f06015f;
    public static final int bg_item_red = 0x7f060160;
    public static final int bg_item_zi = 0x7f060161;
    public static final int bg_jinbi = 0x7f060162;
    /**
     * bghdpi follows the whole bg_ run because, at the third byte, '_' (0x5F) sorts below 'h'
     * (0x68). It is a separate constant with no numeric link to bg.
     */
    public static final int bghdpi = 0x7f060163;
    /**
     * The bt_ names follow bghdpi because 'g' sorts below 't' at the second character. They are
     * distinct from the similarly named constants further down, such as huoyanjinjing at 0x192.
     */
    public static final int bt_huoyanjinjing = 0x7f060164;
    public static final int bt_jingdianzhaochai = 0x7f060165;
    public static final int bt_zhangzhongtanwu = 0x7f060166;
    /**
     * The nine c-thumbs, c1 to c9, hold 0x167 to 0x16f, one per digit in order. Unlike the
     * a-thumbs, they use single-digit numbers only.
     */
    public static final int c1_1_thumb = 0x7f060167;
    public static final int c2_1_thumb = 0x7f060168;
    public static final int c3_1_thumb = 0x7f060169;
    public static final int c4_1_thumb = 0x7f06016a;
    public static final int c5_1_thumb = 0x7f06016b;
    public static final int c6_1_thumb = 0x7f06016c;
    public static final int c7_1_thumb = 0x7f06016d;
    public static final int c8_1_thumb = 0x7f06016e;
    public static final int c9_1_thumb = 0x7f06016f;
    public static final int chenggong = 0x7f060170;
    public static final int chuangguanshibai = 0x7f060171;
    public static final int cuowu = 0x7f060172;
    public static final int dialog_anti_arrow = 0x7f060173;
    /**
     * The four diyuji constants show how the suffixes sort. diyuji (0x174) comes before diyuji_pre
     * (0x175), then diyuji_prehdpi (0x176), and diyujihdpi (0x177) comes last because '_' sorts
     * below 'h'.
     */
    public static final int diyuji = 0x7f060174;
    public static final int diyuji_pre = 0x7f060175;
    public static final int diyuji_prehdpi = 0x7f060176;
    public static final int diyujihdpi = 0x7f060177;
    /**
     * Each dongxi number from 1 to 4 is paired with a _pre entry one value higher, from 0x178 to
     * 0x17f.
     */
    public static final int dongxi1 = 0x7f060178;
    public static final int dongxi1_pre = 0x7f060179;
    public static final int dongxi2 = 0x7f06017a;
    public static final int dongxi2_pre = 0x7f06017b;
    public static final int dongxi3 = 0x7f06017c;
    public static final int dongxi3_pre = 0x7f06017d;
    public static final int dongxi4 = 0x7f06017e;
    public static final int dongxi4_pre = 0x7f06017f;
    public static final int dui = 0x7f060180;
    /**
     * fanhui has three related names besides itself: fanhui_1, fanhui_2 and fanhui_pre, at 0x182
     * to 0x184. The digit suffixes sort before _pre because '1' and '2' are below 'p'.
     */
    public static final int fanhui = 0x7f060181;
    public static final int fanhui_1 = 0x7f060182;
    public static final int fanhui_2 = 0x7f060183;
    public static final int fanhui_pre = 0x7f060184;
    public static final int find = 0x7f060185;
    public static final int float_new_msg_win_arrow = 0x7f060186;
    public static final int float_new_msg_win_close = 0x7f060187;
    public static final int float_new_msg_win_horn = 0x7f060188;
    public static final int float_new_msg_win_line = 0x7f060189;
    public static final int gameover = 0x7f06018a;
    public static final int gongxiguoguan = 0x7f06018b;
    /**
     * guanka and guanka_pre (0x18c, 0x18d) sort before guanquan because 'k' is below 'q'.
     * guanquan2 follows guanquan because the longer name with the same prefix comes second.
     */
    public static final int guanka = 0x7f06018c;
    public static final int guanka_pre = 0x7f06018d;
    public static final int guanquan = 0x7f06018e;
    public static final int guanquan2 = 0x7f06018f;
    public static final int hongquan = 0x7f060190;
    public static final int huangquan = 0x7f060191;
    public static final int huoyanjinjing = 0x7f060192;
    public static final int huoyanjinjing_pre = 0x7f060193;
    /**
     * The two ic_launcher entries hold 0x194 and 0x195. background comes before foreground by its
     * first letter.
     */
    public static final int ic_launcher_background = 0x7f060194;
    public static final int ic_launcher_foreground = 0x7f060195;
    public static final int img3 = 0x7f060196;
    public static final int jinbi = 0x7f060197;
    public static final int jingdianzhaochai = 0x7f060198;
    public static final int jingdianzhaochai_1 = 0x7f060199;
    public static final int jingdianzhaochai_1_pre = 0x7f06019a;
    /**
     * jixuyouxi and jixuyuuxi, each with a _pre variant, are four different constants, 0x19b to
     * 0x19e. They are ordered by 'o' (0x6F) < 'u' (0x75) at the sixth character, so picking the
     * wrong spelling yields a different drawable value.
     */
    public static final int jixuyouxi = 0x7f06019b;
    public static final int jixuyouxi_pre = 0x7f06019c;
    public static final int jixuyuuxi = 0x7f06019d;
    public static final int jixuyuuxi_pre = 0x7f06019e;
    /**
     * kaishi_prehdpi follows kaishi_pre because it extends that name. It holds 0x1a1, one above
     * kaishi_pre.
     */
    public static final int kaishi = 0x7f06019f;
    public static final int kaishi_pre = 0x7f0601a0;
    public static final int kaishi_prehdpi = 0x7f0601a1;
    /**
     * The mgsdk_ constants sort before mimo_ because 'g' is below 'i'. For each colour there are
     * three entries, plain, pressed and selector, at consecutive values from 0x1a2 to 0x1a7.
     */
    public static final int mgsdk_btn_ali_blue = 0x7f0601a2;
    public static final int mgsdk_btn_ali_blue_pressed = 0x7f0601a3;
    public static final int mgsdk_btn_ali_blue_selector = 0x7f0601a4;
    public static final int mgsdk_btn_ali_white = 0x7f0601a5;
    public static final int mgsdk_btn_ali_white_pressed = 0x7f0601a6;
    public static final int mgsdk_btn_ali_white_selector = 0x7f0601a7;
    /**
     * mimo_ holds 0x1a8 through 0x1bb, which is 20 constants. It sorts before mio_ because, at the
     * third byte, 'm' is below 'o'.
     */
    public static final int mimo_banner_border = 0x7f0601a8;
    public static final int mimo_banner_circle_close = 0x7f0601a9;
    public static final int mimo_banner_next = 0x7f0601aa;
    public static final int mimo_close_v2_bg = 0x7f0601ab;
    public static final int mimo_dsp_background = 0x7f0601ac;
    public static final int mimo_internal_webview_back = 0x7f0601ad;
    public static final int mimo_internal_webview_close = 0x7f0601ae;
    public static final int mimo_interstitial_count_down_bg = 0x7f0601af;
    public static final int mimo_interstitial_video_bottom_bg = 0x7f0601b0;
    public static final int mimo_reward_banner_btn_bg = 0x7f0601b1;
    public static final int mimo_reward_end_bg = 0x7f0601b2;
    public static final int mimo_reward_round_btn_small = 0x7f0601b3;
    public static final int mimo_reward_video_close = 0x7f0601b4;
    public static final int mimo_reward_video_close_black = 0x7f0601b5;
    public static final int mimo_reward_video_silent = 0x7f0601b6;
    public static final int mimo_reward_video_sound = 0x7f0601b7;
    public static final int mimo_right_arrow = 0x7f0601b8;
    public static final int mimo_skip_background = 0x7f0601b9;
    public static final int mimo_start_download_btn_bg = 0x7f0601ba;
    public static final int mimo_video_volume_button_image = 0x7f0601bb;
    /**
     * The mio_ names hold 0x1bc to 0x1d5. Some of them carry hexadecimal-looking colour text, such
     * as ff7e00. These are plain name characters and have no effect on the integer assigned.
     */
    public static final int mio_bg_100_ff7e00 = 0x7f0601bc;
    public static final int mio_bg_corner_white = 0x7f0601bd;
    public static final int mio_close_button = 0x7f0601be;
    public static final int mio_corner_12_bot_1b1f26 = 0x7f0601bf;
    public static final int mio_corner_12_top_17191e = 0x7f0601c0;
    public static final int mio_corner_24_wite_bg = 0x7f0601c1;
    public static final int mio_download_service = 0x7f0601c2;
    public static final int mio_notice_checkbox_nor = 0x7f0601c3;
    public static final int mio_notice_checkbox_sel = 0x7f0601c4;
    public static final int mio_notice_dialog_icon = 0x7f0601c5;
    public static final int mio_notice_image_dialog_close = 0x7f0601c6;
    public static final int mio_notice_text_dialog_close = 0x7f0601c7;
    public static final int mio_payment_result_progressbar_bg = 0x7f0601c8;
    public static final int mio_real_name_pay_fail = 0x7f0601c9;
    public static final int mio_selector_dialog_cancel_blue = 0x7f0601ca;
    public static final int mio_selector_dialog_cancel_blue_line = 0x7f0601cb;
    public static final int mio_selector_dialog_cancel_white = 0x7f0601cc;
    public static final int mio_selector_notice_checkbox = 0x7f0601cd;
    public static final int mio_shape_alert_background = 0x7f0601ce;
    public static final int mio_shape_dialog_cancel_blue_line_nor = 0x7f0601cf;
    public static final int mio_shape_dialog_cancel_blue_nor = 0x7f0601d0;
    public static final int mio_shape_dialog_cancel_blue_press = 0x7f0601d1;
    public static final int mio_shape_dialog_cancel_white_nor = 0x7f0601d2;
    public static final int mio_shape_dialog_cancel_white_press = 0x7f0601d3;
    public static final int mio_shape_float_new_msg_win_background = 0x7f0601d4;
    public static final int mio_text_dot_black = 0x7f0601d5;
    /**
     * misdk_question (0x1d6) follows the mio_ run because "mis" sorts after "mio" ('s' > 'o').
     */
    public static final int misdk_question = 0x7f0601d6;
    /**
     * The five move_ entries are ordered by their two-digit suffixes 07, 10, 13, 16 and 19, and
     * take the consecutive values 0x1d7 to 0x1db even though the suffixes step by three.
     */
    public static final int move_07 = 0x7f0601d7;
    public static final int move_10 = 0x7f0601d8;
    public static final int move_13 = 0x7f0601d9;
    public static final int move_16 = 0x7f0601da;
    public static final int move_19 = 0x7f0601db;
    public static final int music = 0x7f0601dc;
    public static final int musicover = 0x7f0601dd;
    /**
     * The notification_ entries span 0x1de to 0x1e8. notify_panel_notification_icon_bg follows at
     * 0x1e9 because "notif" and "notify" differ at 'i' versus 'y'.
     */
    public static final int notification_action_background = 0x7f0601de;
    public static final int notification_bg = 0x7f0601df;
    public static final int notification_bg_low = 0x7f0601e0;
    public static final int notification_bg_low_normal = 0x7f0601e1;
    public static final int notification_bg_low_pressed = 0x7f0601e2;
    public static final int notification_bg_normal = 0x7f0601e3;
    public static final int notification_bg_normal_pressed = 0x7f0601e4;
    public static final int notification_icon_background = 0x7f0601e5;
    public static final int notification_template_icon_bg = 0x7f0601e6;
    public static final int notification_template_icon_low_bg = 0x7f0601e7;
    public static final int notification_tile_bg = 0x7f0601e8;
    public static final int notify_panel_notification_icon_bg = 0x7f0601e9;
    /**
     * payment_result_progressbar_bg (0x1ea) is a different constant from
     * mio_payment_result_progressbar_bg (0x1c8). Code must reference the exact name it needs,
     * because the shared suffix does not make the values equal.
     */
    public static final int payment_result_progressbar_bg = 0x7f0601ea;
    public static final int remenji = 0x7f0601eb;
    public static final int remenji_pre = 0x7f0601ec;
    /**
     * The unprefixed selector_ and shape_ dialog names are distinct from the mio_ versions at
     * 0x1ca to 0x1d3. Here they take 0x1ed to 0x1f0.
     */
    public static final int selector_dialog_cancel_blue = 0x7f0601ed;
    public static final int shape_alert_background = 0x7f0601ee;
    public static final int shape_dialog_cancel_blue_nor = 0x7f0601ef;
    public static final int shape_dialog_cancel_blue_press = 0x7f0601f0;
    public static final int shibai = 0x7f0601f1;
    public static final int shoushi = 0x7f0601f2;
    public static final int shouyebg = 0x7f0601f3;
    /**
     * The src_ block holds 14 constants, 0x1f4 to 0x201, in byte order of their suffixes, from
     * back to yanli.
     */
    public static final int src_back = 0x7f0601f4;
    public static final int src_diyu = 0x7f0601f5;
    public static final int src_fanhui = 0x7f0601f6;
    public static final int src_huoyang = 0x7f0601f7;
    public static final int src_jixv = 0x7f0601f8;
    public static final int src_kaishi = 0x7f0601f9;
    public static final int src_music = 0x7f0601fa;
    public static final int src_rumen = 0x7f0601fb;
    public static final int src_select = 0x7f0601fc;
    public static final int src_select_guanka = 0x7f0601fd;
    public static final int src_tiaozhan = 0x7f0601fe;
    public static final int src_tips = 0x7f0601ff;
    public static final int src_xiaguan = 0x7f060200;
    public static final int src_yanli = 0x7f060201;
    public static final int starup = 0x7f060202;
    public static final int suo = 0x7f060203;
    public static final int taozhanji = 0x7f060204;
    public static final int taozhanji_pre = 0x7f060205;
    public static final int tips = 0x7f060206;
    public static final int tips_pre = 0x7f060207;
    /**
     * The tooltip frames come in dark and light variants at 0x208 and 0x209, ordered
     * alphabetically by the last word.
     */
    public static final int tooltip_frame_dark = 0x7f060208;
    public static final int tooltip_frame_light = 0x7f060209;
    public static final int wenhao = 0x7f06020a;
    /**
     * xiaguan and xiayiguan each pair with a _pre entry one value higher. "xiag" sorts before
     * "xiay", which gives 0x20b to 0x20e.
     */
    public static final int xiaguan = 0x7f06020b;
    public static final int xiaguan_pre = 0x7f06020c;
    public static final int xiayiguan = 0x7f06020d;
    public static final int xiayiguan_pre = 0x7f06020e;
    public static final int xingxingxing = 0x7f06020f;
    public static final int yanlitiaozhao = 0x7f060210;
    public static final int yanlizhaochai_bg = 0x7f060211;
    public static final int yidaoyebg = 0x7f060212;
    public static final int yinyue = 0x7f060213;
    public static final int zhangzhongtanwu = 0x7f060214;
    public static final int zhangzhongtanwu_pre = 0x7f060215;
    public static final int zhaozhaodongxi = 0x7f060216;
    /**
     * zhaozhaodongxibg holds the highest value, 0x7f060217, which is 2131099648 + 535 = 2131100183
     * in decimal. Every value stays well below Integer.MAX_VALUE, so all of them are positive
     * ints.
     */
    public static final int zhaozhaodongxibg = 0x7f060217;
}
