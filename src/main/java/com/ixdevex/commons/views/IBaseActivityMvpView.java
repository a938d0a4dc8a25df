/*
 * Marker that narrows IBaseMvpView to views implemented by activities.
 */
package com.ixdevex.commons.views;

public interface IBaseActivityMvpView extends IBaseMvpView {
}
