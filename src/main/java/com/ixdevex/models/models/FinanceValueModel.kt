package com.ixdevex.models.models

/**
 * One series' amount on the selected day, kept beside the series' name and colour.
 */
class FinanceValueModel(var totalAmount: Double)
