/*
 * Draws a horizontal row of equal-width rounded bars, one per step, coloured by how each index
 * compares with the visited count and the current step. Each constructor calls readAttributes
 * once, which fills the properties from XML and sets up the shared Paint. Every property setter
 * calls invalidate, so any change leads to a fresh onDraw.
 */
package it.telvoro.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import util.DpConverter

class StepsIndicator: View {

    constructor(context: Context): super(context) {
        readAttributes(context, null)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ): super(context, attributeSet, 0) {
        readAttributes(context, attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ): super(context, attributeSet, defStyleAttr) {
        readAttributes(context, attributeSet)
    }

    val DEFAULT_HEIGHT = 10F
    val DEFAULT_SPACING = 12F
    val DEFAULT_STEPS_COUNT = 3

    /**
     * These colours are overwritten in readAttributes, so Color.WHITE only holds until the
     * constructor body runs.
     */
    private var stepColor = Color.WHITE
        set(value) { field = value; invalidate() }
    private var stepColorVisited = Color.WHITE
        set(value) { field = value; invalidate() }
    private var stepColorDone = Color.WHITE
        set(value) { field = value; invalidate() }
    private var stepSpacing: Float = DEFAULT_SPACING
        set(value) { field = value; invalidate() }
    private var stepCornerRadius: Float = (DEFAULT_HEIGHT / 2)
        set(value) { field = value; invalidate() }
    /**
     * The three counters are public, and setting one only calls invalidate, so the row redraws
     * without a new layout pass.
     */
    var stepsCount = DEFAULT_STEPS_COUNT
        set(value) { field = value; invalidate() }
    var stepsVisited = 0
        set(value) { field = value; invalidate() }
    var currentStep = 0
        set(value) { field = value; invalidate() }

    val paint = Paint()

    /**
     * Each value falls back to a color resource or a default; the two dimension defaults go
     * through DpConverter.toPx, while the counts stay plain integers.
     */
    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.StepsIndicator,
            0, 0
        ).apply {
            try {
                stepColor = this.getColor(
                    R.styleable.StepsIndicator_stepColor,
                    ContextCompat.getColor(context, R.color.stepColorDefault)
                )
                stepColorVisited = this.getColor(
                    R.styleable.StepsIndicator_stepColorVisited,
                    ContextCompat.getColor(context, R.color.stepColorVisitedDefault)
                )
                stepColorDone = this.getColor(
                    R.styleable.StepsIndicator_stepColorDone,
                    ContextCompat.getColor(context, R.color.stepColorDoneDefault)
                )
                stepSpacing = this.getDimension(
                    R.styleable.StepsIndicator_stepSpacing,
                    DpConverter.toPx(DEFAULT_SPACING, context)
                )
                stepCornerRadius = this.getDimension(
                    R.styleable.StepsIndicator_stepCornerRadius,
                    DpConverter.toPx((DEFAULT_HEIGHT / 2), context)
                )
                stepsCount = this.getInteger(
                    R.styleable.StepsIndicator_stepsCount,
                    DEFAULT_STEPS_COUNT
                )
                stepsVisited = this.getInteger(
                    R.styleable.StepsIndicator_stepsVisited,
                    0
                )
                currentStep = this.getInteger(
                    R.styleable.StepsIndicator_currentStep,
                    0
                )
            } finally {
                // Recycling in finally releases the TypedArray even if a lookup throws.
                this.recycle()
            }
        }

        paint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            return
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A count of zero passes this check; the float division below then gives a non-finite
        // width, but the range 0..-1 is empty, so nothing is drawn.
        if (stepsCount < 0) {
            return
        }

        val paddingX = paddingLeft + paddingRight
        val paddingY = paddingTop + paddingBottom
        val drawableWidth = width - paddingX
        val drawableHeight = height - paddingY
        // The width left after the gaps is split evenly: a 300 px drawable width, 12 px spacing
        // and 3 steps give (300 - 24) / 3 = 92 px per bar.
        val indicatorWidth = (drawableWidth - ((stepsCount - 1) * stepSpacing)) / stepsCount

        for(progress in 0..(stepsCount - 1)) {
            paint.apply {
                this.color = stepColor
                // Later checks override earlier ones, so done beats visited and visited beats
                // plain; with stepsVisited 2 and currentStep 1, bar 0 is done, bar 1 is visited
                // and bar 2 is plain.
                if (progress < stepsVisited) {
                    this.color = stepColorVisited
                }
                if (progress < currentStep) {
                    this.color = stepColorDone
                }
            }
            // Each bar starts one bar plus one gap further right after paddingLeft: with the
            // numbers above, the left edges are 0, 104 and 208, and the last bar ends at 300.
            val currentExtraSpacing = paddingLeft + (progress * (indicatorWidth + stepSpacing))
            canvas.drawRoundRect(
                currentExtraSpacing,
                paddingTop.toFloat(),
                currentExtraSpacing + indicatorWidth,
                paddingTop.toFloat() + drawableHeight,
                stepCornerRadius,
                stepCornerRadius,
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired width is only padding plus the suggested minimum, so under wrap_content the
        // measured width stays that small and the bars get little or no room.
        val desiredWidth = paddingLeft + paddingRight + suggestedMinimumWidth

        val measureWidth = View.resolveSizeAndState(desiredWidth, widthMeasureSpec, 1)

        // The height is at least DEFAULT_HEIGHT passed through DpConverter.toPx and rounded, plus
        // vertical padding; the bars fill the whole drawable height.
        val desiredHeight = paddingTop +
                paddingBottom +
                suggestedMinimumHeight.toFloat().coerceAtLeast(DpConverter.toPx(DEFAULT_HEIGHT, context)).roundToInt()

        val measureHeight = View.resolveSizeAndState(desiredHeight, heightMeasureSpec, 0)

        setMeasuredDimension(
            measureWidth,
            measureHeight
        )
    }
}
