/*
 * Compares and prints primitive arrays of four element types, and accepts null on either side.
 * Equality goes through java.util.Arrays.equals. Printing passes the array through a per-type
 * helper into a shared joining call with fixed separator and bracket literals. It returns "null"
 * when the input is null or the joining call returns null.
 */
package app.util.array;

import java.util.Arrays;

import v7.a0_2;
import v7.t_2;
import v7.v_2;
import v7.x_2;

import w7.f0_2;

/**
 * A collection of util methods for arrays.
 */
public class ArrayContentUtils extends BaseArrayUtils {

    /**
     * Arrays.equals counts two nulls as equal and null against any array as unequal. Otherwise
     * lengths and each index must match, so {1, 2} vs {1, 2} is true and {1, 2} vs {1, 2, 3} is
     * false.
     */
    public static boolean equalsShortArrays(short[] left, short[] right) {
        return Arrays.equals(left == null ? null : left, right == null ? null : right);
    }

    public static boolean equalsIntArrays(int[] left, int[] right) {
        return Arrays.equals(left == null ? null : left, right == null ? null : right);
    }

    public static boolean equalsByteArrays(byte[] left, byte[] right) {
        return Arrays.equals(left == null ? null : left, right == null ? null : right);
    }

    public static boolean equalsLongArrays(long[] left, long[] right) {
        return Arrays.equals(left == null ? null : left, right == null ? null : right);
    }

    // Joins the elements as "[a, b, c]", or returns "null" for a null array.
    public static String byteArrayToString(byte[] ints) {
        if (ints != null) {
            String str = f0_2.z0(t_2.b(ints), ", ", "[", "]", 0, null, null, 56, null);
            if (str != null) {
                return str;
            }
        }
        return "null";
    }

    /**
     * A null array never reaches the helpers and yields "null". An empty array is still passed
     * through them.
     */
    public static String intArrayToString(int[] ints) {
        if (ints != null) {
            String str = f0_2.z0(v_2.b(ints), ", ", "[", "]", 0, null, null, 56, null);
            if (str != null) {
                return str;
            }
        }
        return "null";
    }

    public static String shortArrayToString(short[] ints) {
        if (ints != null) {
            String str = f0_2.z0(a0_2.b(ints), ", ", "[", "]", 0, null, null, 56, null);
            if (str != null) {
                return str;
            }
        }
        return "null";
    }

    public static String longArrayToString(long[] ints) {
        if (ints != null) {
            String str = f0_2.z0(x_2.b(ints), ", ", "[", "]", 0, null, null, 56, null);
            if (str != null) {
                return str;
            }
        }
        return "null";
    }
}
