/*
 * Draws falling raindrop bitmaps over the upper three fifths of the view. Each call to run makes
 * one step: createRainDrop adds at most one drop, within a count cap and a minimum time gap.
 * updateRainDropState then moves each live drop along a fixed slope, moves drops that have fallen
 * past the area into a bounded recycling stack, and requests a redraw while any remain. onDraw
 * only paints the current positions, so continuous motion depends on run being called again and
 * again. onSizeChanged sets the area and runs a first step, and release empties the drop lists and
 * recycles the three bitmaps.
 */
package com.selrelia.android.weather.main.animation.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrelia.android.weather.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

public class RainView extends View implements Animation {

    /**
     * Side length in pixels used for any dimension measured with AT_MOST, such as wrap_content.
     */
    private static final int DEFAULT_SIZE = 300;

    /**
     * Decoded in init; rains holds them in the order rain, rain1, rain2, and RainDrop.type indexes
     * that array, so its length of three must match the bound passed to nextInt in createRainDrop.
     */
    private Bitmap rain1, rain2, rain;
    private Bitmap[] rains;

    private static final int DEFAULT_RAIN_COLOR = Color.parseColor("#80B9C5");

    /**
     * Cap on live drops and also on the size of the recycling stack.
     */
    private static final int DEFAULT_DROP_MAX_NUMBER = 80;

    /**
     * Minimum milliseconds between two drop creations, checked against wall-clock time.
     */
    private static final int DEFAULT_DROP_CREATION_INTERVAL = 30;

    private static final int DEFAULT_DROP_MIN_LENGTH = 50;

    private static final int DEFAULT_DROP_MAX_LENGTH = 150;

    private static final int DEFAULT_DROP_SIZE = 3;

    /**
     * Bounds for the random horizontal step per run call; speedY is derived from them through the
     * slope.
     */
    private static final float DEFAULT_DROP_MAX_SPEECH = 5F;

    private static final float DEFAULT_DROP_MIN_SPEECH = 4F;

    /**
     * Rise over run of every drop's path; because it is negative, updateRainDropState moves drops
     * left by speedX while they fall by speedY, six pixels down per pixel left.
     */
    private static final float DEFAULT_DROP_SLOPE = -6F;


    private int mRainColor = DEFAULT_RAIN_COLOR;

    private Paint mRainPaint;

    private ValueAnimator mLeftCloudAnimator;

    private ValueAnimator mRightCloudAnimator;

    private Paint mLeftCloudPaint;

    private Paint mRightCloudPaint;

    private float mLeftCloudAnimatorValue;

    private float mRightCloudAnimatorValue;

    private float mMaxTranslationX;

    private Path mLeftCloudPath;

    private Path mRightCloudPath;

    private Path mComputePath = new Path();

    private Matrix mComputeMatrix = new Matrix();

    private Random mOnlyRandom = new Random();

    /**
     * Wall-clock time of the last created drop; it starts at zero, so the first eligible call
     * passes the interval check.
     */
    private long mRainDropCreationTime;

    private int mRainDropMaxNumber = DEFAULT_DROP_MAX_NUMBER;

    private int mRainDropCreationInterval = DEFAULT_DROP_CREATION_INTERVAL;

    private int mRainDropMinLength = DEFAULT_DROP_MIN_LENGTH;

    private int mRainDropMaxLength = DEFAULT_DROP_MAX_LENGTH;

    private int mRainDropSize = DEFAULT_DROP_SIZE;

    private float mRainDropMaxSpeed = DEFAULT_DROP_MAX_SPEECH;

    private float mRainDropMinSpeed = DEFAULT_DROP_MIN_SPEECH;

    private float mRainDropSlope = DEFAULT_DROP_SLOPE;

    /**
     * Area the drops fall through, set in onSizeChanged; while it is empty no drops are created.
     */
    private RectF mRainRect;

    private RectF mRainClipRect;

    /**
     * Drops currently animated and drawn, at most mRainDropMaxNumber because createRainDrop checks
     * the size before adding.
     */
    private List<RainDrop> mRainDrops;

    /**
     * 存放减少的雨滴
     */
    private List<RainDrop> mRemovedRainDrops;

    /**
     * Drops that left the area, reused by obtainRainDrop; recycle keeps its size at most
     * mRainDropMaxNumber.
     */
    private Stack<RainDrop> mRecycler;


    public RainView(Context context) {
        this(context, null);
    }

    public RainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RainView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * A dimension whose mode is AT_MOST becomes DEFAULT_SIZE instead of the offered maximum, while
     * EXACTLY and UNSPECIFIED keep the spec size; for example a wrap_content width inside a 1080
     * px parent measures as 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int defViewSize = DEFAULT_SIZE;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            widthSize = defViewSize;
            heightSize = defViewSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = defViewSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = defViewSize;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    private void init() {
        // 使用软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Passed to drawBitmap for each drop in drawRainDrops.
        mRainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRainPaint.setStrokeCap(Paint.Cap.ROUND);
        mRainPaint.setStyle(Paint.Style.STROKE);
        mRainPaint.setStrokeWidth(mRainDropSize);

        mLeftCloudPath = new Path();
        mRightCloudPath = new Path();

        mRainRect = new RectF();
        mRainClipRect = new RectF();
        mRainDrops = new ArrayList<>(mRainDropMaxNumber);
        mRemovedRainDrops = new ArrayList<>(mRainDropMaxNumber);
        mRecycler = new Stack<>();

        rain = BitmapFactory.decodeResource(getResources(), R.drawable.simple_img_raindrop_03);
        rain1 = BitmapFactory.decodeResource(getResources(), R.drawable.simple_img_raindrop_01);
        rain2 = BitmapFactory.decodeResource(getResources(), R.drawable.simple_img_raindrop_02);
        // The array order sets which bitmap each RainDrop.type value 0, 1 or 2 selects.
        rains = new Bitmap[] {rain, rain1,rain2};

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 雨滴区域
        mRainRect.set(0, 0, w, h * 3 / 5f);

        // Takes one step at once with the new area; for example h of 1000 gives a bottom edge of
        // 600, and a drop is created here if the interval since the last one has passed.
        run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // 绘制雨滴
        drawRainDrops(canvas);
        canvas.restore();
    }

    /**
     * Clears the live, removed and recycled drops, then recycles each decoded bitmap not already
     * recycled and nulls every reference; a recycle failure is printed and the loop goes on with
     * the next bitmap.
     */
    @Override
    public void release() {
        mRemovedRainDrops.clear();
        mRainDrops.clear();
        mRecycler.clear();
        for (int i = 0; i < rains.length; i++) {
            Bitmap bitmap = rains[i];
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            rains[i] = null;
        }
        rain = null;
        rain1 = null;
        rain2 = null;
    }

    /**
     * Prefers a recycled drop from the stack top; createRainDrop overwrites every field, so stale
     * values from its last fall do not carry over.
     */
    private RainDrop obtainRainDrop() {
        if (mRecycler.isEmpty()) {
            return new RainDrop();
        } else {
            return mRecycler.pop();
        }
    }

    /**
     * Null is ignored. When the stack already holds mRainDropMaxNumber drops, the most recently
     * pushed one is popped and discarded before the push, so the size stays at the cap.
     */
    private void recycle(RainDrop drop) {
        if (drop == null)
            return;
        if (mRecycler.size() >= mRainDropMaxNumber) {
            mRecycler.pop();
        }
        mRecycler.push(drop);
    }

    @Override
    public void run() {
        // 创建雨滴
        createRainDrop();
        // 更新雨滴下降后的状态
        updateRainDropState();
    }

    /**
     * 创建雨滴
     */
    private void createRainDrop() {
        // 当前雨滴数量达到设定最大数量 || 雨滴降落区域为空 则不创建
        if (mRainDrops.size() >= mRainDropMaxNumber || mRainRect.isEmpty())
            return;

        long time = System.currentTimeMillis();
        // 当前时间 - 上次创建雨滴时间 小于 设定的时间间隔 则不创建
        if (time - mRainDropCreationTime < mRainDropCreationInterval)
            return;

        // 最小值不能大于最大值
        if (mRainDropMinLength > mRainDropMaxLength || mRainDropMinSpeed > mRainDropMaxSpeed)
            throw new IllegalArgumentException("The minimum value cannot be greater than the maximum value.");
        // 记录雨滴创建时间
        mRainDropCreationTime = time;
        RainDrop drop = obtainRainDrop();
        // 斜率是固定的 因此所有雨滴斜率相等
        drop.slope = mRainDropSlope;
        // 每滴雨的XY速度随机
        drop.speedX = mRainDropMinSpeed + mOnlyRandom.nextFloat() * (mRainDropMaxSpeed - mRainDropMinSpeed);
        // speedX lies in [min, max), which is 4 to just under 5 by default.
        // speedY multiplies it by |slope| 6, giving 24 to 30 px per step.
        drop.speedY = drop.speedX * Math.abs(drop.slope);
        // 每滴雨的长度在设定范围内随机
        float length = mRainDropMinLength + mOnlyRandom.nextInt(mRainDropMaxLength - mRainDropMinLength);
        // 根据雨滴斜率 分解XY
        double radians = Math.toDegrees(Math.atan(drop.slope)) * Math.PI / 180;
        // Length is min plus nextInt(max - min), 50 to 149 by default; nextInt needs a positive
        // bound, so equal min and max lengths throw. The atan of the slope, converted to degrees
        // and back, is the path angle: for slope -6 about -1.406 rad, so a length of 100 splits
        // into xLength about 16.4 and yLength about 98.6.
        drop.xLength = (float) Math.abs(Math.cos(radians) * length);
        drop.yLength = (float) Math.abs(Math.sin(radians) * length);
        // 以雨滴区域为原点
        drop.x = mRainRect.left + mOnlyRandom.nextInt((int) mRainRect.width());
        // x is a whole-pixel offset in [left, left + width); y starts yLength above the top, so
        // each drop enters from above the area.
        drop.y = mRainRect.top - drop.yLength;
        // 雨滴图片随机
        drop.type = mOnlyRandom.nextInt(3);
        mRainDrops.add(drop);
    }

    /**
     * 更新雨滴下降后的状态
     */
    private void updateRainDropState() {
        // Cleared first because it still holds the drops removed in the previous step.
        mRemovedRainDrops.clear();
        for (RainDrop drop : mRainDrops) {
            // 雨滴在掉出绘制区域之后 就会被移出 进入缓存 等待重复使用
            if (drop.y - drop.yLength > mRainRect.bottom) {
                // A drop is retired once y passes the bottom by more than yLength; with bottom 600
                // and yLength 98.6 that is at y above 698.6. Retired drops are collected here
                // rather than removed inside the loop, since removing from mRainDrops during the
                // for-each risks ConcurrentModificationException.
                mRemovedRainDrops.add(drop);
                // 缓存雨滴
                recycle(drop);
            } else {
                // 雨滴掉落路线与斜率有关
                if (drop.slope >= 0) {
                    drop.x += drop.speedX;
                } else {
                    // Every drop shares the negative default slope, so this branch runs and drops
                    // drift left.
                    drop.x -= drop.speedX;
                }
                drop.y += drop.speedY;
            }
        }
        // 移除被缓存的雨滴
        if (!mRemovedRainDrops.isEmpty())
            mRainDrops.removeAll(mRemovedRainDrops);

        // Redraw is requested only while drops remain; with none left, this step asks for no
        // onDraw.
        if (!mRainDrops.isEmpty())
            invalidate();
    }

    /**
     * 绘制雨滴
     */
    private void drawRainDrops(Canvas canvas) {
        // Each bitmap's top-left corner sits at the drop's x and y; drawing is not clipped to
        // mRainRect, so drops below its bottom still show until retired.
        for (RainDrop drop : mRainDrops) {
          canvas.drawBitmap(rains[drop.type],drop.x,drop.y,mRainPaint);
        }
    }

    /**
     * Mutable state of one drop, pooled through mRecycler; type picks the bitmap from rains.
     */
    private class RainDrop {
        // X,Y
        float x,y,slope,speedX,speedY,xLength,yLength;
        int type;
    }
}
