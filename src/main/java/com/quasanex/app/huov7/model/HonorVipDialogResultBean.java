/*
 * Carries a single experience value, an int that stays 0 unless set.
 */
package com.quasanex.app.huov7.model;

/** Reply of gloryVip/getDynamicExperience. */
public class HonorVipDialogResultBean {
    private int experienceValue;

    public int getExperienceValue() {
        return experienceValue;
    }
}
