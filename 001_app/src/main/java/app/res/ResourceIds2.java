/*
 * Holds integer IDs in public static non-final fields of two kinds: blocks of fixed literals named
 * resId plus a letter and an optional digit suffix, then fields copied from R.layout when the
 * class initializes. All the literals are distinct. In value order, each lowercase block
 * (resIdLowerA and so on) comes below the uppercase block with the same suffix, which in turn sits
 * below the next suffix's lowercase block. The source, however, declares each uppercase block
 * first.
 */
package app.res;

public final class ResourceIds2 {
  /**
   * resIdA to resIdZ run from 2131558490 to 2131558517, rising by one except for two skips: resIdE
   * 2131558494 to resIdF 2131558496, and resIdK 2131558501 to resIdL 2131558503, so 2131558495 and
   * 2131558502 belong to no field. The block starts one above resIdLowerZ (2131558489) and ends
   * one below resIdLowerA0 (2131558518), so no value fits beside it without matching a neighbor.
   */
  public static int resIdA = 2131558490;

  public static int resIdB = 2131558491;

  public static int resIdC = 2131558492;

  public static int resIdD = 2131558493;

  public static int resIdE = 2131558494;

  public static int resIdF = 2131558496;

  public static int resIdG = 2131558497;

  public static int resIdH = 2131558498;

  public static int resIdI = 2131558499;

  public static int resIdJ = 2131558500;

  public static int resIdK = 2131558501;

  public static int resIdL = 2131558503;

  public static int resIdM = 2131558504;

  public static int resIdN = 2131558505;

  public static int resIdO = 2131558506;

  public static int resIdP = 2131558507;

  public static int resIdQ = 2131558508;

  public static int resIdR = 2131558509;

  public static int resIdS = 2131558510;

  public static int resIdT = 2131558511;

  public static int resIdU = 2131558512;

  public static int resIdV = 2131558513;

  public static int resIdW = 2131558514;

  public static int resIdX = 2131558515;

  public static int resIdY = 2131558516;

  public static int resIdZ = 2131558517;

  /**
   * resIdLowerA to resIdLowerZ hold the lowest literals in the class, 2131558428 to 2131558489,
   * rising in uneven steps. The largest jumps are resIdLowerL 2131558441 to resIdLowerM 2131558460
   * (19) and resIdLowerT 2131558471 to resIdLowerU 2131558484 (13); skips of two or three appear
   * at B to C, J to K, M to N, P to Q and Q to R. Although declared after the uppercase block,
   * this block comes before it in value.
   */
  public static int resIdLowerA = 2131558428;

  public static int resIdLowerB = 2131558429;

  public static int resIdLowerC = 2131558431;

  public static int resIdLowerD = 2131558432;

  public static int resIdLowerE = 2131558433;

  public static int resIdLowerF = 2131558434;

  public static int resIdLowerG = 2131558435;

  public static int resIdLowerH = 2131558436;

  public static int resIdLowerI = 2131558437;

  public static int resIdLowerJ = 2131558438;

  public static int resIdLowerK = 2131558440;

  public static int resIdLowerL = 2131558441;

  public static int resIdLowerM = 2131558460;

  public static int resIdLowerN = 2131558462;

  public static int resIdLowerO = 2131558463;

  public static int resIdLowerP = 2131558464;

  public static int resIdLowerQ = 2131558466;

  public static int resIdLowerR = 2131558469;

  public static int resIdLowerS = 2131558470;

  public static int resIdLowerT = 2131558471;

  public static int resIdLowerU = 2131558484;

  public static int resIdLowerV = 2131558485;

  public static int resIdLowerW = 2131558486;

  public static int resIdLowerX = 2131558487;

  public static int resIdLowerY = 2131558488;

  public static int resIdLowerZ = 2131558489;

  /**
   * resIdA0 to resIdV0 are consecutive, 2131558546 to 2131558567; then W0 skips to 2131558569 and
   * X0 to 2131558571, ending with Z0 at 2131558573. Unlike the unsuffixed pair, this block does
   * not touch its lowercase partner: resIdLowerZ0 is 2131558544, and 2131558545 is assigned to no
   * field.
   */
  public static int resIdA0 = 2131558546;

  public static int resIdB0 = 2131558547;

  public static int resIdC0 = 2131558548;

  public static int resIdD0 = 2131558549;

  public static int resIdE0 = 2131558550;

  public static int resIdF0 = 2131558551;

  public static int resIdG0 = 2131558552;

  public static int resIdH0 = 2131558553;

  public static int resIdI0 = 2131558554;

  public static int resIdJ0 = 2131558555;

  public static int resIdK0 = 2131558556;

  public static int resIdL0 = 2131558557;

  public static int resIdM0 = 2131558558;

  public static int resIdN0 = 2131558559;

  public static int resIdO0 = 2131558560;

  public static int resIdP0 = 2131558561;

  public static int resIdQ0 = 2131558562;

  public static int resIdR0 = 2131558563;

  public static int resIdS0 = 2131558564;

  public static int resIdT0 = 2131558565;

  public static int resIdU0 = 2131558566;

  public static int resIdV0 = 2131558567;

  public static int resIdW0 = 2131558569;

  public static int resIdX0 = 2131558571;

  public static int resIdY0 = 2131558572;

  public static int resIdZ0 = 2131558573;

  /**
   * resIdLowerA0 to resIdLowerZ0 run from 2131558518, one above resIdZ, to 2131558544, with a
   * single skip from resIdLowerG0 2131558524 to resIdLowerH0 2131558526. So in value order the
   * unsuffixed uppercase block is followed directly by this one.
   */
  public static int resIdLowerA0 = 2131558518;

  public static int resIdLowerB0 = 2131558519;

  public static int resIdLowerC0 = 2131558520;

  public static int resIdLowerD0 = 2131558521;

  public static int resIdLowerE0 = 2131558522;

  public static int resIdLowerF0 = 2131558523;

  public static int resIdLowerG0 = 2131558524;

  public static int resIdLowerH0 = 2131558526;

  public static int resIdLowerI0 = 2131558527;

  public static int resIdLowerJ0 = 2131558528;

  public static int resIdLowerK0 = 2131558529;

  public static int resIdLowerL0 = 2131558530;

  public static int resIdLowerM0 = 2131558531;

  public static int resIdLowerN0 = 2131558532;

  public static int resIdLowerO0 = 2131558533;

  public static int resIdLowerP0 = 2131558534;

  public static int resIdLowerQ0 = 2131558535;

  public static int resIdLowerR0 = 2131558536;

  public static int resIdLowerS0 = 2131558537;

  public static int resIdLowerT0 = 2131558538;

  public static int resIdLowerU0 = 2131558539;

  public static int resIdLowerV0 = 2131558540;

  public static int resIdLowerW0 = 2131558541;

  public static int resIdLowerX0 = 2131558542;

  public static int resIdLowerY0 = 2131558543;

  public static int resIdLowerZ0 = 2131558544;

  /**
   * resIdA1 to resIdZ1 are the most spread-out uppercase block, 2131558602 to 2131558669. The
   * steps widen later in the block: resIdO1 2131558619 to resIdP1 2131558629, resIdR1 2131558636
   * to resIdS1 2131558646, and resIdT1 2131558647 to resIdU1 2131558657 are jumps of ten each. Two
   * values, 2131558600 and 2131558601, lie between resIdLowerZ1 and resIdA1 with no field.
   */
  public static int resIdA1 = 2131558602;

  public static int resIdB1 = 2131558603;

  public static int resIdC1 = 2131558604;

  public static int resIdD1 = 2131558606;

  public static int resIdE1 = 2131558607;

  public static int resIdF1 = 2131558608;

  public static int resIdG1 = 2131558609;

  public static int resIdH1 = 2131558610;

  public static int resIdI1 = 2131558611;

  public static int resIdJ1 = 2131558612;

  public static int resIdK1 = 2131558613;

  public static int resIdL1 = 2131558615;

  public static int resIdM1 = 2131558616;

  public static int resIdN1 = 2131558618;

  public static int resIdO1 = 2131558619;

  public static int resIdP1 = 2131558629;

  public static int resIdQ1 = 2131558630;

  public static int resIdR1 = 2131558636;

  public static int resIdS1 = 2131558646;

  public static int resIdT1 = 2131558647;

  public static int resIdU1 = 2131558657;

  public static int resIdV1 = 2131558658;

  public static int resIdW1 = 2131558659;

  public static int resIdX1 = 2131558660;

  public static int resIdY1 = 2131558663;

  public static int resIdZ1 = 2131558669;

  /**
   * resIdLowerA1 to resIdLowerZ1 are fully consecutive: 2131558574 to 2131558599, twenty-six
   * values starting one above resIdZ0 (2131558573). This is the only literal block where each
   * field is exactly one more than the one before it.
   */
  public static int resIdLowerA1 = 2131558574;

  public static int resIdLowerB1 = 2131558575;

  public static int resIdLowerC1 = 2131558576;

  public static int resIdLowerD1 = 2131558577;

  public static int resIdLowerE1 = 2131558578;

  public static int resIdLowerF1 = 2131558579;

  public static int resIdLowerG1 = 2131558580;

  public static int resIdLowerH1 = 2131558581;

  public static int resIdLowerI1 = 2131558582;

  public static int resIdLowerJ1 = 2131558583;

  public static int resIdLowerK1 = 2131558584;

  public static int resIdLowerL1 = 2131558585;

  public static int resIdLowerM1 = 2131558586;

  public static int resIdLowerN1 = 2131558587;

  public static int resIdLowerO1 = 2131558588;

  public static int resIdLowerP1 = 2131558589;

  public static int resIdLowerQ1 = 2131558590;

  public static int resIdLowerR1 = 2131558591;

  public static int resIdLowerS1 = 2131558592;

  public static int resIdLowerT1 = 2131558593;

  public static int resIdLowerU1 = 2131558594;

  public static int resIdLowerV1 = 2131558595;

  public static int resIdLowerW1 = 2131558596;

  public static int resIdLowerX1 = 2131558597;

  public static int resIdLowerY1 = 2131558598;

  public static int resIdLowerZ1 = 2131558599;

  /**
   * resIdA2 to resIdZ2 run from 2131558702, one above resIdLowerZ2, to 2131558734. The largest
   * step is resIdF2 2131558707 to resIdG2 2131558712, and one-value skips follow at H2 to I2, M2
   * to N2 and T2 to U2.
   */
  public static int resIdA2 = 2131558702;

  public static int resIdB2 = 2131558703;

  public static int resIdC2 = 2131558704;

  public static int resIdD2 = 2131558705;

  public static int resIdE2 = 2131558706;

  public static int resIdF2 = 2131558707;

  public static int resIdG2 = 2131558712;

  public static int resIdH2 = 2131558713;

  public static int resIdI2 = 2131558715;

  public static int resIdJ2 = 2131558716;

  public static int resIdK2 = 2131558717;

  public static int resIdL2 = 2131558718;

  public static int resIdM2 = 2131558719;

  public static int resIdN2 = 2131558721;

  public static int resIdO2 = 2131558722;

  public static int resIdP2 = 2131558723;

  public static int resIdQ2 = 2131558724;

  public static int resIdR2 = 2131558725;

  public static int resIdS2 = 2131558726;

  public static int resIdT2 = 2131558727;

  public static int resIdU2 = 2131558729;

  public static int resIdV2 = 2131558730;

  public static int resIdW2 = 2131558731;

  public static int resIdX2 = 2131558732;

  public static int resIdY2 = 2131558733;

  public static int resIdZ2 = 2131558734;

  /**
   * resIdLowerA2 to resIdLowerZ2 start at 2131558670, one above resIdZ1 (2131558669), and end at
   * 2131558701, directly below resIdA2. Skips of one occur at C2 to D2, G2 to H2, I2 to J2, N2 to
   * O2, O2 to P2 and Q2 to R2; from resIdLowerR2 to resIdLowerZ2 the values are consecutive.
   */
  public static int resIdLowerA2 = 2131558670;

  public static int resIdLowerB2 = 2131558671;

  public static int resIdLowerC2 = 2131558672;

  public static int resIdLowerD2 = 2131558674;

  public static int resIdLowerE2 = 2131558675;

  public static int resIdLowerF2 = 2131558676;

  public static int resIdLowerG2 = 2131558677;

  public static int resIdLowerH2 = 2131558679;

  public static int resIdLowerI2 = 2131558680;

  public static int resIdLowerJ2 = 2131558682;

  public static int resIdLowerK2 = 2131558683;

  public static int resIdLowerL2 = 2131558684;

  public static int resIdLowerM2 = 2131558685;

  public static int resIdLowerN2 = 2131558686;

  public static int resIdLowerO2 = 2131558688;

  public static int resIdLowerP2 = 2131558690;

  public static int resIdLowerQ2 = 2131558691;

  public static int resIdLowerR2 = 2131558693;

  public static int resIdLowerS2 = 2131558694;

  public static int resIdLowerT2 = 2131558695;

  public static int resIdLowerU2 = 2131558696;

  public static int resIdLowerV2 = 2131558697;

  public static int resIdLowerW2 = 2131558698;

  public static int resIdLowerX2 = 2131558699;

  public static int resIdLowerY2 = 2131558700;

  public static int resIdLowerZ2 = 2131558701;

  /**
   * resIdA3 to resIdZ3 span 2131558772 to 2131558802, with skips at I3 to J3 (2131558780 to
   * 2131558782), P3 to Q3 (2131558788 to 2131558791) and Y3 to Z3 (2131558799 to 2131558802).
   * Three values, 2131558769 to 2131558771, separate it from resIdLowerZ3 and carry no field.
   */
  public static int resIdA3 = 2131558772;

  public static int resIdB3 = 2131558773;

  public static int resIdC3 = 2131558774;

  public static int resIdD3 = 2131558775;

  public static int resIdE3 = 2131558776;

  public static int resIdF3 = 2131558777;

  public static int resIdG3 = 2131558778;

  public static int resIdH3 = 2131558779;

  public static int resIdI3 = 2131558780;

  public static int resIdJ3 = 2131558782;

  public static int resIdK3 = 2131558783;

  public static int resIdL3 = 2131558784;

  public static int resIdM3 = 2131558785;

  public static int resIdN3 = 2131558786;

  public static int resIdO3 = 2131558787;

  public static int resIdP3 = 2131558788;

  public static int resIdQ3 = 2131558791;

  public static int resIdR3 = 2131558792;

  public static int resIdS3 = 2131558793;

  public static int resIdT3 = 2131558794;

  public static int resIdU3 = 2131558795;

  public static int resIdV3 = 2131558796;

  public static int resIdW3 = 2131558797;

  public static int resIdX3 = 2131558798;

  public static int resIdY3 = 2131558799;

  public static int resIdZ3 = 2131558802;

  /**
   * resIdLowerA3 to resIdLowerZ3 begin at 2131558735, one above resIdZ2 (2131558734), and end at
   * 2131558768. Steps of two or three appear at J3 to K3, L3 to M3, N3 to O3, O3 to P3 and T3 to
   * U3.
   */
  public static int resIdLowerA3 = 2131558735;

  public static int resIdLowerB3 = 2131558736;

  public static int resIdLowerC3 = 2131558737;

  public static int resIdLowerD3 = 2131558738;

  public static int resIdLowerE3 = 2131558739;

  public static int resIdLowerF3 = 2131558740;

  public static int resIdLowerG3 = 2131558741;

  public static int resIdLowerH3 = 2131558742;

  public static int resIdLowerI3 = 2131558743;

  public static int resIdLowerJ3 = 2131558744;

  public static int resIdLowerK3 = 2131558747;

  public static int resIdLowerL3 = 2131558748;

  public static int resIdLowerM3 = 2131558751;

  public static int resIdLowerN3 = 2131558752;

  public static int resIdLowerO3 = 2131558755;

  public static int resIdLowerP3 = 2131558757;

  public static int resIdLowerQ3 = 2131558758;

  public static int resIdLowerR3 = 2131558759;

  public static int resIdLowerS3 = 2131558760;

  public static int resIdLowerT3 = 2131558761;

  public static int resIdLowerU3 = 2131558763;

  public static int resIdLowerV3 = 2131558764;

  public static int resIdLowerW3 = 2131558765;

  public static int resIdLowerX3 = 2131558766;

  public static int resIdLowerY3 = 2131558767;

  public static int resIdLowerZ3 = 2131558768;

  /**
   * resIdLowerA4 to resIdLowerN4 hold the highest literals, 2131558804 to 2131558898, starting two
   * above resIdZ3 (2131558802). resIdLowerC4 to resIdLowerJ4 are consecutive (2131558809 to
   * 2131558816), and the jump from resIdLowerJ4 to resIdLowerK4 (2131558885) is the widest in the
   * class, 69 values.
   */
  public static int resIdLowerA4 = 2131558804;

  public static int resIdLowerB4 = 2131558806;

  public static int resIdLowerC4 = 2131558809;

  public static int resIdLowerD4 = 2131558810;

  public static int resIdLowerE4 = 2131558811;

  public static int resIdLowerF4 = 2131558812;

  public static int resIdLowerG4 = 2131558813;

  public static int resIdLowerH4 = 2131558814;

  public static int resIdLowerI4 = 2131558815;

  public static int resIdLowerJ4 = 2131558816;

  public static int resIdLowerK4 = 2131558885;

  public static int resIdLowerL4 = 2131558887;

  public static int resIdLowerM4 = 2131558897;

  public static int resIdLowerN4 = 2131558898;

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int actionRow = com.dordenix.garvelor.R.layout.action_row;
  /**
   * These layout fields mix two naming styles. Snake_case names such as action_bar equal their
   * R.layout field exactly, while camelCase names mostly spell the same layout in camelCase. None
   * is final, so none is a compile-time constant or usable as a switch case label.
   */
  public static int action_bar = com.dordenix.garvelor.R.layout.action_bar;
  public static int action_button = com.dordenix.garvelor.R.layout.action_button;
  public static int avatar = com.dordenix.garvelor.R.layout.avatar;
  public static int avatarLayout = com.dordenix.garvelor.R.layout.avatar_layout;
  public static int avatarPair = com.dordenix.garvelor.R.layout.avatar_pair;
  public static int bannerControl = com.dordenix.garvelor.R.layout.banner_control;
  /**
   * bannerLayout reads R.layout.banner_layout_2, not banner_layout; the snake_case field
   * banner_layout further down reads banner_layout, so the two names give different layouts.
   */
  public static int bannerLayout = com.dordenix.garvelor.R.layout.banner_layout_2;
  public static int bannerOnly = com.dordenix.garvelor.R.layout.banner_only;
  public static int banner_layout = com.dordenix.garvelor.R.layout.banner_layout;
  public static int barrierTextLayout = com.dordenix.garvelor.R.layout.barrier_text_layout;
  public static int buttonAvatar = com.dordenix.garvelor.R.layout.button_avatar;
  public static int buttonBar = com.dordenix.garvelor.R.layout.button_bar;
  public static int buttonBarLinear = com.dordenix.garvelor.R.layout.button_bar_linear;
  public static int buttonBarLayout = com.dordenix.garvelor.R.layout.button_bar_layout;
  public static int buttonGridLayout = com.dordenix.garvelor.R.layout.button_grid_layout;
  /**
   * buttonRow reads button_row_2, while buttonRowLayout reads the separate button_row_layout.
   */
  public static int buttonRow = com.dordenix.garvelor.R.layout.button_row_2;
  public static int buttonRowLayout = com.dordenix.garvelor.R.layout.button_row_layout;
  /**
   * buttonTexts reads button_texts_2; the snake_case button_texts field reads button_texts, a
   * different layout.
   */
  public static int buttonTexts = com.dordenix.garvelor.R.layout.button_texts_2;
  public static int button_message = com.dordenix.garvelor.R.layout.button_message;
  public static int button_text = com.dordenix.garvelor.R.layout.button_text;
  public static int button_texts = com.dordenix.garvelor.R.layout.button_texts;
  public static int button_two_text = com.dordenix.garvelor.R.layout.button_two_text;
  public static int buttonsImageLayout = com.dordenix.garvelor.R.layout.buttons_image_layout;
  public static int cardHeader = com.dordenix.garvelor.R.layout.card_header;
  public static int cardItem4 = com.dordenix.garvelor.R.layout.card_item4;
  public static int cardLayout = com.dordenix.garvelor.R.layout.card_layout;
  public static int cardList = com.dordenix.garvelor.R.layout.card_list;
  public static int cell = com.dordenix.garvelor.R.layout.cell;
  public static int composeContainer = com.dordenix.garvelor.R.layout.compose_container;
  public static int composeImageLayout = com.dordenix.garvelor.R.layout.compose_image_layout;
  public static int compose_view = com.dordenix.garvelor.R.layout.compose_view;
  public static int constraintAvatarLayout = com.dordenix.garvelor.R.layout.constraint_avatar_layout;
  public static int constraintControlsLayout = com.dordenix.garvelor.R.layout.constraint_controls_layout;
  public static int constraintGrid = com.dordenix.garvelor.R.layout.constraint_grid;
  public static int constraintSection = com.dordenix.garvelor.R.layout.constraint_section;
  public static int constraintTexts = com.dordenix.garvelor.R.layout.constraint_texts;
  public static int constraint_action = com.dordenix.garvelor.R.layout.constraint_action;
  public static int constraint_text = com.dordenix.garvelor.R.layout.constraint_text;
  public static int contentPanel = com.dordenix.garvelor.R.layout.content_panel;
  public static int detailPage = com.dordenix.garvelor.R.layout.detail_page;
  public static int detail_card = com.dordenix.garvelor.R.layout.detail_card;
  public static int dialog = com.dordenix.garvelor.R.layout.dialog;
  public static int dialogButtonsLayout = com.dordenix.garvelor.R.layout.dialog_buttons_layout;
  public static int dividerPair = com.dordenix.garvelor.R.layout.divider_pair;
  public static int dividerRow = com.dordenix.garvelor.R.layout.divider_row;
  public static int dividerText = com.dordenix.garvelor.R.layout.divider_text;
  public static int double_button = com.dordenix.garvelor.R.layout.double_button;
  public static int double_image = com.dordenix.garvelor.R.layout.double_image;
  public static int dualImageLayout = com.dordenix.garvelor.R.layout.dual_image_layout;
  public static int editTextFormLayout = com.dordenix.garvelor.R.layout.edit_text_form_layout;
  public static int filterOptions = com.dordenix.garvelor.R.layout.filter_options;
  public static int formDialog = com.dordenix.garvelor.R.layout.form_dialog;
  public static int fragmentAnim = com.dordenix.garvelor.R.layout.fragment_anim;
  public static int fragmentList = com.dordenix.garvelor.R.layout.fragment_list;
  /**
   * frameButton reads frame_button_2, whereas frame_button reads frame_button, so the camelCase
   * and snake_case spellings here are not aliases.
   */
  public static int frameButton = com.dordenix.garvelor.R.layout.frame_button_2;
  public static int frameImage = com.dordenix.garvelor.R.layout.frame_image;
  public static int frameInclude = com.dordenix.garvelor.R.layout.frame_include;
  public static int frameListLayout = com.dordenix.garvelor.R.layout.frame_list_layout;
  public static int frame_button = com.dordenix.garvelor.R.layout.frame_button;
  public static int gradientTextLayout = com.dordenix.garvelor.R.layout.gradient_text_layout;
  public static int headerBodyFooter = com.dordenix.garvelor.R.layout.header_body_footer;
  public static int headerInfo = com.dordenix.garvelor.R.layout.header_info;
  public static int header_card = com.dordenix.garvelor.R.layout.header_card;
  public static int homeFragment2 = com.dordenix.garvelor.R.layout.home_fragment2;
  public static int homeFragmentLayout = com.dordenix.garvelor.R.layout.home_fragment_layout;
  public static int iconButtonRow = com.dordenix.garvelor.R.layout.icon_button_row;
  public static int iconLabelLayout = com.dordenix.garvelor.R.layout.icon_label_layout;
  public static int icon_divider = com.dordenix.garvelor.R.layout.icon_divider;
  public static int icon_frame = com.dordenix.garvelor.R.layout.icon_frame;
  public static int imageButtonLayout = com.dordenix.garvelor.R.layout.image_button_layout;
  public static int imageDividerTextLayout = com.dordenix.garvelor.R.layout.image_divider_text_layout;
  public static int imageFrameLayout = com.dordenix.garvelor.R.layout.image_frame_layout;
  public static int imageOverlay = com.dordenix.garvelor.R.layout.image_overlay;
  public static int imagePairLayout = com.dordenix.garvelor.R.layout.image_pair_layout;
  public static int imageQuadTextLayout = com.dordenix.garvelor.R.layout.image_quad_text_layout;
  public static int imageTextItem = com.dordenix.garvelor.R.layout.image_text_item;
  public static int imageTextLayout = com.dordenix.garvelor.R.layout.image_text_layout;
  public static int image_button_row = com.dordenix.garvelor.R.layout.image_button_row;
  public static int includeWrapper = com.dordenix.garvelor.R.layout.include_wrapper;
  public static int includedContentLayout = com.dordenix.garvelor.R.layout.included_content_layout;
  public static int included_single = com.dordenix.garvelor.R.layout.included_single;
  public static int included_view = com.dordenix.garvelor.R.layout.included_view;
  public static int infoPanel = com.dordenix.garvelor.R.layout.info_panel;
  public static int infoPanelConstraint = com.dordenix.garvelor.R.layout.info_panel_constraint;
  public static int inputBarLayout = com.dordenix.garvelor.R.layout.input_bar_layout;
  public static int inputDialog = com.dordenix.garvelor.R.layout.input_dialog;
  public static int inputDialog2 = com.dordenix.garvelor.R.layout.input_dialog2;
  public static int itemDanMuLayout = com.dordenix.garvelor.R.layout.item_dan_mu_layout;
  public static int itemDetail = com.dordenix.garvelor.R.layout.item_detail;
  public static int itemRow = com.dordenix.garvelor.R.layout.item_row;
  public static int labelRowLayout = com.dordenix.garvelor.R.layout.label_row_layout;
  public static int labelValue = com.dordenix.garvelor.R.layout.label_value;
  public static int layoutActionDialog = com.dordenix.garvelor.R.layout.layout_action_dialog;
  public static int layoutButton = com.dordenix.garvelor.R.layout.layout_button;
  public static int layoutButtonBar = com.dordenix.garvelor.R.layout.layout_button_bar;
  public static int layoutButtonPair = com.dordenix.garvelor.R.layout.layout_button_pair;
  public static int layoutCardDetail = com.dordenix.garvelor.R.layout.layout_card_detail;
  public static int layoutCardItem = com.dordenix.garvelor.R.layout.layout_card_item;
  public static int layoutComposeHost = com.dordenix.garvelor.R.layout.layout_compose_host;
  public static int layoutDualImage = com.dordenix.garvelor.R.layout.layout_dual_image;
  public static int layoutFourCellRow = com.dordenix.garvelor.R.layout.layout_four_cell_row;
  public static int layoutFrameText = com.dordenix.garvelor.R.layout.layout_frame_text;
  public static int layoutHeader = com.dordenix.garvelor.R.layout.layout_header;
  public static int layoutImage = com.dordenix.garvelor.R.layout.layout_image;
  public static int layoutLabel = com.dordenix.garvelor.R.layout.layout_label;
  public static int layoutLabelConstraint = com.dordenix.garvelor.R.layout.layout_label_constraint;
  public static int layoutListToolbar = com.dordenix.garvelor.R.layout.layout_list_toolbar;
  public static int layoutMediaItem = com.dordenix.garvelor.R.layout.layout_media_item;
  public static int layoutPager = com.dordenix.garvelor.R.layout.layout_pager;
  public static int layoutPicker = com.dordenix.garvelor.R.layout.layout_picker;
  public static int layoutPlayerControls = com.dordenix.garvelor.R.layout.layout_player_controls;
  public static int layoutProfile = com.dordenix.garvelor.R.layout.layout_profile;
  public static int layoutRadioGroup = com.dordenix.garvelor.R.layout.layout_radio_group;
  public static int layoutRecyclerPanel = com.dordenix.garvelor.R.layout.layout_recycler_panel;
  public static int layoutRoot = com.dordenix.garvelor.R.layout.layout_root;
  public static int layoutScrollDetail = com.dordenix.garvelor.R.layout.layout_scroll_detail;
  public static int layoutScrollPanel = com.dordenix.garvelor.R.layout.layout_scroll_panel;
  public static int layoutSingleText = com.dordenix.garvelor.R.layout.layout_single_text;
  public static int layoutTabPager = com.dordenix.garvelor.R.layout.layout_tab_pager;
  public static int layoutTextOnly = com.dordenix.garvelor.R.layout.layout_text_only;
  public static int layoutTextPair = com.dordenix.garvelor.R.layout.layout_text_pair;
  public static int layoutTitle = com.dordenix.garvelor.R.layout.layout_title;
  public static int layoutVipProfile = com.dordenix.garvelor.R.layout.layout_vip_profile;
  public static int linearButtons = com.dordenix.garvelor.R.layout.linear_buttons;
  public static int linearForm = com.dordenix.garvelor.R.layout.linear_form;
  public static int linearImageTextLayout = com.dordenix.garvelor.R.layout.linear_image_text_layout;
  public static int linearInput = com.dordenix.garvelor.R.layout.linear_input;
  public static int linearRootLayout = com.dordenix.garvelor.R.layout.linear_root_layout;
  public static int linearRootLayout2 = com.dordenix.garvelor.R.layout.linear_root_layout2;
  public static int linearTextPair = com.dordenix.garvelor.R.layout.linear_text_pair;
  public static int linearTextsLayout = com.dordenix.garvelor.R.layout.linear_texts_layout;
  public static int listItem = com.dordenix.garvelor.R.layout.list_item;
  public static int listItem2 = com.dordenix.garvelor.R.layout.list_item2;
  public static int listScreen2 = com.dordenix.garvelor.R.layout.list_screen2;
  public static int loginForm = com.dordenix.garvelor.R.layout.login_form;
  public static int materialButton = com.dordenix.garvelor.R.layout.material_button;
  public static int materialButtons = com.dordenix.garvelor.R.layout.material_buttons;
  public static int material_button_row = com.dordenix.garvelor.R.layout.material_button_row;
  public static int mediaItem3 = com.dordenix.garvelor.R.layout.media_item3;
  public static int mediaItemLayout = com.dordenix.garvelor.R.layout.media_item_layout;
  public static int option_row = com.dordenix.garvelor.R.layout.option_row;
  public static int pagerHeader = com.dordenix.garvelor.R.layout.pager_header;
  public static int panel = com.dordenix.garvelor.R.layout.panel;
  public static int photoCard = com.dordenix.garvelor.R.layout.photo_card;
  public static int photoPage = com.dordenix.garvelor.R.layout.photo_page;
  public static int photoViewLayout = com.dordenix.garvelor.R.layout.photo_view_layout;
  public static int photo_scroll = com.dordenix.garvelor.R.layout.photo_scroll;
  public static int pickerLayout2 = com.dordenix.garvelor.R.layout.picker_layout2;
  public static int pickerPanel = com.dordenix.garvelor.R.layout.picker_panel;
  public static int plainView = com.dordenix.garvelor.R.layout.plain_view;
  public static int playerControls2 = com.dordenix.garvelor.R.layout.player_controls2;
  public static int profileCard = com.dordenix.garvelor.R.layout.profile_card;
  public static int profileCard2 = com.dordenix.garvelor.R.layout.profile_card2;
  public static int profileDetail = com.dordenix.garvelor.R.layout.profile_detail;
  public static int profileHeader = com.dordenix.garvelor.R.layout.profile_header;
  public static int profileHeader3 = com.dordenix.garvelor.R.layout.profile_header3;
  public static int radioFormLayout = com.dordenix.garvelor.R.layout.radio_form_layout;
  public static int radioGroup = com.dordenix.garvelor.R.layout.radio_group;
  public static int radio_filter = com.dordenix.garvelor.R.layout.radio_filter;
  public static int recycler = com.dordenix.garvelor.R.layout.recycler;
  public static int recyclerCardLayout = com.dordenix.garvelor.R.layout.recycler_card_layout;
  public static int recyclerInclude = com.dordenix.garvelor.R.layout.recycler_include;
  public static int recyclerLayout2 = com.dordenix.garvelor.R.layout.recycler_layout2;
  public static int recyclerScreen = com.dordenix.garvelor.R.layout.recycler_screen;
  public static int recycler_layout = com.dordenix.garvelor.R.layout.recycler_layout;
  public static int refreshFragmentLayout = com.dordenix.garvelor.R.layout.refresh_fragment_layout;
  /**
   * refreshList reads refresh_list_2 and refreshListConstraint reads refresh_list_2_constraint.
   * The plain refresh_list and refresh_list_4 layouts are reached through the snake_case fields of
   * those names instead.
   */
  public static int refreshList = com.dordenix.garvelor.R.layout.refresh_list_2;
  public static int refreshListConstraint = com.dordenix.garvelor.R.layout.refresh_list_2_constraint;
  public static int refreshListFragmentLayout = com.dordenix.garvelor.R.layout.refresh_list_fragment_layout;
  public static int refreshListLayout = com.dordenix.garvelor.R.layout.refresh_list_layout;
  public static int refresh_list = com.dordenix.garvelor.R.layout.refresh_list;
  public static int refresh_list_4 = com.dordenix.garvelor.R.layout.refresh_list_4;
  public static int sayHelloLayout = com.dordenix.garvelor.R.layout.say_hello_layout;
  public static int scrollDialogLayout = com.dordenix.garvelor.R.layout.scroll_dialog_layout;
  public static int searchBar2 = com.dordenix.garvelor.R.layout.search_bar2;
  public static int searchBarLayout = com.dordenix.garvelor.R.layout.search_bar_layout;
  public static int shapeGalleryLayout = com.dordenix.garvelor.R.layout.shape_gallery_layout;
  public static int shapeImage = com.dordenix.garvelor.R.layout.shape_image;
  public static int shapeableImage = com.dordenix.garvelor.R.layout.shapeable_image;
  public static int simpleRow = com.dordenix.garvelor.R.layout.simple_row;
  public static int singleButton = com.dordenix.garvelor.R.layout.single_button;
  public static int singleText = com.dordenix.garvelor.R.layout.single_text;
  public static int singleTextLayout = com.dordenix.garvelor.R.layout.single_text_layout;
  public static int stats = com.dordenix.garvelor.R.layout.stats;
  public static int statsPanel = com.dordenix.garvelor.R.layout.stats_panel;
  public static int statsRow = com.dordenix.garvelor.R.layout.stats_row;
  public static int tableLayout = com.dordenix.garvelor.R.layout.table_layout;
  public static int tableRow = com.dordenix.garvelor.R.layout.table_row;
  public static int tagEditLayout = com.dordenix.garvelor.R.layout.tag_edit_layout;
  public static int text = com.dordenix.garvelor.R.layout.text;
  public static int textItem = com.dordenix.garvelor.R.layout.text_item;
  public static int textPair = com.dordenix.garvelor.R.layout.text_pair;
  public static int textPairLayout = com.dordenix.garvelor.R.layout.text_pair_layout;
  public static int textWithDividerLayout = com.dordenix.garvelor.R.layout.text_with_divider_layout;
  public static int text_only = com.dordenix.garvelor.R.layout.text_only;
  public static int text_view = com.dordenix.garvelor.R.layout.text_view;
  public static int threeText = com.dordenix.garvelor.R.layout.three_text;
  public static int threeTextLayout = com.dordenix.garvelor.R.layout.three_text_layout;
  public static int title_only = com.dordenix.garvelor.R.layout.title_only;
  public static int toolbar = com.dordenix.garvelor.R.layout.toolbar;
  public static int toolbar_actions = com.dordenix.garvelor.R.layout.toolbar_actions;
  public static int tripleTextLayout = com.dordenix.garvelor.R.layout.triple_text_layout;
  public static int twoButtonText = com.dordenix.garvelor.R.layout.two_button_text;
  public static int twoTextLayout = com.dordenix.garvelor.R.layout.two_text_layout;
  public static int two_text = com.dordenix.garvelor.R.layout.two_text;
  public static int user_info = com.dordenix.garvelor.R.layout.user_info;
  public static int vipBuySecondLayout = com.dordenix.garvelor.R.layout.vip_buy_second_layout;
  // END fields named by callers
}
