/*
 * RecyclerView adapter that draws one chat bubble per message and styles it by sender. submitList
 * swaps in the whole list and redraws every row. Messages whose sender is "0" are left-aligned on
 * white and get a copy-to-clipboard button, plus monospace styling for code blocks. All other
 * messages are right-aligned on green.
 */
package com.rallelio.chatsapp.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rallelio.chatsapp.R
import com.rallelio.chatsapp.data.model.ChatsappMessage
import com.rallelio.chatsapp.databinding.ItemMessageBinding

class MessageListAdapter(private var chatsappMessages: List<ChatsappMessage>) :
    RecyclerView.Adapter<MessageListAdapter.MessageViewHolder>() {

    /**
     * Holds the data-binding object so onBindViewHolder can reach every view in the row.
     */
    inner class MessageViewHolder(val recyclerViewListItemBinding: ItemMessageBinding) :
        RecyclerView.ViewHolder(recyclerViewListItemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val recyclerViewListItemBinding: ItemMessageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_message, parent, false
        )
        return MessageViewHolder(recyclerViewListItemBinding)
    }

    fun submitList(newItems: List<ChatsappMessage>) {
        chatsappMessages = newItems
        // Redraws every row, because the adapter has no per-item diff between the old and new
        // lists.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = chatsappMessages.size

    @Suppress("DEPRECATION")
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // Holders are not put back into the shared pool. The bot branch sets the copy button and
        // the code-block styling, and the user branch never resets them, so a reused row could
        // otherwise carry them over.
        holder.setIsRecyclable(false)

        val context = holder.recyclerViewListItemBinding.root.context
        // Sets the layout's binding variable for this message.
        holder.recyclerViewListItemBinding.message = chatsappMessages[position]

        val tvItemMessageMessage = holder.recyclerViewListItemBinding.tvItemMessageMessage

        val param =
            (holder.recyclerViewListItemBinding.root.layoutParams as ViewGroup.MarginLayoutParams)

        // Only the exact string "0" marks a chatbot message; any other sender, including an empty
        // one, takes the user branch.
        if (chatsappMessages[position].sender == "0") {
            //chatbot
            holder.recyclerViewListItemBinding.llMessageItem.gravity = Gravity.START
            holder.recyclerViewListItemBinding.cvMessageItem.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )

            // Only bot bubbles get the copy button.
            holder.recyclerViewListItemBinding.cvItemMessageCopy.visibility = View.VISIBLE
            holder.recyclerViewListItemBinding.cvItemMessageCopy.setOnClickListener {
                val clipboard: ClipboardManager =
                    context
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // The copy uses the message's raw text, not the view's styled text.
                val clip = ClipData.newPlainText("text", chatsappMessages[position].message)
                clipboard.setPrimaryClip(clip)
                // After a copy, the label and icon stay in the copied state for as long as this
                // row exists.
                holder.recyclerViewListItemBinding.tvItemMessageCopyText.text =
                    context.getString(R.string.msg_copied)
                holder.recyclerViewListItemBinding.ivItemMessageCopyImg.setImageResource(R.drawable.ic_tick)

            }

            if (chatsappMessages[position].isCodeBlock) {
                // Code-block styling is applied only on API 23 and newer; older devices show code
                // blocks like ordinary bot text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvItemMessageMessage.setBackgroundColor(Color.parseColor("#F5F5F5"))
                    tvItemMessageMessage.setTextColor(Color.parseColor("#212121"))
                    tvItemMessageMessage.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL)
                    val paddingDp = 8
                    val density: Float = context.resources.displayMetrics.density
                    // The dp value is converted to pixels and truncated, for example 8 × 2.75 =
                    // 22.0 gives 22 px, and 8 × 1.33 = 10.64 gives 10 px.
                    val paddingPixel = (paddingDp * density).toInt()
                    tvItemMessageMessage.setPadding(
                        paddingPixel,
                        paddingPixel,
                        paddingPixel,
                        paddingPixel
                    )
                }
            }
        } else {
            //user
            holder.recyclerViewListItemBinding.llMessageItem.gravity = Gravity.END
            // User bubbles get no copy button and no code-block styling.
            holder.recyclerViewListItemBinding.cvMessageItem.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.recyclerViewListItemBinding.root.context,
                    R.color.green_message
                )
            )
        }

        // Assigns the row's own layout params back, which makes the view request a new layout.
        holder.recyclerViewListItemBinding.root.layoutParams = param

        // Set directly on the view, so the text appears right away without waiting for pending
        // data bindings to run.
        tvItemMessageMessage.text = chatsappMessages[position].message


    }


}
