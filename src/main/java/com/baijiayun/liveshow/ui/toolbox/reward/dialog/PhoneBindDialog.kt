/*
 * Shows a dialog that binds a phone number by SMS code and reports the result through the
 * callback. Tapping the get-code button validates the number and asks the view model for a code; a
 * true result starts a 60-second countdown that locks that button. Confirm is enabled only while
 * both fields hold text, and it checks the code, passing the phone and returned token on success.
 * setViewModel must be called before the buttons are used, or they do nothing. onStop disposes all
 * requests and drops the view binding.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.isMobileNumber
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.base.BaseDialog
import com.baijiayun.livecore.viewmodels.LiveShowVM
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowPhoneBindDialogBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PhoneBindDialog(context: Context, private val bindCallback: BindPhoneCallback) :
    BaseDialog(context, R.style.BJYBaseUIDialogFragmentStyle) {

    interface BindPhoneCallback {
        fun bindFailed(errMessage: String)

        fun bindSucceed(phone: String, token: String)
    }

    private var _binding: BjyShowPhoneBindDialogBinding? = null

    /**
     * Valid only between onCreate and onStop; any access outside that window throws because
     * _binding is null there.
     */
    private val binding get() = _binding!!

    private var disposableOfSMSVerifyCode: Disposable? = null
    private var disposableOfCheckPhoneCode: Disposable? = null
    private var countDownSubscription: Disposable? = null

    /**
     * Null until setViewModel runs; every network action goes through it with ?., so a missing
     * view model makes the buttons silently do nothing.
     */
    private var liveShowVM: LiveShowVM? = null

    fun setViewModel(liveShowVM: LiveShowVM) {
        this.liveShowVM = liveShowVM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BjyShowPhoneBindDialogBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.bjy_show_phone_bind_dialog, null)
        )
        setContentView(binding.root)
        // Forces a fixed 345 by 292 dp window, converted to pixels by getDp.
        window?.attributes = window?.attributes?.apply {
            width = getDp(345)
            height = getDp(292)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvGetVerifyCode.setOnClickListener {
            sendVerifyCode(binding.etPhone.text.toString())
        }
        binding.tvConfirm.setOnClickListener {
            // Rechecks both fields even though the text watchers already gate isEnabled.
            if (binding.etPhone.text.isNotEmpty() && binding.etVerifyCode.text.isNotEmpty()){
                liveShowVM?.apply {
                    val phoneNum = binding.etPhone.text.toString()
                    // Disposes any earlier check still in flight, so repeated taps deliver at most
                    // one callback.
                    RxUtils.dispose(disposableOfCheckPhoneCode)
                    disposableOfCheckPhoneCode = checkPhoneCode(phoneNum,binding.etVerifyCode.text.toString()).subscribe(
                        {
                            bindCallback.bindSucceed(phoneNum,it)
                            dismiss()
                        },
                        {
                            // A failure whose throwable has no message reports nothing to the
                            // callback.
                            it.message?.let{it1->
                                bindCallback.bindFailed(it1)
                            }
                        }
                    )
                }
            }
        }
        // Starts disabled; only the watchers in startCheckInput can enable it.
        binding.tvConfirm.isEnabled = false

        startCheckInput()
    }

    private fun startCheckInput() {
        binding.etPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each watcher reads the edited text from s and the other field from the binding,
                // since the field being changed is the one s describes.
                binding.tvConfirm.isEnabled =
                    (s?.isNotEmpty() == true && binding.etVerifyCode.text.isNotEmpty())
            }
        })
        binding.etVerifyCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvConfirm.isEnabled =
                    (s?.isNotEmpty() == true && binding.etPhone.text.isNotEmpty())
            }
        })
    }

    private fun sendVerifyCode(phone: String) {
        // An invalid number shows a toast and sends no request.
        if (phone.isMobileNumber()) {
            liveShowVM?.apply {
                RxUtils.dispose(disposableOfSMSVerifyCode)
                disposableOfSMSVerifyCode = getVerificationCode(phone).subscribe({
                    // A false result neither starts the countdown nor shows an error.
                    if (it){
                        startCountDown()
                    }
                }, { throwable ->
                    ToastCompat.showToast(
                        context,
                        "发送验证码失败：${throwable.message}",
                        Toast.LENGTH_SHORT
                    )
                })
            }
        } else {
            ToastCompat.showToast(context, "请输入正确的手机号", Toast.LENGTH_SHORT)
        }
    }

    // Ticks once per second, counting down from 60 and stopping at 0.
    private fun startCountDown() {
        // interval(0, 1) emits 0 at once, so the first label shows 60 and the 61st tick, value 60,
        // gives 0.
        countDownSubscription =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aLong ->
                    val countDown = 60 - aLong.toInt()
                    if (countDown == 0) {
                        // Disposes from inside its own subscriber, then still renders 0 so the
                        // button resets.
                        RxUtils.dispose(countDownSubscription)
                    }
                    showCountDown(countDown)
                }, { throwable -> throwable.printStackTrace() })
    }

    private fun showCountDown(countDown: Int) {
        // Zero restores the clickable blue label; any other value shows the formatted count in
        // grey, e.g. tick 15 shows 45.
        if (countDown == 0) {
            binding.tvGetVerifyCode.apply {
                isClickable = true
                text = "获取验证码"
                setTextColor(
                    ContextCompat.getColor(context, R.color.live_blue)
                )
            }
        } else {
            binding.tvGetVerifyCode.apply {
                // Blocking clicks during the countdown stops new code requests until it reaches 0.
                isClickable = false
                text =
                    context.getString(R.string.bjy_show_phone_bind_count_down, countDown)
                setTextColor(Color.parseColor("#FF9E9E9E"))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing here keeps callbacks from touching the binding after it is nulled below.
        disposableOfSMSVerifyCode?.dispose()
        disposableOfCheckPhoneCode?.dispose()
        countDownSubscription?.dispose()
        _binding = null
    }
}
