/*
 * Interface with no members; IDataModule exposes an instance as dbModule.
 */
package com.ixdevex.interactors.databases

interface IDbModule {

}
