/*
 * Holds the shared event bus behind IDbModule, set once AppComponent.inject receives this object.
 */
package com.ixdevex.di

import com.ixdevex.interactors.databases.IDbModule
import com.ixdevex.libraries.rxbus.IEvent
import com.ixdevex.libraries.rxbus.RxBus
import dagger.Module
import javax.inject.Inject

@Module
class DbModule : IDbModule {

    @Inject
    lateinit var rxBus: RxBus<IEvent>
}
