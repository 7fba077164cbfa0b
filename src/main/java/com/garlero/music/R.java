package com.garlero.music;

public final class R {
  private R() {}

  public static final class anim {
    public static final int fade_in_med = 2130771996;

    public static final int fade_out_med = 2130771997;

    public static final int no_anim = 2130772018;

    public static final int slide_in_bottom_med = 2130772021;

    public static final int slide_out_bottom_med = 2130772022;

    private anim() {}
  }

  public static final class attr {
    public static final int choose_music_ic_done_drawable = 2130968811;

    public static final int choose_music_progress_background = 2130968812;

    public static final int choose_music_progress_drawable = 2130968813;

    public static final int choose_music_tab_selected_text = 2130968814;

    public static final int choose_music_tab_text = 2130968815;

    public static final int choose_music_track_default = 2130968816;

    public static final int choose_music_track_divider = 2130968817;

    public static final int choose_music_track_pause_icon_drawable = 2130968818;

    public static final int choose_music_track_play_icon_drawable = 2130968819;

    public static final int choose_music_track_selected = 2130968820;

    public static final int choose_music_track_subtitle = 2130968821;

    public static final int choose_music_track_title = 2130968822;

    private attr() {}
  }

  public static final class color {
    public static final int range_slider_deem_area = 2131100485;

    public static final int range_slider_progress_line = 2131100486;

    public static final int range_slider_seek_line = 2131100487;

    private color() {}
  }

  public static final class dimen {
    public static final int height_line_seek = 2131165391;

    public static final int height_trim_view = 2131165392;

    public static final int lottie_tv_height = 2131165404;

    public static final int lottie_tv_wave_max_height = 2131165405;

    public static final int lottie_tv_width = 2131165406;

    public static final int musicitem_round_radius = 2131166030;

    public static final int width_line_progress = 2131166094;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_editor_def = 2131230881;

    public static final int bg_editor_layout = 2131230882;

    public static final int bg_editor_selected = 2131230883;

    public static final int bg_editor_tab = 2131230884;

    public static final int bg_music_category_def = 2131230890;

    public static final int bg_music_category_tab = 2131230891;

    public static final int bg_rounded_white = 2131230893;

    public static final int bg_slider_active = 2131230894;

    public static final int circle_shape = 2131230925;

    public static final int circular_progress_bar = 2131230926;

    public static final int ic_add = 2131231114;

    public static final int ic_apply = 2131231127;

    public static final int ic_close = 2131231214;

    public static final int ic_music_pause = 2131231664;

    public static final int ic_music_play = 2131231665;

    public static final int ic_music_remove = 2131231666;

    public static final int ic_music_trim_thumb = 2131231667;

    public static final int ic_no_music = 2131231673;

    public static final int ic_pause_music_selector = 2131231685;

    public static final int ic_reselect_music = 2131231731;

    public static final int ic_search = 2131231741;

    public static final int ic_trim_end = 2131231882;

    public static final int ic_trim_start = 2131231883;

    public static final int ic_upload = 2131231894;

    public static final int img_empty_logo = 2131231955;

    public static final int placeholder = 2131232103;

    private drawable() {}
  }

  public static final class style {
    public static final int MusicCategoriesTabLayout = 2132083063;

    public static final int MusicCategoriesTabsTheme = 2132083064;

    public static final int MusicTracksTabLayout = 2132083066;

    public static final int MusicTracksTabTheme = 2132083067;

    public static final int SearchEditText = 2132083105;

    private style() {}
  }

  public static final class styleable {
    public static final int[] choose_music = { 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822 };

    public static final int choose_music_choose_music_ic_done_drawable = 0;

    public static final int choose_music_choose_music_progress_background = 1;

    public static final int choose_music_choose_music_progress_drawable = 2;

    public static final int choose_music_choose_music_tab_selected_text = 3;

    public static final int choose_music_choose_music_tab_text = 4;

    public static final int choose_music_choose_music_track_default = 5;

    public static final int choose_music_choose_music_track_divider = 6;

    public static final int choose_music_choose_music_track_pause_icon_drawable = 7;

    public static final int choose_music_choose_music_track_play_icon_drawable = 8;

    public static final int choose_music_choose_music_track_selected = 9;

    public static final int choose_music_choose_music_track_subtitle = 10;

    public static final int choose_music_choose_music_track_title = 11;

    private styleable() {}
  }
}
