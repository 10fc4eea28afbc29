/*
 * Shows one prediction entry of a cached horoscope, picked by the position argument, as a
 * RecyclerView with a header and a content list with native-ad placeholders mixed in.
 * lazyFetchData reads the horoscope from ACache. onViewStateRestored then builds the header and
 * the list, either from saved state or through setDataList, which inserts placeholders and starts
 * one ad load per placeholder. Loaded ads fill free placeholders through updateAdsInList. An
 * observer on the bus key "unlock_event" sets isSlide, which blocks touch scrolling while locked,
 * and on unlock it rebuilds the list with fresh ads; onDetach removes that observer and destroys
 * the attached ads.
 */
package com.drarino.weather.ui.constellation;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.drarino.weather.R;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.databinding.FragmentConstellationBinding;
import com.drarino.weather.event.UnlockEvent;
import com.drarino.weather.model.constellation.Constellation;
import com.drarino.weather.model.constellation.Content;
import com.drarino.weather.model.constellation.HeaderData;
import com.drarino.weather.model.constellation.Prediction;
import com.drarino.weather.ui.base.BaseFragment;
import com.drarino.weather.ui.constellation.adapter.ConstellationAdapter;
import com.drarino.weather.ui.constellation.data.ItemLuckyViewObserver;
import com.drarino.weather.ui.constellation.data.OnFragmentInteractionListener;
import com.drarino.weather.ui.constellation.data.StarChartFetcher;
import com.drarino.weather.ui.weather.adapter.DividerItemDecoration;
import com.drarino.weather.utils.ACache;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.DisplayUtil;
import com.drarino.weather.utils.LiveDataBus;
import com.drarino.weather.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 星座tab的Fragment
 */
public class ConstellationFragment extends BaseFragment implements ItemLuckyViewObserver {
    private static final String TAG = "ConstellationFragment";
    private static final String KEY_POSITION = "position";
    private static final String SAVE_CONTENTLIST = "contentList";
    private ConstellationAdapter mAdapter;
    /**
     * Stays null until lazyFetchData parses the cache, so the unlock observer and
     * onViewStateRestored both check it before use.
     */
    private Constellation mHoroscope;
    /**
     * Index into mHoroscope.getLists() that picks which prediction this fragment shows.
     */
    private int mPosition;
    /**
     * The list last handed to the adapter, placeholders included; it is what onSaveInstanceState
     * writes out.
     */
    private List<Content> contentList;
    /**
     * Set to the opposite of the last unlock event's flag; while true, the touch listener consumes
     * every touch on the list.
     */
    private boolean isSlide = false;
    private RecyclerView mRecyclerView;
    private OnFragmentInteractionListener mListener;
    private ACache mCache;
    private ImageView mLoadingError;
    private FragmentConstellationBinding mBinding;
    private LiveDataBus.BusMutableLiveData mLiveData;
    private Observer<UnlockEvent> mObserver;
    /**
     * setDataList alternates between these two ids for the placeholders it inserts between items.
     */
    private List<String> adId = new ArrayList<>(Arrays.asList("warnNative1", "warnNative2"));

    private void initClickView() {
        mAdapter.setOnItemListener(
            new ConstellationAdapter.OnItemListener() {
                @Override
                public void onItemLuckyClicked() {
                    ConstellationFragment.this.notifyActivityClicked();

                }
            });
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        // newInstance stores the position as a Serializable Integer; without those arguments this
        // line throws.
        mPosition = (Integer) getArguments().getSerializable(KEY_POSITION);
        mCache = ACache.get(getActivity());
        mRecyclerView = mBinding.constellationView;
        mLoadingError = mBinding.loadingError;
        View headerView = inflater.inflate(R.layout.header_layout, container, false);
        // The adapter starts with no items; data arrives later from onViewStateRestored or from an
        // unlock event.
        mAdapter = new ConstellationAdapter(R.layout.item_constrllation, null);
        mAdapter.setHeaderView(headerView);
        mAdapter.setItemLuckyViewObserver(this);
        setLayoutManager();
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DisplayUtil
            .createDrawableShape(getContext(), -1, -1,
                ContextCompat.getColor(getContext(), R.color.head_divider),
                -1, 20));
        mRecyclerView.addItemDecoration(itemDecoration);
        // Has to run after mRecyclerView is assigned, because it attaches the touch listener to
        // that view.
        setRecycleViewSlid();
    }

    /**
     * Each id gets its own OpNativeAd with its own callback, so ads can finish loading in any
     * order.
     */
    private void loadNativeAds(List<String> adId) {
        if (getContext() == null) {
            return;
        }
        if (CollectionUtils.isEmpty(adId)) {
            return;
        }
        for (String id : adId) {
            OpNativeAd nativeAd = new OpNativeAd(getContext(), AdsSDKInfo.getPlacementID(id));
            nativeAd.loadAd();
            nativeAd.setListener(new OpNativeAd.NativeAdListener() {
                @Override
                public void adLoad() {
                    // The callback can fire without a ready ad; only a ready ad is handed on to a
                    // placeholder.
                    if (nativeAd.isAdReady()) {
                        updateAdsInList(nativeAd);
                    }
                    LogUtils.d(TAG, "方法：adLoad: mPosition" + mPosition);

                }
            });
        }

    }

    public static ConstellationFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_POSITION, position);
        ConstellationFragment fragment = new ConstellationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void notifyActivityClicked() {
        if (mListener != null) {
            mListener.onFragmentClicked();
        }
    }

    private List<Content> setDataList(List<Content> originContentList) {
        // While locked, no placeholders are inserted and no ads are requested; the input list is
        // returned as is.
        if (isSlide) {
            mAdapter.notifyDataSetChanged();
            return originContentList;
        }
        List<Content> newContentList = new ArrayList<>();
        List<String> nativeAdList = new ArrayList<>();
        // A placeholder goes before each even index above 0; for 5 items this gives
        // c0,c1,P(warnNative2),c2,c3,P(warnNative1),c4.
        for (int i = 0; i < originContentList.size(); i++) {
            if (i != 0 && i % 2 == 0) {
                Content container = new Content();
                container.setPlaceholder(true);
                newContentList.add(container);
                nativeAdList.add(adId.get((i / 2) % 2));
            }
            newContentList.add(originContentList.get(i));
        }
        // Adds a trailing placeholder loaded with "homeNative1", so the 5-item example ends with
        // c4,P. An empty input adds nothing, and loadNativeAds then returns early.
        if ((newContentList.size() > 0) && (!newContentList.get(newContentList.size() - 1).isPlaceholder())) {
            Content container = new Content();
            container.setPlaceholder(true);
            newContentList.add(container);
            nativeAdList.add("homeNative1");
        }
        loadNativeAds(nativeAdList);
        return newContentList;
    }

    private void setLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void setRecycleViewSlid() {
        // The bus entry is fetched once and reused when the view is created again.
        if (mLiveData == null) {
            mLiveData = (LiveDataBus.BusMutableLiveData) LiveDataBus.get().with("unlock_event", UnlockEvent.class);
        }
        // Removes the observer from an earlier call so that a recreated view does not leave two
        // observers on the same bus key.
        if (mObserver != null) {
            mLiveData.removeObserver(mObserver);
        }
        mObserver = new Observer<UnlockEvent>() {
            @Override
            public void onChanged(UnlockEvent unlockEvent) {
                ConstellationFragment.this.isSlide = !unlockEvent.isUnlock();
                if (unlockEvent.isUnlock() && mHoroscope != null && mHoroscope.getLists() != null && mHoroscope.getLists().get(mPosition) != null) {
                    // Ads on the current items are destroyed before the list is replaced;
                    // otherwise the new list would no longer hold them and onDetach could not
                    // reach them.
                    for (Object item : mAdapter.getData()) {
                        Content old = (Content) item;
                        if (old != null && old.getAd() != null) {
                            old.getAd().destroy();
                        }
                    }
                    contentList = setDataList(mHoroscope.getLists().get(mPosition).getContents());
                    mAdapter.setNewData(contentList);
                }
            }
        };
        mLiveData.observeForever(mObserver);
        // Returning true consumes the event, so the RecyclerView never scrolls while isSlide is
        // true.
        mRecyclerView.setOnTouchListener((v, event) -> {
            return isSlide;
        });
    }

    /**
     * Only the first placeholder still without an ad is filled, then the loop stops; an ad that
     * arrives when every placeholder is filled is not attached and is destroyed.
     */
    private void updateAdsInList(OpNativeAd nativeAd) {
        LogUtils.d(TAG, "方法：updateAdsInList: " + nativeAd);
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            Content content = (Content) mAdapter.getData().get(i);
            if (content.isPlaceholder()) {
                if (content.getAd() == null) {
                    content.setAd(nativeAd);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }

        }
        nativeAd.destroy();
    }

    @Override
    protected void lazyFetchData() {
        // The cache key joins the horoscope language and the constellation tag, so each language
        // and sign pair has its own entry.
        String horoscopeCache = AppUtil.getHoroscopeLanguage() + StarChartFetcher.getConstellationTag();

        mHoroscope = Constellation.fromJson(mCache.getAsString(horoscopeCache));
        // A null result shows the error view instead of the list, and the item click listener is
        // not installed.
        if (mHoroscope == null) {
            mLoadingError.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            initClickView();
            mLoadingError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; otherwise attaching
        // throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Installs a new vertical LinearLayoutManager and redraws, so the list is laid out again
        // after the configuration changes.
        setLayoutManager();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        mBinding = FragmentConstellationBinding.inflate(inflater, container, false);
        ConstraintLayout view = mBinding.getRoot();
        initView(inflater, container);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // observeForever is not tied to any lifecycle, so the observer has to be removed here or
        // it keeps receiving events after detach.
        if (mLiveData != null) {
            mLiveData.removeObserver(mObserver);
            mLiveData = null;
        }
        if (mAdapter == null) {
            return;
        }
        // Destroys every ad still attached to a placeholder, skipping null items and placeholders
        // that have no ad.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            Content content = (Content) mAdapter.getData().get(i);
            if (content == null) {
                continue;
            }
            if (content.getAd() == null) {
                continue;
            }
            content.getAd().destroy();
        }
    }

    @Override
    public void onItemLuckyViewClicked() {
        if (mAdapter != null) {
            mAdapter.updateImageView();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d(TAG, "onSaveInstanceState");
        // Only a non-empty list is saved, and it is cast to Serializable, so its Content items are
        // written out with it.
        if (!CollectionUtils.isEmpty(contentList)) {
            outState.putSerializable(SAVE_CONTENTLIST, (Serializable) contentList);
        }

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        LogUtils.d(TAG, "onViewStateRestored");
        boolean isHaveSaveInstance = false;
        // Any saved bundle counts as restored state: the saved list is used as is, and setDataList
        // is not run, so no new ads are requested.
        if (savedInstanceState != null) {
            isHaveSaveInstance = true;
            contentList = (List<Content>) savedInstanceState.getSerializable(SAVE_CONTENTLIST);
        }
        // Header and list are only filled once lazyFetchData has loaded the horoscope.
        if (mHoroscope != null) {
            Prediction p = mHoroscope.getLists().get(mPosition);
            HeaderData headerData = new HeaderData();
            headerData.setLabel(p.getLabel());
            headerData.setGoodCompatibility(p.getGoodCompatibility());
            headerData.setLuckyColor(p.getLuckyColor());
            headerData.setLuckyNumber(p.getLuckyNumber());
            headerData.setText(p.getText());
            headerData.setGroupKey(p.getGroupKey());
            mAdapter.setHeaderData(headerData);
            if (!isHaveSaveInstance) {
                contentList = setDataList(p.getContents());
            }
            mAdapter.setNewData(contentList);
        }

    }


}
