/*
 * Keeps one shared in-memory copy of the news feed. loadNews fetches info hub items on a
 * background task. createNewsItem converts them and rebuilds both the full list in mNews and the
 * short list in mainNews. When a city id is given, ProxyListener is then told to refresh that
 * city. Readers call obtain() for the shared instance and then getNews or getMainNews, which hand
 * back the live lists themselves.
 */
package com.selrelia.android.weather.main.newstream;

import android.text.TextUtils;

import com.selrelia.android.common.controller.ProxyListener;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.ApplicationContextHolder;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewstreamHelper implements ApplicationContextHolder {

    private static final String TAG = "NewstreamHelper";

    /**
     * Caps how many leading items are copied into mainNews.
     */
    private int mainNewsSize = 5;

    private List<NewsItem> mNews;


    private List<NewsItem> mainNews = new ArrayList<>();  // 新闻列表前5条
    /**
     * Refilled from scratch on each conversion, then copied into a fresh list that becomes mNews.
     */
    private List<NewsItem> tempList = Collections.synchronizedList(new ArrayList<NewsItem>()); // 在刷新的时候做一个临时列表

    private String lastNewsTime = "0";


    /**
     * The static field is built when obtain() first touches Holder, which gives one lazily created
     * shared instance without explicit locking.
     */
    private static final class Holder {
        private static final NewstreamHelper HELPER = new NewstreamHelper();
    }

    public static NewstreamHelper obtain() {
        return Holder.HELPER;
    }

    public NewstreamHelper() {
        LogUtils.d(TAG, "NewstreamHelper: init NewstreamHelper");
        mNews = new ArrayList<>();

    }


    public List<NewsItem> getMainNews() {
        LogUtils.d(TAG, "getMainNews: "+mainNews.size());
        return mainNews;
    }

    public List<NewsItem> getNews() {
        return mNews;
    }


    /**
     * cityId  用于数据加载成功后，应该刷新哪个城市的数据。可以为空。
     */
    public void loadNews(final String cityId) {
        LogUtils.d(TAG, "NewstreamHelper: loadNews cityId=" + cityId);

        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                          List<InfoHubItem> list =  InfoFlowRequestManager.getInstance().requestInfohubData("0");
                        // On a null or empty result, mNews becomes an empty list but mainNews
                        // keeps its previous items and no refresh is sent.
                        if (list != null && list.size() > 0){
                          mNews =   createNewsItem(list);

                            // 在加载完成后，通知 简版界面更新 新闻 。
                            // 其中包含当前和后台的情况.
                            if (!TextUtils.isEmpty(cityId)) {
                                ProxyListener.getIns().onNewstreamRefresh(cityId);
                            }

                        } else {
                            mNews = new ArrayList<>();
                        }
            }


        });


    }





    /**
     *  创建数据
     */
    private List<NewsItem> createNewsItem(List<InfoHubItem> list){
        tempList.clear();
        for (InfoHubItem item : list) {
            NewsItem mNewsItem = new NewsItem();
            List<String> images = item.getImages();
            if (images != null && images.size() > 0) {
                mNewsItem.iconUrl = item.getImages().get(0);
            }
            mNewsItem.title = item.getTitle();
            mNewsItem.desc = item.getDescription();
            mNewsItem.source = item.getSource();
            mNewsItem.time = item.getAdditional().getPublishedAt();
            mNewsItem.link = item.getLink();

            tempList.add(mNewsItem);
        }

        // 先把数据放到 mNews 里,然后再做处理
        mNews = new ArrayList<>(tempList);

        // Example: with 8 fetched items mainNews gets indices 0 to 4; with 3 items it gets all 3.
        // mainNews is cleared only here, so it changes only when the new list is non-empty.
        if (mNews != null && mNews.size() > 0) {
            mainNews.clear();
            for (int i =0; i < mNews.size(); i++) {
                if ( i < mainNewsSize) {
                    mainNews.add( mNews.get(i));
                } else {
                    break;
                }
            }
        }
        return mNews;
    }

}
