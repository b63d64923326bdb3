/*
 * Sends named analytics events to Umeng's MobclickAgent, always passing the application instance
 * from BaseApplication rather than a caller's context. This is why every method can be static and
 * called from anywhere once the application exists. Most methods send a fixed event key with no
 * attributes. The others build a HashMap of string attributes from their arguments, from a
 * MetricEventEnum or from a MetricGameDetailParam. The three private reporters are reached only
 * through reportWelfareClickByGameId, and a few methods also write their values to the log before
 * sending.
 */
package com.quasanex.app.huov7.util;

import android.util.Log;

import com.quasanex.app.huov7.constant.MetricEventEnum;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.game.sdk.log.L;
import com.liang530.application.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; each call builds its own attribute map, so calls do not affect one another.
 */
public class AddMobClickUtill {


    /*648充值卡点击*/
    private static void reportWelfare648Click() {
        // Reached only when reportWelfareClickByGameId receives G_100001.
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_new_user_welfare_648_click_count");
    }

    /*648充值卡进入人数*/
    public static void reportWelfare648Entered() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_new_user_welfare_648_entered_count");
    }

    /*88VIP进入人数*/
    public static void reportWelfare88Entered() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_new_user_welfare_88entered_count");
    }

    /*手机认证点击*/
    private static void reportMobileVerifyClick() {
        // Reached only when reportWelfareClickByGameId receives G_100004.
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_new_user_welfare_mobile_verify_click_count");
    }

    /*实名认证点击*/
    private static void reportRealnameVerifyClick() {
        // Reached only when reportWelfareClickByGameId receives G_100005.
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_new_user_welfare_realname_verify_click_count");
    }


    /*_newgame_banner_click
    新游预告banner点击次数*/
    public static void reportNewGameBannerClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_newgame_banner_click");
    }


    /*_new_user_normal_gift_click
    新人礼包领取点击次数*/
    public static void reportNewUserNormalGiftClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_new_user_normal_gift_click");
    }


    /*_renwu_click
    任务中心点击*/
    public static void reportTaskClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_renwu_click");
    }


    /*_shengqianka_click
    省钱卡*/
    public static void reportEarnCardClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_shengqianka_click");
    }


    /*首页荣誉推送弹框显示次数*/
    public static void reportHomeHonorDialogShow() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_home_honor_dialog_show_times");
    }


    /*新游预告轮播点击
    _xinyou_notice_click*/
    public static void reportNewGameNoticeClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_xinyou_notice_click");
    }


    /*新游排行点击
    _xinyou_rank_click*/
    public static void reportNewGameRankClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_xinyou_rank_click");
    }


    /*自定义游戏标题点击*/
    public static void reportCustomGridTitleClick(String title) {
        // Sends the title as the value of the single attribute key "title", so different titles
        // are counted under one event.
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_coustom_gird_title_click", map);
    }


    /*_fenlei_game_download_click
    分类游戏下载*/
    public static void reportCategoryGameDownload(String from, String gameId) {
        // Uses the same "from" and "gameId" attributes as reportGameDownload but a separate event
        // key, so category downloads are counted apart from other downloads.
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("gameId", gameId);

        // The same two values are logged together and then one by one at error level before the
        // event is sent.
        Log.e("AddMobClickUtill", "分类下载游戏埋点信息：" + from + "  " + gameId);

        Log.e("AddMobClickUtill", "下载来源: " + from);
        Log.e("AddMobClickUtill", "gameId: " + gameId);

        MobclickAgent.onEvent(BaseApplication.getInstance(), "_fenlei_game_download_click", map);
    }


    /*首页精选分类点击
    _jingxuan_fenlei_click*/
    public static void reportSelectedCategoryClick(String name) {
        Map<String, String> map = new HashMap<>();
        // The caller's name goes in unchanged as the only attribute.
        map.put("name", name);
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_jingxuan_fenlei_click", map);
    }


    /*我的挣钱
    _mine_earnmoney_click*/
    public static void reportMineEarnMoneyClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_mine_earnmoney_click");
    }


    /*我的任务
    _mine_misstion_click*/
    public static void reportMineMissionClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_mine_misstion_click");
    }


    /*我的账单
    _mine_mybills_click*/
    public static void reportMineBillsClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_mine_mybills_click");
    }


    /*我的收藏
    _mine_myfavorite_click*/
    public static void reportMineFavoriteClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_mine_myfavorite_click");
    }


    /*我的礼包
    _mine_mygift_click*/
    public static void reportMineGiftClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_mine_mygift_click");
    }


    /*我的开服
    _mine_openservice_click*/
    public static void reportMineOpenServiceClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_mine_openservice_click");
    }


    /*我的返利
    _mine_rebatemoney_click*/
    public static void reportMineRebateClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_mine_rebatemoney_click");
    }


    /*我的积分夺宝
    _mine_scoretreasure_click*/
    public static void reportMineScoreTreasureClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_mine_scoretreasure_click");
    }


    /*推荐banner点击
    _tuijian_banner_click*/
    public static void reportRecommendBannerClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_tuijian_banner_click");
    }


    /*自定义专题icon点击
    _coustom_zhuanti_icon_click*/
    public static void reportCustomThemeIconClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_coustom_zhuanti_icon_click");
    }


    /*返还礼包领取点击
    _get_return_gift_click*/
    public static void reportReturnGiftClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_get_return_gift_click");
    }


    /*大礼包领取点击次数
    _get_big_gift_normal_gift_click*/
    public static void reportBigGiftClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_get_big_gift_normal_gift_click");
    }


    /*每日礼包领取点击次数
    _get_everyday_gift_click*/
    public static void reportEverydayGiftClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_get_everyday_gift_click");
    }


    /*荣誉推送弹框点击次数*/
    public static void reportHomeHonorDialogClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_home_honor_dialog_click_count");
    }


    /*会员点击
    _huiyuan_click*/
    public static void reportMemberClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_huiyuan_click");
    }


    /*活动弹框点击
    _huodong_dialog_click*/
    public static void reportActivityDialogClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_huodong_dialog_click");
    }


    /*胶囊点击
    _jiaonang_click*/
    public static void reportCapsuleClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_jiaonang_click");
    }


    /*积分点击
    _jifen_click*/
    public static void reportPointsClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_jifen_click");
    }


    /*精品游戏icon点击
    _jingping_game_icon_click*/
    public static void reportSelectedGameIconClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_jingping_game_icon_click");
    }


    /*精选游戏点击
    _jingxuan_game_click*/
    public static void reportSelectedGameClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_jingxuan_game_click");
    }


    /*近期新游icon点击
    _jinqi_xinyou_icon_click*/
    public static void reportNewGameIconClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_jinqi_xinyou_icon_click");
    }


    /*今日首发icon点击
    _jinri_shoufa_icon_click*/
    public static void reportTodayFirstIconClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_jinri_shoufa_icon_click");
    }


    /*领券点击
    _lingquan_click*/
    public static void reportCouponClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_lingquan_click");
    }


    /*新人福利领取结果*/
    public static void reportWelfareReceive(String receiveResultTip) {
        Map<String, String> map = new HashMap<>();
        // Sends the caller's text unchanged under the same event key and attribute key that
        // reportWelfareReceiveResult fills from its own table.
        map.put("receiveResultTip", receiveResultTip);
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_new_user_welfare_receive", map);
    }


    //点击新人福利入口
    public static void reportWelfareClickByGameId(String gameId) {

        // Only three ids lead to an event; any other id sends nothing, and a null id throws
        // NullPointerException because switch on a String dereferences it.
        switch (gameId) {
            case "G_100001":
                AddMobClickUtill.reportWelfare648Click();
                break;
            case "G_100004":
                AddMobClickUtill.reportMobileVerifyClick();
                break;
            case "G_100005":
                AddMobClickUtill.reportRealnameVerifyClick();
                break;
            default:
                break;
        }
    }

    /*游戏下载点击*/
    public static void reportGameDownload(String from, String gameId) {
        // Same attributes as reportCategoryGameDownload but sent under the general download event
        // key.
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("gameId", gameId);

        // Logs each value on its own and then both together, all at error level.
        Log.e("AddMobClickUtill", "下载来源: " + from);
        Log.e("AddMobClickUtill", "gameId: " + gameId);

        Log.e("AddMobClickUtill", "下载游戏埋点信息：" + from + "  " + gameId);
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_game_download_click", map);
    }


    //_main_one_push_game_click
    public static void reportMainPushGameClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_main_one_push_game_click");
    }


    /*_custom_theme_click
    自定义专题页点击（区分入口和跳转）*/
    public static void reportCustomThemeClick(String from) {
        Map<String, String> map = new HashMap<>();
        // The entry point is passed as the "from" attribute and also logged.
        map.put("from", from);
        Log.e("AddMobClickUtill", "自定义专题点击来源: " + from);
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_custom_theme_click", map);
    }

    /*新人福利领取结果*/
    public static void reportWelfareReceiveResult(String gameId, boolean isSuccess) {
        // The result label is a prize name plus the success or failure word; for example,
        // ("G_200003", false) sends 6元优惠券失败.
        String successString = isSuccess ? "成功" : "失败";
        String resultText = "";
        switch (gameId) {
            case "G_100001":
                resultText = "648充值卡" + successString;
                break;
            case "G_100002":
                resultText = "7天VIP" + successString;
                break;
            case "G_100003":
                resultText = "3天省钱卡" + successString;
                break;
            case "G_100004":
                // G_100004 and G_200002 build the same label, so their results cannot be told
                // apart in the report.
                resultText = "手机认证" + successString;
                break;
            case "G_100005":
                resultText = "实名认证" + successString;
                break;
            case "G_100006":
                resultText = "688积分" + successString;
                break;
            case "G_200001":
                resultText = "888积分" + successString;
                break;
            case "G_200002":
                resultText = "手机认证" + successString;
                break;
            case "G_200003":
                resultText = "6元优惠券" + successString;
                break;
            case "G_200004":
                resultText = "8元优惠券" + successString;
                break;
            case "G_300001":
                resultText = "12元优惠券" + successString;
                break;
            case "G_300002":
                resultText = "20元优惠券" + successString;
                break;
            case "G_300003":
                resultText = "30元优惠券" + successString;
                break;
            case "G_300004":
                resultText = "50元优惠券" + successString;
                break;

            // An id not in the table leaves resultText empty, and the event is still sent with an
            // empty attribute value.
            default:
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("receiveResultTip", resultText);
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_new_user_welfare_receive", map);

    }

    /*
    * 权限申请结果
    * */
    public static void reportPermissionApplyResult(String permissionName, boolean isGranted) {
        Map<String, String> map = new HashMap<>();
        // Appends the granted or denied word to the given name; for example, ("存储卡权限", true) sends
        // 存储卡权限通过, the call made from the upgrade dialog.
        map.put("permissionApplyResultTip", isGranted ? permissionName + "通过" : permissionName + "拒绝");
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_permission_apply_result_count", map);
    }

    public static void reportMetricEventWithLog(MetricEventEnum eventEnum) {
        Map<String, String> map = new HashMap<>();
        // The event key, attribute key and attribute value all come from the enum constant, so the
        // caller passes no data.
        String mapKey = eventEnum.getMapKey();
        String mapValue = eventEnum.getMapValue();
        String eventKey = eventEnum.getEventKey();
        L.log("AddMobClickUtill","eventEnum.getMapKey() = "+mapKey + "   eventEnum.getEventKey() = "+eventKey);
        map.put(mapKey, mapValue);
        MobclickAgent.onEvent(BaseApplication.getInstance(), eventKey, map);
    }

    public static void reportNewGameRankCountClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_new_game_rank_click_count");
    }

    public static void reportMetricEvent(MetricEventEnum eventEnum) {
        // Uses only the enum's event key and sends no attributes, ignoring its map key and value.
        MobclickAgent.onEvent(BaseApplication.getInstance(), eventEnum.getEventKey());
    }
    public static void reportMetricEventWithValue(MetricEventEnum eventEnum,String dynamicMapValue) {
        Map<String, String> map = new HashMap<>();
        String eventKey = eventEnum.getEventKey();
        String mapKey = eventEnum.getMapKey();
        L.log("AddMobClickUtill","dynamicMapValue = "+dynamicMapValue + "   eventEnum.getEventKey() = "+eventKey +"  eventEnum.getMapKey() = "+mapKey);
        // Takes the attribute key from the enum but the value from the caller, for values known
        // only at run time.
        map.put(mapKey, dynamicMapValue);
        MobclickAgent.onEvent(BaseApplication.getInstance(), eventKey, map);
    }

    public static void reportMetricGameDetail(MetricEventEnum eventEnum,MetricGameDetailParam detailParam) {
        Map<String, String> map = new HashMap<>();
        // Both the attribute key and the value come from detailParam; the enum supplies only the
        // event key, and its own map key and value are not used.
        String mapKey = detailParam.getMetricKey();
        String mapValue = detailParam.getMetricValue();
        map.put(mapKey, mapValue);
        String eventKey = eventEnum.getEventKey();
        MobclickAgent.onEvent(BaseApplication.getInstance(), eventKey, map);
    }

    public static void reportDownloadGameRankClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_2022_download_game_rank_click_count");
    }

    /*个人中心轮播图点击*/
    public static void onUserCenterBannerClick() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_mine_banner_click");
    }

}
