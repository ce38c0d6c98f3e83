/*
 * Holds integer handles for animation and interpolator resources. Android code passes these
 * handles to calls such as AnimationUtils.loadAnimation or transition setters in place of file
 * names. Each value packs three fields: the top byte 0x7f marks the app's own package, the next
 * byte 0x01 is shared by every entry here and names this resource type, and the low 16 bits give
 * the entry's index. There is no state and no call order. The values are compile-time constants,
 * so Java inlines them into callers, and a renumbering reaches a caller only when that caller is
 * recompiled.
 */
package com.example.chatgpt;

/**
 * Final, with only static members, so callers read it by name and never subclass or instantiate it
 * for use.
 */
public final class R$anim {
    /**
     * Indices start at 0x0000 and rise by one per line in name order, so abc_fade_in is entry 0
     * and abc_fade_out is entry 1.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int amin_left_to_right = 0x7f01000c;
    /**
     * Each checkbox or radio state change has three separate IDs. The checkbox group runs from
     * 0x0d to 0x12 and the radio group from 0x13 to 0x18.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;
    public static final int decelerate_cubic = 0x7f010019;
    public static final int design_bottom_sheet_slide_in = 0x7f01001a;
    public static final int design_bottom_sheet_slide_out = 0x7f01001b;
    public static final int design_snackbar_in = 0x7f01001c;
    public static final int design_snackbar_out = 0x7f01001d;
    public static final int fragment_fast_out_extra_slow_in = 0x7f01001e;
    /**
     * The four linear_indeterminate entries take 0x1f through 0x22, with a head and a tail entry
     * for each of line1 and line2.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f01001f;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010020;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f010021;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f010022;
    public static final int m3_bottom_sheet_slide_in = 0x7f010023;
    public static final int m3_bottom_sheet_slide_out = 0x7f010024;
    public static final int m3_motion_fade_enter = 0x7f010025;
    public static final int m3_motion_fade_exit = 0x7f010026;
    public static final int m3_side_sheet_slide_in = 0x7f010027;
    public static final int m3_side_sheet_slide_out = 0x7f010028;
    public static final int mbridge_reward_activity_open = 0x7f010029;
    public static final int mbridge_reward_activity_stay = 0x7f01002a;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f01002b;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f01002c;
    public static final int mtrl_card_lowers_interpolator = 0x7f01002d;
    /**
     * The nav_default IDs, 0x2e to 0x31, give enter and exit plus a pop variant of each.
     */
    public static final int nav_default_enter_anim = 0x7f01002e;
    public static final int nav_default_exit_anim = 0x7f01002f;
    public static final int nav_default_pop_enter_anim = 0x7f010030;
    public static final int nav_default_pop_exit_anim = 0x7f010031;
    public static final int popup_enter = 0x7f010032;
    public static final int popup_exit = 0x7f010033;
    public static final int popup_folder = 0x7f010034;
    public static final int tt_dislike_animation_dismiss = 0x7f010035;
    public static final int tt_dislike_animation_show = 0x7f010036;
    public static final int tt_fade_out = 0x7f010037;
    public static final int tt_loading_two_icon_scale = 0x7f010038;
    public static final int tt_text_animation_x_in = 0x7f010039;
    public static final int tt_text_animation_y_in = 0x7f01003a;
    /**
     * The last index is 0x3b, which is 59, so indices 0 to 59 give 60 IDs with no gaps.
     */
    public static final int tt_text_animation_y_out = 0x7f01003b;
}
