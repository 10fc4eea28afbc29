/*
 * Shows the saved cities as weather cards, lets the user search for and add cities and reorder
 * them by dragging, then hands a chosen city id and a changed flag back to the caller. Typing in
 * the search view runs queryCity, which cancels the previous request and fills the suggestion
 * list. Tapping a suggestion runs addCity, which writes the city to the database and appends it to
 * the card list. Drags, moves, removals and additions set dataChanged, and onBackPressed then
 * writes the new order to the database as cityIndex values before returning the result.
 */
package com.drarino.weather.ui.weather;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.drarino.weather.Dao.RxDataBase;
import com.drarino.weather.R;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpBannerAd;
import com.drarino.weather.databinding.ActivityCityManageBinding;
import com.drarino.weather.model.WeatherCity;
import com.drarino.weather.model.heweather.CityBean;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.base.BaseActivity;
import com.drarino.weather.ui.weather.adapter.CardWeatherAdapter;
import com.drarino.weather.ui.weather.adapter.CitySearchSuggestionAdapter;
import com.drarino.weather.ui.weather.adapter.StaggeredGridSpacingItemDecoration;
import com.drarino.weather.ui.weather.data.CityFetcher;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.RemoteConfig;
import com.drarino.weather.utils.ToastUtil;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CityManageActivity extends BaseActivity {

    // Intent extra：选中城市id
    public final static String EXTRA_SELECTED_CITY = "extra_selected_city";
    // Intent extra数据变更回调标识
    public final static String EXTRA_DATA_CHANGED = "extra_data_changed";
    /**
     * addCity refuses a new city once the adapter holds this many cards, and the pinned first card
     * counts toward the limit.
     */
    private static final int MAX_CITY_CNT = 8;
    private static final int REQUEST_CHOOSE_CITY = 114;
    private CardWeatherAdapter adapter;
    private String selectedCityId;//选中城市id
    /**
     * Tells onBackPressed whether to rewrite the stored cityIndex values, and is returned to the
     * caller as EXTRA_DATA_CHANGED.
     */
    private boolean dataChanged = false;
    /**
     * Set when a drag starts and compared with the end position, so a drag that lands where it
     * began is not counted as a change.
     */
    private int dragStartPosition = 0;

    private FrameLayout container;
    /**
     * Replaced by loadBannerAd, which destroys the previous instance first, and destroyed in
     * onDestroy.
     */
    private OpBannerAd mOpBannerAd;

    private CitySearchSuggestionAdapter suggestionAdapter;
    private ActivityCityManageBinding binding;
    /**
     * Created once and reused, so removing and re-adding this same instance on each layout change
     * never stacks the spacing twice.
     */
    private RecyclerView.ItemDecoration mItemDecoration;
    /**
     * Remote-config flag. When false, the banner loads once at the end of initViews. When true, it
     * loads from updateLayoutManager instead, which after initViews runs only from the orientation
     * callbacks.
     */
    private boolean isRequestAd;
    /**
     * The suggestion request in flight, kept so the next query can cancel it.
     */
    private Subscription querySubscription;

    @Override
    protected ViewBinding getLayoutViewBinding() {
        // Inflated only once, so repeated calls return the same binding. initViews reads the field
        // directly, so this must have run before it.
        if (binding == null) {
            binding = ActivityCityManageBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle(getString(R.string.activity_label_city));
        setToolBarColor(R.color.black);
        BarUtils.setStatusBarLightMode(this, true);

        DrarinoStatsReporter.getInstance().createCityEvent(this);

        binding.searchView.setFocusable(true);
        binding.searchView.setFocusableInTouchMode(true);
        binding.searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, final boolean hasFocus) {
                // Clearing the query here goes through onQueryTextChange to queryCity(""), which
                // empties the suggestions while they fade out.
                if (!hasFocus) {
                    binding.searchView.setQuery("", false);
                }
                ObjectAnimator objectAnimator = null;
                if (hasFocus) {
                    objectAnimator = ObjectAnimator.ofFloat(binding.searchSuggestions, "alpha", 0f, 1f);
                } else {
                    objectAnimator = ObjectAnimator.ofFloat(binding.searchSuggestions, "alpha", 1f, 0f);
                }
                objectAnimator.setDuration(200);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Making the list visible at the start lets the fade-in be seen. For a
                        // fade-out the list is already visible.
                        binding.searchSuggestions.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The list is hidden only after the fade-out ends, so it does not vanish
                        // mid-animation.
                        if (!hasFocus) {
                            binding.searchSuggestions.setVisibility(View.GONE);
                            binding.searchView.setQuery("", false);
                        }
                    }
                });
                objectAnimator.start();
            }
        });
        binding.searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });
        // Both a submitted query and every single edit trigger a lookup. Returning true marks the
        // event as handled.
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                queryCity(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                queryCity(query);
                return true;
            }
        });

        // Starts with no data. updateSuggestionCitys supplies the search results.
        suggestionAdapter = new CitySearchSuggestionAdapter(R.layout.item_card_city_suggestion, null);
        binding.searchSuggestions.setLayoutManager(new LinearLayoutManager(this));
        binding.searchSuggestions.setAdapter(suggestionAdapter);
        suggestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CityBean.Location location = (CityBean.Location) adapter.getItem(position);
                addCity(location);
            }
        });

        adapter = new CardWeatherAdapter(R.layout.item_card_weather, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // This runs before isRequestAd and container are assigned, so at this point only the
        // layout manager is set and no ad is requested.
        updateLayoutManager();
        binding.rvCityList.setAdapter(adapter);
        //--------------- 拖拽功能开始
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter) {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The card at position 0 is pinned: it can be neither dragged nor swiped.
                if (viewHolder.getAdapterPosition() == 0) {
                    return makeMovementFlags(0, 0);
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // This also stops other cards from being dropped onto position 0, so the first
                // card keeps its place.
                if (source.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                    return false;
                }
                return super.onMove(recyclerView, source, target);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvCityList);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        // Drags start from the card_root view, and the last argument makes them start on a long
        // press.
        adapter.enableDragItem(itemTouchHelper, R.id.card_root, true);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                dragStartPosition = position;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                // Example: a drag that starts at position 2 and ends at 2 leaves dataChanged
                // unchanged, while one that ends at 3 sets it.
                if (dragStartPosition != position) {
                    dataChanged = true;
                }
            }
        });
        // 关闭滑动删除
        adapter.disableSwipeItem();
        adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }
        });
        adapter.setOnItemListener(new CardWeatherAdapter.OnItemListener() {

            @Override
            public void onItemMoved(WeatherCity fromItem, WeatherCity toItem) {
                dataChanged = true;
            }

            @Override
            public void onItemRemoved(WeatherCity city) {
                // The database row is deleted by city name, not by city id.
                RxDataBase.deleteWeatherCity(city.getCityName());
                dataChanged = true;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a card records its id and leaves through onBackPressed, which also saves
                // any reordering.
                selectedCityId = ((WeatherCity) adapter.getItem(position)).getCityId();
                onBackPressed();
            }
        });
        //--------------- 拖拽功能结束

        container = binding.adBanner;
        isRequestAd = RemoteConfig.getInstance().getBoolean("ads.bannerAdRequest");
        if (!isRequestAd) {
            loadBannerAd();
        }
    }

    @Override
    protected void horizontalUI() {
        updateLayoutManager();
    }

    @Override
    protected void verticalUI() {
        updateLayoutManager();
    }

    @Override
    protected void loadData() {
        // Rows are ordered by the cityIndex column and delivered on the main thread. An error is
        // only logged, which leaves the card list empty.
        RxDataBase.getAllWeatherCityOrderBy("cityIndex").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<WeatherCity>>() {
            @Override
            public void call(List<WeatherCity> cityList) {
                adapter.setNewData(cityList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                LogUtils.d("CityManageActivity", "requestCheckLocationChanged: error:" + t.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the search view has focus, back only closes the search and stays on this screen.
        if (binding.searchView.hasFocus()) {
            closeSearchView();
            return;
        }
        // Positions 1 and up get descending indices starting from the list size, and position 0
        // keeps its stored index. Example with 4 cards: positions 1, 2 and 3 get indices 3, 2 and
        // 1.
        if (adapter.getData() != null && dataChanged) {
            int cityIndexBase = adapter.getData().size();
            for (int i = 1; i < adapter.getData().size(); i++) {
                WeatherCity cityItem = adapter.getItem(i);
                RxDataBase.updateWeatherCityIndex(cityItem.getCityName(), cityIndexBase - i);
            }
        }
        // The result is always RESULT_OK. The selected id is null unless a card was tapped.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_SELECTED_CITY, selectedCityId);
        returnIntent.putExtra(EXTRA_DATA_CHANGED, dataChanged);
        setResult(RESULT_OK, returnIntent);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the stats event on every onStart, not only on first creation.
        DrarinoStatsReporter.getInstance().startCityEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOpBannerAd != null) {
            mOpBannerAd.destroy();
        }
    }

    private void closeSearchView() {
        // Collapsing the view and then clearing focus fires the focus listener, which fades the
        // suggestions out and clears the query.
        binding.searchView.setIconified(true);
        binding.searchView.clearFocus();
    }

    private void queryCity(String q) {
        // Cancelling the earlier request keeps a slow response to an older query from overwriting
        // newer suggestions.
        if (querySubscription != null) {
            querySubscription.unsubscribe();
            querySubscription = null;
        }
        if (TextUtils.isEmpty(q)) {
            // An empty CityBean replaces the suggestions without making a network request.
            updateSuggestionCitys(new CityBean());
        } else {
            // Every keystroke starts its own request and cancels the previous one. Errors are
            // ignored, which leaves the current suggestions shown.
            querySubscription = new CityFetcher().requestQueryCity(q).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CityBean>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onNext(CityBean cityBean) {
                    updateSuggestionCitys(cityBean);
                }
            });
        }
    }

    private void updateLayoutManager() {
        // The two-column staggered grid is used only on a tablet in landscape for which
        // AppUtil.isLittePad is false. Every other case gets a single-column list.
        if (DeviceUtils.isTablet() && !AppUtil.isLittePad() && ScreenUtils.isLandscape()) {
            binding.rvCityList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            if (mItemDecoration == null) {
                // Two spans with a 10dp gap converted to pixels.
                mItemDecoration = new StaggeredGridSpacingItemDecoration(2, ConvertUtils.dp2px(10f), 0, true);
            }
            // Removing before adding keeps at most one copy of the decoration attached across
            // repeated calls.
            binding.rvCityList.removeItemDecoration(mItemDecoration);
            binding.rvCityList.addItemDecoration(mItemDecoration);
        } else {
            binding.rvCityList.setLayoutManager(new LinearLayoutManager(this));
            binding.rvCityList.removeItemDecoration(mItemDecoration);
        }
        // With the flag on, every layout change reloads the banner. Otherwise an existing banner
        // is only asked to lay itself out again.
        if (isRequestAd) {
            loadBannerAd();
        } else if (mOpBannerAd != null) {
            mOpBannerAd.requestLayout();
        }
    }

    private void updateSuggestionCitys(CityBean cityBean) {
        suggestionAdapter.setNewData(cityBean.getLocation());
    }

    private void addCity(CityBean.Location location) {
        // The search closes even when the city is then rejected as over the limit or already
        // added.
        closeSearchView();
        if (adapter.getItemCount() >= MAX_CITY_CNT) {
            ToastUtil.showLong(getString(R.string.city_over_max, MAX_CITY_CNT));
            return;
        }
        if (hasAdded(location.getId())) {
            return;
        }

        // The new index sits below the last card's index. Examples: an empty list gives 0, one
        // card gives 1, and a last card with index 2 gives 1. This matches the descending order
        // written in onBackPressed.
        int cityIndex = adapter.getData().size();
        if (cityIndex > 1) {
            cityIndex = adapter.getItem(cityIndex - 1).getCityIndex() - 1;
        }
        WeatherCity cityItem = new WeatherCity();
        cityItem.setCityIndex(cityIndex);
        cityItem.setCityName(location.getName());
        cityItem.setCityId(location.getId());
        // The city is stored in the database straight away, not on leaving, and then appended to
        // the end of the card list.
        RxDataBase.insertWeatherCity(cityItem);
        adapter.addData(cityItem);
        dataChanged = true;
    }

    private boolean hasAdded(String cityId) {
        // Duplicates are detected by city id across all current cards.
        for (WeatherCity cityItem : adapter.getData()) {
            if (cityItem.getCityId().equals(cityId)) {
                return true;
            }
        }
        return false;
    }

    private void loadBannerAd() {
        // container is assigned late in initViews, so any earlier call does nothing.
        if (container == null) {
            return;
        }
        if (mOpBannerAd != null) {
            // The existing banner is destroyed before the replacement is created.
            mOpBannerAd.destroy();
        }
        String placementID = AdsSDKInfo.getPlacementID("cityBanner");
        // No banner is created when the "cityBanner" placement id is empty.
        if (!TextUtils.isEmpty(placementID)) {
            mOpBannerAd = new OpBannerAd(this);
            mOpBannerAd.setPlacementId(placementID);
            mOpBannerAd.showAd(this, container);
        }
    }
}
