/*
 * Lists task type ids as decimal strings, "1" through "16" and then "22", with no methods.
 */
package com.selrelia.android.common.constant;

/**
 * 任务
 */

public class TaskConstants {

    /**
     * Being strings, the ids must be compared with equals, and string ordering puts "10" before
     * "2", so a numeric sort needs Integer.parseInt first.
     */
    public static final String TASK_FIRST_LOGIN   = "1"; //首次登录
    public static final String TASK_COMPLETE_USERINFO= "2"; //完善个人信息
    public static final String TASK_SETTING_ALARM = "3"; //设置天气预警
    public static final String TASK_INVITE_RECRUIT= "4"; //邀请好友
    public static final String TASK_SIGN = "5"; //签到
    public static final String TASK_PUBLISH_ACTUAL = "6"; //发表实况
    public static final String TASK_COMMENTS = "7"; //评论观点
    public static final String TASK_SHARE = "8"; //分享出去
    public static final String TASK_WEATHER_DETAIL = "9"; //查看天气详情
    public static final String TASK_READ_NEWS = "10"; //阅读新闻
    public static final String TASK_WELFARE = "11"; //参加微公益
    public static final String TASK_LIKE_PHOTO   = "12"; //点赞分享生活指数的照片
    public static final String TASK_BROWER_LIFEINDEX= "13"; //浏览生活指数
    public static final String TASK_DOWNLOAD_ZUIMEIAPP= "14"; //下载推荐应用
    public static final String TASK_LAUNCH_APP     = "15"; //推荐的APP激活
    public static final String TASK_YAOQING_CODE = "16"; //邀请码激活
    public static final String TASK_XUANYAO_CASH = "22"; //炫耀赚现金分享

}
