/*
 * Shows two pages of phone numbers in a ViewPager and keeps them in step with a single-selection
 * chip group. Swiping checks the chip for the new page, and checking a chip moves the pager to its
 * page. lastCheckedId holds the last selection so the group can be put back when it reports
 * nothing checked. Each chip's own check listener restyles that chip. Tapping a registered
 * TextView on a page sends its text through dialNumber, which builds and starts an intent from
 * looked-up strings.
 */
package it.telvoro.id.ui.more.usefulNumbers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import it.telvoro.id.R
import it.telvoro.id.ui.BaseSecureActivity
import ui.binding.ActivityUsefulNumbersBinding
import ui.binding.BankProductsNumbersBinding
import ui.binding.EmergencyNumbersBinding
import velp.StringLookup

class UsefulNumbersActivity : BaseSecureActivity(), NumberDialListener, ChipGroup.OnCheckedStateChangeListener, CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: ActivityUsefulNumbersBinding
    private lateinit var pageAdapter: PagerAdapter

    /**
     * Starts at button_lock to match page 0. It is restored when the group empties, and it keeps a
     * chip highlighted in the style listener.
     */
    private var lastCheckedId = R.id.button_lock

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUsefulNumbersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.apply {
            title = StringLookup.get(4611)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@UsefulNumbersActivity, R.drawable.arrow_left))

        }

        // The list order sets the page positions: 0 is bank products and 1 is emergency. These
        // indexes must match the branches in the page listener and in the chip-group handler.
        val views = listOf(
                BankProductsNumbersBinding.inflate(layoutInflater),
                EmergencyNumbersBinding.inflate(layoutInflater)
        )

        pageAdapter = NumbersPagerAdapter(views, this)

        binding.viewPager.adapter = pageAdapter

        // Checking a chip here fires the group handler, which sets currentItem to this same
        // position.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> binding.toggleButtonGroup.check(R.id.button_lock)
                    1 -> binding.toggleButtonGroup.check(R.id.button_emergency)
                }
            }
        })

        binding.toggleButtonGroup.setOnCheckedStateChangeListener(this)
        // With single selection, checkedIds holds at most one id, so first() is the current
        // choice.
        binding.toggleButtonGroup.isSingleSelection = true

        // The chips, by index (core-ktx's `children` needs the Kotlin module data the build leaves out)
        (0 until binding.toggleButtonGroup.childCount).map(binding.toggleButtonGroup::getChildAt).forEach {
            if (it is Chip) {
                it.setOnCheckedChangeListener(this)
            }
        }
    }

    /**
     * Holds bindings that are inflated once. Each page's root is added in instantiateItem and
     * removed in destroyItem. The same binding is reused, so its click listeners are set again
     * each time its page is created.
     */
    private class NumbersPagerAdapter(val views: List<ViewBinding>, val listener: NumberDialListener) : PagerAdapter(), View.OnClickListener {
        override fun getCount() = views.size

        /**
         * The key object returned by instantiateItem is the root view itself, so equality
         * identifies the page.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        /**
         * After notifyDataSetChanged, every page is treated as gone and is rebuilt.
         */
        override fun getItemPosition(`object`: Any) = PagerAdapter.POSITION_NONE

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

        /**
         * For example, position 1 gives the EmergencyNumbersBinding. Its six number views get this
         * adapter as click listener, and its root is attached and returned as the key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]

            when (view) {
                is BankProductsNumbersBinding -> {
                    view.phoneBankcardIn.setOnClickListener(this)
                    view.phoneBankcardOut.setOnClickListener(this)
                    view.nexiIn.setOnClickListener(this)
                    view.nexiOut.setOnClickListener(this)
                    view.nexiUsa.setOnClickListener(this)
                    view.americanExpressInOut.setOnClickListener(this)
                    view.telepassIn.setOnClickListener(this)
                    view.assimocoIn.setOnClickListener(this)
                    view.assimocoOut.setOnClickListener(this)
                    view.siapayIn.setOnClickListener(this)
                }
            }

            when (view) {
                is EmergencyNumbersBinding -> {
                    view.emergency.setOnClickListener(this)
                    view.finance.setOnClickListener(this)
                    view.frost.setOnClickListener(this)
                    view.aci.setOnClickListener(this)
                    view.coast.setOnClickListener(this)
                    view.mountain.setOnClickListener(this)
                }
            }

            container.addView(view.root)

            return view.root
        }

        /**
         * Only TextView clicks dial. The displayed text is passed on unchanged, so whatever the
         * view shows becomes the number.
         */
        override fun onClick(v: View?) {
            if (v is TextView)
                listener.dialNumber(v.text.toString())
        }
    }

    /**
     * Checked chips get white text on a blue background, and the rest get gray text on a
     * transparent background. Colors are resolved through the application context.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        (buttonView as? Chip)?.let { chip ->
            applicationContext?.apply {
                // an unchecked chip stays highlighted while it is still the group's selection
                if (isChecked || binding.toggleButtonGroup.checkedChipId == lastCheckedId) {
                    chip.setTextColor(ContextCompat.getColor(this, R.color.rob_white))
                    chip.setChipBackgroundColorResource(R.color.rob_blue)
                } else {
                    chip.setTextColor(ContextCompat.getColor(this, R.color.rob_graySecondary))
                    chip.setChipBackgroundColorResource(android.R.color.transparent)
                }
            }
        }

    }

    /**
     * An empty list means the selection was cleared, for example by tapping the chip that was
     * already checked. Re-checking lastCheckedId keeps one chip selected and its page shown.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        if (checkedIds.isEmpty()) {
            group.check(lastCheckedId)
            return
        }

        lastCheckedId = checkedIds.first()

        // Ids other than the two known chips leave the pager where it is.
        when (checkedIds.first()) {
            R.id.button_lock -> {
                binding.viewPager.currentItem = 0
            }
            R.id.button_emergency -> {
                binding.viewPager.currentItem = 1
            }
        }
    }

    override fun dialNumber(phoneNumber: String) {
        // The intent action comes from lookup 4615. Its data URI is the lookup 4616 prefix with
        // the tapped text appended.
        val intent = Intent(StringLookup.get(4615)).apply {
            data = Uri.parse(StringLookup.get(4616) + phoneNumber)
        }
        startActivity(intent)
    }

}
