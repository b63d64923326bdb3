package com.quasanex.app.huov7.welfarecenter.model;

/** The week welfare section. */
public class WeekWelfareBean {

}
