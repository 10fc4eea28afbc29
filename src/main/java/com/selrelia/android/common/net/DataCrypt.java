/*
 * Packs request text by gzip, then Base64, then URL encoding, and unpacks a Base64 response by
 * decoding and then gunzipping. encode and decode only forward to the private helpers, and the
 * class keeps no state between calls.
 */
package com.selrelia.android.common.net;

import com.selrelia.android.utils.Base64Utils;
import com.selrelia.android.utils.GZipCompress;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;

import java.net.URLEncoder;

public class DataCrypt {
    public static String encode(String codeMode) throws Exception {
        return strEncodeGzip(codeMode) ;
    }

    public static String decode(byte[] responseMode) throws Exception {
        return strDecodeGzip(responseMode) ;
    }

    /**
     * Proto包 , 使用gzip进行压缩 , 然后使用BASE64进行数据转换
     */
    private static String strEncodeGzip(String codeStr) throws Exception {
        String responseCodeStr = "";
        try {
            byte[] zipCode = GZipCompress.compress(codeStr.getBytes());
            byte[] baseCode = Base64Utils.encodeBase64(zipCode);
            responseCodeStr = new String(baseCode,"utf-8");
            // URL encoding escapes characters that Base64 can emit, such as '+', '/' and '=', so
            // the result can sit inside a query parameter value.
            responseCodeStr = URLEncoder.encode(responseCodeStr, "utf-8");
        }catch (Exception e){
            // Any failure is logged and swallowed, so the caller gets an empty string rather than
            // an exception.
            e.printStackTrace() ;
            LogUtils.wtf("request" , "strEncodeGzip error" + e.getMessage());
        }
        return responseCodeStr;
    }

    /**
     * 使用base64进行解密,生成压缩的字符串,然后再使用Gzip进行解压缩并转换成字符串
     */
    private static String strDecodeGzip(byte[] codeByte) throws Exception {
        byte[] baseCode = Base64Utils.decodeBase64(codeByte);
        // This text copy only feeds the emptiness check; decompression below works on the raw
        // decoded bytes.
        String codeStr = new String(baseCode);
        if(StringUtils.stringIsNull(codeStr)) {
            return codeStr;
        }
        byte[] zip = GZipCompress.decompress(baseCode) ;
        return new String(zip);
    }

}
