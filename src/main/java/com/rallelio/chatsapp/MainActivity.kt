/*
 * Hosts the app's fragments: onCreate inflates the layout, starts analytics and the ads SDK, and
 * adds the list fragment on first creation. goBack and setLoading act on the back stack and
 * progress bar, so binding must already be set.
 */
package com.rallelio.chatsapp

import android.os.Bundle
import android.view.View
import com.rallelio.chatsapp.databinding.ActivityMainBinding
import com.rallelio.chatsapp.ui.list.ListFragment
import com.rallelio.chatsapp.util.ChatsappAnalytics
import com.google.android.gms.ads.MobileAds
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    lateinit var binding: ActivityMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater).also {
            ChatsappAnalytics.initAnalytics()
            MobileAds.initialize(this) {}
        }
        // After recreation the fragment manager restores the list fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root_layout, ListFragment.newInstance(), "listFragment")
                .commit()
        }

        setContentView(binding.root)
    }

    fun goBack() {
        supportFragmentManager.popBackStack()
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.pbLoading.visibility = View.VISIBLE
        } else {
            binding.pbLoading.visibility = View.GONE
        }
    }
}
