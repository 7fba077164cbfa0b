package com.garlero.apphudbuy;

public final class R {
  private R() {}
  
  public static final class drawable {
    private drawable() {}
    
    public static final int ic_buy_kolosok_left;
    
    public static final int ic_buy_kolosok_right;
    
    public static final int ic_buy_star;
    
    public static final int ic_buy_star_not_full;
    
    public static final int ic_close;
    
    public static final int ic_crown;
    
    public static final int ic_pixie_buy_now_bonus_1 = 2131231695;
    
    public static final int ic_pixie_buy_now_bonus_2 = 2131231696;
    
    public static final int ic_pixie_buy_now_bonus_3 = 2131231697;
    
    public static final int ic_pixie_buy_now_bonus_4 = 2131231698;
    
    public static final int ic_pixie_buy_now_bonus_5 = 2131231699;
    
    public static final int ic_stars;
    
    public static final int icn_pixie_app = 2131231928;
    
    public static final int pixie_buy_now_background = 2131232102;

    // Assigned at class initialisation, so these are not compile-time constants
    static {
      ic_buy_kolosok_left = 2131231152;
      ic_buy_kolosok_right = 2131231153;
      ic_buy_star = 2131231158;
      ic_buy_star_not_full = 2131231159;
      ic_close = 2131231214;
      ic_crown = 2131231526;
      ic_stars = 2131231768;
    }
  }
}
