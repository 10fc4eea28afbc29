/*
 * Maps request kinds to protocol codes held as strings: a series from "3001" to "3066", plus five
 * "20xx" codes. Those five repeat NetConstants names with equal values, but
 * PROTOCODE_CODE_HOT_SCENIC is "3001" here and "2092" in NetConstants, so which class a caller
 * names decides the code it gets.
 */
package com.selrelia.android.common.constant;

/**
 * 通信对应的协议号
 */
public class ProtocalCode {
	public final static String WEATHER_TTS_RES = "2039";//天气语音包
	public static final String   PROTOCODE_CODE_HOT_SCENIC              = "3001";//热门推荐城市
	public static final String   PROTOCODE_CODE_EXP_LIST                = "3002";//版本列表
	public static final String   PROTOCODE_CODE_CORRECT                 = "3003";//天气修改
	public static final String   PROTOCODE_CODE_GET_CORRECT             = "3004";//获取天气修订
	public static final String   PROTOCODE_CODE_AQI_RANK                = "3005";//空气质量排名
	public static final String   PROTOCODE_CODE_MORE_FORECAST           = "3007";//更多天气预报
	public static final String   PROTOCODE_CODE_SEND_BARRAGE            = "3008";//弹幕数据发送
	public static final String   PROTOCODE_CODE_GET_BARRAGE             = "3009";//弹幕数据获取
	public static final String   PROTOCODE_CODE_THEME_ADD_IMAGE         = "3010";// 图片上传（主题相关）
	public static final String   PROTOCODE_CODE_THEME_DEL_IMAGE         = "3011";// 图片删除 (主题相关)
	public static final String   PROTOCODE_CODE_THEME_GET_IMAGE         = "3012";//获取图片列表（主题相关）
	public static final String   PROTOCODE_CODE_WARNNING_AI       		= "3013"; // 预警卡片
	public static final String   PROTOCODE_CODE_WARNNING_SAVE_CARD      = "3014"; // 保存卡片
	public static final String   PROTOCODE_CODE_MY_FUNCTION      		= "3015"; // 我的功能冷启动的时候获取数据
	public static final String   PROTOCODE_CODE_ALMANAC      			= "3016"; // 黄历
	public static final String   PROTOCODE_CODE_APP_DATA      			= "3017"; // 应用相关
	public static final String   PROTOCODE_CODE_WARNNING_AI_DATA      	= "3018"; // ai预警历史数据
	public static final String   PROTOCODE_CODE_TAG_LIST     			= "3019"; // 标签列表
	public static final String   PROTOCODE_CODE_CLOUD_CHART      		= "3020"; // 云图
	public static final String   PROTOCODE_CODE_APP_ENTER      			= "3066"; // 应用进入

	/**
	 * This and the three codes below equal their NetConstants namesakes, e.g.
	 * PROTOCODE_CODE_BACKGROUND_IMG is "2040" in both, so a value changed in one class must be
	 * changed in the other to stay in step.
	 */
	public static final String   PROTOCODE_CODE_ONLINEPARAM             = "2046";//检查更新
	public static final String   PROTOCODE_CODE_BACKGROUND_IMG          = "2040";//获取天气背景
	public static final String   PROTOCODE_CODE_BIGEVENT_LIST           = "2020";//banner
	public final static String   PROTOCODE_CODE_GET_SUBJECT_LIST        = "2038";//专题

}
