package app.util.suppress

import e8.a_2

open class ThrowableSuppressor : a_2() {

    override fun a(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            //if the sdk < android 4.4, we can't call Throwable#addSuppressed method.
            super.a(cause, exception)
        }
    }

    private fun isSdkAtLeast(match: Int): Boolean {
        // An unknown SDK counts as new enough, so addSuppressed is attempted.
        val sdk = SdkIntHolder.sdkInt
        // if we can't obtain the value, we have to assume the current version is the latest
        return sdk == null || sdk >= match
    }

    object SdkIntHolder {
        /**
         * Reflection failure, a non-Int value or a non-positive value all become null.
         */
        val sdkInt: Int? = try {
            val classBuild = Class.forName("android.os.Build\$VERSION")
            val fieldSdkInt = classBuild.getField("SDK_INT")
            fieldSdkInt[null].takeIf { it is Int }?.let { it as Int }
        } catch (t: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
