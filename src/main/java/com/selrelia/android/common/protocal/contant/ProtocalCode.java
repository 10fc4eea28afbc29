/*
 * Holds the protocol codes for weather-service operations as String constants, 25 in all. Twenty
 * are in the 30xx range (3001 to 3020 except 3006, plus 3066) and five in the 20xx range (2020,
 * 2038, 2039, 2040 and 2046). Declaration order does not follow numeric order and each value
 * appears once, so a new code should be checked against the whole list for clashes.
 */
package com.selrelia.android.common.protocal.contant;

/**
 * Contains only public static final String fields, so code that compares against them needs
 * equals, since the values are Strings, not ints.
 */
public class ProtocalCode {

	/**
	 * 天气服务的协议编号-省份校准
	 */
	public static final String PROTOCODE_CODE_CORRECT = "3003";

	/**
	 * 天气服务的协议编号-指数列表
	 */
	public static final String PROTOCODE_CODE_EXP_LIST = "3002";

	/**
	 * 天气服务的协议编号-景点信息
	 */
	public static final String PROTOCODE_CODE_HOT_SCENIC = "3001";

	/**
	 * 天气服务的协议编号-空气质量排行
	 */
	public static final String PROTOCODE_CODE_AQI_RANK = "3005";

	/**
	 * 天气服务的协议编号-全球区域指数获取省份
	 */
	public static final String PROTOCODE_CODE_GET_CORRECT = "3004";

	/**
	 * 天气服务的协议编号-15日天气
	 */
	public static final String PROTOCODE_CODE_MORE_FORECAST = "3007";

	/**
	 * 天气服务的协议编号-发送弹幕
	 */
	public static final String PROTOCODE_CODE_SEND_BARRAGE = "3008";

	/**
	 * 天气服务的协议编号-添加图片主题
	 */
	public static final String PROTOCODE_CODE_THEME_ADD_IMAGE = "3010";

	/**
	 * 天气服务的协议编号-删除图片主题
	 */
	public static final String PROTOCODE_CODE_THEME_DEL_IMAGE = "3011";

	/**
	 * 天气服务的协议编号-获取图片主题
	 */
	public static final String PROTOCODE_CODE_THEME_GET_IMAGE = "3012";

	/**
	 * 天气服务的协议编号-获取tts
	 */
	public static final String WEATHER_TTS_RES = "2039";

	/**
	 * 天气服务的协议编号-我的服务功能
	 */
	public static final String PROTOCODE_CODE_MY_FUNCTION = "3015";

	/**
	 * 天气服务的协议编号-预警订阅列表
	 */
	public static final String PROTOCODE_CODE_WARNNING_AI = "3013";

	/**
	 * 天气服务的协议编号-保存卡片
	 */
	public static final String PROTOCODE_CODE_WARNNING_SAVE_CARD = "3014";




	/**
	 * 天气服务的协议编号-获取黄历宜忌
	 */
	public static final String PROTOCODE_CODE_ALMANAC = "3016";

	/**
	 * 天气服务的协议编号-流量拦截数据获取
	 */
	public static final String PROTOCODE_CODE_APP_DATA = "3017";

	/**
	 * 天气服务的协议编号-暴雨预警数据获取
	 */
	public static final String PROTOCODE_CODE_WARNNING_AI_DATA = "3018";

	/**
	 * 天气服务的协议编号-标签数据获取
	 */
	public static final String PROTOCODE_CODE_TAG_LIST = "3019";

	/**
	 * 天气服务的协议编号-云图主题
	 */
	public static final String PROTOCODE_CODE_CLOUD_CHART = "3020";

	/**
	 * 天气服务的协议编号-获取弹幕
	 */
	public static final String PROTOCODE_CODE_GET_BARRAGE = "3009";
	/**
	 * 获取背景图片
	 */
	public static final String PROTOCODE_CODE_BACKGROUND_IMG = "2040";

	/**
	 * 错过的大事件
	 */
	public static final String PROTOCODE_CODE_BIGEVENT_LIST = "2020";

	/**
	 * 一点资讯传推送回来的subject，拉取subject的内容
	 * */
	public static final String PROTOCODE_CODE_GET_SUBJECT_LIST = "2038";

	/**
	 * 获取省流量模式参数
	 */
	public static final String PROTOCODE_CODE_APP_ENTER = "3066";

	/**
	 * 获取端上线上可配置参数
	 */
	public static final String PROTOCODE_CODE_ONLINEPARAM = "2046";

}
