/*
 * Captures the current activity window, optionally with a dialog drawn centred on top, as a
 * bitmap. It writes the image as a JPEG or PNG into an Images/tmp folder under the app's external
 * files directory, then either reports the result through CaptureListener or offers the file to a
 * share chooser. The capture helpers read the decor view's drawing cache and cut away the top
 * strip of the visible frame. The save helpers recycle the bitmap they are given. Most save and
 * share flows take the screenshot on the calling thread, do the file work on a new thread, and
 * post showCapturingDialog and dismissCapturingDialog back to the UI thread;
 * takeWholeScreenShotToShare does everything on the calling thread. Both dialog methods share the
 * single mCaptureDialog field.
 */
package com.selrelia.android.weather.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.selrelia.android.utils.FileUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Capture utils
 */
public class CaptureScreenUtils {

    /**
     * getAvailableSDcard needs the free space to be strictly greater than this value. With the
     * default of 50, exactly 50 KB free fails and 51 KB passes.
     */
    public long minSizeSDcard = 50; // minimum free space in KB

    /**
     * Each showCapturingDialog call overwrites this field, and dismissCapturingDialog reads it. If
     * a second dialog is shown before the first is dismissed, the first one can no longer be
     * reached from here.
     */
    AlertDialog mCaptureDialog;

    /**
     * Save flows call captureOver from their worker thread, not the UI thread, so any UI work in
     * it must be posted. save is the result of the save call. path is the folder plus "/" plus the
     * file name whenever a bitmap existed, even if saving failed, and the empty string when there
     * was no bitmap.
     */
    public interface CaptureListener {
        public void captureOver(Context context, boolean save, String path);
    }

    /**
     * capture path
     */
    public String getCapturePath(Context context) {
        File file = context.getExternalFilesDir(null);
        // Only the path string is built here. The Images and tmp folders are created later by
        // savePic or savePicPNG. For an external files directory of /x/files, the result is
        // /x/files/Images/tmp.
        String imagefolder = file + File.separator + "Images";
        String imageFolderTmp = imagefolder + File.separator + "tmp";
        return imageFolderTmp;
    }

    /**
     * capture file name
     */
    public String getCaptureFileName() {
        // The name is the current time in milliseconds. Two captures in the same millisecond get
        // the same name, and opening a FileOutputStream on an existing file truncates it, so the
        // later save replaces the earlier one.
        return System.currentTimeMillis() + ".jpg";
    }

    /**
     * capture file name
     */
    public String getCaptureFileNamePNG() {
        // Used by the dialog flow so the file extension matches the PNG format that savePicPNG
        // writes.
        return System.currentTimeMillis() + ".png";
    }

    /**
     * Builds an ACTION_SEND intent and opens a chooser whose heading is title. Subject and text
     * are added only when they are non-empty. The context must be able to start activities, which
     * is why takeScreenShotToShare posts this call to the UI thread.
     */
    public void sendShare(Context context, String title, String sub, String content, String imgpath) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        if (!TextUtils.isEmpty(sub)) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
        }
        if (!TextUtils.isEmpty(content)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        }
        // When imgpath is null, which callers pass after a failed save, no stream and no MIME type
        // are set. Any exception while building the file Uri is printed, and the chooser still
        // opens with only the text extras.
        if (imgpath != null) {
            try {
                Uri uri = Uri.fromFile(new File(imgpath));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        context.startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * Builds the root view's drawing cache, crops the area below the top inset to the display
     * size, and recycles the cache bitmap in finally. It returns null when the cache is null or
     * when any exception leaves bmp unset.
     */
    private Bitmap takeAnimScreenShot(Activity a) {
        Bitmap content = null;
        Bitmap bmp = null;
        try {
            View v1 = a.getWindow().getDecorView();
            v1.setDrawingCacheEnabled(true);
            v1.buildDrawingCache();
            content = v1.getRootView().getDrawingCache();
            if (content == null) {
                return null;
            }
            Rect frame = new Rect();
            a.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top of the window's visible display frame is used as the height of the strip to
            // cut from the top of the cache.
            int statusBarHeight = frame.top;
            System.out.println(statusBarHeight);
            int width = a.getWindowManager().getDefaultDisplay().getWidth();
            int height = a.getWindowManager().getDefaultDisplay().getHeight();

            // Example: with a 1080x1920 cache, a 1080x1920 display and a top inset of 72, both
            // checks pass. The crop then starts at (0,72) and is 1080 wide and 1848 tall, ending
            // exactly at the cache's bottom edge.
            if (content.getWidth() >= width) {
                if (content.getHeight() >= height - statusBarHeight) {
                    bmp = Bitmap.createBitmap(content, 0, statusBarHeight, width, height - statusBarHeight);
                } else {
                    bmp = Bitmap.createBitmap(content, 0, statusBarHeight,
                            content.getWidth(), content.getHeight());
                }
            }else {
                bmp = Bitmap.createBitmap(content, 0, statusBarHeight,
                        content.getWidth(), content.getHeight());
            }

            v1.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                // The drawing-cache bitmap is recycled on every path once cropping is done or has
                // failed. Only bmp leaves this method.
                if (content!=null && !content.isRecycled()){
                    content.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    /**
     * Applies the same cache read, inset cut and crop rules as takeAnimScreenShot, including
     * recycling the cache bitmap. Used by the whole-screen save and share flows.
     */
    private Bitmap takeWholeScreenShot(Activity a) {
        Bitmap content = null;
        Bitmap bmp = null;
        try {
            View v1 = a.getWindow().getDecorView();
            v1.setDrawingCacheEnabled(true);
            v1.buildDrawingCache();
            content = v1.getRootView().getDrawingCache();
            if (content == null) {
                return null;
            }
            Rect frame = new Rect();
            a.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            System.out.println(statusBarHeight);
            int width = a.getWindowManager().getDefaultDisplay().getWidth();
            int height = a.getWindowManager().getDefaultDisplay().getHeight();

                if (content.getWidth() >= width) {
                    if (content.getHeight() >= height - statusBarHeight) {
                        bmp = Bitmap.createBitmap(content, 0, statusBarHeight, width, height - statusBarHeight);
                    } else {
                        bmp = Bitmap.createBitmap(content, 0, statusBarHeight,
                                content.getWidth(), content.getHeight());
                    }
                }else {
                    bmp = Bitmap.createBitmap(content, 0, statusBarHeight,
                            content.getWidth(), content.getHeight());
                }

            v1.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if (content!=null && !content.isRecycled()){
                    content.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    /**
     * Replaces the decor view's background with a fully transparent ColorDrawable before
     * capturing, and this method does not restore it. The capture itself runs on the calling
     * thread before the worker thread starts.
     */
    public void takeAnimShotAndSave(final Context context, final Activity activity, final CaptureListener listener) {
        activity.getWindow().getDecorView().setBackgroundDrawable(new ColorDrawable(0));
        final Bitmap topBitmap = takeAnimScreenShot(activity);
        new Thread() {
            @Override
            public void run() {
                try {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                showCapturingDialog(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bitmap animBitmap = null;
                try {
                    if (animBitmap != null) {
                        if (topBitmap != null) {
                            Canvas canvas = new Canvas(animBitmap);
                            canvas.drawBitmap(topBitmap, 0f, 0f, null);
                            if (topBitmap !=null && !topBitmap.isRecycled()){
                                topBitmap.recycle();
                            }
                        }
                        // capture animBitmap
                        String path = getCapturePath(context);
                        String filename = getCaptureFileName();
                        listener.captureOver(context, savePic(animBitmap, path, filename), path + "/" + filename);
                    } else {
                        listener.captureOver(context, false, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                dismissCapturingDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The screenshot is taken synchronously before the worker thread starts, so the image shows
     * the screen as it was at call time. The capturing dialog, which is shown afterwards, does not
     * appear in it.
     */
    public void takeScreenShotAndSave(final Context context, final Activity activity, final CaptureListener listener) {
        final Bitmap mBitmap = takeScreenShot(activity);
        LogUtils.d("share", " begin-----");
        new Thread() {
            @Override
            public void run() {
                try {
                    // The show and the later dismiss are both posted from this one worker thread,
                    // in order. The UI queue therefore runs show before dismiss, even if saving
                    // finishes before the dialog appears.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                showCapturingDialog(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    LogUtils.d("share", " show dialog-----");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (mBitmap != null) {
                        // capture
                        String path = getCapturePath(context);
                        String filename = getCaptureFileName();
                        // savePic runs first and recycles mBitmap, then captureOver receives its
                        // result on this worker thread. The reported path joins with "/", while
                        // savePic joins with File.separator, which is "/" on Android.
                        listener.captureOver(context, savePic(mBitmap, path, filename), path + "/" + filename);
                    } else {
                        // When no bitmap was captured, nothing is written and the listener
                        // receives false with an empty path.
                        listener.captureOver(context, false, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                dismissCapturingDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    LogUtils.d("share", " close dialog-----");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * Same threading and listener contract as takeScreenShotAndSave, but the capture uses
     * takeWholeScreenShot.
     */
    public void takeWholeScreenShotAndSave(final Context context, final Activity activity, final CaptureListener listener) {
        final Bitmap mBitmap = takeWholeScreenShot(activity);
        new Thread() {
            @Override
            public void run() {
                try {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                showCapturingDialog(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (mBitmap != null) {
                        // capture
                        String path = getCapturePath(context);
                        String filename = getCaptureFileName();
                        listener.captureOver(context, savePic(mBitmap, path, filename), path + "/" + filename);
                    } else {
                        listener.captureOver(context, false, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                dismissCapturingDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Reads the decor view's own drawing cache and crops it to the display size below the top
     * inset. Unlike the private capture helpers, it does not recycle the cache bitmap. Any
     * Exception or OutOfMemoryError is printed and leaves the result null.
     */
    public Bitmap takeScreenShot(Activity a) {
        Bitmap bmp = null;
        View decorView = null;
        int btnValue = View.INVISIBLE;
        int testExitValue = View.INVISIBLE;
        int superContanerIconValue = View.INVISIBLE;
        try {
            btnValue = viewVisibility(null, View.INVISIBLE);
            testExitValue = viewVisibility(null, View.INVISIBLE);
            superContanerIconValue = viewVisibility(null, View.INVISIBLE);
            decorView = a.getWindow().getDecorView();
            decorView.setDrawingCacheEnabled(true);
            decorView.buildDrawingCache();
            Bitmap content = decorView.getDrawingCache();
            if (content == null) {
                return null;
            }
            // status bar height
            Rect frame = new Rect();
            a.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            System.out.println(statusBarHeight);
            // cut
            int w = a.getWindowManager().getDefaultDisplay().getWidth();
            int h = a.getWindowManager().getDefaultDisplay().getHeight();
            // All three branches request the same rectangle, which must fit inside the cache, or
            // createBitmap throws IllegalArgumentException and null is returned. Example: a
            // 1080x1800 cache with a 1920-tall display and an inset of 72 needs rows 72 to 1920,
            // which exceed 1800, so the result is null.
            if (content.getWidth() >= w) {
                if (content.getHeight() >= h - statusBarHeight) {
                    bmp = Bitmap.createBitmap(content, 0, statusBarHeight, w, h - statusBarHeight);
                } else {
                    bmp = Bitmap.createBitmap(content, 0, statusBarHeight, w, h - statusBarHeight);
                }
            } else {
                bmp = Bitmap.createBitmap(content, 0, statusBarHeight, w, h - statusBarHeight);
            }
            decorView.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                viewVisibility(null, btnValue);
                viewVisibility(null, testExitValue);
                viewVisibility(null, superContanerIconValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    /**
     * Sets the view's visibility to value and returns its previous visibility so the caller can
     * restore it later. For a null view, nothing changes and VISIBLE is returned.
     */
    private int viewVisibility(View v , int value)
    {
        if( v != null )
        {
            int vVisibility = v.getVisibility();
            v.setVisibility(value);
            return vVisibility;
        }
        return View.VISIBLE;
    }

    /**
     * save bitmap on sdcard; true only when the whole file was written
     */
    public boolean savePic(Bitmap bitmap, String path, String fileName) {
        // mkdir creates only the last path segment. If the parent Images folder does not exist,
        // tmp is not created, opening the stream throws FileNotFoundException, and false is
        // returned.
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdir();
        }

        FileUtils.createNomediaFolderNew(path);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path + File.separator + fileName);
            // Quality 100 is the highest JPEG quality. The return value is what compress reported;
            // if flushing or closing throws, the catch blocks run and false is returned instead.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // This runs even after the return in the try, so the caller's bitmap is recycled
                // on success and on failure. Callers must not draw or reuse it after this call.
                // Closing an already closed FileOutputStream has no effect.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * capture process dialog
     */
    public void showCapturingDialog(Context context) {
        // Must run on the UI thread, so callers post it with runOnUiThread. The dialog cannot be
        // cancelled by the user, so only dismissCapturingDialog closes it. Any failure is printed
        // and logged, and mCaptureDialog may be left unchanged.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            LayoutInflater li = LayoutInflater.from(context);
            View promptsView = li.inflate(R.layout.weather_capture_layout, null);

            mCaptureDialog = builder.create();
            LogUtils.d("testa", "mCaptureDialog show ");
            mCaptureDialog.setCancelable(false);
            mCaptureDialog.show();
            // The custom layout is set on the window after show(), because showing an AlertDialog
            // installs its own content, which would replace a view set earlier.
            mCaptureDialog.getWindow().setContentView(promptsView);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("testa", "mCaptureDialog show " + e.getMessage());
        }

    }

    /**
     * Does nothing if no dialog was ever shown. The field is not cleared afterwards, so a later
     * call dismisses the same dialog again.
     */
    public void dismissCapturingDialog() {
        try {
            LogUtils.d("testa", "mCaptureDialog  dismiss ");
            if (mCaptureDialog != null) {
                mCaptureDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("testa", "dismissCapturingDialog" + e.getMessage());
        }
    }

    /**
     * The screenshot is taken on the calling thread. The worker then checks free space, shows the
     * dialog, saves the JPEG, cleans the title, and finally posts the dismissal and the share
     * together. If there is not enough space, nothing else happens.
     */
    public void takeScreenShotToShare(final Context context, final Activity activity, final String title,
                                      final String subject, final String message) {

        try {
            LogUtils.d("testa", "takeScreenShotToShare");
            final Bitmap mBitmap = takeScreenShot(activity);

            new Thread() {
                @Override
                public void run() {
                    try {
                        // Free space is checked only after the capture has already been made. When
                        // it is not enough, the captured bitmap is neither saved nor shown.
                        boolean avaliable = getAvailableSDcard(context);
                        if (avaliable) {
                            long s = System.currentTimeMillis();
                            long end = System.currentTimeMillis();
                            long cost = end - s;
                            LogUtils.wtf("capture", "capture cost: " + cost + " ms");
                            LogUtils.d("testa", "capture cost: " + cost + " ms");
                            if (mBitmap != null) {
                                try {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                showCapturingDialog(context);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // capture
                                String path = getCapturePath(context);
                                String filename = getCaptureFileName();
                                // savePic recycles mBitmap, so from this point only the file on
                                // disk is used.
                                boolean saved = savePic(mBitmap, path, filename);
                                String shareTitle = title;
                                // A null or empty title is passed to the chooser unchanged; only a
                                // non-empty title goes through deleteSpecialChar.
                                if (!TextUtils.isEmpty(title)) {
                                    shareTitle = StringUtils.deleteSpecialChar(title);
                                }
                                end = System.currentTimeMillis();
                                cost = end - s;
                                LogUtils.d("testa", "save cost: " + cost + " ms");
                                LogUtils.wtf("capture", "save cost: " + cost + " ms");
                                // an image that was not saved is left out of the share
                                final String f = saved ? path + File.separator + filename : null;
                                try {
                                    // The anonymous Runnable can capture only effectively final
                                    // locals, and shareTitle is reassigned above, so it is copied
                                    // into a final variable first.
                                    final String mTitle = shareTitle;
                                    // The dismissal and the share run in one UI-thread task, so
                                    // the chooser opens after the capturing dialog is closed. Each
                                    // call has its own try, so a failed dismiss does not stop the
                                    // share.
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                dismissCapturingDialog();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                sendShare(context, mTitle, subject,message, f);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A null capture produces no dialog, no file and no share; it is
                                // only printed.
                                System.out.println("capture screen failed");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        LogUtils.d("testa", "takeScreenShotToShare over");
    }


    /**
     * Runs entirely on the calling thread: the space check, the capture, the JPEG write and the
     * chooser launch, with no capturing dialog. Unlike takeScreenShotToShare, free space is
     * checked before capturing. Exceptions and OutOfMemoryError are printed and swallowed.
     */
    public void takeWholeScreenShotToShare(final Context context, final Activity activity, final String title,
                                      final String subject, final String message) {

        try {
            boolean avaliable = getAvailableSDcard(context);
            if (avaliable) {
                final Bitmap mBitmap = takeWholeScreenShot(activity);
                if (mBitmap != null) {
                    // capture
                    String path = getCapturePath(context);
                    String filename = getCaptureFileName();
                    boolean saved = savePic(mBitmap, path, filename);

                    sendShare(context, title, subject,message, saved ? path + File.separator + filename : null);
                } else {
                    System.out.println("capture screen failed");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when primary external storage is mounted and its free space in KB is
     * greater than minSizeSDcard. The check uses the external storage root, not the folder from
     * getCapturePath.
     */
    public boolean getAvailableSDcard(Context context) {
        boolean availableSDcard = false;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdFile = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdFile.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            // Both factors are long, so the product does not overflow int. Example: a block size
            // of 4096 with 100 free blocks gives 409600 / 1024 = 400 KB, which is above 50, so the
            // result is true.
            long SDcardSize = blockSize * availCount / 1024; // Size in KB
            if (SDcardSize > minSizeSDcard) {
                availableSDcard = true;
                System.out.println("SDcardSize:::" + minSizeSDcard + "KB");
            } else {
                System.out.println("SD space not enough");
            }
        } else {
            System.out.println("SD not exist");
        }
        return availableSDcard;
    }

    /**
     * Same folder creation, stream handling, return value and bitmap recycling as savePic, but the
     * output is PNG.
     */
    public boolean savePicPNG(Bitmap bitmap, String path, String fileName) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdir();
        }

        FileUtils.createNomediaFolderNew(path);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path + File.separator + fileName);
            // PNG is lossless, and Bitmap.compress ignores the quality argument for it.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Copies the dialog's decor view from its drawing cache with a transparent background, then
     * trims a 5 px border. If the dialog is not an AlertDialog, the cast throws, and if the cache
     * is null, createBitmap throws. In both cases the exception is printed and null is returned.
     */
    public Bitmap takeScreenShot(Dialog dialog) {
        Bitmap bmp = null;

        try {
            View decorView = (View) AlertDialog.class.cast(dialog).getWindow().getDecorView();

            decorView.setDrawingCacheEnabled(true);
            decorView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
            // createBitmap(Bitmap) makes a copy, so the image survives when the drawing cache is
            // turned off on the next line.
            bmp = Bitmap.createBitmap(decorView.getDrawingCache());
            decorView.setDrawingCacheEnabled(false);
            bmp = cropImage(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * crop image based on dialog view
     */
    public static Bitmap cropImage(Bitmap originalBitmap) {
        Bitmap fixedBitmap;

        int width = originalBitmap.getWidth() - 10;
        int height = originalBitmap.getHeight() - 10;
        fixedBitmap = Bitmap.createBitmap(originalBitmap, 5, 5, width, height, null, false);

        return fixedBitmap;
    }

    /**
     * Both captures and the compositing run on the calling thread. The worker thread only saves
     * the PNG and calls the listener, and no capturing dialog is shown in this flow.
     */
    public void takeScreenShotAndSaveWithDialog(final Context context, final Activity activity,
                                                final Dialog dialog,
                                                final CaptureListener listener) {
        try {
            Bitmap bitmap = takeScreenShot(activity);
            Bitmap dialogBitmap = takeScreenShot(dialog);

            // If either capture is null, nothing is composited, and the worker reports false with
            // an empty path.
            if (bitmap != null && dialogBitmap != null) {
                try {
                    int dialogWidth = dialogBitmap.getWidth();
                    int dialogHeight = dialogBitmap.getHeight();
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();

                    int widthDiff = bitmapWidth - dialogWidth;
                    int heightDiff = bitmapHeight - dialogHeight;

                    // Half the size differences centre the dialog image. Example: a 1080x1848
                    // screen and a 900x600 dialog give differences of 180 and 1248, so the dialog
                    // is drawn at (90,624). A dialog larger than the screen gives negative
                    // offsets, and its edges are clipped.
                    bitmap = drawOverlay(bitmap, dialogBitmap, widthDiff / 2, heightDiff / 2);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    bitmap = null;
                }
            } else {
                bitmap = null;
            }

            LogUtils.d("share", " begin-----");
            final Bitmap mBitmap = bitmap;

            new Thread() {
                @Override
                public void run() {
                    try {
                        if (mBitmap != null) {
                            // capture
                            String path = getCapturePath(context);
                            String filename = getCaptureFileNamePNG();
                            listener.captureOver(context, savePicPNG(mBitmap, path, filename), path + "/" + filename);
                        } else {
                            listener.captureOver(context, false, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * üst Bitmap üzerine alt Bitmap ekliyor.
     */
    public static Bitmap drawOverlay(Bitmap bitmap, Bitmap overlayBitmap, int xPadding, int yPadding) {
        Bitmap overlayed = null;
        try {
            overlayed = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(overlayed);
            canvas.drawBitmap(bitmap, 0f, 0f, null);
            canvas.drawBitmap(overlayBitmap, xPadding, yPadding, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overlayed;
    }

}
