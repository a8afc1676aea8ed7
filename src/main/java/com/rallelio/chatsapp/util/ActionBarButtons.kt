package com.rallelio.chatsapp.util

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.rallelio.chatsapp.R

/**
 * Adds an image button to the end of the action bar. It belongs to the screen shown in
 * R.id.root_layout, which adds its buttons in onResume: they are taken away when that screen
 * pauses, so coming back shows them once and they never stay on another screen.
 */
fun FragmentActivity.addActionBarButton(@DrawableRes icon: Int, onClick: () -> Unit) {
    val actionBar = (this as AppCompatActivity).supportActionBar ?: return
    val buttons = actionBar.customView as? LinearLayout ?: LinearLayout(this).also {
        actionBar.setCustomView(
            it,
            ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
        )
        actionBar.setDisplayShowCustomEnabled(true)
    }
    val button = ImageView(this).apply {
        setImageResource(icon)
        setPadding(8, 0, 8, 0)
        setOnClickListener { onClick() }
    }
    buttons.addView(button)
    supportFragmentManager.findFragmentById(R.id.root_layout)?.lifecycle?.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                buttons.removeView(button)
                source.lifecycle.removeObserver(this)
            }
        }
    })
}
