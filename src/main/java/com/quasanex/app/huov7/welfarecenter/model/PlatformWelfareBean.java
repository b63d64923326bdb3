package com.quasanex.app.huov7.welfarecenter.model;

/** The platform welfare section. */
public class PlatformWelfareBean {

}
