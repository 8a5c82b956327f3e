/*
 * Full-screen photo viewer: createIntent puts the URL into the intent, and onCreate reads it back
 * and loads it into the photo view through Glide.
 */
package com.dordenix.garvelor.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.PhotoPageBinding
import ext.withGlide

class PhotoPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PhotoPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The back button just closes this activity.
        binding.backButton.setOnClickListener {
            finish()
        }

        val url = intent.getStringExtra(EXTRA_URL)
        withGlide(this)
            .load(url)
            .into(binding.photoView)
    }

    companion object {
        /**
         * The same key is used for writing in createIntent and reading in onCreate, so both must
         * stay in step.
         */
        private const val EXTRA_URL = "extra_url"

        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, PhotoPreviewActivity::class.java).also {
                it.putExtra(EXTRA_URL, url)
            }
        }
    }
}
