/*
 * Chooses folder names and path text for cached files on external storage. Both folder helpers
 * read the "is_savedir_pkgname" bool resource. When it is true, paths are rooted at the package
 * name instead of the fixed cache folder names.
 */
package com.selrelia.android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**天气文件存储路径相关
 * 
 */
public final class WeatherFileUtils {
	
	/**
	 * 文件缓存文件夹名
	 */
	private static final String FILE_CACHE_DIR_NAME = "icmweather";

	/**
	 * 背景图片文件缓存文件夹名
	 */
	private static final String BACKGROUND_CACHE_DIR_NAME = ".icmweather";

	/*
	 * 背景图片文件缓存文件夹名,other version
	 */
	private static final String BACKGROUND_CACHE_DIR_NAME_OTHER = ".xmweather";

	/**判断是否使用包名作为存储路径
	 * @return
	 */
	private static String getFileSaveDir(Context context){
		String dr = FILE_CACHE_DIR_NAME;
		// If the resource is missing, the id is 0 and getBoolean throws
		// Resources.NotFoundException.
		int id = ResourceUtils.getIdentifier(context, "is_savedir_pkgname", "bool");
		if(context.getResources().getBoolean(id)){
			dr = context.getPackageName();
		}		
		return dr;
	}
	
	private static String getBackgroundImgSaveDir(Context context){
		String dir = BACKGROUND_CACHE_DIR_NAME;
		int id = ResourceUtils.getIdentifier(context, "is_savedir_pkgname", "bool");
		if(context.getResources().getBoolean(id)){
			// Background images then go to a hidden subfolder under the package-named folder;
			// otherwise they go to a hidden top-level folder.
			dir = context.getPackageName() + "/" + BACKGROUND_CACHE_DIR_NAME_OTHER;
		}		
		return dir;
	}
	
	/**
	 * 外部存储是否不可用
	 * 
	 * @return
	 */
	private static boolean isExternalStorageDisable() {
		boolean disable = false;
		String state = Environment.getExternalStorageState();
		// Any state other than mounted, such as read-only or removed, counts as unavailable.
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			disable = true;
		}
		return disable;
	}
	
	/**获取目录路径
	 * @param dir
	 * @return
	 */
	private static String getAbsolutePath(File dir) {
		String path;
		// A null directory gives "" instead of throwing.
		if (dir == null) {
			path = "";
		} else {
			path = dir.getAbsolutePath();
		}
		return path;
	}
	
}
