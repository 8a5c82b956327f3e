package app.res;

public final class AttrResources {
  /**
   * A mutable static int, so it is not a constant expression.
   */
  public static int attrIdA = 2130771999;

  public static int attrIdB = 2130772000;

  public static int attrIdC = 2130772001;

  public static int attrIdD = 2130772002;

  /**
   * attrIdD is 2130772002 and attrIdE is 2130772027, so ids cannot be stepped through by adding
   * one.
   */
  public static int attrIdE = 2130772027;

  public static int attrIdF = 2130772029;

  public static int attrIdG = 2130772030;

  public static int attrIdH = 2130772032;

  public static int attrIdI = 2130772033;

  public static int attrIdJ = 2130772034;
}
