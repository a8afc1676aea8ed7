/*
 * Fills a message item from one ChatsappMessage: only its timestamp string is written, into the
 * hour text view, and the other six views are just located. setMessage and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock
 * and rewrites the hour text when either low bit is set.
 */
package com.rallelio.chatsapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallelio.chatsapp.R;
import com.rallelio.chatsapp.data.model.ChatsappMessage;

public class ItemMessageBindingImpl extends ItemMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Five views are found by ID into slots 2 to 6 of the seven-slot array; slot 0 is the root
        // LinearLayout and slot 1 the hour text view, as the casts below show.
        sViewsWithIds.put(R.id.cvMessageItem, 2);
        sViewsWithIds.put(R.id.cvItemMessageCopy, 3);
        sViewsWithIds.put(R.id.ivItemMessageCopyImg, 4);
        sViewsWithIds.put(R.id.tvItemMessageCopyText, 5);
        sViewsWithIds.put(R.id.tvItemMessageMessage, 6);
    }

    public ItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Only the root and hour views have their tags reset; the five views found by ID are left
        // untouched.
        this.llMessageItem.setTag(null);
        this.tvItemMessageHour.setTag(null);
        setRootTag(root);
        // This starts the flags at 0x2, so the first pass writes the hour text even before a
        // message is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable ID 2 is the message. The cast throws ClassCastException for any other object
        // type, and other IDs return false.
        if (2 == variableId) {
            setMessage((ChatsappMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable ChatsappMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock as the read keeps the bit from a concurrent setMessage
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String messageTimestampString = null;
        com.rallelio.chatsapp.data.model.ChatsappMessage Message = mMessage;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: setMessage(null) leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so
                // null is passed to the hour view's setText.
                if (Message != null) {
                    // read message.timestampString
                    messageTimestampString = Message.getTimestampString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemMessageHour, messageTimestampString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
