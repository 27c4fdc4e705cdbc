/*
 * Holds one mutable global int, xiaomiflag, which starts at 1.
 */
package com.qualatro.moequest.utils;

public class ConstantUtil {

    public static int xiaomiflag = 1;
}
