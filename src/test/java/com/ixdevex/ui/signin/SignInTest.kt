package com.ixdevex.ui.signin

import com.ixdevex.AppFlow
import com.ixdevex.ui.activities.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest : AppFlow() {

    @Test
    fun defaultAppOneOpensMainActivity() {
        val main = signIn<android.app.Activity>("manager", "manager123")
        assertTrue(main is MainActivity)
    }
}
