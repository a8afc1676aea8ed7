/*
 * Runs the home screen: the chat list, a button for a new chat, and a version gate that can
 * replace the list with an update prompt. onCreateView registers the LiveData observers, attaches
 * an empty adapter, wires the buttons and may start a version check. onResume adds the About
 * button and reloads the chats. Results come back through the observers. The chat-list observer
 * sorts the chats newest first and hands them to the adapter. The version observer toggles the
 * list and update panels and picks a welcome message by locale. Opening a chat, or the About
 * screen, replaces root_layout and pushes the change onto the back stack.
 */
package com.rallelio.chatsapp.ui.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallelio.chatsapp.MainActivity
import com.rallelio.chatsapp.R
import com.rallelio.chatsapp.data.model.ChatsappChat
import com.rallelio.chatsapp.data.model.ChatsappVersionResponse
import com.rallelio.chatsapp.databinding.FragmentListBinding
import com.rallelio.chatsapp.ui.about.AboutFragment
import com.rallelio.chatsapp.ui.chat.ChatFragment
import com.rallelio.chatsapp.util.ChatsappAnalytics
import com.rallelio.chatsapp.util.addActionBarButton
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class ListFragment : Hilt_ListFragment(), ChatListAdapter.ChatListInterface {

    private var _binding: FragmentListBinding? = null
    /**
     * Valid only after onCreateView. Earlier access throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private val listFragmentViewModel: ListFragmentViewModel by viewModels()

    /**
     * Runs each time the screen becomes active, so the chat list is fetched again after returning
     * from a chat or the About screen.
     */
    override fun onResume() {
        super.onResume()
        addAboutButton()
        listFragmentViewModel.getChatList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        val root = binding.root

        // Observers are registered before setViews attaches the adapter. LiveData delivers to
        // viewLifecycleOwner only once it is started, so the chat-list observer's cast finds the
        // ChatListAdapter by then.
        setObservers()
        setViews()
        setListeners()
        initViewModel()

        return root
    }

    private fun setViews(){
        val rvChatsList = binding.rvChatsList
        rvChatsList.layoutManager = LinearLayoutManager(context)
        // Starts with no rows. Rows appear only when the chatsList observer calls submitList.
        rvChatsList.adapter = ChatListAdapter(listOf(), this)
    }

    private fun addAboutButton(){
        activity?.addActionBarButton(R.drawable.ic_info){
            ChatsappAnalytics.logEvent("about_button")
            // Back returns to this list because of addToBackStack.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.root_layout, AboutFragment())
                .addToBackStack(null)
                .commit()
        }
    }

    private fun setListeners(){
        binding.fabNewChat.setOnClickListener {
            // The new chat's lastMessage is the empty_chat text, so the adapter shows the default
            // bot image for it. Its current-time timestamp sorts it to the top.
            listFragmentViewModel.addNewChat(
                ChatsappChat(
                    chatName = getString(R.string.new_chat),
                    lastMessage = getString(R.string.empty_chat),
                    timestamp = System.currentTimeMillis()
                )
            )
            ChatsappAnalytics.logEvent("new_chat")
        }

        binding.btnUpdate.setOnClickListener {
            val playStoreUrl = "https://play.google.com/store/apps/details?id=com.rallelio.chatsapp"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)))
        }
    }

    private fun initViewModel(){
        // The version check runs only while latestVersions is null, so recreating the view with a
        // value already present fetches nothing.
        if(ChatsappVersionResponse.latestVersions == null){
            listFragmentViewModel.isAppUpdated()
        }
    }

    private fun setObservers(){
        listFragmentViewModel.chatsList.observe(viewLifecycleOwner) {
            // An empty result clears the rows too. Timestamps 100, 300, 200 end up ordered 300, 200,
            // 100.
            val rvChatsList = binding.rvChatsList
            // Newest chats first
            (rvChatsList.adapter as ChatListAdapter).submitList(it.sortedBy { chatsappChat -> chatsappChat.timestamp }.reversed())
        }

        listFragmentViewModel.versionResponse.observe(viewLifecycleOwner){
            // Both panels are set on every response. When an update is forced, the chat list is
            // hidden and only the update panel shows.
            if(it.isForceNeeded()){
                binding.clChatList.visibility = View.GONE
                binding.llUpdate.visibility = View.VISIBLE
            }else{
                binding.clChatList.visibility = View.VISIBLE
                binding.llUpdate.visibility = View.GONE
            }

            // Only the language code is compared. For example, "tr" selects msgTr, while "de" or
            // "en" selects msgEn.
            val isTurkish = Locale.getDefault().language == "tr"

            if (isTurkish){
                // An empty message for the chosen language hides the message card instead of
                // showing blank text.
                if(it.msgTr.isNotEmpty()) {
                    binding.cvMessage.visibility = View.VISIBLE
                    binding.tvWelcomeMsg.text = it.msgTr
                }else{
                    binding.cvMessage.visibility = View.GONE
                }
            }else{
                if(it.msgEn.isNotEmpty()){
                    binding.cvMessage.visibility = View.VISIBLE
                    binding.tvWelcomeMsg.text = it.msgEn
                }else{
                    binding.cvMessage.visibility = View.GONE
                }
            }

        }

        // Assumes the host activity is MainActivity. Any other host throws ClassCastException when
        // loading changes.
        listFragmentViewModel.loading.observe(viewLifecycleOwner){
            (activity as MainActivity).setLoading(it)
        }
    }

    companion object{
        /**
         * Creates the fragment with no arguments, since this screen needs none.
         */
        fun newInstance() = ListFragment()
    }

    /**
     * Opens ChatFragment for the tapped chat, passing it as a Parcelable under the key "chat".
     */
    override fun chatClicked(chatsappChat: ChatsappChat) {
        val bundle = Bundle()
        bundle.putParcelable("chat", chatsappChat)

        val chatFragment = ChatFragment()
        chatFragment.arguments = bundle

        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.root_layout, chatFragment)
            .addToBackStack(null)
            .commit()
    }
}
