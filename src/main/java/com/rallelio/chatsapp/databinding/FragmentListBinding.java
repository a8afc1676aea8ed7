/*
 * The list screen's views, among them the chat list, the new-chat button, the update row and the
 * welcome text, are found by id once in the private constructor. Only inflate creates the binding:
 * it inflates the layout against the optional parent, attaches the root on request and casts it to
 * a FrameLayout.
 */
package com.rallelio.chatsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallelio.chatsapp.R;

/**
 * View binding for fragment_list: the views ListFragment uses, looked up once from the inflated root.
 */
public final class FragmentListBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final android.widget.Button btnUpdate;
    @NonNull
    public final android.widget.FrameLayout clChatList;
    @NonNull
    public final androidx.cardview.widget.CardView cvMessage;
    /**
     * The field is typed as an ExtendedFloatingActionButton, so the view with this id must be of
     * that class, or the assignment throws.
     */
    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fabNewChat;
    @NonNull
    public final android.widget.LinearLayout llUpdate;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChatsList;
    @NonNull
    public final android.widget.TextView tvWelcomeMsg;

    private FragmentListBinding(@NonNull android.widget.FrameLayout rootView) {
        this.rootView = rootView;
        this.btnUpdate = rootView.findViewById(R.id.btn_update);
        this.clChatList = rootView.findViewById(R.id.cl_chat_list);
        this.cvMessage = rootView.findViewById(R.id.cv_message);
        this.fabNewChat = rootView.findViewById(R.id.fab_new_chat);
        this.llUpdate = rootView.findViewById(R.id.ll_update);
        this.rvChatsList = rootView.findViewById(R.id.rv_chats_list);
        this.tvWelcomeMsg = rootView.findViewById(R.id.tv_welcome_msg);
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false gives the root layout params for that parent
        // and still returns the root itself.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) {
            // A null parent throws here.
            parent.addView(root);
        }
        return new FragmentListBinding((android.widget.FrameLayout) root);
    }
}
