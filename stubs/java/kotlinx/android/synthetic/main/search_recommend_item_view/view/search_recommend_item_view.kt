// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.search_recommend_item_view (views under a View)
// (the compiler plugin no longer exists): the views read by SearchRecommendItemView.kt, each found by its id.
package kotlinx.android.synthetic.main.search_recommend_item_view.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R

inline val View.rv_search_home_recommend: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_search_home_recommend)
