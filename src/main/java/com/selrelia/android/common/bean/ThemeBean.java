/*
 * Carries one theme entry's descriptive strings plus local state: a string in-use marker starting
 * at "0", and flags for a cached image and a running download.
 */
package com.selrelia.android.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThemeBean implements Serializable{

	public static final long serialVersionUID = 1L;
	public String mUrl;
	public String mUser;
	public String mThemeId;
	public String mThemeName;
	public String mLocal;
	public String mDesc;
	public String mRank;
	/**
	 * Gson reads the JSON key "hot" into this field.
	 */
	@SerializedName("hot")
	public String mHot;
	public String mRecommended;
	public String mExtend1;
	public String mExtend2;
	public String mExtend3;
	public String isUsing = "0"; //是否正在使用
	public boolean isImageExist = false;//缓存的图片是否存在
	public boolean isDownloading = false; //是否正在下载
	
}
