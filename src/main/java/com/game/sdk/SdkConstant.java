/*
 * Holds mutable process-wide state as public static fields that any screen reads and writes
 * directly. A value written by one screen is seen by all others, and everything returns to the
 * defaults below when the process restarts. HuosdkManager fills the agent, device id and OAID at
 * start-up. HttpParamsBuild sends the agent and device id with each request, turning null into an
 * empty string. Flags default to false or 0 except the few set to true here.
 */
package com.game.sdk;

import com.quasanex.app.huov7.model.GameBean;
import com.quasanex.app.huov7.model.HuodongNoticeBean;
import com.quasanex.app.huov7.model.MainKingKongResultBean;
import com.quasanex.app.huov7.model.MainOnePushGameBean;
import com.quasanex.app.huov7.model.MainPopularListResultBean;
import com.quasanex.app.huov7.model.MainPushVideoReleaseDataBean;
import com.quasanex.app.huov7.model.MainRecommendListResultBean;
import com.quasanex.app.huov7.model.MainWeekHotListResultBean;
import com.quasanex.app.huov7.model.SpetialActivitesTitleBean;
import com.quasanex.app.huov7.model.StartupResultBean;
import com.quasanex.app.huov7.model.TjAdTop;
import com.quasanex.app.huov7.model.UserInfoResultBean;
import com.quasanex.app.huov7.monthcard.model.ExtentionMonthCardInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** App-wide state shared between screens: device and channel ids, switches, and home data loaded at start. */
public class SdkConstant {
    /**
     * Channel agent; initSdk copies the stored agent in only while this is empty, so a value set
     * before initSdk wins.
     */
    public static String HS_AGENT = "";
    /**
     * Device id from SdkNative, sent as device_id in every request's common params.
     */
    public static String IMEI = "";
    /**
     * initSdk copies IMEI here when this is empty.
     */
    public static String OAID = "";
    /** Help pages are this prefix plus a key; AppApi sets it from the API host. */
    public static String problemPrefixUrl = "";

    public static boolean isLogin;
    public static String nickName;
    public static String portrait;
    public static String videoUrl;
    public static int clickAgreement;
    public static boolean startApp = true;
    public static boolean dialog_checkLogin;
    public static boolean isShowReturnGiftDialog;
    public static boolean isHonorScoreDialogShow = true;
    public static boolean isOnlyShowDeal;
    public static boolean isOnlyShowVideo;
    public static boolean isMourningDay;
    public static boolean isFirstShowDiscountGame;
    public static boolean isCloseDeal;
    public static boolean isForbiddenWords;
    public static boolean is_TikTok_offcial;
    public static int isShowAllGameData;
    public static int isShowCommonRegButton;
    public static int isShowSnatchTreasure;
    public static int isShowWeal;

    public static boolean isRequestNewUserWelfare;
    public static boolean isShowNewUserDialog;
    public static boolean isNewUserAddKingkong;
    public static boolean isStartTask;
    public static int isOpenNeWUserBigGift;

    /**
     * Starts true, so video sound is off until a screen changes it.
     */
    public static boolean isMute = true;
    public static boolean isVideoPlaying;
    public static boolean is4GPlay;
    public static long mVideoCurPlayPosition;
    public static boolean mIsMainVideo;
    public static boolean mIsTopVideo;
    /**
     * Starts at -1 rather than 0, so it differs from any valid index until a position is recorded.
     */
    public static int curMainVideoPosition = -1;
    public static long curMainPlayPosition;

    public static String gameName;
    public static String gameNameSuffix;
    public static float score;
    public static int scoredCount;
    public static boolean isDynamicServer;
    public static String dynamicServerContent;
    public static boolean isFirstEnterDetail = true;
    public static String metricFrom;
    public static String metricValue;
    public static GameBean.RebateParam rebateInfoBean;
    public static UserInfoResultBean.VipInfo vipInfo;
    public static ExtentionMonthCardInfo monthlycardInfo;

    /** Home data loaded by the start screen, shown first by the home feed. */
    public static TjAdTop tjAdTop;
    public static MainKingKongResultBean kingkong_icon;
    public static MainOnePushGameBean mainOnePushGameBean;
    public static HuodongNoticeBean holidayNoticeBean;
    public static MainRecommendListResultBean thisRecommendBean;
    public static SpetialActivitesTitleBean spetialActivitesTitleBean;
    public static MainWeekHotListResultBean thisWeekHotGameBean;
    public static MainPopularListResultBean thisPopularGameBean;
    public static List<MainPushVideoReleaseDataBean> mainPushVideoFirstReleaseDataBeans;
    public static List<MainPushVideoReleaseDataBean> mainPushVideoSecondReleaseDataBeans;
    /**
     * Starts as an empty list rather than null, unlike the other home data, so callers can iterate
     * it before the start screen fills it.
     */
    public static List<StartupResultBean.HomeTopNavConfigBean> navConfigList = new ArrayList<>();

    /** Problem-type names of the four feedback categories, indexed by type - 1. */
    public static List<String> accountProblemTypeList = Arrays.asList("账号绑定换绑问题", "账号找回", "实名认证", "账号状态申诉", "其他账号问题");
    /**
     * Arrays.asList gives a fixed-size view: set works, but add or remove throws
     * UnsupportedOperationException. Six names here, so type 6 maps to index 5, "其他".
     */
    public static List<String> platformProblemTypeList = Arrays.asList("平台币充值", "平台活动", "平台建议", "客服投诉", "恶意营销", "其他");
    public static List<String> gameProblemTypeList = Arrays.asList("支付问题", "游戏异常", "登陆问题", "道具遗失", "举报封禁", "其他游戏问题");
    /**
     * Only four names, so types 1 to 4 map here; type 5 would be out of range.
     */
    public static List<String> welfareProblemTypeList = Arrays.asList("礼包码无法兑换", "游戏货币返利未收到", "游戏线下道具返利未收到", "其他福利问题");
}
