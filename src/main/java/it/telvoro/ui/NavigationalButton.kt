/*
 * Builds a composite row on a ConstraintLayout with an optional left icon, a title, a subtitle, a
 * badge, a right icon and a progress loader. The constructor runs applyAttributes, which inflates
 * the layout, installs a single click dispatcher and pushes XML attributes through the rob_*
 * properties. Each rob_* setter stores a backing field and updates the inflated views at once, so
 * binding must exist before any setter runs. The real enabled state lives on binding.container,
 * while the outer view may stay enabled so that taps made while disabled still reach a separate
 * listener. Loading disables the row and shows the loader in place of the left icon.
 */
package it.telvoro.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import it.telvoro.ui.databinding.ContentBinding
import it.telvoro.ui.ColorRes
import util.DpConverter
import resources.ResourceHelper
import velp.StringLookup
import kotlin.math.roundToInt

class NavigationalButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned only in applyAttributes; every rob_* setter and isEnabled read it, so touching them
     * before inflation throws.
     */
    private lateinit var binding: ContentBinding
    private var onClickListenerWhenEnabled: View.OnClickListener? = null
    private var onClickListenerWhenDisabled: View.OnClickListener? = null
    /**
     * Tracks only the last setLoading call; enabling the row resets it to false through
     * updateEnabledState.
     */
    private var isLoading: Boolean = false

    /**
     * Backing fields are assigned before the init block runs, because Kotlin initialises
     * properties in declaration order, so these values are in place when applyAttributes starts.
     */
    private var title: String? = StringLookup.get(4465)
    private var subTitle: String? = StringLookup.get(4465)
    private var badgeCount:Int = 0
    private var clickableWhenDisabled: Boolean = false
    private var drawableLeft: Int = 0
    private var drawableRight: Int = 0
    /**
     * Values in pixels once set from attributes; the 16f here is replaced by the attribute or by
     * the converted 16dp default in applyAttributes.
     */
    private var drawableRightWidth: Float = 16f
    private var drawableRightHeight: Float = 16f

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Inflation comes first because the click dispatcher and every property setter below use
        // binding.
        binding = ContentBinding.inflate(LayoutInflater.from(context), this, true)
        // Clicks go to the enabled or the disabled listener depending on the current state
        super.setOnClickListener {
            if (isEnabled)
                onClickListenerWhenEnabled?.onClick(it)
            else
                onClickListenerWhenDisabled?.onClick(it)
        }
        var typedArray: TypedArray? = null
        try {
            typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.NavigationalButton)
            // Goes through the property setter, so the title view's text and visibility are
            // already updated here.
            rob_title = typedArray.getString(R.styleable.NavigationalButton_rob_title)
            rob_subTitle = typedArray.getString(R.styleable.NavigationalButton_rob_subTitle)
            // A missing attribute gives 0, which the badge setter turns into a hidden badge.
            rob_badgeCount = typedArray.getInteger(R.styleable.NavigationalButton_rob_badgeCount, 0)

            rob_drawableLeft = typedArray.getResourceId(
                R.styleable.NavigationalButton_rob_drawableLeft,
                0
            )
            if (rob_drawableLeft != 0) {
                val drawable = ResourceHelper.getDrawable(
                    context,
                    rob_drawableLeft
                )
                binding.leftIcon.visibility = VISIBLE
                binding.leftIcon.setImageDrawable(drawable)
            } else {
                binding.leftIcon.visibility = GONE
            }

            // If the attribute is absent, the arrow drawable is used, so the right icon shows by
            // default.
            rob_drawableRight = typedArray.getResourceId(
                R.styleable.NavigationalButton_rob_drawableRight,
                R.drawable.ic_arrow_right
            )
            if (rob_drawableRight != 0) {
                val drawable = ResourceHelper.getDrawable(
                    context,
                    rob_drawableRight
                )
                binding.rightIcon.visibility = VISIBLE
                binding.rightIcon.setImageDrawable(drawable)
            } else {
                binding.rightIcon.visibility = GONE
            }

            // Reads the title field that rob_title has just set, so an absent attribute (null)
            // hides the view.
            if (TextUtils.isEmpty(title)) {
                binding.title.visibility = GONE
            } else {
                binding.title.visibility = VISIBLE
                binding.title.text = title
            }
            if (TextUtils.isEmpty(subTitle)) {
                binding.subTitle.visibility = GONE
            } else {
                binding.subTitle.visibility = VISIBLE
                binding.subTitle.text = subTitle
            }

            // getDimension returns pixels as a Float; the setter truncates it, so 42.9f becomes a
            // 42 px width.
            rob_drawableRightWidth = typedArray.getDimension(
                R.styleable.NavigationalButton_rob_drawableRightWidth,
                DpConverter.toPx(16f, context)
            )
            rob_drawableRightHeight = typedArray.getDimension(
                R.styleable.NavigationalButton_rob_drawableRightHeight,
                DpConverter.toPx(16f, context)
            )
        } finally {
            // The TypedArray is recycled even when a lookup throws partway through.
            if (typedArray != null) {
                typedArray.recycle()
            }
        }
    }

    /**
     * Reports the container's state, not the outer view's, because the outer view may be enabled
     * only to keep receiving clicks.
     */
    override fun isEnabled():Boolean{
        return binding.container.isEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        // Passes the current clickableWhenDisabled flag so that disabling keeps or drops click
        // delivery according to that setting.
        updateEnabledState(enabled, rob_clickableWhenDisabled)
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        if (isLoading) {
            // Goes through setEnabled, so the whole row is greyed out; setLoading(false) alone
            // does not enable it again.
            isEnabled=false
            binding.loader.visibility = VISIBLE
            binding.leftIcon.visibility = INVISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the loader's layout space, so the row does not
            // shift when loading toggles.
            binding.loader.visibility = INVISIBLE
            // The left icon comes back only when one is set (rob_drawableLeft).
            binding.leftIcon.visibility = if (rob_drawableLeft != 0) VISIBLE else GONE
        }
    }

    // The view itself stays enabled (clickable) when disabled clicks are wanted; the content shows the real state
    private fun updateEnabledState(enabled: Boolean, clickable: Boolean) {
        // For example, enabled=false with clickable=true leaves this view enabled, so the
        // dispatcher installed in applyAttributes still fires and sends the tap to
        // onClickListenerWhenDisabled.
        super.setEnabled(clickable || enabled)
        binding.container.isEnabled = enabled
        // Only direct children of the container are updated; deeper descendants keep their own
        // state.
        for (i in 0 until binding.container.childCount) {
            val v = binding.container.getChildAt(i)
            v.isEnabled = enabled
        }
        if (enabled) {
            // Enabling always ends loading, hiding the loader and restoring the left icon.
            setLoading(false)
            // Removes the muted tint that the disabled branch applies, so the icons return to
            // their own colours.
            binding.rightIcon.clearColorFilter()
            binding.leftIcon.clearColorFilter()
            binding.subTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.TEXT_DARK
                )
            )

            // When enabled, the title uses TEXT_LIGHT and the subtitle TEXT_DARK; the disabled
            // branch shifts each one step down, to TEXT_DARK and TEXT_MUTED.
            binding.title.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.TEXT_LIGHT
                )
            )
        } else {
            binding.rightIcon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    ColorRes.TEXT_MUTED
                ), PorterDuff.Mode.SRC_IN
            )
            binding.leftIcon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    ColorRes.TEXT_MUTED
                ), PorterDuff.Mode.SRC_IN
            )
            // From API 29 a BlendModeColorFilter is used; older versions use the PorterDuff
            // overload, which gives the same SRC_IN tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.loader.indeterminateDrawable.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(
                        context,
                        ColorRes.TEXT_MUTED
                    ), BlendMode.SRC_IN
                )
            } else {
                binding.loader.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        ColorRes.TEXT_MUTED
                    ), PorterDuff.Mode.SRC_IN
                )
            }

            binding.subTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.TEXT_MUTED
                )
            )
            binding.title.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.TEXT_DARK
                )
            )
        }
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    /**
     * Only stores the listener; the dispatcher set via super in applyAttributes stays installed,
     * so callers can't bypass the enabled/disabled routing.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        onClickListenerWhenEnabled = listener
    }

    /**
     * Called only when the container is disabled; for taps to arrive at all,
     * rob_clickableWhenDisabled must be true.
     */
    fun setOnDisabledClickListener(
        listener: View.OnClickListener?
    ) {
        onClickListenerWhenDisabled = listener
    }

    var rob_titleMaxLines: Int
        get() = binding.title.maxLines
        set(value) {
            binding.title.maxLines = value
        }

    /**
     * Setting null or an empty string hides the title view; any other text makes it visible.
     */
    var rob_title: String?
        get() = title
        set(value) {
            title = value
            binding.title.text = value
            if (TextUtils.isEmpty(value)) {
                binding.title.visibility = GONE
            } else {
                binding.title.visibility = VISIBLE
            }
        }

    var rob_subTitle: String?
        get() = subTitle
        set(value) {
            subTitle = value
            binding.subTitle.text = value
            if (TextUtils.isEmpty(value)) {
                binding.subTitle.visibility = GONE
            } else {
                binding.subTitle.visibility = VISIBLE
            }
        }

    /**
     * Zero hides the badge, a negative value shows a 14dp badge without text, and a positive value
     * shows a 28dp badge with the number.
     */
    var rob_badgeCount: Int
        get() = badgeCount
        set(value) {
            badgeCount = value
            when {
                value == 0 -> {
                    binding.badge.visibility = GONE
                    binding.badgeText.visibility =
                        GONE
                }
                value < 0 -> {
                    binding.badge.visibility = VISIBLE
                    binding.badgeText.visibility =
                        GONE
                    // The sizes are converted from dp and rounded to whole pixels before they are
                    // written into the existing layout params.
                    binding.badgeIcon.layoutParams.width =
                        DpConverter.toPx(14f, context).roundToInt()
                    binding.badgeIcon.layoutParams.height =
                        DpConverter.toPx(14f, context).roundToInt()
                }
                else -> {
                    binding.badge.visibility = VISIBLE
                    binding.badgeText.visibility =
                        VISIBLE
                    binding.badgeIcon.layoutParams.width =
                        DpConverter.toPx(28f, context).roundToInt()
                    binding.badgeIcon.layoutParams.height =
                        DpConverter.toPx(28f, context).roundToInt()
                    // For example, 5 shows "5", while 150 shows the more_than_99 string.
                    if (value > 99)
                        binding.badgeText.text = context.getString(R.string.more_than_99)
                    else
                        binding.badgeText.text = value.toString()
                }
            }
        }

    /**
     * A value of 0 hides the left icon; any other value is loaded as a drawable resource and
     * shown.
     */
    var rob_drawableLeft: Int
        get() = drawableLeft
        set(value) {
            drawableLeft = value
            if (value != 0) {
                val drawable = ResourceHelper.getDrawable(
                    context,
                    value
                )
                binding.leftIcon.visibility = VISIBLE
                binding.leftIcon.setImageDrawable(drawable)
            } else {
                binding.leftIcon.visibility = GONE
            }
        }

    /**
     * Follows the same rules as rob_drawableLeft, but for the right icon.
     */
    var rob_drawableRight: Int
        get() = drawableRight
        set(value) {
            drawableRight = value
            if (value != 0) {
                val drawable = ResourceHelper.getDrawable(
                    context,
                    value
                )
                binding.rightIcon.visibility = VISIBLE
                binding.rightIcon.setImageDrawable(drawable)
            } else {
                binding.rightIcon.visibility = GONE
            }
        }

    var rob_drawableRightWidth: Float
        get() = drawableRightWidth
        set(value) {
            drawableRightWidth = value
            // The Float is truncated with toInt, not rounded, and requestLayout applies the new
            // size.
            binding.rightIcon.layoutParams.width =
                drawableRightWidth.toInt()
            binding.rightIcon.requestLayout()
        }

    var rob_drawableRightHeight: Float
        get() = drawableRightHeight
        set(value) {
            drawableRightHeight = value
            binding.rightIcon.layoutParams.height =
                drawableRightHeight.toInt()
            binding.rightIcon.requestLayout()
        }

    var rob_clickableWhenDisabled: Boolean
        get() = clickableWhenDisabled
        set(value) {
            clickableWhenDisabled = value
            // Re-applies the current enabled state so that the outer view's clickability follows
            // the new flag at once.
            updateEnabledState(
                binding.container.isEnabled,
                rob_clickableWhenDisabled
            )
        }

    var rob_titleEllipsize: TextUtils.TruncateAt
        get() = binding.title.ellipsize
        set(value) {
            binding.title.ellipsize = value
        }

    /**
     * The getter reads the style of the current typeface; the setter passes a null family, so
     * TextView picks its default family in the requested style.
     */
    var rob_titleTypefaceStyle: Int
        get()  = binding.title.typeface.style
        set(value) {
            binding.title.setTypeface(null,value)
        }

    var rob_subtitleEllipsize: TextUtils.TruncateAt
        get() = binding.subTitle.ellipsize
        set(value) {
            binding.subTitle.ellipsize = value
        }
}
