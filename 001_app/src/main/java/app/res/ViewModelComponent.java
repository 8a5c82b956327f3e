package app.res;

import h7.d_2;

import l7.c_2;

/**
 * This class is abstract, and it declares no members of its own.
 */
public abstract class ViewModelComponent implements
    d_2,
    c_2.c_3,
    p7.a_2 {
}
