/*
 * Gathers fixed Chinese-language error messages as public string constants, one per kind of
 * failure: network, bad or badly encoded parameters, HTTP, parsing, bad returned data, format
 * conversion and file upload.
 */
package com.selrelia.android.common.protocal.error;

public class ErrorMessage {

    public static final String ERROR_NET_ERROR = "网络错误";

    public static final String ERROR_PARAM_ERROR = "请求参数错误";

    public static final String ERROR_PARAM_ENCODE_ERROR = "参数组包错误";

    public static final String ERROR_HTTP_ERROR = "请求异常";

    public static final String ERROR_NET_PARSE_ERROR = "解析失败";

    public static final String ERROR_NET_DATA_ERROR = "返回数据错误";

    public static final String ERROR_NET_PARSE_TRANSFORM_ERROR = "格式解析失败";

    public static final String ERROR_NET_FILE_UPLOAD_ERROR = "文件上传失败";

}
