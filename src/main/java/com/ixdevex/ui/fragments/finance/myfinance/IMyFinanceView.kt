/*
 * View contract for the finance screen, which receives a finance response only when one arrives.
 */
package com.ixdevex.ui.fragments.finance.myfinance

import com.ixdevex.commons.views.IBaseFragmentMvpView
import com.ixdevex.models.responses.FinanceResponse

interface IMyFinanceView : IBaseFragmentMvpView {
    fun setFinanceSuccess(t: FinanceResponse)
}
