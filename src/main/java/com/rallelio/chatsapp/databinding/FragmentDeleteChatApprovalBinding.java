/*
 * The delete confirmation's cancel and delete buttons are looked up once from the inflated root.
 * inflate builds the binding in one step: it inflates without attaching, attaches only on request,
 * then looks up the views.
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
 * View binding for fragment_delete_chat_approval: the views DeleteChatApprovalFragment uses, looked up once from the inflated root.
 */
public final class FragmentDeleteChatApprovalBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnDelete;

    private FragmentDeleteChatApprovalBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // The rename sheet's layout also uses btn_cancel; each binding searches only its own root,
        // so the two never pick up each other's button.
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
        this.btnDelete = rootView.findViewById(R.id.btn_delete);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeleteChatApprovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_delete_chat_approval, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout.
        return new FragmentDeleteChatApprovalBinding((android.widget.LinearLayout) root);
    }
}
