/*
 * Holds attribute resource ids in arrays, plus named indices into them. styleableAttrs has 37
 * ascending entries, and attrIndex1 through attrIndex36 address every position after the first.
 * attrIndexFirst repeats attrIndex1. attrIndexNone and attrIndexUnset have no initializer, so both
 * read 0. styleableDefaults has only two entries.
 */
package app.resources;

public final class CityRegisterAttrs {
    /**
     * Index n reads entry n of this array, so attrIndex6 reads the seventh value. Inserting or
     * removing an entry shifts every later position, and the constants must move with it.
     */
    public static int[] styleableAttrs = new int[]{
            16842986,
            16842987,
            2130969846,
            2130969848,
            2130969849,
            2130969850,
            2130969857,
            2130969858,
            2130969859,
            2130969860,
            2130969861,
            2130969862,
            2130969863,
            2130969866,
            2130969867,
            2130969868,
            2130969869,
            2130969870,
            2130969871,
            2130969872,
            2130969873,
            2130969874,
            2130969875,
            2130969877,
            2130969878,
            2130969879,
            2130969880,
            2130969881,
            2130969882,
            2130969883,
            2130969884,
            2130969885,
            2130969886,
            2130969887,
            2130969888,
            2130969889,
            2130969890
    };

    // Indices into styleableDefaults.
    public static int attrIndexNone;

    // Indices into styleableAttrs.
    public static int attrIndexUnset;

    /**
     * Same value as attrIndex1; both address the second entry.
     */
    public static int attrIndexFirst = 1;

    public static int attrIndex1 = 1;

    /**
     * Only indices 0 and 1 are in range for this array.
     */
    public static int[] styleableDefaults = new int[]{2130969381, 2130969382};

    public static int attrIndex2 = 2;

    public static int attrIndex3 = 3;

    public static int attrIndex4 = 4;

    public static int attrIndex5 = 5;

    public static int attrIndex6 = 6;

    public static int attrIndex7 = 7;

    public static int attrIndex8 = 8;

    public static int attrIndex9 = 9;

    public static int attrIndex10 = 10;

    public static int attrIndex11 = 11;

    public static int attrIndex12 = 12;

    public static int attrIndex13 = 13;

    public static int attrIndex14 = 14;

    public static int attrIndex15 = 15;

    public static int attrIndex16 = 16;

    public static int attrIndex17 = 17;

    public static int attrIndex18 = 18;

    public static int attrIndex19 = 19;

    public static int attrIndex20 = 20;

    public static int attrIndex21 = 21;

    public static int attrIndex22 = 22;

    public static int attrIndex23 = 23;

    public static int attrIndex24 = 24;

    public static int attrIndex25 = 25;

    public static int attrIndex26 = 26;

    public static int attrIndex27 = 27;

    public static int attrIndex28 = 28;

    public static int attrIndex29 = 29;

    public static int attrIndex30 = 30;

    public static int attrIndex31 = 31;

    public static int attrIndex32 = 32;

    public static int attrIndex33 = 33;

    public static int attrIndex34 = 34;

    public static int attrIndex35 = 35;

    /**
     * Last valid index: 37 entries span 0 to 36.
     */
    public static int attrIndex36 = 36;
}
