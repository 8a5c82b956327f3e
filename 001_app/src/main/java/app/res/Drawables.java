package app.res;

// Drawable ids that the home feed's cards and the user-info composables name.
public final class Drawables {
  public static int cardBackground = com.dordenix.garvelor.R.drawable.card_background;
  public static int weeklyUpdateBanner = com.dordenix.garvelor.R.drawable.weekly_update_banner;
  public static int noMatchThisWeek = com.dordenix.garvelor.R.drawable.no_match_this_week;
  public static int userInfoImage = com.dordenix.garvelor.R.drawable.user_info_image;
}
