package com.quasanex.app.huov7.model;

/** The trade tab was selected: refresh it. */
public class MainDealUpdateEvent {
}
