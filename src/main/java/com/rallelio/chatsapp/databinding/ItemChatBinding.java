/*
 * A chat row's binding: the concrete subclass finds the four views and passes them up through the
 * constructor, which also hands the binding component, root and count of observed fields to
 * ViewDataBinding. Rows read and write the chat through getChat and the subclass's setChat.
 */
package com.rallelio.chatsapp.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds direct references to the item_chat views, plus the chat variable. The subclass supplies
 * setChat and the refresh.
 */
public abstract class ItemChatBinding extends ViewDataBinding {

    public final android.widget.ImageView ivItemChatImage;
    public final android.widget.TextView tvItemChatHour;
    public final android.widget.TextView tvItemChatMsg;
    public final android.widget.TextView tvItemChatTitle;
    @Bindable
    protected com.rallelio.chatsapp.data.model.ChatsappChat mChat;

    protected ItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivItemChatImage
        , android.widget.TextView tvItemChatHour
        , android.widget.TextView tvItemChatMsg
        , android.widget.TextView tvItemChatTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemChatImage = ivItemChatImage;
        this.tvItemChatHour = tvItemChatHour;
        this.tvItemChatMsg = tvItemChatMsg;
        this.tvItemChatTitle = tvItemChatTitle;
    }

    /** Getter for the variable chat */
    @Nullable
    public com.rallelio.chatsapp.data.model.ChatsappChat getChat() { return mChat; }
    /**
     * Null is allowed, and getChat returns null until the first call.
     */
    public abstract void setChat(@Nullable com.rallelio.chatsapp.data.model.ChatsappChat chat);
}
