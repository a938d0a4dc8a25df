/*
 * Shows a dialog with one guide GIF picked by the constructor's type code, with a presenter that
 * adds no behaviour of its own. The presenter is built from the app component in createPresenter.
 * Once the view exists, it binds views first and then chooses the drawable. The type is kept only
 * in the constructor property.
 */
package com.ixdevex.ui.fragments.newmore.dialog

import android.os.Bundle
import android.view.View

import butterknife.BindView

import com.ixdevex.commons.fragments.BaseMvpDialogFragment
import com.ixdevex.ui.R
import com.ixdevex.utilities.Constant

import pl.droidsonroids.gif.GifImageView

class GuideGifFragment(var type: Int = 0) :
    BaseMvpDialogFragment<IGuideGifView, IGuideGifPresenter>(),
    IGuideGifView {

    @BindView(R.id.ivGif)
    lateinit var ivGif: GifImageView

    override fun createPresenter(): IGuideGifPresenter {
        return GuideGifPresenter(getAppComponent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must run before initView, because ivGif is lateinit and reading it unbound
        // throws UninitializedPropertyAccessException.
        bindButterKnife(view)
        initView()
    }


    fun initView() {
        // Only GUIDE_1, GUIDE_3 and GUIDE_4 (8, 9 and 10) set an image; for example, the default
        // type 0 leaves ivGif as the layout inflated it.
        when (type) {
            Constant.GUIDE_1 -> {
                ivGif.setImageResource(R.drawable.ic_guide_1)
            }
            Constant.GUIDE_3 -> {
                ivGif.setImageResource(R.drawable.ic_guide_3)
            }
            Constant.GUIDE_4 -> {
                ivGif.setImageResource(R.drawable.ic_guide_4)
            }
        }
    }

    override fun getResourceId(): Int = R.layout.guide_gif_fragment

    override fun getTitleId(): Int = R.string.app_name


}
