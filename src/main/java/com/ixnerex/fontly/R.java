package com.ixnerex.fontly;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int dark2 = 2131099746;

    public static final int dark2_fontly = 2131099750;

    public static final int range_slider_deem_area = 2131100485;

    public static final int range_slider_progress_line = 2131100486;

    public static final int range_slider_seek_line = 2131100487;

    public static final int stickers_chip_color = 2131100497;
  }

  public static final class dimen {
    private dimen() {}

    public static final int height_trim_view = 2131165392;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_editor_def = 2131230881;

    public static final int bg_editor_layout = 2131230882;

    public static final int bg_editor_selected = 2131230883;

    public static final int bg_editor_tab = 2131230884;

    public static final int bg_music_category_def = 2131230890;

    public static final int bg_music_category_tab = 2131230891;

    public static final int buy_now_pager_1 = 2131230904;

    public static final int buy_now_pager_10 = 2131230905;

    public static final int buy_now_pager_11 = 2131230906;

    public static final int buy_now_pager_12 = 2131230907;

    public static final int buy_now_pager_13 = 2131230908;

    public static final int buy_now_pager_14 = 2131230909;

    public static final int buy_now_pager_15 = 2131230910;

    public static final int buy_now_pager_16 = 2131230911;

    public static final int buy_now_pager_17 = 2131230912;

    public static final int buy_now_pager_18 = 2131230913;

    public static final int buy_now_pager_19 = 2131230914;

    public static final int buy_now_pager_2 = 2131230915;

    public static final int buy_now_pager_20 = 2131230916;

    public static final int buy_now_pager_21 = 2131230917;

    public static final int buy_now_pager_3 = 2131230918;

    public static final int buy_now_pager_4 = 2131230919;

    public static final int buy_now_pager_5 = 2131230920;

    public static final int buy_now_pager_6 = 2131230921;

    public static final int buy_now_pager_7 = 2131230922;

    public static final int buy_now_pager_8 = 2131230923;

    public static final int buy_now_pager_9 = 2131230924;

    public static final int circle_shape = 2131230925;

    public static final int circular_progress_bar = 2131230926;

    public static final int custom_fonts_empty_image = 2131230972;

    public static final int ic_ai = 2131231120;

    public static final int ic_align_center = 2131231121;

    public static final int ic_align_left = 2131231122;

    public static final int ic_align_right = 2131231123;

    public static final int ic_animations = 2131231125;

    public static final int ic_apply = 2131231127;

    public static final int ic_background = 2131231138;

    public static final int ic_burger = 2131231150;

    public static final int ic_buy_now_not_selected = 2131231154;

    public static final int ic_buy_now_selected = 2131231156;

    public static final int ic_close = 2131231214;

    public static final int ic_color_type = 2131231507;

    public static final int ic_colors = 2131231508;

    public static final int ic_crop_circle = 2131231517;

    public static final int ic_crop_rect = 2131231522;

    public static final int ic_crop_square = 2131231523;

    public static final int ic_divider_button = 2131231528;

    public static final int ic_edit = 2131231542;

    public static final int ic_editor = 2131231544;

    public static final int ic_facebook_video = 2131231549;

    public static final int ic_fav_recent = 2131231552;

    public static final int ic_gallery_add = 2131231597;

    public static final int ic_images = 2131231608;

    public static final int ic_instagram = 2131231609;

    public static final int ic_instagram_post = 2131231612;

    public static final int ic_instagram_story = 2131231613;

    public static final int ic_keyboard = 2131231616;

    public static final int ic_latest_projects = 2131231618;

    public static final int ic_launcher_background = 2131231619;

    public static final int ic_launcher_foreground = 2131231620;

    public static final int ic_layer = 2131231621;

    public static final int ic_left_arrow = 2131231622;

    public static final int ic_letter_spacing = 2131231623;

    public static final int ic_line_height = 2131231625;

    public static final int ic_link = 2131231626;

    public static final int ic_links = 2131231628;

    public static final int ic_media = 2131231636;

    public static final int ic_menu_backgrounds = 2131231638;

    public static final int ic_menu_fonts = 2131231639;

    public static final int ic_menu_projects = 2131231641;

    public static final int ic_menu_stickers = 2131231642;

    public static final int ic_menu_stories = 2131231643;

    public static final int ic_menu_templates = 2131231644;

    public static final int ic_music = 2131231662;

    public static final int ic_music_pause = 2131231664;

    public static final int ic_music_play = 2131231665;

    public static final int ic_myfonts = 2131231670;

    public static final int ic_next = 2131231672;

    public static final int ic_opacity = 2131231677;

    public static final int ic_paste = 2131231683;

    public static final int ic_premium = 2131231704;

    public static final int ic_projects_empty = 2131231705;

    public static final int ic_rating_empty = 2131231712;

    public static final int ic_rating_full = 2131231713;

    public static final int ic_rating_half = 2131231714;

    public static final int ic_right_arrow = 2131231733;

    public static final int ic_selected_item = 2131231744;

    public static final int ic_settings = 2131231748;

    public static final int ic_size = 2131231754;

    public static final int ic_starred = 2131231767;

    public static final int ic_stickers = 2131231770;

    public static final int ic_style = 2131231772;

    public static final int ic_tab_caligraphy = 2131231784;

    public static final int ic_tab_collections = 2131231788;

    public static final int ic_tab_colors = 2131231790;

    public static final int ic_tab_fav = 2131231792;

    public static final int ic_tab_gallery = 2131231793;

    public static final int ic_tab_giphy = 2131231796;

    public static final int ic_tab_pexels = 2131231802;

    public static final int ic_tab_stickers = 2131231810;

    public static final int ic_tab_stories = 2131231811;

    public static final int ic_tab_unsplash = 2131231818;

    public static final int ic_template_fav_active = 2131231829;

    public static final int ic_template_fav_inactive = 2131231830;

    public static final int ic_template_fb = 2131231831;

    public static final int ic_template_font_premium = 2131231833;

    public static final int ic_text = 2131231845;

    public static final int ic_text_size = 2131231852;

    public static final int ic_threedots = 2131231854;

    public static final int ic_tick = 2131231855;

    public static final int ic_tool_shape = 2131231862;

    public static final int ic_toolbar_add = 2131231863;

    public static final int ic_toolbar_color = 2131231866;

    public static final int ic_toolbar_down = 2131231868;

    public static final int ic_toolbar_duplicate = 2131231869;

    public static final int ic_toolbar_edit = 2131231870;

    public static final int ic_toolbar_mirror = 2131231872;

    public static final int ic_toolbar_music = 2131231873;

    public static final int ic_toolbar_opacity = 2131231874;

    public static final int ic_toolbar_remove = 2131231876;

    public static final int ic_toolbar_replace = 2131231877;

    public static final int ic_toolbar_save = 2131231878;

    public static final int ic_toolbar_share = 2131231879;

    public static final int ic_toolbar_style = 2131231880;

    public static final int ic_toolbar_up = 2131231881;

    public static final int ic_trim_end = 2131231882;

    public static final int ic_trim_start = 2131231883;

    public static final int ic_upload_font = 2131231895;

    public static final int ic_volume_off = 2131231902;

    public static final int ic_volume_on = 2131231903;

    public static final int img_branding_logo = 2131231946;

    public static final int img_buy_offer = 2131231954;

    public static final int img_fav_empty = 2131231956;

    public static final int img_splash_logo = 2131231980;

    public static final int img_tmplt_apple_podcast = 2131231985;

    public static final int img_tmplt_apple_podcast_old = 2131231986;

    public static final int img_tmplt_applemusic = 2131231987;

    public static final int img_tmplt_applemusic_old = 2131231988;

    public static final int img_tmplt_appstore = 2131231989;

    public static final int img_tmplt_appstore_transparent = 2131231990;

    public static final int img_tmplt_facebook = 2131231991;

    public static final int img_tmplt_instagram = 2131231992;

    public static final int img_tmplt_link = 2131231993;

    public static final int img_tmplt_maps = 2131231994;

    public static final int img_tmplt_netflix = 2131231995;

    public static final int img_tmplt_pinterest = 2131231996;

    public static final int img_tmplt_soundcloud = 2131231997;

    public static final int img_tmplt_spotify = 2131231998;

    public static final int img_tmplt_spotify_old = 2131231999;

    public static final int img_tmplt_tiktok = 2131232000;

    public static final int img_tmplt_twitter = 2131232001;

    public static final int img_tmplt_youtube = 2131232002;

    public static final int story_collage_0 = 2131232121;

    public static final int story_collage_1 = 2131232122;

    public static final int story_collage_10 = 2131232123;

    public static final int story_collage_11 = 2131232124;

    public static final int story_collage_12 = 2131232125;

    public static final int story_collage_13 = 2131232126;

    public static final int story_collage_14 = 2131232127;

    public static final int story_collage_15 = 2131232128;

    public static final int story_collage_16 = 2131232129;

    public static final int story_collage_17 = 2131232130;

    public static final int story_collage_18 = 2131232131;

    public static final int story_collage_2 = 2131232132;

    public static final int story_collage_3 = 2131232133;

    public static final int story_collage_4 = 2131232134;

    public static final int story_collage_5 = 2131232135;

    public static final int story_collage_6 = 2131232136;

    public static final int story_collage_7 = 2131232137;

    public static final int story_collage_8 = 2131232138;

    public static final int story_collage_9 = 2131232139;
  }

  public static final class font {
    private font() {}

    public static final int carter_one = 2131296256;

    public static final int roboto_black = 2131296258;

    public static final int roboto_blackitalic = 2131296259;

    public static final int roboto_bold = 2131296260;

    public static final int roboto_bolditalic = 2131296261;

    public static final int roboto_italic = 2131296262;

    public static final int roboto_light = 2131296263;

    public static final int roboto_lightitalic = 2131296264;

    public static final int roboto_medium = 2131296265;

    public static final int roboto_mediumitalic = 2131296267;

    public static final int roboto_regular = 2131296268;

    public static final int roboto_thin = 2131296269;

    public static final int roboto_thinitalic = 2131296270;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_foreground = 2131755009;

    public static final int ic_launcher_round = 2131755010;
  }

  public static final class raw {
    private raw() {}

    public static final int discount_buy_now = 2131951619;

    public static final int fontly_buy = 2131951623;

    public static final int paywall = 2131951626;

    public static final int step_1 = 2131951634;

    public static final int step_2 = 2131951635;

    public static final int step_2_1 = 2131951636;

    public static final int step_4 = 2131951637;

    public static final int step_6 = 2131951638;
  }

  public static final class string {
    private string() {}

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2132017455;

    public static final int default_web_client_id = 2132017515;

    public static final int facebook_app_id = 2132017621;

    public static final int facebook_client_token = 2132017622;

    public static final int gcm_defaultSenderId = 2132017655;

    public static final int google_api_key = 2132017666;

    public static final int google_app_id = 2132017667;

    public static final int google_crash_reporting_api_key = 2132017668;

    public static final int google_storage_bucket = 2132017669;

    public static final int project_id = 2132018051;
  }

  public static final class style {
    private style() {}

    public static final int NightAdjusted_Theme_Fontly = 2132083071;

    public static final int NightAdjusted_Theme_Splash = 2132083072;

    public static final int Theme_Fontly = 2132083324;

    public static final int Theme_Fontly_Splash = 2132083325;
  }

  public static final class xml {
    private xml() {}

    public static final int provider_paths = 2132213765;

    public static final int remote_config_defaults = 2132213766;
  }
}
