/*
 * Animates falling snowflake bitmaps over the upper three fifths of the view. Each run call
 * creates at most one flake when the count cap and time gap allow, then moves every live flake
 * along a fixed steep slope. It also retires flakes past the bottom edge into a bounded recycling
 * stack and invalidates while any remain. onDraw only paints current positions, so motion needs
 * repeated run calls, and start is one such call. onSizeChanged calls stop, sets the fall area and
 * takes a first step, and release recycles the bitmaps and empties every flake list.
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

public class SnowView extends View implements Animation {

    /**
     * Side length in pixels used for any dimension measured with AT_MOST.
     */
    private static final int DEFAULT_SIZE = 300;

    private Bitmap snow1,snow2,snow3,snow4;
    /**
     * Seven slots over four bitmaps: snow1, snow2 and snow3 appear twice and snow4 once, so a
     * uniform index picks each of the first three with chance 2/7 and snow4 with 1/7.
     */
    private Bitmap[] snows;

    private static final int DEFAULT_RAIN_COLOR = Color.parseColor("#80B9C5");

    /**
     * Cap on live flakes and on the recycling stack.
     */
    private static final int DEFAULT_DROP_MAX_NUMBER = 50;

    /**
     * Minimum milliseconds between two flake creations, checked against wall-clock time.
     */
    private static final int DEFAULT_DROP_CREATION_INTERVAL = 50;

    private static final int DEFAULT_DROP_MIN_LENGTH = 50;

    private static final int DEFAULT_DROP_MAX_LENGTH = 150;

    private static final int DEFAULT_DROP_SIZE = 3;

    private static final float DEFAULT_DROP_MAX_SPEECH = 0.8F;

    private static final float DEFAULT_DROP_MIN_SPEECH = 0.2F;

    /**
     * Negative, so flakes drift left by speedX while falling nine times as far per step.
     */
    private static final float DEFAULT_DROP_SLOPE = -9F;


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
     * Wall-clock time of the last creation; starting at zero lets the first eligible call pass.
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
     * Fall area set in onSizeChanged; nothing is created while it is empty.
     */
    private RectF mRainRect;

    private RectF mRainClipRect;

    private List<RainDrop> mRainDrops;

    /**
     * 存放减少的雨滴
     */
    private List<RainDrop> mRemovedRainDrops;

    /**
     * Retired flakes reused by obtainRainDrop, capped at mRainDropMaxNumber by recycle.
     */
    private Stack<RainDrop> mRecycler;


    public SnowView(Context context) {
        this(context, null);
    }

    public SnowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SnowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * AT_MOST dimensions become DEFAULT_SIZE and other modes keep the spec size; with both
     * dimensions AT_MOST the view measures 300 by 300.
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
        // Antialiased paint with no other settings, passed to every drawBitmap call.
        mRainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mLeftCloudPath = new Path();
        mRightCloudPath = new Path();

        mRainRect = new RectF();
        mRainClipRect = new RectF();
        mRainDrops = new ArrayList<>(mRainDropMaxNumber);
        mRemovedRainDrops = new ArrayList<>(mRainDropMaxNumber);
        mRecycler = new Stack<>();

        snow1 = BitmapFactory.decodeResource(getResources(), R.drawable.simple_img_snowflake_01);
        snow2 = BitmapFactory.decodeResource(getResources(), R.drawable.simple_img_snowflake_04);
        snow3 = BitmapFactory.decodeResource(getResources(), R.drawable.simple_img_snowflake_03);
        snow4 = BitmapFactory.decodeResource(getResources(), R.drawable.simple_img_snowflake_02);

        // createRainDrop picks an index with nextInt(7), which must stay within this array's
        // length.
        snows = new Bitmap[] {snow1, snow2, snow3,snow1,snow4,snow2,snow3};


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        stop();

        // 雪花区域
        mRainRect.set(0, 0, w, h * 3 / 5f);

        // One step with the new area; h of 500 gives a bottom edge of 300, and a flake is created
        // if the interval has passed.
        run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // 绘制雪花
        drawRainDrops(canvas);
        canvas.restore();
    }


    /**
     * Takes a single step and schedules no further ones.
     */
    public void start() {
        run();
    }

    public void stop() {
    }

    /**
     * A bitmap listed twice in snows is recycled on its first visit only, because the isRecycled
     * check skips it the second time. Afterwards the array reference is null, and the flake lists
     * and stack are empty.
     */
    @Override
    public void release() {
        stop();
        if (snows != null) {
            for (Bitmap bitmap : snows) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        snows = null;

        mRemovedRainDrops.clear();
        mRainDrops.clear();
        mRecycler.clear();
    }

    /**
     * Reuses the top of the stack when possible; createRainDrop resets position, slope, speeds and
     * snowType on each reuse.
     */
    private RainDrop obtainRainDrop() {
        if (mRecycler.isEmpty()) {
            return new RainDrop();
        } else {
            return mRecycler.pop();
        }
    }

    /**
     * Null is ignored; at the cap the top entry is discarded before the push, so the stack never
     * exceeds mRainDropMaxNumber.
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
        // 创建雪花
        createRainDrop();
        // 更新雪花下降后的状态
        updateRainDropState();
    }

    /**
     * 创建雪花
     */
    private void createRainDrop() {
        // 当前数量达到设定最大数量 || 降落区域为空 则不创建
        if (mRainDrops.size() >= mRainDropMaxNumber || mRainRect.isEmpty())
            return;

        long time = System.currentTimeMillis();
        // 当前时间 - 上次创建时间 小于 设定的时间间隔 则不创建
        if (time - mRainDropCreationTime < mRainDropCreationInterval)
            return;

        // 最小值不能大于最大值
        if (mRainDropMinLength > mRainDropMaxLength || mRainDropMinSpeed > mRainDropMaxSpeed)
            throw new IllegalArgumentException("The minimum value cannot be greater than the maximum value.");
        // 记录创建时间
        mRainDropCreationTime = time;
        RainDrop drop = obtainRainDrop();
        // 斜率是固定的 因此所有雪花斜率相等
        drop.slope = mRainDropSlope;
        // 每片雪花的XY速度随机
        drop.speedX = mRainDropMinSpeed + mOnlyRandom.nextFloat() * (mRainDropMaxSpeed - mRainDropMinSpeed);
        // speedX lies in [0.2, 0.8). The default slope of -9 turns that into speedY of 1.8 to 7.2
        // px per step, a nearly vertical fall.
        drop.speedY = drop.speedX * Math.abs(drop.slope);
        // 长度与角度未被使用 仅保留随机数的消耗
        float length = mRainDropMinLength + mOnlyRandom.nextInt(mRainDropMaxLength - mRainDropMinLength);
        double radians = Math.toDegrees(Math.atan(drop.slope)) * Math.PI / 180;
        // 雪花图片随机
        drop.snowType = mOnlyRandom.nextInt(7);
        // snowType from nextInt(7) spans every index of snows. x is a whole-pixel offset in [left,
        // left + width), and y starts exactly at the top edge.
        drop.x = mRainRect.left + mOnlyRandom.nextInt((int) mRainRect.width());
        drop.y = mRainRect.top;

        mRainDrops.add(drop);
    }

    /**
     * 更新雪花下降后的状态
     */
    private void updateRainDropState() {
        // Cleared first since it still holds the flakes removed in the last step.
        mRemovedRainDrops.clear();
        for (RainDrop drop : mRainDrops) {
            // 雪花在掉出绘制区域之后 就会被移出 进入缓存 等待重复使用
            if (drop.y > mRainRect.bottom) {
                // Retirement happens as soon as y passes the bottom, with no length margin; with
                // bottom 300 a flake at y 301 is retired. Collecting into a separate list avoids
                // removing during the for-each, which risks ConcurrentModificationException.
                mRemovedRainDrops.add(drop);
                // 缓存雪花
                recycle(drop);
            } else {
                // 掉落路线与斜率有关
                if (drop.slope >= 0) {
                    drop.x += drop.speedX;
                } else {
                    // The default slope is negative, so this branch runs and flakes drift left.
                    drop.x -= drop.speedX;
                }
                drop.y += drop.speedY;
            }
        }
        // 移除被缓存的雪花
        if (!mRemovedRainDrops.isEmpty())
            mRainDrops.removeAll(mRemovedRainDrops);

        // Redraw is requested only while flakes remain.
        if (!mRainDrops.isEmpty())
            invalidate();
    }
    /**
     * Shared across draws; setTranslate replaces the whole matrix for each flake, so no
     * translation carries over from the previous one.
     */
    Matrix matrix = new Matrix();
    /**
     * 绘制雪花
     */
    private void drawRainDrops(Canvas canvas) {
        // Each flake's bitmap is drawn with its top-left corner at x and y, not clipped to the
        // fall area.
        for (RainDrop drop : mRainDrops) {

            Bitmap snow = snows[drop.snowType];
            matrix.setTranslate(drop.x,drop.y);
            canvas.drawBitmap(snow,matrix,mRainPaint);

        }
    }

    /**
     * State of one flake, pooled through mRecycler; snowType indexes snows.
     */
    private class RainDrop {
        // X,Y
        float x, y, slope, speedX, speedY;
        float snowAlpha;
        int snowType;
    }
}
