/*
 * Tests ExtRecyclerView paging with the app's NotificationAdapter inside a real activity. setUp
 * shrinks the shared page size to 3, so a page of 3 rows counts as full and any smaller page
 * counts as the last. tearDown puts the size back to 20. The listeners only count how often they
 * are called. showLastRow scrolls the inner RecyclerView to the last item and drains the looper,
 * which is the step that makes the list decide whether to ask for more.
 */
package com.ixdevex.libraries.views.recyclerviews

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.models.responses.NotificationResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.home.dashboad.adapter.NotificationAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Paging of the notification list: the ExtRecyclerView with the app's NotificationAdapter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExtRecyclerViewTest {
    private lateinit var list: ExtRecyclerView<NotificationResponse, NotificationAdapter.ViewHolder>
    private var loadMoreCalls = 0
    private var refreshCalls = 0

    @Before
    fun setUp() {
        // numberPerPage is static, so the value would carry into other tests unless tearDown
        // resets it.
        ExtRecyclerView.numberPerPage = 3
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
                .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        list = ExtRecyclerView(activity)
        activity.setContentView(list)
        list.setAdapter(NotificationAdapter(activity, ArrayList()))
                .setLoadMoreListener { loadMoreCalls++ }
                .setRefreshListener { refreshCalls++ }
                .build()
    }

    @After
    fun tearDown() {
        ExtRecyclerView.numberPerPage = 20
    }

    private fun page(size: Int) = ArrayList((1..size).map { NotificationResponse().apply { time = "2020-01-31T08:05:00" } })

    private fun showLastRow() {
        val swipe = list.getChildAt(0) as ViewGroup
        // The RecyclerView is found by type among the first child's children, not by a fixed
        // index.
        val recycler = (0 until swipe.childCount).map { swipe.getChildAt(it) }.first { it is RecyclerView } as RecyclerView
        recycler.scrollToPosition(list.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadMoreAsksForNextPageUntilAShortPage() {
        // A full page of 3 reached at its end should give exactly one load-more call.
        list.addItems(page(3))
        showLastRow()
        assertEquals(1, loadMoreCalls)

        // A short page is the last: reaching its end asks for nothing more.
        list.addItems(page(2))
        showLastRow()
        // 3 rows from the first page plus 2 from the short page make 5.
        assertEquals(5, list.getItemCount())
        assertEquals(1, loadMoreCalls)

        // A cleared list pages again.
        list.clear()
        // After clear(), reaching the end of a new full page raises the count from 1 to 2.
        list.addItems(page(3))
        showLastRow()
        assertEquals(2, loadMoreCalls)
    }

    @Test
    fun refreshClearsAndAsksAgain() {
        list.addItems(page(2))
        // refresh() should empty the list and call the refresh listener once, with no new items
        // added.
        list.refresh()
        assertEquals(0, list.itemCount)
        assertEquals(1, refreshCalls)
    }
}
