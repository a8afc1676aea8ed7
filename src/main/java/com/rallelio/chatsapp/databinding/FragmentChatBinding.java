/*
 * The chat screen's views, among them the message list, the send icon, the message field and the
 * temperature seek bar, are found by id once, when inflate hands the root to the private
 * constructor. inflate inflates against the optional parent without attaching, then adds the root
 * itself only when asked.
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
 * View binding for fragment_chat: the views ChatFragment uses, looked up once from the inflated root.
 */
public final class FragmentChatBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.Button btnContinue;
    @NonNull
    public final androidx.cardview.widget.CardView cvContinue;
    @NonNull
    public final android.widget.EditText etMessage;
    @NonNull
    public final android.widget.ImageView ivSend;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMessagesList;
    @NonNull
    public final android.widget.SeekBar sbTemperature;

    /**
     * Each lookup searches the whole tree under rootView, so views nested inside the card or other
     * groups are found too.
     */
    private FragmentChatBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.btnContinue = rootView.findViewById(R.id.btn_continue);
        this.cvContinue = rootView.findViewById(R.id.cv_continue);
        this.etMessage = rootView.findViewById(R.id.et_message);
        this.ivSend = rootView.findViewById(R.id.iv_send);
        this.rvMessagesList = rootView.findViewById(R.id.rv_messages_list);
        this.sbTemperature = rootView.findViewById(R.id.sb_temperature);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; the root is added after the parent's existing children.
            parent.addView(root);
        }
        return new FragmentChatBinding((android.widget.LinearLayout) root);
    }
}
