package com.quasanex.app.huov7.welfarecenter.model;

/** The honor VIP section. */
public class HonorVipWelfareBean {

}
