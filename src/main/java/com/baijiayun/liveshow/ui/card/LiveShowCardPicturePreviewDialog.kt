/*
 * Shows a centered 300 by 372 dp dialog with a card's picture, name and description, taken from a
 * serialized card model in the fragment arguments. One action button sets its label and behaviour
 * from the card type. For type "0" it saves the image to the gallery. For any other type it closes
 * the dialog and raises a flag on the activity-scoped RouterViewModel, so an observer elsewhere
 * can open the web preview. The dialog must be built through newInstance so that onCreate finds
 * the model.
 */
package com.baijiayun.liveshow.ui.card

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.utils.LiveBaseUtils
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowCardPicturePreviewDialogBinding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.disposables.Disposable

class LiveShowCardPicturePreviewDialog : BaseDialogFragment2<BjyShowCardPicturePreviewDialogBinding>() {

    /**
     * Read from arguments in onCreate, so it is set before onViewCreated binds the views.
     */
    private lateinit var cardModel: LPLiveCardModel
    /**
     * Obtained from the host activity's ViewModelProvider, so any screen observing the same
     * activity's RouterViewModel sees the flag this dialog sets.
     */
    private lateinit var routerViewModel: RouterViewModel

    companion object {
        fun newInstance(cardModel: LPLiveCardModel) = LiveShowCardPicturePreviewDialog().apply {
            val bundle = Bundle()
            // The key must match the one read back in onCreate.
            bundle.putSerializable("cardModel", cardModel)
            arguments = bundle
        }
    }

    /**
     * Kept in a field so the save subscription can dispose itself once a result arrives.
     */
    private var disposableOfSavePicture: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast throws if the arguments lack this key, for example when the dialog is
        // not created through newInstance.
        cardModel = arguments?.getSerializable("cardModel") as LPLiveCardModel
        // Taps outside the dialog do nothing, so only the close icon or the action button closes
        // it.
        setCanceledOnTouchOutside(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory runs only when the activity has no RouterViewModel yet; otherwise the
        // existing instance is returned.
        routerViewModel = ViewModelProvider(activity!!, BaseViewModelFactory { RouterViewModel() })
            .get(RouterViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            cardNameTv.text = cardModel.name
            cardDescribeTv.text = cardModel.desc
            Glide.with(cardPreviewIv).load(cardModel.img).into(cardPreviewIv)
            cardCloseIv.setOnClickListener { dismiss() }

            // type "0" is a picture card that can be saved; other cards open their link
            if (cardModel.type == "0") {
                cardActionTv.text = getString(R.string.bjy_show_card_save_picture)
                cardActionTv.setOnClickListener {
                    // The subscriber disposes the stored subscription on its first emission, so
                    // each save is followed for only one result.
                    disposableOfSavePicture = LiveBaseUtils.savePictureToGallery(activity, cardModel.img)
                        .subscribe { RxUtils.dispose(disposableOfSavePicture) }
                }
            } else {
                cardActionTv.text = getString(R.string.bjy_show_card_open_url)
                cardActionTv.setOnClickListener {
                    // This dialog closes first; the web preview is opened by whatever observes
                    // showCardWebViewPreviewDialog, not by this class.
                    dismiss()
                    routerViewModel.showCardWebViewPreviewDialog.value = true
                }
            }
        }
    }

    override fun generateWindowParams(): WindowManager.LayoutParams?{
        // If the base returns null, null is returned and none of these sizes are applied.
        return super.generateWindowParams()?.apply {
            dimAmount = 0.5f
            width = 300.dp
            height = 372.dp
            gravity = Gravity.CENTER
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BjyShowCardPicturePreviewDialogBinding {
        return BjyShowCardPicturePreviewDialogBinding.bind(
            inflater.inflate(
                R.layout.bjy_show_card_picture_preview_dialog,
                container
            )
        )
    }


}
