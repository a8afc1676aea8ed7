/*
 * Screen with contact links, the version label and, when a newer release is reported, a link to
 * update the app. Each contact icon logs an analytics event and then opens the link or the mail
 * app through an implicit intent. The update label is filled in only when ChatsappVersionResponse
 * says a newer version exists and has version details.
 */
package com.rallelio.chatsapp.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallelio.chatsapp.R
import com.rallelio.chatsapp.data.model.ChatsappVersionResponse
import com.rallelio.chatsapp.databinding.FragmentAboutBinding
import com.rallelio.chatsapp.util.ChatsappAnalytics
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {

    private var _binding: FragmentAboutBinding? = null
    /**
     * Only valid after onCreateView has assigned the inflated binding; reading it earlier throws.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)


        // An empty listener makes the root clickable, so taps on blank space are consumed here and
        // do not reach views behind the fragment.
        binding.root.setOnClickListener { }

        binding.ivReddit.setOnClickListener {
            // The event is logged before the intent starts, so it is recorded even if no app can
            // open the link.
            ChatsappAnalytics.logEvent("about_reddit")
            startActivity(
                Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://community.example/app/")
                )
            )
        }

        binding.ivLinkedIn.setOnClickListener {
            ChatsappAnalytics.logEvent("about_linkedin")
            startActivity(
                Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://profile.example/developer/")
                )
            )
        }

        binding.ivMail.setOnClickListener {
            ChatsappAnalytics.logEvent("about_email")

            val uri: String = "mailto:" + "support@mail.example"
            val email = Intent(Intent.ACTION_SENDTO, Uri.parse(uri))
            // The recipient is passed both in the mailto URI and as EXTRA_EMAIL, which mail apps
            // read as the list of addresses.
            email.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("support@mail.example")
            )
            email.putExtra(Intent.EXTRA_SUBJECT, "Hello, ChatsApp team!")
            // This replaces the data URI with a bare "mailto:", so the recipient then comes only
            // from EXTRA_EMAIL.
            email.data = Uri.parse("mailto:")
            // The chooser lets the user pick which mail app handles the SENDTO intent.
            startActivity(Intent.createChooser(email, "Send email"))
        }

        binding.tvVersion.text = "v1.8.1"

        // Both checks must pass; if either fails, tvUpdateNow keeps the text from the layout and
        // gets no click listener.
        if (ChatsappVersionResponse.isLatestAppAvailable()) {
            ChatsappVersionResponse.latestVersions?.let { versions ->
                binding.tvUpdateNow.text =
                    getString(R.string.update_latest).format(versions.lastVer)
                binding.tvUpdateNow.setOnClickListener {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.rallelio.chatsapp")
                        )
                    )
                }
            }
        }

        return binding.root
    }

    companion object {
        fun newInstance() = AboutFragment()
    }
}
