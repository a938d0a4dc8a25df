/*
 * Interface with no members; IDataModule exposes an instance as fileApiService.
 */
package com.ixdevex.interactors.services

interface IFileApiService {

}
