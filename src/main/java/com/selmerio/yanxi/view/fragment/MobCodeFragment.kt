/*
 * Hosts a password-reset flow made of child fragments. It first adds the forget screen, then
 * replaces the content with the next screen on each callback, using slide animations. The number
 * passed at creation goes to the first screen. The mobile that screen returns goes to the
 * code-input screen, and the code and mobile from there go to the password screen. A failure on
 * the code-input screen brings back the same forget screen instance.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment

class MobCodeFragment : BaseFragment() {

    companion object {
        const val CODE = "code"
        const val CODE_TYPE = "code_type"
        const val NUM_STR = "num_str"

        /**
         * Both arguments are forced non-null, so a null type or string throws here rather than
         * when the fragment is shown.
         */
        fun newInstance(type: Int?, str: String?): MobCodeFragment {
            val bundle = Bundle()
            bundle.putInt(CODE_TYPE, type!!)
            bundle.putString(NUM_STR, str!!)
            val fragment = MobCodeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_fragment_mob_code, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val codetype = arguments?.getInt(CODE_TYPE)
        val num_str = arguments?.getString(NUM_STR)
        val loginForgetFragment = LoginForgetFragment.newInstance(0, num_str!!)
        // Flow: forget-password -> verification code input -> new password
        loginForgetFragment.setFragmentInteraction(object: LoginForgetFragment.FragmentInteraction{
            override fun getVeriCodeSucc(mobile: String) {
                val loginMobiCodeIpuntFragment = LoginMobiCodeIpuntFragment.newInstance(1, mobile)
                loginMobiCodeIpuntFragment.setFragmentInteraction(object: LoginMobiCodeIpuntFragment.FragmentInteraction{
                    override fun mobileCodeNext(mobile: String, code: Int, islogin: Boolean) {
                        val loginPassWordFragment = LoginPassWordFragment.newInstance(code, mobile)
                        loginPassWordFragment.setFragmentInteraction(object: LoginPassWordFragment.FragmentInteraction{
                            override fun pwdNext(password: String) {
                                
                            }
                        })
                        replaceFragmentAnim(loginPassWordFragment.javaClass.name, loginPassWordFragment)
                    }

                    override fun failback() {
                        replaceFragmentAnim(loginForgetFragment.javaClass.name, loginForgetFragment)
                    }
                })
                replaceFragmentAnim(loginMobiCodeIpuntFragment.javaClass.name, loginMobiCodeIpuntFragment)
            }
        })
        // The first screen is added and put on the back stack. Later screens are swapped in with
        // replace and no back-stack entry, so these transactions do not record steps within the
        // flow.
        childFragmentManager.beginTransaction().add(com.zaltatro.djy.R.id.root, loginForgetFragment, loginForgetFragment.javaClass.name)
            .addToBackStack(loginForgetFragment.javaClass.name).commitAllowingStateLoss()
    }

    /**
     * commitAllowingStateLoss lets the swap go through even after state has been saved. The cost
     * is that the change may not survive a restore.
     */
    fun replaceFragmentAnim(fragmentTag: String, fragment: Fragment) {
        childFragmentManager.beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out)
            .replace(com.zaltatro.djy.R.id.root, fragment, fragmentTag).commitAllowingStateLoss()
    }
}
