package com.drarino.weather.model.heweather;

import java.io.Serializable;

/**
 * 接口返回的数据来源与许可说明（refer）；应用不读取其中内容
 */
public class ReferBean implements Serializable {
}
