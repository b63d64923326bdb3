package com.quasanex.app.huov7.provider;

/**
 * The score record row of the score record tabs (1 获取, 2 消费, 3 过期).
 */
public class ScoreDetailDataBeanProvider extends ScoreDetailBeanProvider {
    public ScoreDetailDataBeanProvider(int type) {
        super(type);
    }
}
