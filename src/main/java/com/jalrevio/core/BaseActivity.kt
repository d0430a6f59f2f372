package com.jalrevio.core

import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.AnkoLogger

/**
 * Base of the app's screens: a Hilt entry point, so the screens' view models come from Hilt's
 * factory.
 */
@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity(), AnkoLogger
