/*
 * A reusable button view that shows a title text and an icon. The binding inflates its layout into
 * this FrameLayout, the title and image setters push values into that layout, and init reads both
 * from the styled XML attributes.
 */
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
     * Inflating with attachToParent set to true adds the layout as a child of this view, and the
     * first title or image write triggers it.
     */
    val binding: ButtonManagementComponentBinding by lazy {
        ButtonManagementComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reads the attributes from XML and the default style, applies them through the setters, then
     * recycles the TypedArray, which must not be read after that.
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
     * The setter updates the text view before storing the value, so the shown text always matches.
     */
    var title: String? = null
        set(value) {
            binding.tvText.text = value
            field = value
        }

    /**
     * A null drawable clears the icon.
     */
    var image: Drawable? = null
        set(value) {
            binding.ivIcon.setImageDrawable(value)
            field = value
        }

    /**
     * Runs after the initializers of title and image, so the styled values set here are kept.
     */
    init {
        setupView()
    }

}
