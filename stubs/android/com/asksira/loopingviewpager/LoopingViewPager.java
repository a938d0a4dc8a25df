// Stand-in for LoopingViewPager 1.1: a ViewPager that wraps from the last page to the first and back, reporting list positions.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    public interface IndicatorPageChangeListener {

        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    private IndicatorPageChangeListener indicatorPageChangeListener;

    public LoopingViewPager(Context context, AttributeSet attrs) {
        // Attributes LoopingViewPager reads from XML, such as isInfinite and autoScroll, are
        // ignored here: no auto-scrolling, always looping.
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener == null || positionOffset == 0f) return;
                // Moving forward from the current page selects the next one; moving back selects the page before.
                if (position == getCurrentItem()) {
                    indicatorPageChangeListener.onIndicatorProgress(toListPosition(position + 1), positionOffset);
                } else {
                    indicatorPageChangeListener.onIndicatorProgress(toListPosition(position), 1f - positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener == null) return;
                indicatorPageChangeListener.onIndicatorProgress(toListPosition(position), 1f);
                indicatorPageChangeListener.onIndicatorPageChange(toListPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LoopingPagerAdapter<?> looping = (LoopingPagerAdapter<?>) getAdapter();
                if (state != SCROLL_STATE_IDLE || looping.getListCount() == 0) return;
                // Resting on an extra end page: jump to the real page it shows.
                if (getCurrentItem() == 0) setCurrentItem(looping.getListCount(), false);
                else if (getCurrentItem() == looping.getListCount() + 1) setCurrentItem(1, false);
            }
        });
    }

    private int toListPosition(int position) {
        return ((LoopingPagerAdapter<?>) getAdapter()).getListPosition(position);
    }

    /** The adapter starts on its first real page. */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (((LoopingPagerAdapter<?>) adapter).getListCount() > 0) {
            setCurrentItem(1, false);
        }
    }

    /** Number of dots an indicator needs: the list's size, without the extra end pages. */
    public int getIndicatorCount() {
        LoopingPagerAdapter<?> adapter = (LoopingPagerAdapter<?>) getAdapter();
        return adapter == null ? 0 : adapter.getListCount();
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        indicatorPageChangeListener = listener;
    }
}
