package it.telvoro.id.ui.home.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import callbacks.MessageListener
import it.telvoro.id.R
import ui.binding.DialogFragmentPushMessageBinding

/**
 * The message of a push notification, full screen (MainActivity shows it for the notification's
 * extras). As a MessageListener it takes a new title and message, and closes on onDismiss.
 */
class PushMessageDialogFragment : DialogFragment(), MessageListener {

    companion object {
        private val ARG_TITLE = PushMessageDialogFragment::class.java.name + ".title"
        private val ARG_MESSAGE = PushMessageDialogFragment::class.java.name + ".message"

        @JvmStatic
        fun create(title: String?, message: String?): PushMessageDialogFragment =
            PushMessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                }
            }
    }

    private var binding: DialogFragmentPushMessageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentPushMessageBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { onDismiss() }
        this.binding = binding
        val arguments = requireArguments()
        onMessage(arguments.getString(ARG_TITLE), arguments.getString(ARG_MESSAGE))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onMessage(title: String?, message: String?) {
        requireArguments().putString(ARG_TITLE, title)
        requireArguments().putString(ARG_MESSAGE, message)
        binding?.title?.setTitle(title)
        binding?.message?.text = message
    }

    override fun onDismiss() {
        dismissAllowingStateLoss()
    }
}
