package com.garlero.elementsedit;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_background = 2131231138;

    public static final int ic_bend = 2131231140;

    public static final int ic_change = 2131231170;

    public static final int ic_color_type = 2131231507;

    public static final int ic_crop_circle = 2131231517;

    public static final int ic_crop_rect = 2131231522;

    public static final int ic_crop_square = 2131231523;

    public static final int ic_layer = 2131231621;

    public static final int ic_left_arrow = 2131231622;

    public static final int ic_link = 2131231626;

    public static final int ic_mask = 2131231635;

    public static final int ic_opacity = 2131231677;

    public static final int ic_reflect = 2131231725;

    public static final int ic_replace_photo = 2131231729;

    public static final int ic_right_arrow = 2131231733;

    public static final int ic_rotate = 2131231736;

    public static final int ic_selected_item = 2131231744;

    public static final int ic_size = 2131231754;

    public static final int ic_stickers = 2131231770;

    public static final int ic_swap_photo = 2131231774;

    public static final int ic_tab_giphy = 2131231796;

    public static final int ic_text = 2131231845;

    public static final int ic_text_brush_circle = 2131231846;

    public static final int ic_text_brush_curvedouble = 2131231847;

    public static final int ic_text_brush_curvemany = 2131231848;

    public static final int ic_text_brush_heart = 2131231849;

    public static final int ic_text_brush_spiral = 2131231850;

    public static final int ic_tool_shape = 2131231862;

    public static final int ic_toolbar_add = 2131231863;

    public static final int ic_toolbar_brush = 2131231864;

    public static final int ic_toolbar_collage_select = 2131231865;

    public static final int ic_toolbar_color = 2131231866;

    public static final int ic_toolbar_crop = 2131231867;

    public static final int ic_toolbar_down = 2131231868;

    public static final int ic_toolbar_duplicate = 2131231869;

    public static final int ic_toolbar_edit = 2131231870;

    public static final int ic_toolbar_mirror = 2131231872;

    public static final int ic_toolbar_music = 2131231873;

    public static final int ic_toolbar_opacity = 2131231874;

    public static final int ic_toolbar_radius = 2131231875;

    public static final int ic_toolbar_remove = 2131231876;

    public static final int ic_toolbar_replace = 2131231877;

    public static final int ic_toolbar_save = 2131231878;

    public static final int ic_toolbar_share = 2131231879;

    public static final int ic_toolbar_style = 2131231880;

    public static final int ic_toolbar_up = 2131231881;

    private drawable() {
    }
  }
}
