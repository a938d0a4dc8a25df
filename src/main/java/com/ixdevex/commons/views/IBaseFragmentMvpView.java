/*
 * Marker that narrows IBaseMvpView to views implemented by fragments and dialogs.
 */
package com.ixdevex.commons.views;

public interface IBaseFragmentMvpView extends IBaseMvpView {
}
