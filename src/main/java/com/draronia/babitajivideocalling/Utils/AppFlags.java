/*
 * Holds two mutable static values, a counter starting at zero and a flag starting false.
 */
package com.draronia.babitajivideocalling.Utils;

public class AppFlags {

    public static Integer count = 0;
    public static Boolean enabled = false;

}
