package com.ralravex.fontforge;

public final class R {
    private R() {
    }

    public static final class color {
        public static int bottom_nav_color = 2131034145;
        public static int canvas_background = 2131034156;
        public static int canvas_grid = 2131034157;
        public static int ic_launcher_background = 2131034221;
        public static int md_error = 2131034818;
        public static int md_on_error = 2131034819;
        public static int md_on_primary = 2131034820;
        public static int md_on_primary_container = 2131034821;
        public static int md_on_secondary = 2131034822;
        public static int md_on_secondary_container = 2131034823;
        public static int md_on_tertiary = 2131034824;
        public static int md_on_tertiary_container = 2131034825;
        public static int md_primary = 2131034826;
        public static int md_primary_container = 2131034827;
        public static int md_secondary = 2131034828;
        public static int md_secondary_container = 2131034829;
        public static int md_tertiary = 2131034830;
        public static int md_tertiary_container = 2131034831;
        public static int neon_cyan = 2131034887;
        public static int neon_green = 2131034888;
        public static int neon_magenta = 2131034889;
        public static int neon_orange = 2131034890;
        public static int neon_pink = 2131034891;
        public static int neon_purple = 2131034892;
        public static int neon_yellow = 2131034893;
        public static int pe_background = 2131034896;
        public static int pe_on_background = 2131034897;
        public static int pe_on_surface = 2131034898;
        public static int pe_surface = 2131034899;
        public static int pe_surface_variant = 2131034900;
        public static int toolbar_active = 2131034921;
        public static int toolbar_inactive = 2131034922;

        private color() {
        }
    }

    public static final class dimen {
        public static int canvas_grid_stroke = 2131099730;
        public static int canvas_padding = 2131099731;
        public static int charmap_item_margin = 2131099735;
        public static int charmap_item_size = 2131099736;
        public static int color_swatch_margin = 2131099738;
        public static int color_swatch_size = 2131099739;
        public static int current_color_size = 2131099747;
        public static int spacing_lg = 2131100444;
        public static int spacing_md = 2131100445;
        public static int spacing_sm = 2131100446;
        public static int spacing_xl = 2131100447;
        public static int spacing_xs = 2131100448;
        public static int store_card_margin = 2131100449;
        public static int store_card_padding = 2131100450;
        public static int tool_bar_height = 2131100451;
        public static int tool_button_size = 2131100452;
        public static int tool_icon_size = 2131100453;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_launcher = 2131165349;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottom_navigation = 2131230817;
        public static int btnClear = 2131230822;
        public static int btnFill = 2131230823;
        public static int btnNextChar = 2131230824;
        public static int btnPrevChar = 2131230825;
        public static int btnRedo = 2131230826;
        public static int btnSave = 2131230827;
        public static int btnToggleGrid = 2131230828;
        public static int btnToolEraser = 2131230829;
        public static int btnToolPencil = 2131230830;
        public static int btnUndo = 2131230831;
        public static int btnZoomIn = 2131230832;
        public static int btnZoomOut = 2131230833;
        public static int btn_buy = 2131230834;
        public static int btn_restore = 2131230835;
        public static int charmapRecycler = 2131230849;
        public static int controlsRow = 2131230868;
        public static int currentColorPreview = 2131230873;
        public static int glyphCanvas = 2131230943;
        public static int glyph_label = 2131230944;
        public static int glyph_preview = 2131230945;
        public static int inputLayout = 2131230970;
        public static int inputPreviewText = 2131230971;
        public static int main_container = 2131230993;
        public static int nav_charmap = 2131231053;
        public static int nav_editor = 2131231055;
        public static int nav_graph = 2131231056;
        public static int nav_host_fragment = 2131231057;
        public static int nav_preview = 2131231059;
        public static int nav_store = 2131231060;
        public static int previewEmpty = 2131231115;
        public static int previewImage = 2131231116;
        public static int searchInput = 2131231141;
        public static int searchInputLayout = 2131231142;
        public static int spinnerEffect = 2131231175;
        public static int store_item_description = 2131231193;
        public static int store_item_title = 2131231194;
        public static int store_recycler = 2131231195;
        public static int store_title = 2131231196;
        public static int toolBar = 2131231236;
        public static int tvCurrentChar = 2131231248;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int fragment_charmap = 2131427373;
        public static int fragment_editor = 2131427374;
        public static int fragment_preview = 2131427375;
        public static int fragment_store = 2131427376;
        public static int item_glyph = 2131427379;
        public static int item_store_product = 2131427380;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int app_tagline = 2131886109;
        public static int cd_color_preview = 2131886124;
        public static int cd_glyph_preview = 2131886125;
        public static int cd_preview_image = 2131886126;
        public static int cd_tool_button = 2131886127;
        public static int charmap_empty = 2131886131;
        public static int charmap_search_hint = 2131886132;
        public static int dialog_cancel = 2131886153;
        public static int dialog_no = 2131886154;
        public static int dialog_ok = 2131886155;
        public static int dialog_save_hint = 2131886156;
        public static int dialog_save_title = 2131886157;
        public static int dialog_yes = 2131886158;
        public static int editor_clear = 2131886159;
        public static int editor_clear_confirm = 2131886160;
        public static int editor_eraser = 2131886161;
        public static int editor_fill = 2131886162;
        public static int editor_font_saved = 2131886163;
        public static int editor_grid = 2131886164;
        public static int editor_next_char = 2131886165;
        public static int editor_pencil = 2131886166;
        public static int editor_pick_char = 2131886167;
        public static int editor_prev_char = 2131886168;
        public static int editor_redo = 2131886169;
        public static int editor_save = 2131886170;
        public static int editor_space_label = 2131886171;
        public static int editor_undo = 2131886172;
        public static int nav_charmap = 2131886283;
        public static int nav_editor = 2131886284;
        public static int nav_preview = 2131886285;
        public static int nav_store = 2131886286;
        public static int preview_effect = 2131886292;
        public static int preview_empty = 2131886293;
        public static int preview_text_hint = 2131886294;
        public static int preview_zoom_in = 2131886295;
        public static int preview_zoom_out = 2131886296;
        public static int store_ad_free = 2131886304;
        public static int store_ad_free_desc = 2131886305;
        public static int store_ad_free_price = 2131886306;
        public static int store_billing_unavailable = 2131886307;
        public static int store_buy = 2131886308;
        public static int store_font_pack = 2131886309;
        public static int store_font_pack_desc = 2131886310;
        public static int store_font_pack_price = 2131886311;
        public static int store_hd_export = 2131886312;
        public static int store_hd_export_desc = 2131886313;
        public static int store_hd_export_price = 2131886314;
        public static int store_pro_effects = 2131886315;
        public static int store_pro_effects_desc = 2131886316;
        public static int store_pro_effects_price = 2131886317;
        public static int store_purchase_success = 2131886318;
        public static int store_purchased = 2131886319;
        public static int store_restore = 2131886320;
        public static int store_restoring = 2131886321;
        public static int store_title = 2131886322;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_FontForge_Body = 2131952083;
        public static int TextAppearance_FontForge_Headline = 2131952084;
        public static int TextAppearance_FontForge_Title = 2131952085;
        public static int Theme_FontForge = 2131952170;
        public static int Widget_FontForge_BottomNavIndicator = 2131952445;
        public static int Widget_FontForge_BottomNavigation = 2131952446;
        public static int Widget_FontForge_Button = 2131952447;
        public static int Widget_FontForge_Button_Outlined = 2131952448;
        public static int Widget_FontForge_Card = 2131952449;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132082689;

        private xml() {
        }
    }
}
