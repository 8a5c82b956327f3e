/*
 * Keeps resource ids as public static int fields in two forms: 193 hard-coded literals in the
 * 0x7f08 range, and drawable ids copied from the app's generated R class. The class declares no
 * methods, so callers read the fields directly. None of the fields is final, so each read goes to
 * the field at run time and any code can overwrite a value. For the same reason none is a constant
 * expression, which rules them out as switch case labels or annotation arguments.
 */
package app.res;

// Resource ids, each field named after its own hexadecimal value.
public final class ResourceIds3 {
	/**
	 * Worked check of the naming rule: 0x7f080102 is 0x7f080000 (2131230720) plus 0x102 (258),
	 * giving 2131230978. Under the aapt layout of package byte, type byte and 16-bit entry, every
	 * literal here shares package 0x7f and type 0x08 and differs only in the entry half.
	 */
	public static int res7f080102 = 2131230978;
	/**
	 * These literals do not follow the R class, so each one names its intended resource only while
	 * the build keeps giving that resource the same entry number; adding or removing resources of
	 * the same type can renumber entries.
	 */
	public static int res7f08021b = 2131231259;
	public static int res7f080297 = 2131231383;
	public static int res7f0802ff = 2131231487;
	/**
	 * Declaration order is interleaved rather than sorted: fields run in rows of four whose
	 * columns each rise on their own, e.g. 0x102, 0x21b, 0x297, 0x2ff followed by 0x198, 0x21c,
	 * 0x298, 0x300. Finding a field by its value therefore means scanning the whole list.
	 */
	public static int res7f080198 = 2131231128;
	public static int res7f08021c = 2131231260;
	public static int res7f080298 = 2131231384;
	public static int res7f080300 = 2131231488;
	public static int res7f08019a = 2131231130;
	public static int res7f08021f = 2131231263;
	public static int res7f08029a = 2131231386;
	public static int res7f080302 = 2131231490;
	public static int res7f08019b = 2131231131;
	public static int res7f080220 = 2131231264;
	public static int res7f08029b = 2131231387;
	public static int res7f080353 = 2131231571;
	public static int res7f08019e = 2131231134;
	public static int res7f080227 = 2131231271;
	public static int res7f0802a2 = 2131231394;
	public static int res7f080356 = 2131231574;
	public static int res7f0801a2 = 2131231138;
	public static int res7f080228 = 2131231272;
	public static int res7f0802a9 = 2131231401;
	public static int res7f080358 = 2131231576;
	public static int res7f0801a4 = 2131231140;
	public static int res7f080229 = 2131231273;
	public static int res7f0802ad = 2131231405;
	public static int res7f080359 = 2131231577;
	public static int res7f0801aa = 2131231146;
	public static int res7f08022f = 2131231279;
	public static int res7f0802ae = 2131231406;
	public static int res7f08035b = 2131231579;
	public static int res7f0801ad = 2131231149;
	public static int res7f080233 = 2131231283;
	public static int res7f0802af = 2131231407;
	public static int res7f08035d = 2131231581;
	public static int res7f0801ae = 2131231150;
	public static int res7f080234 = 2131231284;
	public static int res7f0802b0 = 2131231408;
	public static int res7f08035e = 2131231582;
	public static int res7f0801b8 = 2131231160;
	public static int res7f080235 = 2131231285;
	public static int res7f0802b3 = 2131231411;
	public static int res7f08035f = 2131231583;
	/**
	 * The fourth column ends on the line above at 0x35f, 2131230720 + 863 = 2131231583, the
	 * largest value in the class; from here rows hold three fields until a new low column begins.
	 */
	public static int res7f0801b9 = 2131231161;
	public static int res7f080236 = 2131231286;
	public static int res7f0802b8 = 2131231416;
	public static int res7f0801cc = 2131231180;
	public static int res7f080237 = 2131231287;
	public static int res7f0802bc = 2131231420;
	public static int res7f0801cd = 2131231181;
	public static int res7f080238 = 2131231288;
	public static int res7f0802c0 = 2131231424;
	/**
	 * Every initializer is a plain literal and none reads another field, so reordering these lines
	 * changes no value. Java forbids two fields with one name, so as long as each value equals its
	 * name, no two literals share a value.
	 */
	public static int res7f0801d0 = 2131231184;
	public static int res7f080239 = 2131231289;
	public static int res7f0802c3 = 2131231427;
	public static int res7f0801d2 = 2131231186;
	public static int res7f08023a = 2131231290;
	public static int res7f0802c5 = 2131231429;
	public static int res7f0801d4 = 2131231188;
	public static int res7f080242 = 2131231298;
	public static int res7f0802c8 = 2131231432;
	public static int res7f0801d9 = 2131231193;
	public static int res7f080247 = 2131231303;
	public static int res7f0802cd = 2131231437;
	public static int res7f0801da = 2131231194;
	public static int res7f08024d = 2131231309;
	public static int res7f0802ce = 2131231438;
	public static int res7f0801db = 2131231195;
	public static int res7f08024e = 2131231310;
	public static int res7f0802cf = 2131231439;
	public static int res7f0801dc = 2131231196;
	public static int res7f08024f = 2131231311;
	public static int res7f0802d1 = 2131231441;
	public static int res7f0801dd = 2131231197;
	public static int res7f080250 = 2131231312;
	public static int res7f0802d2 = 2131231442;
	public static int res7f0801de = 2131231198;
	public static int res7f080251 = 2131231313;
	public static int res7f0802d3 = 2131231443;
	public static int res7f0801df = 2131231199;
	public static int res7f080252 = 2131231314;
	public static int res7f0802da = 2131231450;
	public static int res7f0801e0 = 2131231200;
	public static int res7f080253 = 2131231315;
	public static int res7f0802db = 2131231451;
	public static int res7f0801e1 = 2131231201;
	public static int res7f080259 = 2131231321;
	public static int res7f0802dc = 2131231452;
	/**
	 * A new first column starts here at 0x097 (151), giving 2131230720 + 151 = 2131230871, the
	 * smallest literal in the class; rows go back to four fields.
	 */
	public static int res7f080097 = 2131230871;
	public static int res7f0801e3 = 2131231203;
	public static int res7f08025a = 2131231322;
	public static int res7f0802dd = 2131231453;
	public static int res7f080098 = 2131230872;
	public static int res7f0801e6 = 2131231206;
	public static int res7f08025d = 2131231325;
	public static int res7f0802de = 2131231454;
	public static int res7f0800a4 = 2131230884;
	public static int res7f0801e8 = 2131231208;
	public static int res7f08025f = 2131231327;
	public static int res7f0802e6 = 2131231462;
	public static int res7f0800b1 = 2131230897;
	public static int res7f0801e9 = 2131231209;
	public static int res7f080260 = 2131231328;
	public static int res7f0802e7 = 2131231463;
	public static int res7f0800b7 = 2131230903;
	public static int res7f0801ec = 2131231212;
	public static int res7f080261 = 2131231329;
	public static int res7f0802e8 = 2131231464;
	public static int res7f0800b8 = 2131230904;
	public static int res7f0801ee = 2131231214;
	public static int res7f080262 = 2131231330;
	public static int res7f0802e9 = 2131231465;
	public static int res7f0800b9 = 2131230905;
	public static int res7f0801ef = 2131231215;
	public static int res7f080263 = 2131231331;
	public static int res7f0802eb = 2131231467;
	public static int res7f0800bd = 2131230909;
	public static int res7f0801f0 = 2131231216;
	public static int res7f080264 = 2131231332;
	public static int res7f0802ec = 2131231468;
	public static int res7f0800be = 2131230910;
	public static int res7f0801f3 = 2131231219;
	public static int res7f080265 = 2131231333;
	public static int res7f0802ed = 2131231469;
	public static int res7f0800bf = 2131230911;
	public static int res7f0801f4 = 2131231220;
	public static int res7f080266 = 2131231334;
	public static int res7f0802ee = 2131231470;
	public static int res7f0800c0 = 2131230912;
	public static int res7f0801f5 = 2131231221;
	public static int res7f080267 = 2131231335;
	public static int res7f0802ef = 2131231471;
	public static int res7f0800c1 = 2131230913;
	public static int res7f0801fe = 2131231230;
	public static int res7f080269 = 2131231337;
	public static int res7f0802f0 = 2131231472;
	public static int res7f0800c2 = 2131230914;
	public static int res7f0801ff = 2131231231;
	public static int res7f08026a = 2131231338;
	public static int res7f0802f1 = 2131231473;
	public static int res7f0800c3 = 2131230915;
	public static int res7f080202 = 2131231234;
	public static int res7f08026d = 2131231341;
	public static int res7f0802f2 = 2131231474;
	public static int res7f0800ce = 2131230926;
	public static int res7f080203 = 2131231235;
	public static int res7f08026e = 2131231342;
	public static int res7f0802f3 = 2131231475;
	public static int res7f0800d2 = 2131230930;
	public static int res7f080204 = 2131231236;
	public static int res7f080270 = 2131231344;
	public static int res7f0802f4 = 2131231476;
	public static int res7f0800d3 = 2131230931;
	public static int res7f080205 = 2131231237;
	public static int res7f080271 = 2131231345;
	public static int res7f0802f5 = 2131231477;
	public static int res7f0800dd = 2131230941;
	public static int res7f080206 = 2131231238;
	public static int res7f080273 = 2131231347;
	public static int res7f0802f6 = 2131231478;
	public static int res7f0800ea = 2131230954;
	public static int res7f08020a = 2131231242;
	public static int res7f080274 = 2131231348;
	public static int res7f0802f7 = 2131231479;
	public static int res7f0800f2 = 2131230962;
	public static int res7f08020f = 2131231247;
	public static int res7f080276 = 2131231350;
	public static int res7f0802f8 = 2131231480;
	public static int res7f0800f4 = 2131230964;
	public static int res7f080210 = 2131231248;
	public static int res7f08027a = 2131231354;
	public static int res7f0802f9 = 2131231481;
	public static int res7f0800f5 = 2131230965;
	public static int res7f080211 = 2131231249;
	public static int res7f08027c = 2131231356;
	public static int res7f0802fa = 2131231482;
	public static int res7f0800f6 = 2131230966;
	public static int res7f080212 = 2131231250;
	public static int res7f080283 = 2131231363;
	public static int res7f0802fb = 2131231483;
	public static int res7f0800f7 = 2131230967;
	public static int res7f080215 = 2131231253;
	public static int res7f080285 = 2131231365;
	public static int res7f0802fc = 2131231484;
	public static int res7f0800f8 = 2131230968;
	public static int res7f080219 = 2131231257;
	public static int res7f08028c = 2131231372;
	public static int res7f0802fd = 2131231485;
	public static int res7f0800f9 = 2131230969;
	public static int res7f08021a = 2131231258;
	public static int res7f080290 = 2131231376;
	/**
	 * Last literal: 0x2fe is 766, so the value is 2131231486. Nothing in the code ties a name to
	 * its number, so editing one without the other breaks the naming rule.
	 */
	public static int res7f0802fe = 2131231486;

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int authenticationIcon = com.dordenix.garvelor.R.drawable.authentication_icon;
  /**
   * Unlike the literals, each field in this block takes its value from R.drawable, so it tracks
   * whatever id the build assigns; a renamed or deleted drawable stops this class compiling
   * instead of leaving a stale number.
   */
  public static int bgContact = com.dordenix.garvelor.R.drawable.bg_contact;
  public static int bgCountGreen = com.dordenix.garvelor.R.drawable.bg_count_green;
  public static int bgCountOrange = com.dordenix.garvelor.R.drawable.bg_count_orange;
  public static int bgCountPink = com.dordenix.garvelor.R.drawable.bg_count_pink;
  public static int bgCountRed = com.dordenix.garvelor.R.drawable.bg_count_red;
  public static int bgFreeContact = com.dordenix.garvelor.R.drawable.bg_free_contact;
  public static int bgWantContactCard = com.dordenix.garvelor.R.drawable.bg_want_contact_card;
  /**
   * The block is ordered by plain character code, not by word: bg_service_action_card follows
   * bgWantContactCard because '_' sorts after every capital letter, and the same rule puts the ic_
   * names after icMale and before iconBack.
   */
  public static int bg_service_action_card = com.dordenix.garvelor.R.drawable.bg_service_action_card;
  public static int blockIcon = com.dordenix.garvelor.R.drawable.block_icon;
  public static int bottomButtonIcon = com.dordenix.garvelor.R.drawable.bottom_button_icon;
  public static int buttonBackground = com.dordenix.garvelor.R.drawable.button_background;
  public static int cardIndexBgDefault = com.dordenix.garvelor.R.drawable.card_index_bg_default;
  public static int cardIndexBgGender1 = com.dordenix.garvelor.R.drawable.card_index_bg_gender1;
  public static int cardIndexTopIcon = com.dordenix.garvelor.R.drawable.card_index_top_icon;
  public static int closeIcon = com.dordenix.garvelor.R.drawable.close_icon;
  /**
   * default_user_photo keeps the drawable's snake_case spelling while its neighbours use
   * camelCase; renaming a field here means updating every reference to it.
   */
  public static int default_user_photo = com.dordenix.garvelor.R.drawable.default_user_photo;
  public static int homeEntranceAccurateSearch = com.dordenix.garvelor.R.drawable.home_entrance_accurate_search;
  public static int homeEntranceNewcomer = com.dordenix.garvelor.R.drawable.home_entrance_newcomer;
  public static int homeEntranceService = com.dordenix.garvelor.R.drawable.home_entrance_service;
  public static int homeEntranceTrial = com.dordenix.garvelor.R.drawable.home_entrance_trial;
  public static int homeEntranceVisitor = com.dordenix.garvelor.R.drawable.home_entrance_visitor;
  public static int icContact = com.dordenix.garvelor.R.drawable.ic_contact;
  public static int icContactPriority = com.dordenix.garvelor.R.drawable.ic_contact_priority;
  public static int icFemale = com.dordenix.garvelor.R.drawable.ic_female;
  /**
   * icLevel1 to icLevel5 point at ic_level1 to ic_level5; the same five steps recur in
   * iconVipLevel, vipIconLevel and vipLevelNIcon. Each series refers to its own differently named
   * drawables, so equal level numbers across series hold different ids.
   */
  public static int icLevel1 = com.dordenix.garvelor.R.drawable.ic_level1;
  public static int icLevel2 = com.dordenix.garvelor.R.drawable.ic_level2;
  public static int icLevel3 = com.dordenix.garvelor.R.drawable.ic_level3;
  public static int icLevel4 = com.dordenix.garvelor.R.drawable.ic_level4;
  public static int icLevel5 = com.dordenix.garvelor.R.drawable.ic_level5;
  public static int icMale = com.dordenix.garvelor.R.drawable.ic_male;
  public static int ic_admin_butler = com.dordenix.garvelor.R.drawable.ic_admin_butler;
  public static int ic_official = com.dordenix.garvelor.R.drawable.ic_official;
  public static int ic_real_name_authentication = com.dordenix.garvelor.R.drawable.ic_real_name_authentication;
  public static int ic_real_name_no_authentication = com.dordenix.garvelor.R.drawable.ic_real_name_no_authentication;
  public static int ic_switch_off = com.dordenix.garvelor.R.drawable.ic_switch_off;
  public static int ic_switch_on = com.dordenix.garvelor.R.drawable.ic_switch_on;
  public static int iconBack = com.dordenix.garvelor.R.drawable.icon_back;
  public static int iconVipLevel1 = com.dordenix.garvelor.R.drawable.icon_vip_level1;
  public static int iconVipLevel2 = com.dordenix.garvelor.R.drawable.icon_vip_level2;
  public static int iconVipLevel3 = com.dordenix.garvelor.R.drawable.icon_vip_level3;
  public static int iconVipLevel4 = com.dordenix.garvelor.R.drawable.icon_vip_level4;
  public static int iconVipLevel5 = com.dordenix.garvelor.R.drawable.icon_vip_level5;
  /**
   * idI, idJ, idK and the idLower fields map to id_i, id_j, id_k and id_lower_* by turning each
   * underscore-joined part into a capitalised segment, while id_lower_o, id_lower_p1 and id_m
   * further down keep the raw snake_case form.
   */
  public static int idI = com.dordenix.garvelor.R.drawable.id_i;
  public static int idJ = com.dordenix.garvelor.R.drawable.id_j;
  public static int idK = com.dordenix.garvelor.R.drawable.id_k;
  public static int idLowerC2 = com.dordenix.garvelor.R.drawable.id_lower_c2;
  public static int idLowerD2 = com.dordenix.garvelor.R.drawable.id_lower_d2;
  public static int idLowerE2 = com.dordenix.garvelor.R.drawable.id_lower_e2;
  public static int idLowerF2 = com.dordenix.garvelor.R.drawable.id_lower_f2;
  public static int idTops = com.dordenix.garvelor.R.drawable.id_tops;
  public static int id_lower_o = com.dordenix.garvelor.R.drawable.id_lower_o;
  public static int id_lower_p1 = com.dordenix.garvelor.R.drawable.id_lower_p1;
  public static int id_m = com.dordenix.garvelor.R.drawable.id_m;
  public static int like_btn = com.dordenix.garvelor.R.drawable.like_btn;
  public static int like_normal_btn = com.dordenix.garvelor.R.drawable.like_normal_btn;
  /**
   * paymentAvatar1 through paymentAvatar22 cover every number from 1 to 22 once. Character
   * ordering lists them as 1, 10 to 19, 2, 20 to 22, then 3 to 9, so line order is not numeric
   * order.
   */
  public static int paymentAvatar1 = com.dordenix.garvelor.R.drawable.payment_avatar1;
  public static int paymentAvatar10 = com.dordenix.garvelor.R.drawable.payment_avatar10;
  public static int paymentAvatar11 = com.dordenix.garvelor.R.drawable.payment_avatar11;
  public static int paymentAvatar12 = com.dordenix.garvelor.R.drawable.payment_avatar12;
  public static int paymentAvatar13 = com.dordenix.garvelor.R.drawable.payment_avatar13;
  public static int paymentAvatar14 = com.dordenix.garvelor.R.drawable.payment_avatar14;
  public static int paymentAvatar15 = com.dordenix.garvelor.R.drawable.payment_avatar15;
  public static int paymentAvatar16 = com.dordenix.garvelor.R.drawable.payment_avatar16;
  public static int paymentAvatar17 = com.dordenix.garvelor.R.drawable.payment_avatar17;
  public static int paymentAvatar18 = com.dordenix.garvelor.R.drawable.payment_avatar18;
  public static int paymentAvatar19 = com.dordenix.garvelor.R.drawable.payment_avatar19;
  public static int paymentAvatar2 = com.dordenix.garvelor.R.drawable.payment_avatar2;
  public static int paymentAvatar20 = com.dordenix.garvelor.R.drawable.payment_avatar20;
  public static int paymentAvatar21 = com.dordenix.garvelor.R.drawable.payment_avatar21;
  public static int paymentAvatar22 = com.dordenix.garvelor.R.drawable.payment_avatar22;
  public static int paymentAvatar3 = com.dordenix.garvelor.R.drawable.payment_avatar3;
  public static int paymentAvatar4 = com.dordenix.garvelor.R.drawable.payment_avatar4;
  public static int paymentAvatar5 = com.dordenix.garvelor.R.drawable.payment_avatar5;
  public static int paymentAvatar6 = com.dordenix.garvelor.R.drawable.payment_avatar6;
  public static int paymentAvatar7 = com.dordenix.garvelor.R.drawable.payment_avatar7;
  public static int paymentAvatar8 = com.dordenix.garvelor.R.drawable.payment_avatar8;
  public static int paymentAvatar9 = com.dordenix.garvelor.R.drawable.payment_avatar9;
  public static int priorityRecommendBadge = com.dordenix.garvelor.R.drawable.priority_recommend_badge;
  public static int priorityRecommendJoinBadge = com.dordenix.garvelor.R.drawable.priority_recommend_join_badge;
  public static int refreshIcon = com.dordenix.garvelor.R.drawable.refresh_icon;
  public static int selectedOptionBackground = com.dordenix.garvelor.R.drawable.selected_option_background;
  public static int selfLayoutFirstImage = com.dordenix.garvelor.R.drawable.self_layout_first_image;
  public static int selfLayoutSecondImage = com.dordenix.garvelor.R.drawable.self_layout_second_image;
  public static int sessionTagOther = com.dordenix.garvelor.R.drawable.session_tag_other;
  public static int sessionTagType4 = com.dordenix.garvelor.R.drawable.session_tag_type4;
  public static int supremePlusPattern = com.dordenix.garvelor.R.drawable.supreme_plus_pattern;
  public static int unblockIcon = com.dordenix.garvelor.R.drawable.unblock_icon;
  public static int unboundStatusIcon = com.dordenix.garvelor.R.drawable.unbound_status_icon;
  public static int unselectedOptionBackground = com.dordenix.garvelor.R.drawable.unselected_option_background;
  public static int uploadPhotoExample = com.dordenix.garvelor.R.drawable.upload_photo_example;
  /**
   * uploadPhotoIcon points at upload_photo_icon_2; the field name drops the _2 suffix, so it alone
   * does not tell which drawable it holds.
   */
  public static int uploadPhotoIcon = com.dordenix.garvelor.R.drawable.upload_photo_icon_2;
  public static int vipCardBackground = com.dordenix.garvelor.R.drawable.vip_card_background;
  /**
   * vipIconLevelN and vipLevelNIcon differ only in word order yet reference different drawables,
   * vip_icon_levelN and vip_levelN_icon; using one series in place of the other compiles without
   * error and yields a different id.
   */
  public static int vipIconLevel1 = com.dordenix.garvelor.R.drawable.vip_icon_level1;
  public static int vipIconLevel2 = com.dordenix.garvelor.R.drawable.vip_icon_level2;
  public static int vipIconLevel3 = com.dordenix.garvelor.R.drawable.vip_icon_level3;
  public static int vipIconLevel4 = com.dordenix.garvelor.R.drawable.vip_icon_level4;
  public static int vipIconLevel5 = com.dordenix.garvelor.R.drawable.vip_icon_level5;
  public static int vipLevel1Icon = com.dordenix.garvelor.R.drawable.vip_level1_icon;
  public static int vipLevel2Icon = com.dordenix.garvelor.R.drawable.vip_level2_icon;
  public static int vipLevel3Icon = com.dordenix.garvelor.R.drawable.vip_level3_icon;
  public static int vipLevel4Icon = com.dordenix.garvelor.R.drawable.vip_level4_icon;
  public static int vipLevel5Icon = com.dordenix.garvelor.R.drawable.vip_level5_icon;
  public static int vipLifetimeBadge = com.dordenix.garvelor.R.drawable.vip_lifetime_badge;
  public static int vipLifetimePlusBadge = com.dordenix.garvelor.R.drawable.vip_lifetime_plus_badge;
  /**
   * vipPhoneBadge is the last entry before the END marker and the last in character-code order.
   */
  public static int vipPhoneBadge = com.dordenix.garvelor.R.drawable.vip_phone_badge;
  // END fields named by callers
  public static int idG1 = com.dordenix.garvelor.R.drawable.id_g1;
  /**
   * idG1 and idH1, on this line and the one above, take their values from R.drawable like the
   * block but sit after the END marker, outside the sorted run; by character order they would fall
   * just before idI.
   */
  public static int idH1 = com.dordenix.garvelor.R.drawable.id_h1;
}
