/*
 * Holds one chart entry: a nullable finance value with its chart name and color, all settable
 * after construction.
 */
package com.ixdevex.models.models

class FinanceChartModel {
    var value: FinanceValueModel? = null
    var chartName: String? = null
    var color: String? = null

    constructor()
    constructor(value: FinanceValueModel?, chartName: String?, color: String?) {
        this.value = value
        this.chartName = chartName
        this.color = color
    }


}
