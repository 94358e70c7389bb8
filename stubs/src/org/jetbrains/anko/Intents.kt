// Stand-in for Anko's Intents.kt: startActivityForResult<T>(requestCode) starts activity T for a result.
package org.jetbrains.anko

import android.app.Activity
import android.content.Intent

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int) =
    startActivityForResult(Intent(this, T::class.java), requestCode)
