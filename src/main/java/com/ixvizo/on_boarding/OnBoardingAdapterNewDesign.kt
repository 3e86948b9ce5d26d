/*
 * Shows onboarding pages in a RecyclerView, one page per entry of the fixed items list, so the
 * item count is the list size. Each page inflates the same layout. Its holder then copies the
 * entry's image resource, image scale factors and two text resources into that layout. Binding
 * sets every view each time, so a recycled holder keeps nothing from the page it showed before.
 */
package com.ixvizo.on_boarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.R

class OnBoardingAdapterNewDesign(val items: List<OnBoardingInfoNewDesign>) :
    RecyclerView.Adapter<OnBoardingAdapterNewDesign.OnBoardingViewHolderNewDesign>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoardingViewHolderNewDesign {
        return OnBoardingViewHolderNewDesign(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_onboarding_new_design,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: OnBoardingViewHolderNewDesign, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class OnBoardingViewHolderNewDesign(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder, so bind only sets values on views that are already
         * found.
         */
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val title1: TextView = itemView.findViewById(R.id.title1)
        private val title2: TextView = itemView.findViewById(R.id.title2)

        fun bind(onBoardingInfoNewDesign: OnBoardingInfoNewDesign) {
            image.setImageResource(onBoardingInfoNewDesign.image)
            // The scale factors are applied exactly as stored on the entry.
            image.scaleX = onBoardingInfoNewDesign.imageScaleX
            image.scaleY = onBoardingInfoNewDesign.imageScaleY
            title1.setText(onBoardingInfoNewDesign.title1)
            title2.setText(onBoardingInfoNewDesign.title2)
        }
    }

}
