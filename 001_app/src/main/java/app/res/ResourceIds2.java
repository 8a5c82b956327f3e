package app.res;

/**
 * Every field is a public static int that is not final. None is a compile-time constant, so none
 * can be a switch case label, and assigning any field changes it for every reader.
 */
public final class ResourceIds2 {
  public static int resIdA = 2131558490;

  public static int resIdB = 2131558491;

  public static int resIdC = 2131558492;

  public static int resIdD = 2131558493;

  public static int resIdE = 2131558494;

  /**
   * resIdE + 1 = 2131558495 is not used; resIdF is 2131558496. Gaps like this mean no id here can
   * be derived from its neighbour by an offset.
   */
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
   * The lower-case names hold smaller values than the upper-case ones (resIdLowerA 2131558428 <
   * resIdA 2131558490), so name order is not numeric order.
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
   * This group starts at 2131558546, above resIdLowerZ0 (2131558544), so each upper-case group
   * follows its lower-case group numerically.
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

  /**
   * The values jump from 2131558816 (resIdLowerJ4) to 2131558885, so the last ids do not continue
   * the run before them.
   */
  public static int resIdLowerK4 = 2131558885;

  public static int resIdLowerL4 = 2131558887;

  public static int resIdLowerM4 = 2131558897;

  public static int resIdLowerN4 = 2131558898;
}
