package com.jalrevio.kids.manage

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jalrevio.kids.R
import com.jalrevio.kids.databinding.ButtonManagementComponentBinding

class ButtonManagementComponent @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated lazily and attached to this layout; the init block touches it first through the
     * title and image setters.
     */
    val binding: ButtonManagementComponentBinding by lazy {
        ButtonManagementComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        setupView()
    }

    /**
     * Both attributes are read before recycle, because the TypedArray must not be used afterwards.
     */
    private fun setupView() {
        context.obtainStyledAttributes(attrs , R.styleable.ButtonManagementComponent, defStyleAttr, 0)
            .apply {
                setupTitle(this)
                setupImage(this)
                recycle()
            }
    }

    private fun setupImage(array: TypedArray) {
        image = array.getDrawable(R.styleable.ButtonManagementComponent_image)
    }

    private fun setupTitle(array: TypedArray) {
        title = array.getString(R.styleable.ButtonManagementComponent_title)
    }

    /**
     * Declared after init, so its initializer runs later and resets the backing field to null,
     * while the view keeps the styled text.
     */
    var title: String? = null
        set(value) {
            binding.tvText.text = value
            field = value
        }

    /**
     * Same order issue as title: the field ends null after construction, but the icon stays shown.
     */
    var image: Drawable? = null
        set(value) {
            binding.ivIcon.setImageDrawable(value)
            field = value
        }

}
