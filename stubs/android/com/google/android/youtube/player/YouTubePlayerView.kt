// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), not served by any registry: only the view class this app inflates.
package com.google.android.youtube.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Plays nothing; the real view throws unless its context extends YouTubeBaseActivity.
 */
class YouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
