// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_fine_product
// (the compiler plugin no longer exists): the views read by FineProductsActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_fine_product

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.selmerio.yanxi.R

/**
 * Each read searches the view tree again, unlike the plugin's accessors, which kept found views in
 * a cache held by the Activity.
 */
inline val Activity.iv_find_product_create_song: ImageView get() = findViewById<ImageView>(R.id.iv_find_product_create_song)
inline val Activity.iv_fine_product_back: ImageView get() = findViewById<ImageView>(R.id.iv_fine_product_back)
inline val Activity.iv_song_pic: ImageView get() = findViewById<ImageView>(R.id.iv_song_pic)
inline val Activity.iv_song_pic_bg: ImageView get() = findViewById<ImageView>(R.id.iv_song_pic_bg)
inline val Activity.iv_song_play: ImageView get() = findViewById<ImageView>(R.id.iv_song_play)
inline val Activity.refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
inline val Activity.rv_fine_product: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_fine_product)
inline val Activity.tv_singer_name: TextView get() = findViewById<TextView>(R.id.tv_singer_name)
inline val Activity.tv_song_name: TextView get() = findViewById<TextView>(R.id.tv_song_name)
inline val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
inline val Activity.appBarLayout: AppBarLayout get() = findViewById<AppBarLayout>(R.id.appBarLayout)
