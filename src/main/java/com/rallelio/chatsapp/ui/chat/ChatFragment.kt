/*
 * Shows one chat's messages and sends new ones through ChatFragmentViewModel, redrawing from its
 * LiveData: the message list, the send button's tint and clickability, the host's loading state
 * and the continue card. onCreateView stores the "chat" argument in the view model, then registers
 * observers, wires the views and resets the view model before getMessagesList runs. It also
 * preloads a rewarded ad. onResume re-adds the share, delete and edit action bar buttons, and
 * onPause calls editLastMessage. A send counter kept in the companion object decides when an ad or
 * a review prompt appears.
 */
package com.rallelio.chatsapp.ui.chat

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallelio.chatsapp.MainActivity
import com.rallelio.chatsapp.R
import com.rallelio.chatsapp.data.model.ChatsappChat
import com.rallelio.chatsapp.databinding.FragmentChatBinding
import com.rallelio.chatsapp.di.Chatsapp
import com.rallelio.chatsapp.ui.changeChatName.ChangeChatNameFragment
import com.rallelio.chatsapp.ui.deleteChatApproval.DeleteChatApprovalFragment
import com.rallelio.chatsapp.util.ChatsappAnalytics
import com.rallelio.chatsapp.util.DateUtils
import com.rallelio.chatsapp.util.ErrorManager
import com.rallelio.chatsapp.util.addActionBarButton
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment(), DeleteChatApprovalFragment.DeleteChatInterface {

    companion object {
        fun newInstance() = ChatFragment()
        /**
         * sentMessages lives in the companion object, so it persists across fragment instances and
         * chats for the life of the process. An ad is offered on every 5th send, and the review
         * prompt only when the count equals exactly 3, so it shows once per process.
         */
        private const val msgCountForReview = 3
        private const val msgCountForAd = 5
        private var sentMessages = 0
    }

    private var _binding: FragmentChatBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Null until the load callback delivers an ad. It is set back to null when loading fails, and
     * replaced when setRewardedAds runs again after a reward.
     */
    private var rewardedAd: RewardedAd? = null
    private val chatFragmentViewModel: ChatFragmentViewModel by viewModels()

    private var manager: ReviewManager? = null


    /**
     * Runs on every resume. The title comes from the view model's selectedChat rather than from
     * the fragment argument.
     */
    override fun onResume() {
        super.onResume()

        addShareButton()
        addDeleteButton()
        addEditButton()

        requireActivity().title = chatFragmentViewModel.selectedChat.chatName


    }

    override fun onPause() {
        super.onPause()
        chatFragmentViewModel.editLastMessage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentChatBinding.inflate(inflater, container, false)
        val root: View = binding.root


        // If the argument is missing, selectedChat keeps whatever value the view model already
        // holds.
        @Suppress("DEPRECATION")
        val chatToOpen = arguments?.getParcelable<ChatsappChat>("chat")
        chatToOpen?.let {
            chatFragmentViewModel.selectedChat = it
            requireActivity().title = it.chatName

        }

        // The messageList observer casts the adapter that setViews installs. Observers only
        // deliver once the view lifecycle is started, which is after setViews has run.
        setObservers()

        setViews()

        initViewModel()


        setRewardedAds()

        return root
    }


    /**
     * Play's review request is asynchronous. The flow launches only when the request succeeded and
     * the fragment still has an activity; otherwise it just logs. "review_done" is logged when the
     * launched flow completes.
     */
    private fun showRatingDialog(context: Context) {
        val manager: ReviewManager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful && activity != null) {
                val reviewInfo = task.result
                ChatsappAnalytics.logEvent("review_sent")
                val flow = manager.launchReviewFlow(this.requireActivity(), reviewInfo)
                flow.addOnCompleteListener {
                    ChatsappAnalytics.logEvent("review_done")
                }
            } else {
                Log.e("a", "a")
            }
        }
    }

    /**
     * Loads asynchronously, and the callbacks write the result into rewardedAd. Sends that come
     * due before loading finishes find it null.
     */
    private fun setRewardedAds() {
        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(
            this.requireContext(),
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("ADS",adError.toString())

                    rewardedAd = null
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    Log.d("ADS","Ad was loaded.")
                    rewardedAd = ad
                }
            })
    }

    /**
     * The rename dialog receives the current selectedChat under the "chat" key.
     */
    private fun addEditButton() {
        activity?.addActionBarButton(R.drawable.ic_edit) {
            val dialog = ChangeChatNameFragment()
            val bundle = Bundle()
            bundle.putParcelable("chat", chatFragmentViewModel.selectedChat)
            dialog.arguments = bundle
            dialog.show(childFragmentManager, "changeChatName")

        }

    }

    /**
     * The confirmation dialog receives the chat under "chat" and reports back through
     * DeleteChatInterface.chatDeleted.
     */
    private fun addDeleteButton() {
        activity?.addActionBarButton(R.drawable.ic_delete) {
            val deleteDialog = DeleteChatApprovalFragment()
            val bundle = Bundle()
            bundle.putParcelable("chat", chatFragmentViewModel.selectedChat)
            deleteDialog.arguments = bundle
            deleteDialog.show(childFragmentManager, "deleteChat")

        }

    }

    /**
     * Writes the chat to a text file named from the current date and time in the app's external
     * Downloads directory. It then shares the file through a FileProvider URI with a read grant.
     * The authority string must match the provider declared for the app. A null message list shows
     * an error, and any exception is reported to Crashlytics.
     */
    private fun addShareButton() {
        activity?.addActionBarButton(R.drawable.ic_share) {
            try {
                val fileName = "ChatsApp-" + DateUtils.getCurrentDateTime() + ".txt"
                val file = File(
                    Chatsapp.applicationContext()
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName
                )
                chatFragmentViewModel.messageList.value?.let { messageList ->
                    messageList.forEach {
                        // appendText adds to the end of the file, so each message adds one line in
                        // the form "timestamp - sender: message".
                        file.appendText(it.getTimestampString() + " - " + it.getSenderString() + ": " + it.message + "\n")

                    }

                    val intent =
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                    Chatsapp.applicationContext(),
                                    "com.rallelio.chatsapp.fileprovider",
                                    file
                                )
                            )

                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    activity?.let {
                        it.startActivity(
                            Intent.createChooser(
                                intent,
                                "Share file"
                            )
                        )
                    }
                } ?: ErrorManager.showError(getString(R.string.error_unknown))

            } catch (e: Exception) {
                ErrorManager.showError(getString(R.string.error_unknown))
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

    }

    private fun setObservers() {

        chatFragmentViewModel.apply {
            // Lists are reversed because the layout manager uses reverseLayout. For [a, b, c], the
            // submitted list is [c, b, a], with c at position 0 drawn at the bottom, and scrolling
            // to 0 brings the newest message into view. Empty lists are ignored.
            messageList.observe(viewLifecycleOwner) { list ->
                if (list.isNotEmpty()) {
                    binding.rvMessagesList.apply {
                        (adapter as MessageListAdapter).submitList(list.reversed())
                        smoothScrollToPosition(0)
                    }
                }
            }

            // Tint and clickability are switched together, so a disabled send button also stops
            // taking taps.
            buttonsEnabled.observe(viewLifecycleOwner) { isEnabled ->
                if (isEnabled) {
                    binding.ivSend.backgroundTintList =
                        (ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context!!,
                                R.color.green_button
                            )
                        ))
                } else {
                    binding.ivSend.backgroundTintList =
                        (ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context!!,
                                R.color.green_button_disabled
                            )
                        ))
                }


                binding.ivSend.isClickable = isEnabled

            }

            // Assumes the host activity is MainActivity; the cast throws otherwise.
            loading.observe(viewLifecycleOwner) {
                (activity as MainActivity).setLoading(it)

            }



            showContinue.observe(viewLifecycleOwner) {
                binding.cvContinue.visibility = if (it) View.VISIBLE else View.GONE
            }




        }
    }


    private fun setViews() {
        binding.apply {
            rvMessagesList.apply {

                // The third argument, true, is reverseLayout: position 0 sits at the bottom, which
                // the reversed list in the observer relies on.
                layoutManager = LinearLayoutManager(this@ChatFragment.context, RecyclerView.VERTICAL, true)
                adapter = MessageListAdapter(listOf())
            }

            ivSend.setOnClickListener {
                chatFragmentViewModel.showContinue.value = false

                // Slider progress scaled down to the chat temperature
                val temperature = binding.sbTemperature.progress.toDouble() / 50
                // An empty field only shows an error. It does not disable the buttons or count
                // toward ads or reviews.
                if (etMessage.text.isNotEmpty()) {
                    // The send button stays disabled until buttonsEnabled is set true again.
                    chatFragmentViewModel.buttonsEnabled.value = false
                    // With the slider at 75, the temperature is 75 / 50 = 1.5.
                    chatFragmentViewModel.chat(etMessage.text.toString(), temperature = temperature)
                    etMessage.setText("")
                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)

                    // Only non-empty sends from this button count; Continue presses do not.
                    sentMessages++

                    if (sentMessages % msgCountForAd == 0) {
                        ChatsappAnalytics.logEvent("ad_shown")
                        rewardedAd?.let { ad ->
                            ad.show(requireActivity()) {
                                Log.d("ADS", "User earned the reward.")
                                // The next ad is requested only inside the reward callback.
                                setRewardedAds()
                                ErrorManager.showError(getString(R.string.msg_thanks_ad))
                                ChatsappAnalytics.logEvent("ad_watched")
                            }
                        } ?: run {
                            Log.d("ADS", "The rewarded ad wasn't ready yet.")
                        }

                    }else if(sentMessages==msgCountForReview){
                        context?.let { context -> showRatingDialog(context)  }
                    }
                } else {
                    ErrorManager.showError(getString(R.string.error_message_empty))

                }
            }
            // Sends the fixed text "Continue" with true as the second argument. It ignores the
            // slider temperature and does not change sentMessages.
            btnContinue.setOnClickListener {
                chatFragmentViewModel.showContinue.value = false
                chatFragmentViewModel.buttonsEnabled.value = false
                chatFragmentViewModel.chat("Continue", true)
                ChatsappAnalytics.logEvent("continue_pressed")
            }

        }
    }

    /**
     * Runs on every onCreateView. It re-enables the buttons and clears the list before
     * getMessagesList is called, so a recreated view starts from an empty list.
     */
    private fun initViewModel() {
        chatFragmentViewModel.apply {
            buttonsEnabled.value = true
            messageList.value = listOf()
            getMessagesList()
        }
    }

    /**
     * Called by DeleteChatApprovalFragment after deletion, and leaves this screen through
     * MainActivity.goBack.
     */
    override fun chatDeleted() {
        (activity as MainActivity).goBack()
    }

}
