/*
 * The rename sheet's two buttons and its text field are found by id in the inflated root. inflate
 * is the only way to build the binding, and it also decides whether the root joins the parent.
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
 * View binding for fragment_change_chat_name: the views ChangeChatNameFragment uses, looked up once from the inflated root.
 */
public final class FragmentChangeChatNameBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnSave;
    @NonNull
    public final android.widget.EditText etNewName;

    private FragmentChangeChatNameBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
        this.btnSave = rootView.findViewById(R.id.btn_save);
        // Each lookup runs once, so the fields keep pointing at these views for the binding's
        // life.
        this.etNewName = rootView.findViewById(R.id.et_new_name);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangeChatNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView separately below means the result is always the
        // layout's root, never the parent.
        View root = inflater.inflate(R.layout.fragment_change_chat_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentChangeChatNameBinding((android.widget.LinearLayout) root);
    }
}
