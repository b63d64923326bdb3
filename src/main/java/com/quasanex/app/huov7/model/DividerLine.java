package com.quasanex.app.huov7.model;

/** Divider row of the home list. */
public class DividerLine {
}
