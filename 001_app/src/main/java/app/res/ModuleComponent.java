package app.res;

import h7.b_2;

/**
 * p7.a_2 is also implemented by the other component classes here.
 */
public abstract class ModuleComponent implements
    b_2,
    m7.a_2.a_3,
    m7.b_2.d_2,
    p7.a_2 {
}
