/*
 * Lists the install and download states of an app, each carrying a fixed number from 1 to 7 that
 * getValue returns.
 */
package com.selrelia.android.utils;

/**
 * App当前状态.<br>
 * 
 */
public enum AppState {

    /**
	 * 已安装.
	 */
	Installed(1),
	
	/**
	 * 未安装.
	 */
	NoInstalled(2),
	
	/**
	 * 需要升级.
	 */
	NeedUpgrade(3),

	/**
	 * 下载中.
	 */
	Downloading(4),

	/**
	 * 下载完成，未安装.
	 */
	Downloaded(5),

	/**
	 * 下载暂停.
	 */
	Paused(6),

	/**
	 * 已安装，最新版本.
	 */
	Already_New(7);


	final int state;

	AppState(int state) {
		this.state = state;
	}

	public int getValue() {
		return state;
	}
}
