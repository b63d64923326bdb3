package com.quasanex.app.huov7.provider;

/**
 * The score record row of the income/expense pages (1 income, 2 spend).
 */
public class ScoreDetailBeanNewProvider extends ScoreDetailBeanProvider {
    public ScoreDetailBeanNewProvider(int type) {
        super(type);
    }
}
