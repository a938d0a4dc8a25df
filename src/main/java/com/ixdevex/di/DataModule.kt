/*
 * Holds the injected API services, database module and bus behind IDataModule; Dagger fills these
 * fields only when AppComponent.inject is called with this object.
 */
package com.ixdevex.di

import com.ixdevex.interactors.IDataModule
import com.ixdevex.interactors.databases.IDbModule
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.interactors.services.IFileApiService
import com.ixdevex.interactors.services.ILongApiService
import com.ixdevex.libraries.rxbus.IEvent
import com.ixdevex.libraries.rxbus.RxBus
import dagger.Module
import javax.inject.Inject

@Module
class DataModule : IDataModule {

    @Inject
    lateinit var rxBus: RxBus<IEvent>

    /**
     * Reading any of these lateinit fields before that injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var apiService: IApiService

    @Inject
    override lateinit var longApiService: ILongApiService

    @Inject
    override lateinit var fileApiService: IFileApiService

    @Inject
    override lateinit var dbModule: IDbModule
}
