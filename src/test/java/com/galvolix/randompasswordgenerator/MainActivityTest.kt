/*
 * Robolectric tests that drive MainActivity through its views. Each test types a length, clicks
 * buttons by id and then checks the password field, the clipboard or the activity the app tried to
 * start. The activity is built anew for each test instance from the app's launch intent.
 */
package com.galvolix.randompasswordgenerator

import android.content.ClipboardManager
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * setup() takes the activity through creation to resumed, so its views and action bar exist
     * before any test touches them.
     */
    private val activity = Robolectric.buildActivity(
        MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    ).setup().get()

    private fun field(id: Int) = activity.findViewById<EditText>(id)
    private fun click(id: Int) = activity.findViewById<Button>(id).performClick()

    /**
     * The length must be in the field before the click, because the returned text is read only
     * after Generate runs.
     */
    private fun generate(length: String): String {
        field(R.id.lengthEditText).setText(length)
        click(R.id.generateButton)
        return field(R.id.passwordEditText).text.toString()
    }

    @Test
    fun startShowsTitleAndDefaultLength() {
        assertEquals("Random Password Generator", activity.supportActionBar!!.title)
        assertEquals("12", field(R.id.lengthEditText).text.toString())
    }

    @Test
    fun generateFollowsLengthAndSymbols() {
        // A non-numeric length falls back to 12 alphanumeric characters, and "0" gives an empty
        // password.
        assertTrue(generate("x").matches(Regex("[a-zA-Z0-9]{12}")))
        assertEquals("", generate("0"))
        click(R.id.includeSymbolsCheckbox)
        // At 300 characters, the any check expects at least one symbol to appear.
        val password = generate("300")
        assertTrue(password.matches(Regex("[a-zA-Z0-9!@#$%^&*()]{300}")) && password.any { !it.isLetterOrDigit() })
    }

    @Test
    fun copyPutsPasswordOnClipboard() {
        val password = generate("20")
        click(R.id.copyButton)
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("Password", clip.description.label)
        assertEquals(password, clip.getItemAt(0).text.toString())
    }

    @Test
    fun privacyButtonOpensPage() {
        click(R.id.openUrlButton)
        // nextStartedActivity hands back the intent the click fired, without launching a browser.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://privacy-site.example/privacy/", intent.dataString)
    }
}
