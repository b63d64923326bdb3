/*
 * Request body for a new work order; the thirteen values are set only through the constructor, in
 * field order, and nothing here reads or changes them afterwards.
 */
package com.quasanex.app.huov7.feedback.model;

import com.game.sdk.domain.BaseRequestBean;
import java.util.ArrayList;

/** Submits a work order. */
public class FeedbackProblemRequestBean extends BaseRequestBean {
    private int category;
    /**
     * Problem type, which FeedbackProblemItemBean describes as 1-based.
     */
    private int type;
    private String phoneModel;
    private String mobile;
    private String content;
    private String gameId;
    private String gameName;
    /**
     * The account, server and role fields take the strings a Game_account_bean.ListBean and its
     * RoleBean hold.
     */
    private String smallAccountId;
    /**
     * Stored as the caller's list, not a copy, so later changes to that list show through this
     * field.
     */
    private ArrayList<String> images;
    private String video;
    private String serverName;
    private String roleName;
    private String roleId;

    public FeedbackProblemRequestBean(int category, int type, String phoneModel, String mobile, String content, String gameId, String gameName, String smallAccountId, ArrayList<String> images, String video, String serverName, String roleName, String roleId) {
        this.category = category;
        this.type = type;
        this.phoneModel = phoneModel;
        this.mobile = mobile;
        this.content = content;
        this.gameId = gameId;
        this.gameName = gameName;
        this.smallAccountId = smallAccountId;
        this.images = images;
        this.video = video;
        this.serverName = serverName;
        this.roleName = roleName;
        this.roleId = roleId;
    }
}
