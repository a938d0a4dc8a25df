// Stand-in for LoopingViewPager 1.1's LoopingPagerAdapter: pages of a list, with one extra page at each end so the pager can loop.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    protected final Context context;
    protected final List<T> itemList;

    /** isInfinite is accepted for the callers' sake: the pages always loop. */
    public LoopingPagerAdapter(Context context, List<T> itemList, boolean isInfinite) {
        // isInfinite is ignored; in LoopingViewPager, false gives no extra end pages, but here
        // they are always added.
        this.context = context;
        this.itemList = itemList;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /** Page 0 shows the last item and the page after the last shows the first, so the pager can wrap. */
    @Override
    public int getCount() {
        int count = getListCount();
        return count > 0 ? count + 2 : count;
    }

    public int getListPosition(int position) {
        if (getListCount() == 0) return position;
        if (position == 0) return getListCount() - 1;
        if (position == getListCount() + 1) return 0;
        return position - 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        View view = inflateView(0, container, listPosition);
        bindView(view, listPosition, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
