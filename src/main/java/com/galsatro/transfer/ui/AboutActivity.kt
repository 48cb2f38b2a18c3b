/*
 * Builds the about screen: it sets up the toolbar with an up arrow, shows the version string,
 * fades in the info card and attaches the callback listeners to the version text and to two
 * buttons. The public fields clickCount, longPressEnabled, handler and hideRunnable hold state
 * that the listener objects can reach, because the activity passes itself to each listener.
 */
package com.galsatro.transfer.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import callbacks.ButtonClickListener
import callbacks.VersionClickListener
import callbacks.VersionLongClickListener
import com.google.android.material.button.MaterialButton
import com.galsatro.transfer.R
import timber.log.Timber

/**
 * Activity that displays information about the app.
 * Shows version info and provides buttons for additional info.
 */
class AboutActivity : AppCompatActivity() {

    var clickCount = 0
    var longPressEnabled = false
    val delayMillis = 3000L
    /**
     * Bound to the main looper, so any runnable posted here runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * When run, this turns the long-press flag back off.
     */
    val hideRunnable = Runnable { longPressEnabled = false }

    init {
        Timber.tag("AboutActivity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set version text
        val version = "0.6.0"
        val versionText = findViewById<TextView>(R.id.appVersion)
        // The string resource takes two format arguments: the first gets 0 and the second gets the
        // version string.
        versionText.text = getString(R.string.text_version, 0, version)
        versionText.setOnClickListener(VersionClickListener(this, versionText))
        versionText.setOnLongClickListener(VersionLongClickListener(this, versionText))

        // Animate Info Card
        val infoCard = findViewById<CardView>(R.id.infoCard)
        // Uses the platform's fade-in animation, despite the variable name.
        val slideUp = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        infoCard.startAnimation(slideUp)

        // Both buttons use the same listener type and are told apart only by the integer: 0 for
        // this button and 1 for the licenses button.
        findViewById<MaterialButton>(R.id.githubButton).setOnClickListener(
            ButtonClickListener(this, 0)
        )

        findViewById<MaterialButton>(R.id.licensesButton).setOnClickListener(
            ButtonClickListener(this, 1)
        )
    }
}
