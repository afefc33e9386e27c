/*
 * Drives the start and sign-in screens end to end against Backend: skipping sign-in, the first-run
 * privacy dialog, SMS and password login, password reset, sign-out on an expired token, and WeChat
 * login. Each test reads its outcome from three places: the queue of activity starts, the token in
 * SPUtil, and the user.cache file, which exists while a user is saved.
 */
package com.bribemex.pethome

import android.app.AlertDialog
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.bribemex.pethome.home.smsLogin
import com.bribemex.pethome.module.login.ForgetPwdActivity
import com.bribemex.pethome.module.login.LoginActivity
import com.bribemex.pethome.module.login.RegisterActivity
import com.bribemex.pethome.module.main.MainActivity
import com.bribemex.pethome.module.main.mine.shopingcart.ShoppingCartActivity
import com.bribemex.pethome.util.common.SPUtil
import com.bribemex.pethome.util.widget.custom.MainRadioView
import cn.jpush.im.android.api.JMessageClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
    /**
     * A getter, so each test reads the application Robolectric created for that test, not one kept
     * from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    private val userCache get() = File(MyApplication.cacheUserDir, "user.cache")

    @Before
    fun setUp() {
        Backend.use()
        grantPermissions()
    }

    private fun nextScreen(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * An 11-digit number, e.g. 138 followed by 40213377, drawn at random so that tests are
     * unlikely to share a user on the backend.
     */
    private fun phone() = "138" + (10000000..99999999).random()

    @Test
    fun startSkipMainTabsPrivacyDialogAndSavedUser() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.tv_tiaoguo).performClick()
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        listOf(R.id.main_radiobutton_home, R.id.main_radiobutton_live, R.id.main_radiobutton_pets,
            R.id.main_radiobutton_mall, R.id.main_radiobutton_mine).forEach {
            main.findViewById<MainRadioView>(it).performClick()
            waitUntil { true }
        }
        // This is the privacy dialog MainActivity shows on first run; tapping OK must store
        // isFirst = false.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<Button>(R.id.ok).performClick()
        assertFalse(SPUtil.getShared().getBoolean("isFirst", true))
        // Clearing the recorded dialogs means the check below sees only what the new MainActivity
        // shows; with isFirst stored, it shows no dialog with an OK button.
        ShadowDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(null, (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<Button>(R.id.ok))

        smsLogin(phone())
        // Drops the start queued by the SMS login, so the next start read comes from the
        // LoginActivity built below, which forwards straight to MainActivity because a user is
        // saved.
        nextScreen()
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun privacyDeclineClosesTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<Button>(R.id.no).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun smsCodeLogin() {
        val login = smsLogin(phone())
        assertTrue(SPUtil.getString("token").isNotEmpty())
        assertNotNull(JMessageClient.getMyInfo())
        waitUntil { login.isFinishing }
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun resetPasswordThenPasswordLoginAndItsErrors() {
        val phone = phone()
        val forget = Robolectric.buildActivity(ForgetPwdActivity::class.java).setup().get()
        forget.findViewById<EditText>(R.id.forgetPwd_inputUser).setText(phone)
        forget.findViewById<TextView>(R.id.codeLogin_getCode).performClick()
        // Backend.smsCode throws until the backend has sent a code to the number, so success means
        // the code request got through.
        waitUntil { runCatching { Backend.smsCode(phone) }.isSuccess }
        forget.findViewById<EditText>(R.id.codeLogin_inputCode).setText(Backend.smsCode(phone))
        forget.findViewById<EditText>(R.id.forgetPwd_inputPwd).setText("secret1")
        forget.findViewById<EditText>(R.id.forgetPwd_inputPwd2).setText("secret1")
        forget.findViewById<TextView>(R.id.forgetPwd_register).performClick()
        waitUntil { forget.isFinishing }

        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.findViewById<TextView>(R.id.login_login).performClick()
        // Tapping login with the user name empty raises this toast.
        assertEquals("请输入用户名/手机号", latestToast())
        register.findViewById<EditText>(R.id.register_inputUser).setText(phone)
        register.findViewById<EditText>(R.id.register_inputPwd).setText("wrong")
        register.findViewById<TextView>(R.id.login_login).performClick()
        // A wrong password leaves a different toast, whose text is not fixed here, and the screen
        // stays open.
        waitUntil { latestToast() != "请输入用户名/手机号" }
        assertFalse(register.isFinishing)
        register.findViewById<EditText>(R.id.register_inputPwd).setText("secret1")
        register.findViewById<TextView>(R.id.login_login).performClick()
        // The user cache is written once password login succeeds, so its presence marks the end of
        // the sign-in.
        waitUntil { userCache.exists() }
        assertTrue(SPUtil.getString("token").isNotEmpty())
    }

    @Test
    fun reply10001LogsOut() {
        smsLogin(phone())
        // With this token, the request the shopping cart sends comes back with code 10001, which
        // must sign the user out: the cache file is deleted, the token is emptied and
        // LoginActivity is started.
        SPUtil.putString("token", "expired")
        Robolectric.buildActivity(ShoppingCartActivity::class.java).setup()
        waitUntil { !userCache.exists() }
        assertEquals("", SPUtil.getString("token"))
        assertEquals(LoginActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun wechatLoginShowsNotSignedIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<android.view.View>(R.id.login_weChatLogin).performClick()
        waitUntil { latestToast() != null }
        assertEquals("微信未登录", latestToast())
        assertFalse(login.isFinishing)
    }
}
