/*
 * Holds the two optional navigation arguments for the message list, and fromBundle rebuilds them
 * from a Bundle.
 */
package app.contact.messagetab

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessageRootListFragmentArgs(
	val selectTabName : String? = null,
	val from: String? = null
) : NavArgs {
	 companion object {
		 @JvmStatic
		 fun fromBundle(bundle: Bundle): MessageRootListFragmentArgs {
			 bundle.classLoader = MessageRootListFragmentArgs::class.java.classLoader
			 // A missing key gives null, which matches the constructor defaults. A key that is
			 // present but holds a null value also gives null.
			 val selectTabName = if (bundle.containsKey("selectTabName")) {
				bundle.getString("selectTabName")
			} else {
				null
			}
			 val from = if (bundle.containsKey("from")) {
				 bundle.getString("from")
			 } else {
				 null
			 }
			 return MessageRootListFragmentArgs(selectTabName, from)
		 }
	 }
}
