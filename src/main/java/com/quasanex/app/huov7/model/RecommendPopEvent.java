package com.quasanex.app.huov7.model;

/** The recommend page became visible: show its popups. */
public class RecommendPopEvent {
}
