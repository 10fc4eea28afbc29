package com.drarino.weather.http.api;

/**
 * 公交接口（Retrofit，BusApi 提供 baseUrl）；目前没有用到的请求
 */
public interface BusController {
}
