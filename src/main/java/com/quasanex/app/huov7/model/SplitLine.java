package com.quasanex.app.huov7.model;

/** Split row of lists. */
public class SplitLine {
}
