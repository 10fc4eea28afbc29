/*
 * Supplies a fixed number of ConstellationFragment pages to a ViewPager2 and keeps a list of
 * lucky-view observers. Every fragment created for a page is registered as an observer.
 * notifyObservers then calls onItemLuckyViewClicked on each fragment registered so far that has
 * not been removed.
 */
package com.drarino.weather.ui.constellation.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.drarino.weather.ui.constellation.ConstellationFragment;
import com.drarino.weather.ui.constellation.data.ItemLuckyViewObserver;

import java.util.ArrayList;
import java.util.List;

public class ViewpagerAdapter extends FragmentStateAdapter {

    /**
     * The page count is fixed at construction.
     */
    private int itemCount;
    private List<ItemLuckyViewObserver> observers;

    public ViewpagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int itemCount) {
        super(fragmentManager, lifecycle);
        this.itemCount = itemCount;
        observers = new ArrayList<>();
    }

    public void addObserver(ItemLuckyViewObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(ItemLuckyViewObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers() {
        for (ItemLuckyViewObserver observer : observers) {
            observer.onItemLuckyViewClicked();
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ConstellationFragment fragment = ConstellationFragment.newInstance(position);
        addObserver(fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }


}
