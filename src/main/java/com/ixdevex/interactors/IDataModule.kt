/*
 * Exposes the three API services and the database module as settable properties, giving callers
 * one object that holds these data sources.
 */
package com.ixdevex.interactors

import com.ixdevex.interactors.databases.IDbModule
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.interactors.services.IFileApiService
import com.ixdevex.interactors.services.ILongApiService

interface IDataModule {
    var apiService: IApiService
    var longApiService: ILongApiService
    var fileApiService: IFileApiService
    var dbModule: IDbModule
}
