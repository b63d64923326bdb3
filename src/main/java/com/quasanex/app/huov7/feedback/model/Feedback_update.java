/*
 * Request body for a general feedback, set once through the constructor with no getters or
 * setters; unlike FeedbackProblemRequestBean it carries a nickname and no category, images, video
 * or role id.
 */
package com.quasanex.app.huov7.feedback.model;

import com.game.sdk.domain.BaseRequestBean;

/** Submits a feedback of the app (type 2) or of a game (type 1). */
public class Feedback_update extends BaseRequestBean {
    private int type;
    /**
     * A second int code sent alongside type; nothing here limits its values.
     */
    private int feedbackType;
    private String phoneModel;
    private String mobile;
    private String content;
    private String gameId;
    private String gameName;
    private String smallAccountId;
    /**
     * The nickname, small account and server match the values a Game_account_bean.ListBean offers.
     */
    private String nickname;
    private String serverName;
    private String roleName;

    public Feedback_update(int type, int feedbackType, String phoneModel, String mobile, String content, String gameId, String gameName, String smallAccountId, String nickname, String serverName, String roleName) {
        this.type = type;
        this.feedbackType = feedbackType;
        this.phoneModel = phoneModel;
        this.mobile = mobile;
        this.content = content;
        this.gameId = gameId;
        this.gameName = gameName;
        this.smallAccountId = smallAccountId;
        this.nickname = nickname;
        this.serverName = serverName;
        this.roleName = roleName;
    }
}
