/*
 * FragmentPagerAdapter finds existing fragments by the id from getItemId, so this adapter keeps an
 * identity map from fragment to id plus a set of every id ever handed out. getItemPosition reports
 * POSITION_NONE for fragments no longer in the list, which makes ViewPager call destroyItem;
 * destroyItem queues those fragments, and finishUpdate removes them in one transaction after the
 * base class commits its own. notifyDataSetChanged prunes the map before the pager asks for
 * positions again.
 */
package com.tortelin.czeducation.adapters.viewpagerAdapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment 页面的 ViewPager 适配器，页面就是传入的 fragment 列表。
 * <p>
 * 列表可以在外面增删（之后调用 notifyDataSetChanged），也可以用 setFragments 整个替换：
 * 每个 fragment 有自己的 item id（第一次出现时尽量用它的位置，以便页面重建后找回原来的 fragment），
 * 所以换进来的新 fragment 不会被当成同一位置上的旧 fragment；已经不在列表中的旧页面会从 FragmentManager 中移除。
 */
public class NormalViewPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    protected List<Fragment> fragments;

    /**
     * Keyed by identity rather than equals, so two fragments that compare equal still get separate
     * ids.
     */
    private final Map<Fragment, Long> itemIds = new IdentityHashMap<>();
    /**
     * Never shrinks: an id stays reserved after its fragment leaves itemIds, so it is never given
     * to a different fragment.
     */
    private final Set<Long> usedIds = new HashSet<>();
    /**
     * Starting point for ids that cannot reuse a position; newId skips any value already in
     * usedIds, including one that came from a large position.
     */
    private long nextId = 100000;
    /**
     * 本次更新中销毁、且已不在列表里的页面，finishUpdate 时移除
     */
    private final List<Fragment> staleFragments = new ArrayList<>();

    public NormalViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    /**
     * 换成一组新的页面
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // Fragments missing from the new list drop their ids in notifyDataSetChanged and report
        // POSITION_NONE, so the pager destroys them.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        Fragment fragment = fragments.get(position);
        Long id = itemIds.get(fragment);
        if (id == null) {
            // The first time a fragment is seen it takes its position as id unless that id is
            // already used, e.g. replacing the list and asking again for position 0 gives 100000,
            // or the next unused value.
            id = usedIds.contains((long) position) ? newId() : (long) position;
            usedIds.add(id);
            itemIds.put(fragment, id);
        }
        return id;
    }

    private long newId() {
        while (usedIds.contains(nextId)) {
            nextId++;
        }
        // Post-increment returns the free value and moves nextId past it.
        return nextId++;
    }

    private int indexOf(Object object) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                // Reference comparison, matching the identity map used for ids.
                if (fragments.get(i) == object) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = indexOf(object);
        // A kept fragment reports its current index so the pager can move it; anything else gets
        // POSITION_NONE and is destroyed.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // 不再使用的 fragment 不必记住 id（id 本身不再复用）
        Iterator<Fragment> iterator = itemIds.keySet().iterator();
        // Entries are removed through the iterator, which is the way to delete from the key set
        // while walking it without a ConcurrentModificationException.
        while (iterator.hasNext()) {
            if (indexOf(iterator.next()) < 0) {
                iterator.remove();
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // super.destroyItem only detaches the fragment; one that has also left the list is queued
        // here so finishUpdate can remove it.
        if (indexOf(object) < 0) {
            staleFragments.add((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // The base class commits its own detach and attach transaction first, so the remove below
        // acts on fragments that are already detached.
        super.finishUpdate(container);
        if (!staleFragments.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : staleFragments) {
                // Fragments that belong to another FragmentManager, or to none, are skipped
                // because this manager cannot remove them.
                if (fragment.getFragmentManager() == fragmentManager) {
                    transaction.remove(fragment);
                }
            }
            staleFragments.clear();
            // Executes right away and tolerates state loss, so the removal goes through even after
            // the activity has saved its state.
            transaction.commitNowAllowingStateLoss();
        }
    }
}
