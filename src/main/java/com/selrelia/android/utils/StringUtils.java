/*
 * Static helpers for null-tolerant string tests, lenient number parsing, character-width and
 * escape conversion, and small URL, phone-number and clock formatting jobs. Most entry points
 * first pass their input through stringIsNull, so null, "" and a string holding only a NUL
 * character are treated alike. The parse helpers turn any failure into 0 after logging it through
 * LogUtils under a shared tag. The digit-extraction methods feed the characters they collect into
 * convertStringToInt or convertStringToFloat, and isAllZero builds on isNumeric and
 * convertStringToLong. No mutable state is kept between calls.
 */
package com.selrelia.android.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * 日志打印tag的文件名 
	 */
	private static final String LOG_FILE_NAME = "StringUtils";
	
	/**
	 * Every char above 255 becomes a backslash, the letter u and four lowercase hex digits; the
	 * rest are copied unchanged. For example, the char 0x4E2D becomes that six-char escape, while
	 * 'é' (0xE9) stays as it is. Empty-like input gives "".
	 */
	public static String convert(String str)  
    {  
		if(stringIsNull(str)) {
			return "";
		}
		
        StringBuffer sb = new StringBuffer();  
        for (int i=0; i<str.length(); i++)  
        {  
            char c = str.charAt(i);  
            if (c >255)  
            {  
            	sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }else  
                sb.append(c);  
                 
        }  
        return sb.toString();  
    } 
	
	/**
	 * Returns the text after encoding it to UTF-8 bytes and decoding them back. Empty-like input
	 * gives "", and null comes back only if the charset lookup throws.
	 */
	public static String unConvert(String str) {
		if(stringIsNull(str)) {
			return "";
		}
		
        String strUTF8 = null; 
        byte[] bUTF8;
		try {
			bUTF8 = str.getBytes("UTF-8");
			strUTF8 = new String(bUTF8, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return strUTF8;
	}
	
	/**
	 * 字符串是否相同
	 * @param str1 string1
	 * @param str2 string2
	 * @return 相同返回true，不同返回false
	 */
	public static boolean stringIsEqual(String str1, String str2) {
		// Two nulls count as different here, so the result is true only when both strings are
		// non-null and equals matches them.
		if(str1 == null && str2 != null) {
			return false;
		} else if(str2 == null && str1 != null) {
			return false;
		} else if(str1 == null && str2 == null) {
			return false;
		}
			
		return str1.equals(str2);
	}
	
	/**
	 * Returns a 1-based position of the first match, or 0 when either argument is null or the
	 * needle is absent. For example, ("abc", "c") gives 3, and an empty needle gives 1.
	 */
	public static int indexOfString(String oldString, String indexOfStr) {
		if(oldString != null && indexOfStr != null && oldString.contains(indexOfStr)) {
			return oldString.indexOf(indexOfStr) + 1;
		}
		
		return 0;
	}
	
	/**
	 * 字符串是否相同(不区分大小写)
	 * @param str1 string1
	 * @param str2 string2
	 * @return 相同返回true，不同返回false
	 */
	public static boolean stringIsEqualInsensitive(String str1, String str2) {
		// As in stringIsEqual, any null argument, including two nulls, yields false.
		if(str1 == null && str2 != null) {
			return false;
		} else if(str2 == null && str1 != null) {
			return false;
		} else if(str1 == null && str2 == null) {
			return false;
		}
			
		// Both sides are lowered with the default locale before comparing, so the result can
		// depend on the device language.
		return str1.toLowerCase().equals(str2.toLowerCase());
	}
	
	/**
	 * 字符串是否相同(不区分大小写)(str1包含str2)
	 * @param str1 string1
	 * @param str2 string2
	 * @return 相同返回true，不同返回false
	 */
	public static boolean stringIsContainsInsensitive(String str1, String str2) {
		// A null in either argument gives false. Otherwise the result is true when the lowered
		// str1 holds the lowered str2, so ("Shanghai", "HAI") is true.
		if(str1 == null && str2 != null) {
			return false;
		} else if(str2 == null && str1 != null) {
			return false;
		} else if(str1 == null && str2 == null) {
			return false;
		}
			
		return str1.toLowerCase().contains(str2.toLowerCase());
	}
	
	/** 
	 * 判断是否为空 
	 */
	public static boolean stringIsNull(String str) {
		// Whitespace-only text is not treated as empty here; stringTrimSpaceIsNull covers that
		// case.
		if( str == null ){
			return true;
		}
		
		if( str.equals("") ) {
			return true;
		}
		
		if(str.equals("\0")) {
			return true;
		}
		
		return false;
	}
	
	/** 
	 * 去空格后是否为空 
	 */
	public static boolean stringTrimSpaceIsNull(String str) {
		if( str == null ){
			return true;
		}
		
		// trim strips every char with code 32 or below from both ends, so tabs and newlines also
		// count as blank.
		if(str.trim().equals("")) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 将字符串转换成整数值
	 * @param str 传入的字符串
	 * @return 将字符串转换成整数值, 转换不成功返回0
	 */
	public static int convertStringToInt(String str){
		if (stringIsNull(str)) {
			return 0;
		}
		
		int nValue = 0;
		try {
			// Only an optional sign followed by decimal digits parses. Values outside the int
			// range, or text with surrounding spaces, throw, get logged and give 0, which looks
			// the same as a real "0".
			nValue = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			LogUtils.e(LOG_FILE_NAME, e, "NumberFormatException, str:" + str);
		}
		return nValue;
	}
	
	/**
	 * 将字符串转换成长整数值
	 * @param str 传入的字符串
	 * @return 将字符串转换成长整数值, 转换不成功返回0
	 */
	public static long convertStringToLong(String str){
		if (stringIsNull(str)) {
			return 0;
		}
		
		long nValue = 0;
		try {
			// Same rules as convertStringToInt, but over the long range.
			nValue = Long.parseLong(str);
		} catch (NumberFormatException e) {
			LogUtils.e(LOG_FILE_NAME, e, "NumberFormatException, str:" + str);
		}
		
		return nValue;
	}
	
	/**
	 * 将字符串转换成float类型值
	 * @param str 传入的字符串
	 * @return 将字符串转换成float类型值, 转换不成功返回0
	 */
	public static float convertStringToFloat(String str){
		if (StringUtils.stringIsNull(str)) {
			return 0;
		}
		
		float nValue = 0;
		try {
			nValue = Float.parseFloat(str);
		}catch (NumberFormatException e) {
			LogUtils.e(LOG_FILE_NAME, e, "convertStringToFloat NumberFormatException, str:" + str);
		}
		// Logged at verbose level on every call, including the failure path that returns 0.
		LogUtils.v(LOG_FILE_NAME, "convertStringToFloat out:" + nValue);
		return nValue;
	}
	
	/**删除回车，制表符等特殊字符
	 * @param str 输入字符串
	 * @return 处理后的字符串
	 */
	public static String deleteSpecialChar (String str) {
		if (StringUtils.stringIsNull(str)) {
			// null and empty-like input come back as they are, rather than as "".
			return str;
		}
		// Newlines, tabs and carriage returns are removed throughout the string, not only at its
		// ends.
		str = str.replace("\n", "");
		str = str.replace("\t", "");
		str = str.replace("\r", "");
		LogUtils.v(LOG_FILE_NAME, "deleteSpecialChar out:" + str);
		return str;
	}
	
	/**删除空格字符
	 * @param str 输入字符串
	 * @return 处理后的字符串
	 */
	public static String deleteSpaceChar (String str) {
		if (StringUtils.stringIsNull(str)) {
			return str;
		}	
		// Only the ASCII space is removed; tabs and other blanks stay.
		String outString= str.replace(" ", "");
		LogUtils.v(LOG_FILE_NAME, "deleteSpecialChar out:" + outString);
		return outString;
	}
	
	/**去收尾空格
	 * @param str 输入字符串
	 * @return 处理后的字符串
	 */
	public static String trim (String str) {
		// Empty-like input, including null, is returned untouched.
		if (StringUtils.stringIsNull(str)) {
			return str;
		}
		str = str.trim();
		LogUtils.v(LOG_FILE_NAME, "trim out:" + str);
		return str;
	}
	
	/**获取字符串中的KB间的数字
	 * 样本:3,145 KB
	 * @param str 传入的字符串
	 * @return 字符串中的KB
	 */
	public static int getKBValueFromString(String str) {
		if (StringUtils.stringIsNull(str)) {
			return 0;
		}
		// Digits and dots are gathered from anywhere in the text and parsed as one float, which is
		// then truncated. "3,145 KB" yields "3145" and so 3145, while text with two dots fails to
		// parse and gives 0.
		String value = "";
		char cur_char = 0;
		for (int n = 0; n < str.length(); n++) {
			cur_char = str.charAt(n);
			if ((cur_char >= '0' && cur_char <= '9') || (cur_char == '.')) {
				value += cur_char;
			}
		}
		float floatResult = StringUtils.convertStringToFloat(value);
		LogUtils.v(LOG_FILE_NAME, "getKBValueFromString result:" + floatResult);
		return (int) floatResult;
	}
	
	/**获取字符串中的number间的数字
	 * 样本:厦门 1003 深圳 01B3
	 * @param str 传入的字符串
	 * @return 字符串中的数字
	 */
	public static int getNumberFromString(String str) {
		if (StringUtils.stringIsNull(str)) {
			return 0;
		}
		// All digits are joined regardless of the gaps between them, so "a12b3" gives 123. A digit
		// run too long for an int parses as 0.
		String value = "";
		char cur_char = 0;
		for (int n = 0; n < str.length(); n++) {
			cur_char = str.charAt(n);
			if ((cur_char >= '0' && cur_char <= '9')) {
				value += cur_char;
			}
		}
		int result = StringUtils.convertStringToInt(value);
		LogUtils.v(LOG_FILE_NAME, "getNumberFromString result:" + result);
		return result;
	}

	/**判断字符串是否为英文
	 * @param str 输入字符串
	 * @return 是:true,否:false
	 */
	public static boolean stirngIsEnglish(String str) {
		if (StringUtils.stringIsNull(str)) {
			return false;
		}		
		// getBytes uses the platform default charset. Under UTF-8 every non-ASCII char needs more
		// than one byte, so equal lengths mean only ASCII chars are present.
		byte[] bytes = str.getBytes();
		return (bytes.length == str.length());
	}
	
	/**全角转半角
	 * @param str 输入字符串
	 * @return 输入字符串
	 */
	public static String SBC2DBC(String str) {
		if (str == null)
			return null;
	
		StringBuffer returnString = new StringBuffer("");
		int stringLen = str.length();
		byte[] src;
		String tempLetter = "";
		try {
			for (int i = 0; i < stringLen; i++) {
				tempLetter = str.substring(i, i + 1);
	
				// ASCII letters and digits are copied without conversion.
				boolean isNumber = Pattern.matches("[0-9a-zA-Z]", tempLetter);
				if (isNumber) {
					returnString.append(tempLetter);
					continue;
				}
	
				if (tempLetter.equals("\u3002")) {
					returnString.append(".");
					continue;
				}
	
				// The "unicode" charset writes a two-byte byte-order mark first, so src[2] and
				// src[3] are the high and low bytes of the char. Full-width forms 0xFF01 to 0xFF5E
				// have a high byte of 0xFF (-1 as a signed byte) and are shifted down to 0x21 to
				// 0x7E. For example, the full-width '!' 0xFF01 becomes '!' 0x21.
				src = tempLetter.getBytes("unicode");
				if (src[2] == -1 && src[3] > 0 && src[3] < 0x5F) {
					src[3] = (byte) (src[3] + 32);
					src[2] = 0;
				}
				returnString.append(new String(src, "unicode"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return returnString.toString();
	}
	
	/**半角转全角
	 * @param str 输入字符串
	 * @return 输入字符串
	 */
	public static String DBC2SBC(String str) {
		if (str == null)
			return null;
	
		StringBuffer returnString = new StringBuffer("");
		int stringLen = str.length();
		byte[] src;
		String tempLetter = "";
		try {
			for (int i = 0; i < stringLen; i++) {
				tempLetter = str.substring(i, i + 1);
	
				boolean isNumber = Pattern.matches("[0-9a-zA-Z]", tempLetter);
				if (isNumber) {
					returnString.append(tempLetter);
					continue;
				}
	
				src = tempLetter.getBytes("unicode");
				// Printable ASCII chars 0x21 to 0x7E other than letters and digits get a high byte
				// of 0xFF and a low byte lowered by 32, so '!' 0x21 becomes 0xFF01. The space 0x20
				// is left as it is.
				if (src[2] == 0 && src[3] > 32 && src[3] < 127) {
					src[3] = (byte) (src[3] - 32);
					src[2] = (byte) 0xFF;
				}
				returnString.append(new String(src, "unicode"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return returnString.toString();
	}	

	public static boolean isChineseChar(String str) {
		if (stringIsNull(str)) {
			return false;
		}
		
		boolean temp = false;
        try {
        	// Finds a match if any char lies between 0x4E00 and 0x9FA5, inside the CJK Unified
        	// Ideographs block. The pattern is compiled again on each call.
        	Pattern p = Pattern.compile("[\u4E00-\u9FA5]");

	        Matcher m = p.matcher(str);
	        if (m.find()) {
	            temp =true;
	        }
        } catch (Exception e) {
        }
        return temp;
	}
	
	/**
	 * encode URL中的中文字符
	 */
	public static String convertURLName2Utf8(String url) {
		if (StringUtils.stringIsNull(url)) {
			return "";
		}
		// 返回结果
		String result = url;
		LogUtils.d("StringUtils", "convertURLName2Utf8 url:"+url);
		int iLastSingleSlashIndex = -1;
		
		try {
			// 找到url中最后一个"/"的index
			iLastSingleSlashIndex = url.lastIndexOf("/");
			// 找到url中最后一个"."的index
			int iLastPointIndex = url.lastIndexOf(".");
			// 没有可用的文件名部分, 原样返回
			if (iLastSingleSlashIndex == -1 || iLastPointIndex == -1 || iLastSingleSlashIndex >= iLastPointIndex) {
				return result;
			}
			
			// 取出文件名(不含扩展名)
			String sName = url.substring(iLastSingleSlashIndex+1, iLastPointIndex);
			// The file name between the last '/' and the last '.' is percent-encoded as UTF-8 only
			// when it holds such an ideograph. replace swaps every occurrence of that name
			// anywhere in the URL, not just the one in the final segment.
			if (isChineseChar(sName)) {
				result = url.replace(sName, URLEncoder.encode(sName, "UTF-8"));
			}
		} catch (Exception e) {
			// 异常,忽略
		}
		LogUtils.d("StringUtils", "convertURLName2Utf8 result:"+result);
		return result;
	}

	/**
	 * 是否全部由0-9数字组成
	 */
	public static boolean isNumeric(String str) {
		
		if(StringUtils.stringIsNull(str)){
			return false;
		}
		
		// Scans from the end. Any char other than ASCII '0' to '9' gives false, including a sign,
		// a dot or a space.
		for (int i = str.length();--i>=0;){
           char c = str.charAt(i);
           if (c < '0' || c > '9'){
              return false;
           }
		}
		return true;
	}
	
	/*
	 * 判断一个字符串，是否为有效的数字字符串（判断其值是否为0）
	 */
	public static boolean isAllZero(String text){
		try{
			if(StringUtils.stringIsNull(text)){
				return false;
			}
			// Surrounding spaces are trimmed first, so " 000 " counts as all zero.
			text = text.trim();
			if(isNumeric(text) && convertStringToLong(text) == 0){
				return true;
			}
			return false;
		}catch(Exception e){
			return false;
		}
		
	}
	
	/**
	 * 将空格替换为%20
	 * @param url
	 * @return
	 */
	public static String convertUrlSpecialChar(String url) {
		if (StringUtils.stringIsNull(url)) {
			return "";
		}
		String result = "";
		try {
			// replaceAll treats " " as a regex that matches only the plain space, so "a b" becomes
			// "a%20b" and other reserved chars stay unencoded.
			result = url.replaceAll(" ", "%20");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * isNumber
	 * @param number
	 * @return
	 */
	public static boolean isNumber(String number) {
		boolean result = false;
		
		try {
			if(StringUtils.stringIsNull(number)){
				return false;
			}
			if (number.contains(" ")) {
				number = number.trim();        // 去掉字符串前后空格
			}
			String regex = "^\\-?\\d+\\.?\\d?$"; // 数字正则表达式(可含"-"号，小数点前可以为任意数字，小数点后最多1位数字)
			// "12.5" and "-3" match, and so does "12.", while "12.55", ".5" and "1e3" do not.
			result = number.matches(regex);     // 是数字
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}	
	
	/**
	 * return dicimal (int)
	 * @param value
	 * @return
	 */
	public static int getDicimal(double value) {
		int result = 0;		
		try {
			// Going through Double.toString gives the shortest decimal form of value. Half-up
			// rounding then turns 2.5 into 3 and -2.5 into -3, moving away from zero. NaN or
			// infinity makes the BigDecimal constructor throw, and the catch falls back to
			// truncating the cast.
			BigDecimal bigDecimal = new BigDecimal(Double.toString(value));
			result = (int) bigDecimal.divide(new  BigDecimal("1"),0,BigDecimal.ROUND_HALF_UP).doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
			result = (int) value;
		}
		return result;
	}		
	
	/**
	 * 匹配手机号
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean isMobileNO(String phone) {

	    boolean result = false;
	    
	    try {
	        // Accepts exactly 11 digits that start with 13, 15 or 18. A null phone makes matcher
	        // throw, and the catch turns that into false.
	        final String regex = "^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";
	        final Pattern pattern = Pattern.compile(regex);
	        result = pattern.matcher(phone).matches();
	    } catch (Exception e) {
	    	// NOOP
	    }
	    
	    return result;
	    
	}
	

	public static String getSystemHM() {
	    // A new SimpleDateFormat on each call avoids sharing that non-thread-safe class. The time
	    // is written in 24-hour form in the default time zone, such as "07:05".
	    SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm");
	    
	    String time;
		try {
			time = formatter.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
			time = "00:00";
		}
	    
	    LogUtils.d("time", time);
	    return time;
	}
	
	public static String formatDigit(String text) {
		if (StringUtils.stringIsNull(text)) {
			return "";
		}
		String result = text;
		// Text with a dot is parsed as a float and truncated toward zero, so "3.9" gives "3" and
		// "-3.9" gives "-3". Text that fails to parse is returned unchanged.
		boolean isFloat = text.contains(".");
		try {
			if (isFloat) {
				float floatV = Float.parseFloat(text);
				int v = (int) floatV;
				// Formatting with the default locale may render the digits in that locale's own
				// numerals.
				result = String.format(Locale.getDefault(), "%d", v);
			} else {
				int v = Integer.parseInt(text);
				result = String.format(Locale.getDefault(), "%d", v);
			}
		} catch (Exception e) {

		}
		return result;
	}

	public static String formatDigit(int value) {
		// If formatting throws, plain concatenation is the fallback.
		String result = value + "";
		try {
			result = String.format(Locale.getDefault(), "%d", value);
		} catch (Exception e) {

		}
		return result;
	}
	
}
