/*
 * Holds integer handles for font resources, which code passes to calls such as
 * ResourcesCompat.getFont to get a Typeface. Each ID has top byte 0x7f and type byte 0x09, with
 * the entry index in the low 16 bits. The indices run without gaps from 0x0000 to 0x002d, for 46
 * fonts.
 */
package com.example.chatgpt;

public final class R$font {
    /**
     * Entries sort by name, so a family's weights sit together: jost spans 0x05 through 0x1b and
     * roboto spans 0x21 through 0x2d.
     */
    public static final int bakbakone_regular = 0x7f090000;
    public static final int inter_black = 0x7f090001;
    public static final int inter_bold = 0x7f090002;
    public static final int inter_medium = 0x7f090003;
    public static final int inter_regular = 0x7f090004;
    public static final int jost_black = 0x7f090005;
    public static final int jost_blackitalic = 0x7f090006;
    public static final int jost_bold = 0x7f090007;
    public static final int jost_bolditalic = 0x7f090008;
    public static final int jost_extra_light = 0x7f090009;
    /**
     * The underscore names jost_extra_light (0x09) and jost_extra_light_template (0x0a) are IDs
     * distinct from jost_extralight (0x0d). Code must use the exact name it means. They sort first
     * because an underscore comes before letters.
     */
    public static final int jost_extra_light_template = 0x7f09000a;
    public static final int jost_extrabold = 0x7f09000b;
    public static final int jost_extrabolditalic = 0x7f09000c;
    public static final int jost_extralight = 0x7f09000d;
    public static final int jost_extralightitalic = 0x7f09000e;
    public static final int jost_italic = 0x7f09000f;
    public static final int jost_light = 0x7f090010;
    public static final int jost_lightitalic = 0x7f090011;
    public static final int jost_medium = 0x7f090012;
    public static final int jost_medium_template = 0x7f090013;
    public static final int jost_mediumitalic = 0x7f090014;
    public static final int jost_regular = 0x7f090015;
    public static final int jost_semi_bold = 0x7f090016;
    public static final int jost_semi_bold_template = 0x7f090017;
    public static final int jost_semibold = 0x7f090018;
    public static final int jost_semibolditalic = 0x7f090019;
    public static final int jost_thin = 0x7f09001a;
    public static final int jost_thinitalic = 0x7f09001b;
    public static final int product_sans_bold = 0x7f09001c;
    public static final int product_sans_bold_italic = 0x7f09001d;
    public static final int product_sans_italic = 0x7f09001e;
    public static final int product_sans_regular = 0x7f09001f;
    public static final int redhat_extrabold = 0x7f090020;
    public static final int roboto_black = 0x7f090021;
    public static final int roboto_black_italic = 0x7f090022;
    public static final int roboto_bold = 0x7f090023;
    public static final int roboto_bold_italic = 0x7f090024;
    public static final int roboto_italic = 0x7f090025;
    public static final int roboto_light = 0x7f090026;
    public static final int roboto_light_italic = 0x7f090027;
    public static final int roboto_medium = 0x7f090028;
    public static final int roboto_medium_italic = 0x7f090029;
    /**
     * roboto_medium_numbers (0x2a) sits between roboto_medium_italic and roboto_regular because of
     * name order, not weight.
     */
    public static final int roboto_medium_numbers = 0x7f09002a;
    public static final int roboto_regular = 0x7f09002b;
    public static final int roboto_thin = 0x7f09002c;
    /**
     * Index 0x2d is 45, the 46th and last entry.
     */
    public static final int roboto_thin_italic = 0x7f09002d;
}
