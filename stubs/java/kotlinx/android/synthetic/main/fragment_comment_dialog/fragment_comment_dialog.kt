// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.fragment_comment_dialog
// (the compiler plugin no longer exists): the views read by CommentDialogFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.fragment_comment_dialog

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.net.ErrorLayout

inline val Fragment.layout_error: ErrorLayout get() = requireView().findViewById<ErrorLayout>(R.id.layout_error)
inline val Fragment.rv_play_comment: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_play_comment)
