/*
 * Shows a score from 0 to 5 as a row of five ImageViews by setting isSelected on the first N stars
 * and clearing the rest. init inflates the row and binds the star fields. The attribute
 * constructor then gives all five stars the same drawable and applies the starting score, so the
 * drawable's state handling decides how selected stars look.
 */
package com.bribemex.pethome.util.widget.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.bribemex.pethome.R

class FiveStarScoringView: LinearLayout {

    lateinit var star1:ImageView
    lateinit var star2:ImageView
    lateinit var star3:ImageView
    lateinit var star4:ImageView
    lateinit var star5:ImageView

    /**
     * This constructor inflates and assigns the star fields. The layout gives the stars no image,
     * so they stay blank until one is set.
     */
    constructor(context: Context?) : super(context){
        init()
    }

    @SuppressLint("Recycle")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
        val a = context.obtainStyledAttributes(attrs,
            R.styleable.FiveStarScoringView
        )
        // Indices 1 and 0 are positions in R.styleable.FiveStarScoringView. The score defaults to
        // 0, with all stars cleared, and the drawable defaults to selector_foster_score.
        val starScore = a.getInt(1,0)
        val starSrc = a.getResourceId(0,R.drawable.selector_foster_score)
        a.recycle()
        star1.setImageResource(starSrc)
        star2.setImageResource(starSrc)
        star3.setImageResource(starSrc)
        star4.setImageResource(starSrc)
        star5.setImageResource(starSrc)
        // The score is applied after the images are set and works only through isSelected, so
        // calling score later never changes the drawable.
        score(starScore)
    }

    /**
     * Each branch writes all five stars, so no selection is left over from an earlier call:
     * score(3) after score(5) selects stars 1 to 3 and clears 4 and 5. Values outside 0 to 5 match
     * no branch and keep the current state.
     */
    fun score(score: Int){
        when(score){
            0 -> {
                star1.isSelected = false
                star2.isSelected = false
                star3.isSelected = false
                star4.isSelected = false
                star5.isSelected = false
            }
            1 -> {
                star1.isSelected = true
                star2.isSelected = false
                star3.isSelected = false
                star4.isSelected = false
                star5.isSelected = false
            }
            2 -> {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = false
                star4.isSelected = false
                star5.isSelected = false
            }
            3 -> {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = true
                star4.isSelected = false
                star5.isSelected = false
            }
            4 -> {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = true
                star4.isSelected = true
                star5.isSelected = false
            }
            5 -> {
                star1.isSelected = true
                star2.isSelected = true
                star3.isSelected = true
                star4.isSelected = true
                star5.isSelected = true
            }
        }
    }

    private fun init(){
        LayoutInflater.from(context).inflate(R.layout.custom_five_star_scoring,this,true)
        // While init runs from a constructor, the view has no parent, so rootView is this view and
        // the lookups search the row that was just inflated.
        star1 = rootView.findViewById(R.id.scoring_star1)
        star2 = rootView.findViewById(R.id.scoring_star2)
        star3 = rootView.findViewById(R.id.scoring_star3)
        star4 = rootView.findViewById(R.id.scoring_star4)
        star5 = rootView.findViewById(R.id.scoring_star5)
    }
}
