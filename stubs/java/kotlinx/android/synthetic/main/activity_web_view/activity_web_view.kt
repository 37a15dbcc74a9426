// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.activity_web_view
// (the compiler plugin no longer exists). WebActivity.kt imports this package but reads its views through
// its data binding, so nothing is declared here.
package kotlinx.android.synthetic.main.activity_web_view
