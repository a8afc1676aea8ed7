package com.rallelio.chatsapp.util

import androidx.fragment.app.Fragment

/**
 * Base of the chat screen.
 */
abstract class BaseFragment : Fragment()
