// Stand-in for LoopingViewPager 1.1's LoopingPagerAdapter: pages of a list, with one extra page at each end when infinite.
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
    protected final boolean isInfinite;

    public LoopingPagerAdapter(Context context, List<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    protected int getItemViewType(int listPosition) {
        return 0;
    }

    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    public boolean isInfinite() {
        return isInfinite;
    }

    /** Page 0 shows the last item and the page after the last shows the first, so the pager can wrap. */
    @Override
    public int getCount() {
        int count = getListCount();
        return isInfinite && count > 0 ? count + 2 : count;
    }

    public int getListPosition(int position) {
        if (!isInfinite || getListCount() == 0) return position;
        if (position == 0) return getListCount() - 1;
        if (position == getListCount() + 1) return 0;
        return position - 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        int viewType = getItemViewType(listPosition);
        View view = inflateView(viewType, container, listPosition);
        bindView(view, listPosition, viewType);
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
