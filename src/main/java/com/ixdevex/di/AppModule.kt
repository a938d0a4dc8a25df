/*
 * Supplies app-wide singletons: the event bus and the module objects that other code receives as
 * interfaces.
 */
package com.ixdevex.di

import android.app.Application
import com.ixdevex.interactors.IDataModule
import com.ixdevex.interactors.databases.IDbModule
import com.ixdevex.libraries.rxbus.IEvent
import com.ixdevex.libraries.rxbus.RxBus
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {

    /**
     * The one bus of the app: the component keeps the first instance.
     */
    @Provides
    @Singleton
    fun provideEvenBus(): RxBus<IEvent> = RxBus()

    @Provides
    @Singleton
    fun provideApiModule(): ApiModule = ApiModule()

    @Provides
    @Singleton
    fun provideDataModule(): IDataModule = DataModule()

    @Provides
    @Singleton
    fun provideDbModule(): IDbModule = DbModule()
}
