/*
 * Shows a confirmation screen for deleting the chat that its parent fragment has open. Delete asks
 * the parent's ChatFragmentViewModel to delete the chat, then calls the parent's chatDeleted
 * callback. Cancel only dismisses the screen.
 */
package com.rallelio.chatsapp.ui.deleteChatApproval

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.rallelio.chatsapp.databinding.FragmentDeleteChatApprovalBinding
import com.rallelio.chatsapp.ui.chat.ChatFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteChatApprovalFragment : Hilt_DeleteChatApprovalFragment() {
    // The chat screen that shows this sheet holds the view model and listens for the deletion, so
    // the system can recreate the sheet without arguments.
    private val chatFragmentViewModel: ChatFragmentViewModel by viewModels({ requireParentFragment() })
    /**
     * The getter casts again on every access. A parent that does not implement DeleteChatInterface
     * throws ClassCastException only when Delete is tapped.
     */
    private val deleteChatInterface get() = requireParentFragment() as DeleteChatInterface

    private var _binding: FragmentDeleteChatApprovalBinding? = null
    /**
     * Valid only from onCreateView onward. Earlier access throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDeleteChatApprovalBinding.inflate(inflater, container, false)
        val view = binding.root

        binding.btnDelete.setOnClickListener {
            // The deletion is requested before the parent is notified. The parent's callback
            // therefore runs after deleteChat has been called.
            chatFragmentViewModel.deleteChat()
            deleteChatInterface.chatDeleted()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        return view
    }

    /**
     * Implemented by the parent fragment, which is reached through requireParentFragment.
     */
    interface DeleteChatInterface{
        fun chatDeleted()
    }

}
