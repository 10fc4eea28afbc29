/*
 * Cuts widget-sized pieces out of a source image and stores them as files, either derived from the
 * source path or under the hidden external cache. Each crop method decodes its source once,
 * through getSouceBitmap for files or ImageUtils for resources. It then walks the CropImage
 * rectangles, skipping any target file that already exists so repeated calls don't redo work.
 * Per-rectangle failures, including out-of-memory errors, are logged and the loop moves on to the
 * next rectangle.
 */
package com.selrelia.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

public class CropImageUtils {

    /**
     * Crops one rectangle of the decoded file and hands it to BitmapUtils.storeBitmap with the
     * source path and its file name; a failed decode or a non-positive size returns false.
     */
    public boolean cropImage(Context mContext, String sourcePath, int x, int y, int width, int height){
        Bitmap src = null;
        try{
            src = getSouceBitmap(mContext, sourcePath);
        }catch (Exception e){
            e.printStackTrace();
        } catch (OutOfMemoryError e1){
            e1.printStackTrace();
        }

        if(src != null && width > 0 && height > 0){
            Bitmap resizeBmp =   Bitmap.createBitmap(src, x, y, width, height);
            // The name keeps its leading slash: "/d/original/p.jpg" gives "/p.jpg".
            String fileName =  sourcePath.substring(sourcePath.lastIndexOf("/"));
            String file = BitmapUtils.storeBitmap(mContext, resizeBmp, sourcePath, fileName);
            if(TextUtils.isEmpty(file)){
                return true;
            }
        }
        return  false;
    }

    /**
     * 裁剪内置图片
     * @param mContext
     * @param cs
     * @param resId
     * @param cropName
     * @return
     */
    public boolean cropDefImage(Context mContext,CropImage cs,int resId,String cropName){
        Bitmap src = null;
        try{
            src = ImageUtils.getBitmap(mContext,resId);
        }catch (Exception e){
            e.printStackTrace();
        } catch (OutOfMemoryError e1){
            e1.printStackTrace();
        }
        if(src == null || cs == null){
            return false;
        }
        for(int i = 0;i<cs.cropRect.size();i++){
            try{
                 String flashPath = FileUtils.getExternalCacheDirHide(mContext) + "/def_" +cs.cropRect.get(i).widgetType;
                 try{
                     File dir = new File(flashPath);
                     if (!dir.exists()) {
                         dir.mkdirs();
                     }
                     // Runs even when the folder already exists; a failure here is logged and the
                     // crop still proceeds.
                     FileUtils.createNomediaFolderNew(flashPath);
                 }catch (Exception e){
                     e.printStackTrace();
                 }
                 File fn = new File(flashPath,cropName);
                 if(fn.exists()){
                     continue;
                 }
                 Bitmap bmp = null;
                 // Type w22 does not use its rectangle; the whole image is passed to
                 // BitmapUtils.zoomImage with factors 0.5 instead.
                 if( cs.cropRect.get(i).widgetType.equals("w22")){
                    bmp = BitmapUtils.zoomImage(src,0.5f,0.5f);
                 }else {
                     int width = cs.cropRect.get(i).width;
                     int height = cs.cropRect.get(i).height;
                     // A zero or negative size is only logged, leaving bmp null so nothing is
                     // stored for that rectangle.
                     if (width > 0 && height > 0) {
                         bmp = Bitmap.createBitmap(src, cs.cropRect.get(i).x, cs.cropRect.get(i).y, width, height);
                     } else {
                         LogUtils.d("crop", "crop failed : " + String.valueOf(cs.cropRect.get(i)));
                         LogUtils.wtf("crop", "crop failed : " + String.valueOf(cs.cropRect.get(i)));
                     }
                 }
                 if(bmp != null){
                     String file = BitmapUtils.storeBitmap(mContext, bmp, flashPath, cropName);
                     if(TextUtils.isEmpty(file)){
                         LogUtils.wtf("crop", "crop success : " + cropName);
                     }
                 }
            }catch (Exception e){
                 e.printStackTrace();
            }catch (OutOfMemoryError e1){
                 e1.printStackTrace();
            }

        }
        return true;
    }

    /**
     * Each output path swaps the /original/ folder for the rectangle's widget type:
     * "/d/original/p.jpg" with type w42 goes to folder "/d/w42" as "/p.jpg". A source path without
     * /original/ maps onto itself, so the existence check finds the source and skips it.
     */
    public boolean cropImage(Context mContext, String sourcePath, CropImage cs){
        Bitmap src = null;
        try{
            src = getSouceBitmap(mContext, sourcePath);
        }catch (Exception e){
            e.printStackTrace();
        } catch (OutOfMemoryError e1){
            e1.printStackTrace();
        }
        if(src == null || cs == null){
             return false;
        }

        for(int i = 0;i<cs.cropRect.size();i++){
            Bitmap bmp = null;
            String cropName = null;
            String filePath = null;
            String cropFile = null;
            try {
                cropName = sourcePath.substring(sourcePath.lastIndexOf("/"));
                cropFile = sourcePath.replace("/original/", "/" + cs.cropRect.get(i).widgetType + "/");
                filePath = cropFile.substring(0,cropFile.lastIndexOf("/"));
                try {
                    File dir = new File(filePath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // new File(dir, "/p.jpg") resolves to dir/p.jpg, so the leading slash in the name
                // does no harm.
                boolean exist = new File(filePath,cropName).exists();
                 if(exist){
                     continue;
                }

               // A rectangle outside the source bounds makes createBitmap throw; the catch leaves
               // bmp null and the loop moves on.
               try{
                    int width = cs.cropRect.get(i).width;
                    int height = cs.cropRect.get(i).height;
                    if(width>0 && height>0){
                        bmp = Bitmap.createBitmap(src, cs.cropRect.get(i).x, cs.cropRect.get(i).y,width,height);
                    }else {
                        LogUtils.d("crop","crop failed : " + String.valueOf(cs.cropRect.get(i)));
                        LogUtils.wtf("crop","crop failed : " + String.valueOf(cs.cropRect.get(i)));
                    }
                }catch (Exception e){
                   e.printStackTrace();
                }catch (OutOfMemoryError e1){
                   e1.printStackTrace();
               }
                if(bmp != null){
                    String file = BitmapUtils.storeBitmap(mContext, bmp, filePath, cropName);
                    if(TextUtils.isEmpty(file)){
                        LogUtils.wtf("crop", "crop success : " + cropName);
                    }
               }
            }catch (Exception e){
                e.printStackTrace();
            }catch (OutOfMemoryError e1){
                e1.printStackTrace();
            }

        }
        return true;
    }


    /**
     * Decodes at full size first and retries only on OutOfMemoryError, with inSampleSize 2, which
     * halves width and height so the bitmap needs about a quarter of the memory; null comes back
     * if both tries fail or the file can't be decoded.
     */
    private Bitmap getSouceBitmap(Context mContext,String sourcePath){
        Bitmap src = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
         try{
             src = BitmapFactory.decodeFile(sourcePath);
         }catch (Exception e){
              e.printStackTrace();
         }catch (OutOfMemoryError e1){
             e1.printStackTrace();
             // 内存不足时缩小一半重新解码
             options.inSampleSize = 2;
             try {
                 src = BitmapFactory.decodeFile(sourcePath, options);
             } catch (Exception e) {
                 e.printStackTrace();
             } catch (OutOfMemoryError e2){
                 e2.printStackTrace();
             }
         }
        return  src;
    }
}
