/*
 * Fills a RecyclerView with chat rows through data binding. Each bound row gets its ChatsappChat
 * and a click listener that passes the chat to ChatListInterface. The row image depends on whether
 * the chat still holds the empty-chat placeholder text. submitList swaps in a whole new list and
 * redraws every row.
 */
package com.rallelio.chatsapp.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rallelio.chatsapp.R
import com.rallelio.chatsapp.data.model.ChatsappChat
import com.rallelio.chatsapp.databinding.ItemChatBinding

class ChatListAdapter(private var chatsappChatLists: List<ChatsappChat>,
                      private val chatListInterface: ChatListInterface): RecyclerView.Adapter<ChatListAdapter.ChatViewHolder>() {

    /**
     * Keeps the binding so that onBindViewHolder can set the chat variable and the image view
     * without looking up views.
     */
    inner class ChatViewHolder(val recyclerViewListItemBinding: ItemChatBinding): RecyclerView.ViewHolder(recyclerViewListItemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val recyclerViewListItemBinding = DataBindingUtil.inflate<ItemChatBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_chat,
            parent,
            false)

        return ChatViewHolder(recyclerViewListItemBinding)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {

        val context = holder.recyclerViewListItemBinding.root.context

        // Sets the layout's chat variable, which the item_chat layout uses for its own bindings.
        holder.recyclerViewListItemBinding.chat = chatsappChatLists[position]
        // A recycled holder gets a new listener on each bind, so a click reports the chat at this
        // row's position.
        holder.itemView.setOnClickListener {
            chatListInterface.chatClicked(chatsappChatLists[position])
        }

        // Chats without messages get the default bot image
        if (chatsappChatLists[position].lastMessage == context.getString(R.string.empty_chat)) {
            // The match needs exact equality with the localized empty_chat string, the same text
            // ListFragment stores as lastMessage for a new chat.
            holder.recyclerViewListItemBinding.ivItemChatImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bot_default))
        }else {
            // Any other lastMessage gets the open bot image. Both branches set an image so a
            // recycled row never keeps the previous chat's picture.
            holder.recyclerViewListItemBinding.ivItemChatImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bot_open))
        }
    }

    /**
     * An empty list produces no rows.
     */
    override fun getItemCount(): Int = chatsappChatLists.size

    interface ChatListInterface{
        fun chatClicked(chatsappChat: ChatsappChat)
    }

    /**
     * Replaces the whole list without diffing. notifyDataSetChanged rebinds every visible row, so
     * callers pass the full, already sorted list.
     */
    fun submitList(newItems: List<ChatsappChat>){
        chatsappChatLists = newItems
        notifyDataSetChanged()
    }

}
