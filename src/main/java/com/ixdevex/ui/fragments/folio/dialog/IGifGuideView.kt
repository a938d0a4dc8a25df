/*
 * View contract the guide fragment implements; it adds no methods to its base.
 */
package com.ixdevex.ui.fragments.folio.dialog

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface IGifGuideView : IBaseFragmentMvpView{

}
