package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130837543;
        public static final int font = 2130837624;
        public static final int fontProviderAuthority = 2130837626;
        public static final int fontProviderCerts = 2130837627;
        public static final int fontProviderFetchStrategy = 2130837628;
        public static final int fontProviderFetchTimeout = 2130837629;
        public static final int fontProviderPackage = 2130837630;
        public static final int fontProviderQuery = 2130837631;
        public static final int fontStyle = 2130837632;
        public static final int fontVariationSettings = 2130837633;
        public static final int fontWeight = 2130837634;
        public static final int ttcIndex = 2130837777;
        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968658,
                       notification_icon_bg_color = 2130968659,
                       ripple_material_light = 2130968678,
                       secondary_text_default_material_light = 2130968680;

        private color() {

        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034189,
                       compat_button_inset_vertical_material = 2131034190,
                       compat_button_padding_horizontal_material = 2131034191,
                       compat_button_padding_vertical_material = 2131034192,
                       compat_control_corner_material = 2131034193,
                       compat_notification_large_icon_max_height = 2131034194,
                       compat_notification_large_icon_max_width = 2131034195,
                       notification_action_icon_size = 2131034205,
                       notification_action_text_size = 2131034206,
                       notification_big_circle_margin = 2131034207,
                       notification_content_margin_start = 2131034208,
                       notification_large_icon_height = 2131034209,
                       notification_large_icon_width = 2131034210,
                       notification_main_column_padding_top = 2131034211,
                       notification_media_narrow_margin = 2131034212,
                       notification_right_icon_size = 2131034213,
                       notification_right_side_padding_top = 2131034214,
                       notification_small_icon_background_padding = 2131034215,
                       notification_small_icon_size_as_large = 2131034216,
                       notification_subtext_size = 2131034217,
                       notification_top_pad = 2131034218,
                       notification_top_pad_large_text = 2131034219;

        private dimen() {

        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099807,
                       notification_bg = 2131099808,
                       notification_bg_low = 2131099809,
                       notification_bg_low_normal = 2131099810,
                       notification_bg_low_pressed = 2131099811,
                       notification_bg_normal = 2131099812,
                       notification_bg_normal_pressed = 2131099813,
                       notification_icon_background = 2131099814,
                       notification_template_icon_bg = 2131099815,
                       notification_template_icon_low_bg = 2131099816,
                       notification_tile_bg = 2131099817,
                       notify_panel_notification_icon_bg = 2131099818;

        private drawable() {

        }
    }

    public static final class id {
        public static final int action_container = 2131165245,
                       action_divider = 2131165247,
                       action_image = 2131165248,
                       action_text = 2131165254,
                       actions = 2131165255,
                       async = 2131165263,
                       blocking = 2131165267,
                       chronometer = 2131165339,
                       forever = 2131165362,
                       icon = 2131165366,
                       icon_group = 2131165367,
                       info = 2131165385,
                       italic = 2131165386,
                       line1 = 2131165412,
                       line3 = 2131165413,
                       normal = 2131165430,
                       notification_background = 2131165431,
                       notification_main_column = 2131165432,
                       notification_main_column_container = 2131165433,
                       right_icon = 2131165440,
                       right_side = 2131165441,
                       tag_transition_group = 2131165485,
                       tag_unhandled_key_event_manager = 2131165486,
                       tag_unhandled_key_listeners = 2131165487,
                       text = 2131165488,
                       text2 = 2131165489,
                       time = 2131165494,
                       title = 2131165495;

        private id() {

        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131230725;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131296300,
                       notification_action_tombstone = 2131296301,
                       notification_template_custom_big = 2131296302,
                       notification_template_icon_group = 2131296303,
                       notification_template_part_chronometer = 2131296304,
                       notification_template_part_time = 2131296305;

        private layout() {
        }
    }


    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131558461;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624176,
                       TextAppearance_Compat_Notification_Info = 2131624177,
                       TextAppearance_Compat_Notification_Line2 = 2131624178,
                       TextAppearance_Compat_Notification_Time = 2131624179,
                       TextAppearance_Compat_Notification_Title = 2131624180,
                       Widget_Compat_NotificationActionContainer = 2131624284,
                       Widget_Compat_NotificationActionText = 2131624285;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130837543};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = {2130837626, 2130837627, 2130837628, 2130837629, 2130837630, 2130837631};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130837624, 2130837632, 2130837633, 2130837634, 2130837777};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int GradientColorItem_android_color = 0;
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;


        private styleable() {
        }
    }

}
