package com.ixdevex.libraries.views.recyclerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * A vertical list with pull-to-refresh and load-more. Load-more asks for the next page when the
 * last row shows; a page shorter than {@link #numberPerPage} ends it until the list is cleared.
 * Refresh clears the list and asks for it again. A footer shows while a page is loading.
 */
public class ExtRecyclerView<T, VH extends ExtRecyclerViewHolder> extends FrameLayout {
    /** Size of a full page; set by the application. */
    public static int numberPerPage = 20;

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar pagingView;
    private ExtRecyclerViewAdapter<T, VH> adapter;
    private Runnable loadMoreListener;
    private Runnable refreshListener;
    /**
     * Set when load-more fires, so later scrolls ask for no second page. addItems, clear and
     * showLoadingPaging(false) clear it.
     */
    private boolean loading;
    /**
     * Goes false after a short page. Load-more then stays off until clear, which refresh also
     * runs.
     */
    private boolean hasMore = true;

    public ExtRecyclerView(Context context) {
        this(context, null);
    }

    public ExtRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // RecyclerView also calls onScrolled with zero deltas after a layout that changes
                // the visible range. A first page that fits on screen therefore asks for the next
                // one without any scroll.
                loadMoreIfAtEnd();
            }
        });
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        // Stays off until build, which turns it on only if a refresh listener was set.
        swipeRefreshLayout.setEnabled(false);
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pagingView = new ProgressBar(context);
        pagingView.setVisibility(GONE);
        // Added after the refresh layout, so the footer draws over the bottom of the list instead
        // of taking space from it.
        addView(pagingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public ExtRecyclerView<T, VH> setAdapter(ExtRecyclerViewAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public ExtRecyclerView<T, VH> setLoadMoreListener(Runnable listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public ExtRecyclerView<T, VH> setRefreshListener(Runnable listener) {
        this.refreshListener = listener;
        return this;
    }

    /** Attaches the adapter; pull-to-refresh is on only when a refresh listener is set. */
    public void build() {
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setEnabled(refreshListener != null);
    }

    /** Empties the list and lets load-more run again. */
    public void clear() {
        loading = false;
        hasMore = true;
        if (adapter != null) {
            adapter.clear();
        }
    }

    /** Appends a page; a page shorter than numberPerPage is the last one. */
    public void addItems(ArrayList<T> items) {
        loading = false;
        // With numberPerPage 20, a page of 20 keeps load-more on, while a page of 7 or an empty
        // page ends it. numberPerPage is static, so every list shares it.
        hasMore = items.size() >= numberPerPage;
        // Requires setAdapter to have been called first.
        adapter.addItems(items);
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Shows or hides the paging footer; hiding it also ends the page request in progress. */
    public void showLoadingPaging(boolean show) {
        pagingView.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            loading = false;
        }
    }

    /** Pull-to-refresh: stops the spinner, clears the list and asks for it again. */
    void refresh() {
        // The spinner stops at once. The refill shows up through addItems, not through this
        // spinner.
        swipeRefreshLayout.setRefreshing(false);
        // Clearing first resets loading and hasMore, so paging starts afresh from the refilled
        // first page.
        clear();
        if (refreshListener != null) {
            refreshListener.run();
        }
    }

    private void loadMoreIfAtEnd() {
        // An empty list never asks for more, so the first page must come from the caller or the
        // refresh listener.
        if (loadMoreListener == null || loading || !hasMore || getItemCount() == 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Fires when the last row is even partly in view: with 20 rows, a last visible position of
        // 19 asks for more. The cast holds because the constructor sets a LinearLayoutManager.
        if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= getItemCount() - 1) {
            // Set before the call, so a listener that adds items synchronously has loading cleared
            // by addItems rather than set back to true afterwards.
            loading = true;
            loadMoreListener.run();
        }
    }
}
