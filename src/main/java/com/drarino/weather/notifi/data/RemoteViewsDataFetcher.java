/*
 * Builds the UV-index notification views from weather life-type data and hands one out by
 * position. A single shared instance keeps removeViewsList, which getRandomRemoteViews rebuilds
 * from the first life-type group on every call before indexing into it, so all callers read and
 * replace the same list. Each of the five builder methods inflates its own layout, switching to an
 * alternate layout when isExpanded is true, and fills in text, an icon or a picture. Only the
 * first builder uses the bean's level; the other four show fixed strings.
 */
package com.drarino.weather.notifi.data;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.drarino.weather.R;
import com.drarino.weather.model.heweather.LifeTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * UVIndex tip
 * 数据提供者
 */
public class RemoteViewsDataFetcher {
    private static final String TAG = "NotificationDataFetcher";
    /**
     * Created lazily on the first getInstance call. Because getInstance is itself synchronized,
     * callers are already serialized before the inner check runs.
     */
    private static volatile RemoteViewsDataFetcher sInstance;
    /**
     * After a rebuild that found a type "5" bean, holds five entries in a fixed order: level view,
     * then variants 1, 2, 3 and 4. The position argument indexes into this order.
     */
    public List<RemoteViews> removeViewsList = new ArrayList<>();

    private RemoteViewsDataFetcher() {

    }

    public static synchronized RemoteViewsDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (RemoteViewsDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new RemoteViewsDataFetcher();
                }
            }
        }
        return sInstance;
    }


    private void initUvIndexRemoveViewList(Context context, List<LifeTypeBean> lifeTypes, boolean isExpanded) {
        // Only beans whose type is "5" trigger a rebuild. If none match, the list stays as a
        // previous call left it, or empty on first use.
        for (LifeTypeBean lifeTypeBean : lifeTypes) {
            if (lifeTypeBean != null && lifeTypeBean.getType().equals("5")) {
                // Clearing first keeps the list at exactly five entries. If there are several type
                // "5" beans, the last one's level ends up in entry 0.
                removeViewsList.clear();
                removeViewsList.add(getUvIndexRemoteviews(context, lifeTypeBean, isExpanded));
                removeViewsList.add(getUvIndexRemoteviews1(context, isExpanded));
                removeViewsList.add(getUvIndexRemoteviews2(context, isExpanded));
                removeViewsList.add(getUvIndexRemoteviews3(context, isExpanded));
                removeViewsList.add(getUvIndexRemoteviews4(context, isExpanded));
            }

        }
    }


    /**
     * setViewLayoutHeight exists only from API 31. It takes pixels, hence the dp2px conversion:
     * at density 2.0, 115dp becomes 230px.
     */
    private void setLayoutHeight(RemoteViews remoteViews) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews.setViewLayoutHeight(R.id.layout, ConvertUtils.dp2px(115), TypedValue.COMPLEX_UNIT_PX);
        }
    }


    /**
     * Returns 0 before any rebuild and 5 after one.
     */
    public int getListSize() {
        return removeViewsList.size();
    }

    public RemoteViews getRandomRemoteViews(Context context, NotificationDataFetcher.NotificationData data, boolean isExpanded, int position) {
        // Only the first life-type group is searched, and the list is rebuilt before indexing, so
        // position must be 0 to 4. An empty lifeTypes list, or a rebuild that leaves the list
        // empty, makes a get call throw IndexOutOfBoundsException.
        initUvIndexRemoveViewList(context, data.lifeTypes.get(0).getTypeList(), isExpanded);
        return removeViewsList.get(position);


    }

    public RemoteViews getUvIndexRemoteviews(Context context, LifeTypeBean bean, boolean isExpanded) {
        int layout = R.layout.notification_index;
        // Expanded requests use retract_notification instead of notification_index. The text gets
        // the bean's level through the index_ult format string.
        if (isExpanded) {
            layout = R.layout.retract_notification;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layout);
        remoteViews.setTextViewText(R.id.text, context.getString(R.string.index_ult, bean.getLevel()));
        remoteViews.setViewVisibility(R.id.icon, View.VISIBLE);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.index_ult);
        return remoteViews;
    }


    public RemoteViews getUvIndexRemoteviews1(Context context, boolean isExpanded) {
        int layout = R.layout.notifi_uv_1;
        if (isExpanded) {
            layout = R.layout.notifi_uv_retract_1;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layout);
        remoteViews.setTextViewText(R.id.text, context.getString(R.string.index_ult_1));
        // Unlike the next three builders, this one leaves the sure label unset on the expanded
        // layout.
        if (!isExpanded)
            remoteViews.setTextViewText(R.id.sure, context.getString(R.string.details));
        return remoteViews;
    }

    public RemoteViews getUvIndexRemoteviews2(Context context, boolean isExpanded) {
        int layout = R.layout.notifi_uv_2;
        if (isExpanded) {
            layout = R.layout.notifi_uv_retract_1;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layout);
        remoteViews.setTextViewText(R.id.text, context.getString(R.string.index_ult_2));
        remoteViews.setTextViewText(R.id.sure, context.getString(R.string.details));
        remoteViews.setViewVisibility(R.id.sure, View.VISIBLE);
        return remoteViews;
    }

    public RemoteViews getUvIndexRemoteviews3(Context context, boolean isExpanded) {
        int layout = R.layout.notifi_uv_3;
        if (isExpanded) {
            layout = R.layout.notifi_uv_retract_1;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layout);
        // The expanded layout puts the title string in the main text and the collapsed one shows
        // the body text. title_text gets the title in both cases.
        if (isExpanded) {
            remoteViews.setTextViewText(R.id.text, context.getString(R.string.index_ult_title_3));
        } else {
            remoteViews.setTextViewText(R.id.text, context.getString(R.string.index_ult_3));
        }
        remoteViews.setTextViewText(R.id.sure, context.getString(R.string.details));
        remoteViews.setTextViewText(R.id.title_text, context.getString(R.string.index_ult_title_3));
        remoteViews.setViewVisibility(R.id.sure, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.opera_tip, View.VISIBLE);
        return remoteViews;
    }

    public RemoteViews getUvIndexRemoteviews4(Context context, boolean isExpanded) {
        int layout = R.layout.notifi_uv_4;
        if (isExpanded) {
            layout = R.layout.notifi_uv_retract_2;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layout);
        remoteViews.setTextViewText(R.id.text, context.getString(R.string.index_ult_4));
        remoteViews.setTextViewText(R.id.sure, context.getString(R.string.details));
        remoteViews.setViewVisibility(R.id.sure, View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The eight radii are read as x and y pairs for the four corners and alternate by
            // index parity, giving {10, 20, 10, 20, 10, 20, 10, 20}. Rounding is applied only on
            // API 31 and above; older versions get the plain bitmap.
            float[] radius = new float[8];
            int i = 0;
            while (i < radius.length) {
                radius[i] = i % 2 == 0 ? 10.0f : 20.0f;
                i++;
            }
            remoteViews.setImageViewBitmap(R.id.big_picture, ImageUtils.toRoundCorner(ImageUtils.getBitmap(R.mipmap.index_ult_4), radius, 0, 0));
        } else {
            remoteViews.setImageViewBitmap(R.id.big_picture, ImageUtils.getBitmap(R.mipmap.index_ult_4));
        }
        return remoteViews;
    }


}
