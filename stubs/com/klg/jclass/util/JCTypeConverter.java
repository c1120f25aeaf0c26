// Stand-in for the JClass utility library's JCTypeConverter: conversion of property strings to values.
package com.klg.jclass.util;

public class JCTypeConverter {

    public static boolean toBoolean(String s, boolean defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        s = s.trim();
        if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("on") || s.equalsIgnoreCase("yes")) {
            return true;
        }
        if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("off") || s.equalsIgnoreCase("no")) {
            return false;
        }
        return defaultValue;
    }

    /** The value whose name matches s (case ignored); the default when none does. */
    public static int toEnum(String s, String name, String[] strings, int[] values, int defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        s = s.trim();
        for (int i = 0; i < strings.length && i < values.length; i++) {
            if (strings[i].equalsIgnoreCase(s)) {
                return values[i];
            }
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            System.err.println("Invalid value for " + name + ": " + s);
            return defaultValue;
        }
    }
}
