/*
 * Trampoline activity: forwards the incoming intent's data URI to SecondActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, then finishes at once without showing any UI of its own.
 */
package tormevan.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import tormevan.app.features.SecondActivity

class DeepLinkActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent =
            Intent(this@DeepLinkActivity, SecondActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.data = getIntent().data
        this.startActivity(intent)
        finish()
    }
}
