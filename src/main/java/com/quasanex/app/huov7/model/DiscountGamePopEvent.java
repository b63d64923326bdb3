package com.quasanex.app.huov7.model;

/** The discount page became visible: show its popups. */
public class DiscountGamePopEvent {
}
