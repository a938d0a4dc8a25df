/*
 * Shows one hotel's finances for a chosen month. The presenter loads a FinanceResponse for the
 * month, year and DEFAULT_TYPE. It is drawn as a line chart of daily totals, summed across series,
 * and as a horizontal bar chart and list that break down a single day. Setup runs in this order:
 * onViewCreated calls initView to configure the charts, then initData requests data.
 * setFinanceSuccess caches the response and calls renderChart. DEFAULT_MODE picks which list of
 * that cached response is drawn. day, progressDate and firstLoad link the line chart's highlighted
 * day to the day the bar chart shows.
 */
package com.ixdevex.ui.fragments.finance.myfinance

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.views.datetimes.ExtMonthYearDialogFragment
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.events.HotelEvent
import com.ixdevex.models.models.FinanceChartModel
import com.ixdevex.models.models.FinanceValueModel
import com.ixdevex.models.responses.FinanceResponse
import com.ixdevex.models.responses.RevenueResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.finance.myfinance.adapter.FinanceChartAdapter
import com.ixdevex.ui.fragments.more.userguide.UserGuideDialogFragment
import com.ixdevex.utilities.AppUtility
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.trello.rxlifecycle3.android.FragmentEvent

import java.util.Calendar
import java.util.Locale

/**
 * Acts as the view that receives presenter results. It is also the line chart's selection
 * listener, which setupLineChart registers, so taps on the line chart drive the bar chart.
 */
class MyFinanceFragment : BaseMvpFragment<IMyFinanceView, IMyFinancePresenter>(), IMyFinanceView, OnChartValueSelectedListener {
    @BindView(R.id.tvMonth)
    lateinit var tvMonth: ExtTextView
    @BindView(R.id.tvDate)
    lateinit var tvDate: ExtTextView
    @BindView(vn.ezcloud.ixdevex.R.id.tvAvgPrice)
    lateinit var tvAvgPrice: ExtTextView
    @BindView(R.id.tvRoomNight)
    lateinit var tvRoomNight: ExtTextView
    @BindView(R.id.tvRoomNightTitle)
    lateinit var tvRoomNightTitle: ExtTextView
    @BindView(R.id.tvMTDCash)
    lateinit var tvMTDCash: ExtTextView
    @BindView(R.id.tvTotalCash)
    lateinit var tvTotalCash: ExtTextView
    @BindView(R.id.tvType)
    lateinit var tvType: ExtTextView
    @BindView(R.id.tvSource)
    lateinit var tvSource: ExtTextView
    @BindView(R.id.rvBottomChart)
    lateinit var rvBottomChart: RecyclerView
    @BindView(R.id.lineChart)
    lateinit var lineChart: LineChart
    @BindView(R.id.barChart)
    lateinit var barChart: HorizontalBarChart
    @BindView(R.id.llType)
    lateinit var llType: LinearLayout
    @BindView(R.id.llSource)
    lateinit var llSource: LinearLayout
    @BindView(R.id.radioGroup)
    lateinit var radioGroup: RadioGroup
    @BindView(R.id.rbCashInHand)
    lateinit var rbCashInHand: RadioButton
    @BindView(R.id.rbRevenue)
    lateinit var rbRevenue: RadioButton
    /**
     * Replaced with a new instance on every successful bar bind, so it holds only the latest day's
     * rows.
     */
    var financeChartAdapter: FinanceChartAdapter? = null
    /**
     * Holds a 1-based day of month, taken from the calendar in initData or set by a tap on the
     * line chart.
     */
    var day: Int = 0
    /**
     * Holds a 1-based month, because initData adds 1 to Calendar.MONTH, which counts from 0.
     */
    var month: Int = 0
    var year: Int = 0
    /**
     * Holds the 1-based day whose values the bar chart shows; bindDataBarChart reads each
     * listValue at index progressDate - 1. It is copied from day on the first line bind after a
     * load and updated by each line-chart tap.
     */
    var progressDate: Int = 0
    /**
     * Stays null until the first successful load. While it is null, renderChart returns without
     * drawing anything.
     */
    var financeResponse: FinanceResponse? = null

    /**
     * Sets the grouping sent with every getFinance call, either TYPE or SOURCE. Changing it needs
     * a new request, so the click handlers call the presenter.
     */
    var DEFAULT_TYPE = TYPE
    /**
     * Chooses between listRevenue and listPayment of the cached response. Switching it only
     * redraws and does not refetch.
     */
    var DEFAULT_MODE = REVENUE
    /**
     * Stays true until the line chart has been bound once after a load. While it is true,
     * bindDataLineChart highlights the current day, and onValueSelected updates only the label and
     * progressDate.
     */
    var firstLoad = true

    override fun createPresenter(): IMyFinancePresenter = MyFinancePresenter(appComponent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)
        showHeaderHotel(true)
        registerBus()

        // The flag is written false before the dialog is shown, so the guide appears only once. It
        // defaults to true when nothing is stored.
        if (AppPreferences.getValue("FIRST_GUIDE_FINANCE", Boolean::class, true)!!) {
            AppPreferences.setValue("FIRST_GUIDE_FINANCE", false)
            UserGuideDialogFragment.newInstance(2).show(fragmentManager, null)
        }

        initView()
        initData(AppContext.getCurrentDay())
    }

    fun registerBus() {
        // The subscription ends at DESTROY_VIEW, so it never touches views after they are gone. A
        // hotel change sets firstLoad again so the new data is highlighted at today's day.
        registerRxBus(HotelEvent::class.java, bindUntilEvent(FragmentEvent.DESTROY_VIEW)) {
            Log.e("HotelEvent", "MyFinanceFragment::HotelEvent: $it")
            firstLoad = true
            initData(AppContext.getCurrentDay())
        }
    }

    @SuppressLint("SetTextI18n")
    fun initData(calendar: Calendar, notReloadDay: Boolean = true) {
        if (notReloadDay) day = calendar.get(Calendar.DAY_OF_MONTH)
        month = calendar.get(Calendar.MONTH) + 1
        year = calendar.get(Calendar.YEAR)
        // The day and month are zero-padded; day 5 of month 3 gives "05/03".
        tvDate.text = String.format("%02d/%02d", day, month)
        tvMonth.text = "${AppUtility.getMonthName(month)}, $year"

        // The result arrives asynchronously in setFinanceSuccess, which triggers the drawing.
        presenter.getFinance(month, year, DEFAULT_TYPE)
    }

    fun initView() {
        setupLineChart()
        setupBarChart()

        // The charts are redrawn only when the mode actually changes, using the cached response,
        // so re-checking the same button does nothing.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbCashInHand -> {
                    if (DEFAULT_MODE != CASH_IN_HAND) {
                        DEFAULT_MODE = CASH_IN_HAND
                        renderChart()
                    }
                }
                R.id.rbRevenue -> {
                    if (DEFAULT_MODE != REVENUE) {
                        DEFAULT_MODE = REVENUE
                        renderChart()
                    }
                }
            }
        }

        // The font asset path comes from a string resource. context!! requires the fragment to be
        // attached, which holds during onViewCreated.
        val fontPrimaryRegular = Typeface.createFromAsset(context!!.assets, getString(R.string.font_pro_display_regular))
        rbRevenue.typeface = fontPrimaryRegular
        rbCashInHand.typeface = fontPrimaryRegular
    }

    @SuppressLint("SetTextI18n")
    override fun setFinanceSuccess(t: FinanceResponse) {
        financeResponse = t

        tvAvgPrice.text = AppUtility.formatPrice(t.avgPrice)
        // Gives the occupancy percentage. For example, with roomOcc 45 and a divisor of 60, the
        // result is 75.0, which the next line shows as "75.00%".
        val percentRec = (t.roomOcc.toDouble() / AppUtility.getNumberDivision(t.totalRoomnight)) * 100
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        tvRoomNight.text = "${t.roomOcc}/${t.totalRoomnight} ${getString(R.string.sold)} (${String.format(Locale.US, "%.2f", percentRec)}%)"
        tvRoomNightTitle.text = getString(R.string.room_nights)

        renderChart()
    }

    /**
     * The line chart is bound before the bar chart because, on the first load, bindDataLineChart
     * sets progressDate, which bindDataBarChart then reads.
     */
    fun renderChart() {
        if (financeResponse == null) return

        when (DEFAULT_MODE) {
            REVENUE -> {
                bindDataLineChart(financeResponse!!.listRevenue)
                bindDataBarChart(financeResponse!!.listRevenue)
            }
            CASH_IN_HAND -> {
                bindDataLineChart(financeResponse!!.listPayment)
                bindDataBarChart(financeResponse!!.listPayment)
            }
        }
    }

    fun bindDataLineChart(list: List<RevenueResponse>) {
        val entries = mutableListOf<Entry>()

        // Builds one row per series and one column per day of the month.
        val entriesMatrix = list.map { item -> item.listValue.map { it.totalAmount } }

        // With no series, the data is set to null so the chart shows its no-data text.
        if (entriesMatrix.firstOrNull() == null) {
            lineChart.setData(null)
            return
        }

        // The column count comes from the first series, and it[i] is read from every series. So
        // each series must have at least as many values as the first.
        for (i in 0 until entriesMatrix.first().size) {
            val currentList = entriesMatrix.map { it[i].toFloat() }
            // Sums one day across all series. For example, if series A has 100 on day 3 and B has
            // 50, the result is the entry (3, 150), since x is the 1-based day.
            val floatValue = currentList.reduce { sum, element -> sum + element }
            entries.add(Entry((i + 1).toFloat(), floatValue))
        }

        val dataSet = LineDataSet(entries, "")
        setupDataSet(dataSet)

        val lineData = LineData(dataSet)
        lineChart.setData(lineData)
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()

        // The third argument, false, keeps the highlight from calling onValueSelected. Clearing
        // firstLoad here lets later taps update day and redraw.
        if (firstLoad) {
            progressDate = day
            lineChart.highlightValue(progressDate.toFloat(), 0, false)
            firstLoad = false
        }
    }

    /**
     * Runs once from initView. It registers this fragment as the listener that links taps to the
     * bar chart.
     */
    private fun setupLineChart() {
        lineChart.fitScreen()

        lineChart.axisLeft.setDrawGridLines(true)
        lineChart.axisLeft.setDrawAxisLine(false)
        lineChart.axisLeft.gridLineWidth = 0.5f
        lineChart.axisLeft.gridColor = ContextCompat.getColor(context!!, R.color.colorGray)
        lineChart.axisLeft.setLabelCount(4, false)
        lineChart.axisLeft.spaceMin = 1f
        lineChart.axisLeft.textColor = ContextCompat.getColor(context!!, R.color.colorGray)
        lineChart.axisLeft.valueFormatter = LeftValueChartCustomAxisHasZero()

        lineChart.axisRight.isEnabled = false

        lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        lineChart.xAxis.setDrawGridLines(false)
        lineChart.xAxis.setDrawAxisLine(false)
        lineChart.xAxis.textColor = ContextCompat.getColor(context!!, R.color.colorGray)

        lineChart.description.isEnabled = false
        lineChart.setScaleEnabled(false)
        lineChart.setNoDataText(getString(R.string.no_data))
        lineChart.setNoDataTextColor(ContextCompat.getColor(context!!, R.color.colorLightGray))
        lineChart.legend.isEnabled = false
        lineChart.animateX(700)
        lineChart.setOnChartValueSelectedListener(this)
    }

    /**
     * An entry's x is the day number, so it is written into the date label and progressDate. After
     * the first load, day is updated too, and both charts are redrawn for the tapped day from the
     * cached data.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e != null) {
            tvDate.text = String.format("%02d/%02d", e.x.toInt(), month)
            progressDate = e.x.toInt()

            if (!firstLoad) {
                day = e.x.toInt()
                renderChart()
            }
        }
    }

    override fun onNothingSelected() {}

    /**
     * Styles the single line data set. Only the red vertical highlight line marks the selected
     * day, because the horizontal indicator is turned off.
     */
    private fun setupDataSet(dataSet: LineDataSet) {
        dataSet.colors = arrayListOf(ContextCompat.getColor(context!!, R.color.colorDarkBlue))
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false)
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet.lineWidth = 1f
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.highlightLineWidth = 1f
        dataSet.highLightColor = ContextCompat.getColor(context!!, R.color.colorRed)

        dataSet.setDrawFilled(true)
        dataSet.fillDrawable = ContextCompat.getDrawable(context!!, R.drawable.fade_blue)
    }

    private fun setupBarChart() {
        barChart.fitScreen()

        barChart.xAxis.isEnabled = false

        barChart.axisRight.isEnabled = false

        barChart.axisLeft.setDrawGridLines(true)
        barChart.axisLeft.setDrawAxisLine(false)
        barChart.axisLeft.gridLineWidth = 0.5f
        barChart.axisLeft.gridColor = ContextCompat.getColor(context!!, R.color.colorGray)
        barChart.axisLeft.setLabelCount(4, false)
        barChart.axisLeft.spaceMin = 1f
        barChart.axisLeft.textSize = 14f
        barChart.axisLeft.textColor = ContextCompat.getColor(context!!, R.color.color_dark_gray)
        barChart.axisLeft.valueFormatter = LeftValueChartCustomAxisHasZero()

        barChart.setScaleEnabled(false)
        barChart.setNoDataText(getString(R.string.no_data))
        barChart.setNoDataTextColor(ContextCompat.getColor(context!!, R.color.colorLightGray))
        barChart.legend.isEnabled = false
        // All highlighting is disabled, so the bar chart only displays values and never reacts to
        // touch.
        barChart.setHighlightPerTapEnabled(false)
        barChart.setHighlightPerDragEnabled(false)
        barChart.setHighlightFullBarEnabled(false)
        barChart.description.isEnabled = false
        // The custom renderer is given the screen width in pixels minus 114 dp, which is converted
        // to pixels.
        barChart.renderer = CustomBarRenderer(barChart, barChart.animator, barChart.viewPortHandler).apply { widthChart = Resources.getSystem().displayMetrics.widthPixels - Utils.convertDpToPixel(114f) }
        barChart.animateX(700)
    }

    /**
     * The colours must be in the same order as the entries; bindDataBarChart reverses both
     * together.
     */
    private fun setupDataSet(dataSet: BarDataSet, list: List<Int>) {
        dataSet.colors = list
        dataSet.valueFormatter = BarValueChartCustomSeparate()
        dataSet.valueTextSize = 14f
        dataSet.valueTextColor = ContextCompat.getColor(context!!, R.color.colorBlack)
    }

    @SuppressLint("SetTextI18n")
    fun bindDataBarChart(list: List<RevenueResponse>) {
        // Clears the chart and list when there are no series or the selected day is past the first
        // series. For example, progressDate 31 against 30 values gives 30 > 29, so the chart is
        // cleared.
        if (list.isEmpty() || (progressDate - 1) > list[0].listValue.size - 1) {
            barChart.setData(null)
            rvBottomChart.adapter = FinanceChartAdapter()
            rvBottomChart.layoutManager = LinearLayoutManager(context)
            return
        } else {
            val valuesReal = ArrayList<Double>()
            // The first row is a blank FinanceChartModel, so listAdapter holds one more item than
            // there are series. It is left out of the bar colour list built below, so every bar
            // keeps its own series colour.
            val listAdapter = ArrayList<FinanceChartModel>().apply { add(FinanceChartModel()) }

            // minA and maxA start at 0, so they span the range of the day's values together with
            // zero. Because of that, maxA never drops below 0, and the later "negative" branch runs
            // when every value is at or below zero and one is below it.
            var minA = 0.0
            var maxA = 0.0
            var sumAll = 0.0
            var sumCurrentMonth = 0.0

            // Each series adds its value for the selected day to the min/max range, the day total,
            // the adapter rows and the bar values.
            list.forEach { item ->
                if (maxA < item.listValue[progressDate - 1].totalAmount) maxA = item.listValue[progressDate - 1].totalAmount
                if (minA > item.listValue[progressDate - 1].totalAmount) minA = item.listValue[progressDate - 1].totalAmount

                sumAll += item.listValue[progressDate - 1].totalAmount
                listAdapter.add(FinanceChartModel(FinanceValueModel(item.listValue[progressDate - 1].totalAmount), item.des, item.color))

                // Adds days 1 through progressDate for every series, giving a month-to-date total.
                // For example, series A with 10, 20, 30 and B with 1, 2, 3 at progressDate 3 give
                // 66, while sumAll is 30 + 3 = 33.
                for (i in 0..(progressDate - 1)) {
                    sumCurrentMonth += item.listValue[i].totalAmount
                }

                valuesReal.add(item.listValue[progressDate - 1].totalAmount)
            }

            tvTotalCash.text = AppUtility.formatPrice(sumAll).toString()
            tvMTDCash.text = AppUtility.formatPrice(sumCurrentMonth).toString()

            financeChartAdapter = FinanceChartAdapter()
            financeChartAdapter?.setDataList(listAdapter)
            rvBottomChart.adapter = financeChartAdapter
            rvBottomChart.layoutManager = LinearLayoutManager(context)

            // The horizontal chart draws x = 1 at the bottom, so reversing the values puts the
            // first series at the top. The bar colours are taken from listAdapter, without its
            // blank first row, reversed the same way.
            val valuesRealReversed = valuesReal.reversed()

            // Bar x positions start at 1 and follow the reversed order.
            var index = 0
            val entries = mutableListOf<BarEntry>()
            valuesRealReversed.forEach {
                index++
                entries.add(BarEntry(index.toFloat(), it.toFloat()))
            }

            // Clears the limits set by the previous render before new ones may be set.
            barChart.axisLeft.resetAxisMinimum()
            barChart.axisLeft.resetAxisMaximum()

            // If every value is at or below zero with at least one negative, the top is pinned at
            // 0. If none are negative, the bottom is pinned at 0. Mixed signs, such as -5 and 10,
            // leave both limits automatic.
            if (minA < 0 && maxA <= 0) {
                barChart.axisLeft.axisMaximum = 0f
            } else if (minA >= 0 && maxA >= 0) {
                barChart.axisLeft.axisMinimum = 0f
            }

            val dataSet = BarDataSet(entries, "")
            // A series without a colour falls back to "#007AFF". Color.parseColor throws
            // IllegalArgumentException on a malformed colour string.
            setupDataSet(dataSet, listAdapter.drop(1).reversed().map { Color.parseColor(it.color ?: "#007AFF") })

            val data = BarData(dataSet)
            barChart.setData(data)
            barChart.notifyDataSetChanged()
            barChart.invalidate()
        }
    }

    /**
     * Rounds value up to a multiple of 15 and scales it by the suffix k. Any value up to 15,
     * negatives included, gives 15 scaled. For example, (16, "K") rounds to 30 and returns 30000,
     * (15, "M") returns 15000000, and an unknown suffix returns the unscaled number.
     */
    fun calculateValue(value: Int, k: String): Long {
        var resultValue = 0L
        if (value <= 15) {
            when (k) {
                "K" -> resultValue = 15000
                "M" -> resultValue = 15000000
                "B" -> resultValue = 15000000000L
                "T" -> resultValue = 15000000000000L
                else -> resultValue = 15
            }
            return resultValue
        }

        // round up to the next multiple of 15
        var tempValue = value
        // Ends within 14 steps, because one of any 15 consecutive integers is divisible by 15.
        while (true) {
            if (tempValue % 15 == 0) break
            else tempValue++
        }

        when (k) {
            "K" -> resultValue = tempValue * 1000L
            "M" -> resultValue = tempValue * 1000000L
            "B" -> resultValue = tempValue * 1000000000L
            "T" -> resultValue = tempValue * 1000000000000L
            else -> resultValue = tempValue.toLong()
        }

        return resultValue
    }

    /**
     * Repeat taps on the active tab are ignored. Otherwise the two tab styles are swapped and the
     * data is refetched for the same month and year.
     */
    @OnClick(R.id.llSource)
    fun onClickSource() {
        if (DEFAULT_TYPE == SOURCE) return

        DEFAULT_TYPE = SOURCE

        llType.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_left_white)
        llSource.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_right_blue)
        tvType.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
        tvSource.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))

        presenter.getFinance(month, year, DEFAULT_TYPE)
    }

    /**
     * Mirrors onClickSource for the TYPE grouping, with the tab styles swapped the other way.
     */
    @OnClick(R.id.llType)
    fun onClickType() {
        if (DEFAULT_TYPE == TYPE) return

        DEFAULT_TYPE = TYPE

        llType.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_left_blue)
        llSource.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_right_white)
        tvType.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        tvSource.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))

        presenter.getFinance(month, year, DEFAULT_TYPE)
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.ibEdit)
    fun onEditFinanceDate() {
        // The picker opens at the last chosen month, or at the current day if none was chosen, and
        // stays within AppUtility's min and max calendars.
        ExtMonthYearDialogFragment()
                .setValueDate(AppContext.otherCalendar ?: AppContext.getCurrentDay())
                .setMaxDate(AppUtility.getMaxCalendar())
                .setMinDate(AppUtility.getMinCalendar())
                .setCalendarConsumer {
                    if (it != null) {
                        // The flag is true only when the chosen month and year match
                        // AppContext.calendar. A null calendar makes the comparison false.
                        AppContext.isShowTodayCalendar = AppContext.calendar?.get(Calendar.MONTH) == it.get(Calendar.MONTH) && AppContext.calendar?.get(Calendar.YEAR) == it.get(Calendar.YEAR)
                        AppContext.otherCalendar = it
                        // false keeps the currently selected day, so only the month and year
                        // change before the refetch.
                        initData(it, false)
                    }
                }
                .setConditionConsumer { true }
                .show(fragmentManager, null)
    }

    override fun getResourceId(): Int = R.layout.finance_fragment

    override fun getTitleId(): Int = R.string.finance

    /**
     * REVENUE and CASH_IN_HAND stay local to this fragment to pick a response list. TYPE and
     * SOURCE are passed to the presenter as the grouping.
     */
    companion object {
        const val REVENUE = "revenue"
        const val CASH_IN_HAND = "cash_in_hand"
        const val TYPE = "Type"
        const val SOURCE = "Source"
    }
}
