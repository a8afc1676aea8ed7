/*
 * Dialog that shows the selected chat's name and saves an edited name through the chat screen's
 * view model. The field is prefilled from selectedChat. Save trims the input, stores it through
 * editChatName, mirrors it in the activity title and closes the dialog. Cancel only closes it.
 */
package com.rallelio.chatsapp.ui.changeChatName

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.rallelio.chatsapp.R
import com.rallelio.chatsapp.databinding.FragmentChangeChatNameBinding
import com.rallelio.chatsapp.ui.chat.ChatFragmentViewModel
import com.rallelio.chatsapp.util.ErrorManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangeChatNameFragment : Hilt_ChangeChatNameFragment() {
    // The chat screen that shows this sheet holds the view model, so the system can recreate the
    // sheet without arguments.
    private val chatFragmentViewModel: ChatFragmentViewModel by viewModels({ requireParentFragment() })
    private var _binding: FragmentChangeChatNameBinding? = null
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentChangeChatNameBinding.inflate(inflater, container, false)

        // Prefilled with the current name, so the user edits the existing value.
        binding.etNewName.setText(chatFragmentViewModel.selectedChat.chatName)

        binding.btnSave.setOnClickListener {
            // Empty or blank input shows an error and keeps the sheet open.
            if (binding.etNewName.text.isNotBlank()) {
                // The same trimmed text goes to the view model and to the activity title, so the
                // stored name and the toolbar title match.
                chatFragmentViewModel.editChatName(binding.etNewName.text.toString().trim())
                requireActivity().title = binding.etNewName.text.toString().trim()
                // Closes the dialog only after both updates, so a failed validation leaves it
                // open.
                dismiss()
            } else {
                ErrorManager.showError(getString(R.string.error_empty_name))
            }
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

}
