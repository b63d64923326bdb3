/*
 * Wraps the game score detail reply. Its items are CommentScoreDetailBean, not ScoreDetailBean,
 * despite the similar names.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of game/scoreDetail. */
public class ScoreDetailResultBean extends BaseModel {
    private List<CommentScoreDetailBean> data;

    public List<CommentScoreDetailBean> getData() {
        return data;
    }
}
