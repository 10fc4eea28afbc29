/*
 * Renders animation frames for a list of drawable nodes on a transparent TextureView, using a
 * background thread. When the surface becomes available, a DrawThread is created for it, and it is
 * started only if mDrawFlag is set. The thread's loop clears the canvas, asks each Node to draw
 * itself, posts the frame, and sleeps to hold about 33 ms per frame. stopAnim and surface
 * destruction both end the loop by clearing isRunning and joining the thread.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.util.List;

/**
 * 用于天气动画的展示
 */

public class WeatherAnimView extends TextureView implements TextureView.SurfaceTextureListener {

    // 一秒画30次
    private int DRAW_INTERVAL = 33;
    private static final int MAX_FRAME = 30;
    private final Object mRunningLock = new Object();
    private DrawThread mDrawThread;
    /**
     * Read only in onSurfaceTextureAvailable, so it decides whether the next surface gets a
     * running draw thread; stopAnim clears it and startAnim sets it.
     */
    boolean mDrawFlag = true;

    // 画的节点
    private List<Node> mNodes;

    public WeatherAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public WeatherAnimView(Context context) {
        this(context, null);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public WeatherAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new thread and Surface are made each time a surface arrives, and the clip rect is
        // fixed at the size reported at that moment.
        mDrawThread = new DrawThread(new Surface(surface), new Rect(0, 0, width, height));
        if (mDrawFlag) {
            mDrawThread.start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        try {
            if(mDrawThread!=null) {
                // The thread is joined before its Surface is released, so the loop cannot still be
                // locking or posting a canvas on a released Surface.
                mDrawThread.stopThread();
                mDrawThread.mSurface.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDrawThread = null;
        // Returning true lets the TextureView release the SurfaceTexture itself once this callback
        // returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public List<Node> getNodes() {
        return mNodes;
    }

    /**
     * The list is kept by reference and read on every frame by the draw thread.
     */
    public void setNodes(List<Node> mNodes) {
        this.mNodes = mNodes;
    }

    /**
     * Implementations draw onto a canvas the draw thread has already cleared, in the order they
     * appear in the node list.
     */
    public interface Node {
        public void draw(Canvas canvas);
    }

    /**
     * Blocks until the running draw thread has finished its current frame and exited, and clears
     * mDrawFlag so a later surface does not start a new thread.
     */
    public void stopAnim(){
        mDrawFlag = false;
        try {
            if(mDrawThread!=null)
                mDrawThread.stopThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets the flag; drawing resumes when onSurfaceTextureAvailable next builds and starts a
     * thread.
     */
    public void startAnim(){
        mDrawFlag = true;
    }

    private class DrawThread extends Thread {
        private Rect mRect;
        private final Surface mSurface;

		/**
		 * Volatile so that a false written by stopThread on the UI thread is seen by the loop on
		 * this thread.
		 */
		public volatile boolean isRunning = false;

        DrawThread(Surface surface, Rect rect) {
            mRect = rect;
            mSurface = surface;
			isRunning = true;
        }

        /**
         * Blocks the caller until run returns, so on return the Surface is no longer in use by
         * this thread.
         */
        void stopThread(){
            try{
                isRunning = false;
                try {
                    join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void run() {
        	try{
	            long startTime = System.currentTimeMillis();
	            while (isRunning) {
	                Canvas canvas = null;
	                try {
	                    // Locking on the Surface keeps lockCanvas and drawing from running at the
	                    // same time as other code that synchronizes on the same object.
	                    synchronized (mSurface) {
	                    	canvas=mSurface.lockCanvas(mRect);
	                    	if (canvas != null){
	                    		drawNode(canvas);
	                    	}
	                        
	                    }
	                } catch (Exception e){
	                	e.printStackTrace();
	                } finally {
	                	// Posting in finally returns the locked canvas even if a node throws while
	                	// drawing, so the next lockCanvas can succeed.
	                	if(canvas != null){
	                		mSurface.unlockCanvasAndPost(canvas);
	                	}
	                }
	
	                // Only the remaining part of the interval is slept; if a frame took 10 ms, the
	                // thread sleeps 23 ms, and a frame over 33 ms starts the next one at once.
	                long duration = System.currentTimeMillis() - startTime;
	                if (duration < DRAW_INTERVAL) {
	                    try {
	                        Thread.sleep(DRAW_INTERVAL - duration);
	                    } catch (InterruptedException e) {
	                        e.printStackTrace();
	                    }
	                }
	                startTime = System.currentTimeMillis();
	            }
        	}catch(Exception e){
        		e.printStackTrace();
        	}
        }

        private void drawNode(Canvas canvas) {
            // The CLEAR mode wipes the previous frame to full transparency, because the view is
            // non-opaque and pixels would otherwise build up.
            if (canvas != null) {
                // 清空背景
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // 画上细节
                if (mNodes != null && !mNodes.isEmpty()) {
                    for (Node n : mNodes) {
                        n.draw(canvas);
                    }
                }
            }
        }
    }

}
