/*
 * Binds one ChatsappChat to a chat list card: its chat name, last message and timestamp string go
 * into three text views, and the image view is only looked up. setChat and invalidateAll set a bit
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object's lock and, if either low bit is set, copies the three strings onto the views. The
 * constructor calls invalidateAll so the first pass fills the views even before a chat is set.
 */
package com.rallelio.chatsapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallelio.chatsapp.R;
import com.rallelio.chatsapp.data.model.ChatsappChat;

public class ItemChatBindingImpl extends ItemChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_itemChat_image, 4);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemChatHour.setTag(null);
        this.tvItemChatMsg.setTag(null);
        this.tvItemChatTitle.setTag(null);
        // Links this binding to its root view so the binding can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2. That still
                // passes the 0x3 mask in executeBindings, so no update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is accepted. The cast throws ClassCastException for a non-chat
        // object, and any other ID returns false without changing state.
        if (1 == variableId) {
            setChat((ChatsappChat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChat(@Nullable ChatsappChat Chat) {
        this.mChat = Chat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (localFieldCount is 0), so nothing ever changes here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setChat that arrives while binding
            // runs sets a fresh bit and causes another pass, rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatLastMessage = null;
        java.lang.String chatTimestampString = null;
        java.lang.String chatChatName = null;
        com.rallelio.chatsapp.data.model.ChatsappChat Chat = mChat;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null chat the three strings stay null and null is passed to every text
                // view. Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is
                // nonzero, so the views are written while mChat is still null.
                if (Chat != null) {
                    // read chat.lastMessage
                    chatLastMessage = Chat.getLastMessage();
                    // read chat.timestampString
                    chatTimestampString = Chat.getTimestampString();
                    // read chat.chatName
                    chatChatName = Chat.getChatName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemChatHour, chatTimestampString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemChatMsg, chatLastMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemChatTitle, chatChatName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chat
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
