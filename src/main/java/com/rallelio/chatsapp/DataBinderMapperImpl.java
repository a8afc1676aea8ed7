package com.rallelio.chatsapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallelio.chatsapp.databinding.ItemChatBindingImpl;
import com.rallelio.chatsapp.databinding.ItemMessageBindingImpl;

/**
 * Maps the app's two data-binding layouts, item_chat and item_message, to their bindings. The
 * other layouts use view binding and never come here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.item_chat && "layout/item_chat_0".equals(tag)) {
            return new ItemChatBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_message && "layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Neither layout has a merge root, so there is never more than one root view.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/item_chat_0".equals(tag)) {
            return R.layout.item_chat;
        }
        if ("layout/item_message_0".equals(tag)) {
            return R.layout.item_message;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The ids ItemChatBindingImpl and ItemMessageBindingImpl use for their variables.
        switch (localId) {
            case 0: return "_all";
            case 1: return "chat";
            case 2: return "message";
            default: return null;
        }
    }
}
