/*
 * Offers the user a launcher shortcut labelled "Messenger" with the ic_chat icon that opens
 * ActiveChatListingActivity. On Android O and later it uses ShortcutManager. When pinning is
 * supported and the app already has pinned shortcuts, it publishes the shortcut as a dynamic one;
 * otherwise it asks the launcher to pin it, and if pinning is unsupported it shows a toast. Below
 * O it broadcasts the older INSTALL_SHORTCUT intent.
 */
package app.mobi.getassist.v2.util

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.widget.Toast

import app.mobi.getassist.R
import app.mobi.getassist.v2.ui.chat.ActiveChatListingActivity

object AppShortcutHandler {

    fun createShortcut(context: Activity) {

        val shortcutIntent = Intent(context, ActiveChatListingActivity::class.java)
        shortcutIntent.action = Intent.ACTION_CREATE_SHORTCUT

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var shortcutManager: ShortcutManager? = null
            // Inside the O branch this check is always true, since N_MR1 is an earlier API level
            // than O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                shortcutManager = context.getSystemService(ShortcutManager::class.java)
            }

            if (shortcutManager != null) {
                if (shortcutManager!!.isRequestPinShortcutSupported) {
                    // A fixed id means repeated calls address the same shortcut rather than adding
                    // new ones.
                    val pinShortcutInfo = ShortcutInfo.Builder(context, "com.mobifilia.getassist")
                        .setShortLabel("Messenger")
                        .setLongLabel("Messenger")
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_chat))
                        .setIntent(shortcutIntent)
                        .build()

                    // With at least one pinned shortcut present, setDynamicShortcuts replaces the
                    // app's whole dynamic list with this single shortcut instead of prompting for
                    // another pin.
                    if (shortcutManager!!.getPinnedShortcuts().size > 0) {
                        shortcutManager!!.setDynamicShortcuts(listOf(pinShortcutInfo))
                    } else {
                        // Passing null as the callback means the app gets no notice of whether the
                        // user accepted the pin.
                        shortcutManager!!.requestPinShortcut(pinShortcutInfo, null)
                    }
                } else {
                    Toast.makeText(context, "Pinned shortcuts are not supported!", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        } else {
            val addIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
            addIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent)
            addIntent.putExtra("android.intent.extra.shortcut.NAME", "Messenger")
            // Asks the launcher not to add a second copy when a shortcut with this name already
            // exists.
            addIntent.putExtra("duplicate", false)
            addIntent.putExtra(
                "android.intent.extra.shortcut.ICON_RESOURCE",
                Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_chat)
            )
            context.sendBroadcast(addIntent)

        }
    }
}
