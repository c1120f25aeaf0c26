package com.tomsawyer.editor;

/** For TSUtilitiesTest: a class of the graph library that TSUtilities looks for, as if it were installed. */
public class TSEWindowState {
}
