package com.quasanex.app.huov7.welfarecenter.model;

/** Asks the welfare centre to reload. */
public class RefreshWelfareCenterEvent {

}
