/*
 * Presenter contract for the finance screen: fetch finance data by month, year and type.
 */
package com.ixdevex.ui.fragments.finance.myfinance

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IMyFinancePresenter : IBaseFragmentMvpPresenter<IMyFinanceView> {
    fun getFinance(month: Int, year: Int, type: String)
}
