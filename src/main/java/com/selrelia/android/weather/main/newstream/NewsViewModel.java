/*
 * Loads news on a background task and exposes it as LiveData. getData asks InfoFlowRequestManager
 * for info hub items, passing the stored "infohubad" preference string as the argument. It
 * converts the result with createNewsItem and posts the list into mNewsItem, which UI code
 * observes through getNewsItem.
 */
package com.selrelia.android.weather.main.newstream;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public class NewsViewModel extends AndroidViewModel {
    /**
     * Written only through postValue from the background task, so observers receive each new list
     * on the main thread.
     */
    MutableLiveData<List<NewsItem>> mNewsItem = new MutableLiveData<>();

    public NewsViewModel(@NonNull Application application) {
        super(application);
    }


    public void getData(boolean isRefresh) {
        TaskScheduler.execute(() -> {
          List<InfoHubItem> list =  InfoFlowRequestManager.getInstance().requestInfohubData(PreferencesUtils.getStringPreference(getApplication(), "infohubad"));
          List<NewsItem> newsDatas = createNewsItem(list,isRefresh);
          // postValue is used rather than setValue because this runs off the main thread; each
          // call replaces the whole list.
          mNewsItem.postValue(newsDatas);
        });
    }


    private List<NewsItem> createNewsItem(List<InfoHubItem> list,boolean isRefresh){
        List<NewsItem> mNews = new ArrayList<>();
        // Keeps the order of the fetched items, and an empty list gives an empty result. Only the
        // first image becomes the icon; items without images keep the default iconUrl.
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
            mNewsItem.isWhitebgColor = true;
            mNews.add(mNewsItem);
        }
        return mNews;
    }

    public LiveData<List<NewsItem>> getNewsItem() {
        return mNewsItem;
    }
}
