package com.quasanex.app.huov7.weekWelfare.model;

/** Posted after a week-welfare claim. */
public class ReceiveWelfareEvent {

}
