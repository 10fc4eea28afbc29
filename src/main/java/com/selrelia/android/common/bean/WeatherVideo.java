/*
 * Describes one forecast video for a city: title, video and thumbnail addresses, and a publish
 * time that stays 0 until set.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 天气预报视频信息
 *
 */
public class WeatherVideo implements Serializable {

	public String cityCode;       //城市代码
	public String videoTitle;     //视频主题
	public long   publishTime = 0;      //视频发布时间
	public String videoUrl;      //视频地址
	public String videoThumb;      //缩略图地址
	
}
