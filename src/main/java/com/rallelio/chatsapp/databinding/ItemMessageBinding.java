/*
 * Declares the abstract binding for a message item layout: it holds seven view references and the
 * current ChatsappMessage, and leaves setMessage to a subclass that must mark the binding dirty.
 * The static inflate and bind methods create or attach a binding for R.layout.item_message. The
 * short forms pass DataBindingUtil's default component to the deprecated long forms, which call
 * into ViewDataBinding.
 */
package com.rallelio.chatsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallelio.chatsapp.R;

public abstract class ItemMessageBinding extends ViewDataBinding {

    /**
     * These are final and set once in the constructor; each refers to a view inside the item
     * layout the binding was made from.
     */
    public final androidx.cardview.widget.CardView cvItemMessageCopy;
    public final androidx.cardview.widget.CardView cvMessageItem;
    public final android.widget.ImageView ivItemMessageCopyImg;
    public final android.widget.LinearLayout llMessageItem;
    public final android.widget.TextView tvItemMessageCopyText;
    public final android.widget.TextView tvItemMessageHour;
    public final android.widget.TextView tvItemMessageMessage;
    @Bindable
    protected com.rallelio.chatsapp.data.model.ChatsappMessage mMessage;

    protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cvItemMessageCopy
        , androidx.cardview.widget.CardView cvMessageItem
        , android.widget.ImageView ivItemMessageCopyImg
        , android.widget.LinearLayout llMessageItem
        , android.widget.TextView tvItemMessageCopyText
        , android.widget.TextView tvItemMessageHour
        , android.widget.TextView tvItemMessageMessage
    ) {
        // _localFieldCount is the number of observable fields the binding watches, and it is
        // handed straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvItemMessageCopy = cvItemMessageCopy;
        this.cvMessageItem = cvMessageItem;
        this.ivItemMessageCopyImg = ivItemMessageCopyImg;
        this.llMessageItem = llMessageItem;
        this.tvItemMessageCopyText = tvItemMessageCopyText;
        this.tvItemMessageHour = tvItemMessageHour;
        this.tvItemMessageMessage = tvItemMessageMessage;
    }

    //getters and abstract setters
    /** Getter for the variable message */
    @Nullable
    public com.rallelio.chatsapp.data.model.ChatsappMessage getMessage() { return mMessage; }
    /**
     * Implementations must store the message and schedule a rebind so the views show it.
     */
    public abstract void setMessage(@Nullable com.rallelio.chatsapp.data.model.ChatsappMessage message);

    @NonNull
    public static com.rallelio.chatsapp.databinding.ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.rallelio.chatsapp.databinding.ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to its own hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static com.rallelio.chatsapp.databinding.ItemMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    //Factory Methods
    @Deprecated
    @NonNull
    public static com.rallelio.chatsapp.databinding.ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
    }
    /** @deprecated use {@link #inflate(LayoutInflater inflater)} */
    @Deprecated
    @NonNull
    public static com.rallelio.chatsapp.databinding.ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, null, false, component);
    }

    /** @deprecated use {@link #bind(View)} */
    @Deprecated
    public static com.rallelio.chatsapp.databinding.ItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes ViewDataBinding.bind returned a binding for item_message, so the view
        // must come from that layout.
        return (ItemMessageBinding)bind(component, view, R.layout.item_message);
    }
}
