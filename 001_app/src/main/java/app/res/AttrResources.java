/*
 * Holds integer IDs in public static fields: a group of fixed literals, then a group copied from
 * R.anim when the class initializes.
 */
package app.res;

public final class AttrResources {
  /**
   * None of these fields is final, so none is a compile-time constant: they can't serve as switch
   * case labels, and an assignment anywhere changes what every later reader sees.
   */
  public static int attrIdA = 2130771999;

  public static int attrIdB = 2130772000;

  public static int attrIdC = 2130772001;

  public static int attrIdD = 2130772002;

  public static int attrIdE = 2130772027;

  public static int attrIdF = 2130772029;

  public static int attrIdG = 2130772030;

  public static int attrIdH = 2130772032;

  public static int attrIdI = 2130772033;

  public static int attrIdJ = 2130772034;

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int backEnterAnim = com.dordenix.garvelor.R.anim.back_enter_anim;
  public static int backExitAnim = com.dordenix.garvelor.R.anim.back_exit_anim;
  public static int forwardEnterAnim = com.dordenix.garvelor.R.anim.forward_enter_anim;
  public static int forwardExitAnim = com.dordenix.garvelor.R.anim.forward_exit_anim;
  public static int lastEnterAnim = com.dordenix.garvelor.R.anim.last_enter_anim;
  public static int lastExitAnim = com.dordenix.garvelor.R.anim.last_exit_anim;
  public static int nextEnterAnim = com.dordenix.garvelor.R.anim.next_enter_anim;
  public static int nextExitAnim = com.dordenix.garvelor.R.anim.next_exit_anim;
  public static int transitionAnim = com.dordenix.garvelor.R.anim.transition_anim;
  // END fields named by callers
}
