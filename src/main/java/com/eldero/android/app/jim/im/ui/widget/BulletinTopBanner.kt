/*
 * Shows group bulletins as horizontally paged cards above a thin bottom strip, and folds the
 * banner down to that strip or unfolds it to full height. Folding animates the banner's own layout
 * height while the pager keeps its fixed height, so the strip's opaque background covers the rest
 * once folding ends. isFolded is the shared state: the strip's click handler and resolveState call
 * foldView or unfoldView first and set isFolded afterwards, because both methods return early
 * based on its old value. setBulletins and removeBulletin update the adapter, then re-pad the
 * pager and fold the banner when it is empty or unfold it otherwise.
 */
package com.eldero.android.app.jim.im.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.dpToPx

class BulletinTopBanner(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    companion object {
        /**
         * Heights in dp, converted with dpToPx where used; 16 is both the strip height and the
         * folded banner height.
         */
        private const val UNFOLD_HEIGHT = 130
        private const val FOLD_HEIGHT = 16
        private const val ANIMATION_DURATION = 500L
    }

    private val context = context
    private val viewPagerAdapter: BulletinTopBannerAdapter = BulletinTopBannerAdapter()
    /**
     * Declared before button, so it is already false when the button's apply block picks its first
     * icon and background.
     */
    private var isFolded = false

    private val viewPager = ViewPager2(context).apply {
        // A fixed height with constraints on all four sides keeps the pager vertically centred,
        // whatever height the banner is animated to.
        layoutParams = LayoutParams(MATCH_PARENT, UNFOLD_HEIGHT.dpToPx()).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
        }

        adapter = viewPagerAdapter
        offscreenPageLimit = 2

        // ViewPager2's first child is its internal RecyclerView. Turning clipToPadding off lets
        // pages draw into the padding instead of being cut at it.
        val rcView = getChildAt(0) as RecyclerView
        rcView.setPadding(9.dpToPx(),0,9.dpToPx(),4.dpToPx())
        rcView.clipToPadding = false
    }

    private val button = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, FOLD_HEIGHT.dpToPx()).apply {
            bottomToBottom = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
        }
        // With isFolded false this gives the fold icon and a transparent background, matching the
        // unfolded start.
        setImageResource(if (isFolded) R.drawable.im_ic_bulletin_top_banner_unfold else R.drawable.im_ic_bulletin_top_banner_fold)
        setBackgroundColor((if (isFolded) context.getColor(com.eldero.android.app.jim.base.R.color.md_theme_light_background) else Color.TRANSPARENT))
        setOnClickListener {
            if (isFolded) {
                unfoldView()
            } else {
                foldView()
            }
            // Flipped after the call, since each method returns at once when isFolded already
            // matches its target.
            isFolded = !isFolded
        }
    }

    init {
        // With wrapping height, the banner first takes the height of the 130 dp pager.
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        addView(viewPager)
        // Views added later draw on top, so the strip covers the pager and the divider lies over
        // the strip's bottom edge.
        addView(button)

        val bottomDivider = View(context)
        // Half a dp, rounded down by integer division: 3 px at 3x density becomes 1 px; at least
        // 1 px, since a height of 0 would make the divider match its constraints.
        bottomDivider.layoutParams = LayoutParams(MATCH_PARENT, (1.dpToPx() / 2).coerceAtLeast(1)).apply {
            bottomToBottom = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
        }
        bottomDivider.setBackgroundColor(Color.parseColor("#D9DBDE"))
        addView(bottomDivider)
    }

    private fun resolveSizeOfViewPager() {
        if (viewPagerAdapter.itemCount == 0) {
            // nothing
        } else if (viewPagerAdapter.itemCount == 1) {
            val rcView = viewPager.getChildAt(0) as RecyclerView
            rcView.setPadding(9.dpToPx(),0,9.dpToPx(),4.dpToPx())
            rcView.clipToPadding = false
        } else if (viewPagerAdapter.itemCount > 1) {
            val rcView = viewPager.getChildAt(0) as RecyclerView
            // With several bulletins the end padding grows from 9 dp to 17 dp, so part of the next
            // page shows at the end.
            rcView.setPadding(9.dpToPx(),0,17.dpToPx(),4.dpToPx())
            rcView.clipToPadding = false
        }
        resolveState()
    }

    private fun resolveState() {
        // An empty list collapses the banner and any bulletin expands it; isFolded is updated
        // after each call.
        if (viewPagerAdapter.itemCount == 0) {
            this.foldView()
            isFolded = true
        } else {
            // unfoldView returns at once when the banner is already unfolded, so repeated
            // non-empty updates do not restart the animation.
            this.unfoldView()
            isFolded = false
        }
    }

    fun foldView() {
        if (isFolded) {
            return
        }
        // Starts from the current height, not the full height; at 3x density a full banner goes
        // from 390 px to 48 px. The icon and opaque background change only when the animation
        // ends.
        val va = ValueAnimator.ofInt(height, FOLD_HEIGHT.dpToPx())
        va.addUpdateListener { updateListener ->
            val value = updateListener.animatedValue as Int
            val layoutParams = this@BulletinTopBanner.layoutParams
            layoutParams.height = value
            // Assigning layoutParams back, not just changing the field, makes the view request a
            // new layout on every frame.
            this@BulletinTopBanner.layoutParams = layoutParams
        }
        va.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    button.setImageResource(R.drawable.im_ic_bulletin_top_banner_unfold)
                    button.setBackgroundColor(button.context.color(com.eldero.android.app.jim.base.R.color.md_theme_light_background))
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            }
        )
        va.duration = ANIMATION_DURATION
        va.start()
    }

    fun removeBulletin(bulletinId: String) {
        viewPagerAdapter.removeBulletin(bulletinId)
        // Removing the last bulletin leaves the adapter empty, which folds the banner.
        resolveSizeOfViewPager()
    }

    fun setBulletins(bulletins: List<GroupBulletin>) {
        viewPagerAdapter.setBulletins(bulletins)
        resolveSizeOfViewPager()
    }

    fun setOnBulletinClickListener(listener: (bulletin: GroupBulletin) -> Unit) {
        viewPagerAdapter.setOnBulletinClickListener(listener)
    }

    fun setOnCloseClickListener(listener: (id: String) -> Unit) {
        viewPagerAdapter.setOnCloseClickListener(listener)
    }

    /**
     * Mirrors foldView toward 130 dp, but the fold icon is set when growth starts, while the strip
     * turns transparent only at the end.
     */
    fun unfoldView() {
        if (!isFolded) {
            return
        }
        val va = ValueAnimator.ofInt(height, UNFOLD_HEIGHT.dpToPx())
        va.addUpdateListener { updateListener ->
            val value = updateListener.animatedValue as Int
            val layoutParams = this@BulletinTopBanner.layoutParams
            layoutParams.height = value
            this@BulletinTopBanner.layoutParams = layoutParams
        }
        va.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    button.setImageResource(R.drawable.im_ic_bulletin_top_banner_fold)
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            }
        )
        va.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    button.setBackgroundColor(Color.TRANSPARENT)
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            }
        )
        va.duration = ANIMATION_DURATION
        va.start()
    }
}
