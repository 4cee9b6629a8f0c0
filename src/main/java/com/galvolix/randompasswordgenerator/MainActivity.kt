/*
 * Builds a random-password screen: onCreate binds the layout's views, puts 12 in the length field
 * and attaches the click handlers. Generate reads the length and the symbol checkbox, builds a
 * random string and writes it into the password field. Copy puts that field's text on the
 * clipboard, and the third button opens a web page. The view fields are lateinit, so the handlers
 * work only after onCreate has assigned them.
 */
package com.galvolix.randompasswordgenerator

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import java.security.SecureRandom

class MainActivity : AppCompatActivity() {

    private lateinit var passwordEditText: EditText
    private lateinit var lengthEditText: EditText
    private lateinit var includeSymbolsCheckbox: CheckBox
    private lateinit var generateButton: Button
    private lateinit var copyButton: Button
    private lateinit var openUrlButton: Button

    private fun generatePassword(passwordLength: Int, includeSymbols: Boolean): String {
        val characters = mutableListOf<Char>()
        characters.addAll('a'..'z')
        characters.addAll('A'..'Z')
        characters.addAll('0'..'9')

        if (includeSymbols) {
            // This grows the pool from 62 to 72 characters.
            characters.addAll(listOf('!', '@', '#', '$', '%', '^', '&', '*', '(', ')'))
        }

        val random = SecureRandom()
        // Each index is drawn on its own with SecureRandom over the whole pool. A length of 0 or
        // less gives an empty range, so the result is an empty string. Example: indices 5, 40, 61
        // give "fO9".
        val randomIndices = (1..passwordLength).map { random.nextInt(characters.size) }
        return randomIndices.map { characters[it] }.joinToString("")
    }

    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Password", text)
        clipboard.setPrimaryClip(clip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        passwordEditText = findViewById(R.id.passwordEditText)
        lengthEditText = findViewById(R.id.lengthEditText)
        includeSymbolsCheckbox = findViewById(R.id.includeSymbolsCheckbox)
        generateButton = findViewById(R.id.generateButton)
        copyButton = findViewById(R.id.copyButton)

        lengthEditText.setText("12")

        generateButton.setOnClickListener {
            // Blank or non-numeric text falls back to 12; no upper bound is checked.
            val length = lengthEditText.text.toString().toIntOrNull() ?: 12
            val includeSymbols = includeSymbolsCheckbox.isChecked
            val password = generatePassword(length, includeSymbols)
            passwordEditText.setText(password)
        }

        copyButton.setOnClickListener {
            // This copies whatever the field currently holds, including user edits or empty text.
            copyToClipboard(passwordEditText.text.toString())
        }
        openUrlButton = findViewById(R.id.openUrlButton)
        openUrlButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-site.example/privacy/"))
            startActivity(intent)
        }
    }
}
