/*
 * Bundles the base hosts for one server environment with an env tag, a release flag and a push
 * suffix, and keeps fixed presets for production, dev, test, release and preview. fromEnv turns an
 * environment string into one of these presets and falls back to getDefault for anything else, so
 * it never returns null.
 */
package app.db.migration

data class HostData(
    val baseUrl: String,
    val baseAuthHost: String,
    val basePushHost: String,
    val h5Host: String,
    val baseUploadHost: String,
    val baseIMHost: String,
    val env: String,
    val isReleaseHost: Boolean,
    val pushSuffix: String,
) {
    companion object {
        val PROD = HostData(
            baseUrl = "https://app.example",
            baseAuthHost = "https://prod.example",
            basePushHost = "https://prod.example",
            h5Host = "https://h5.example",
            baseUploadHost = "https://prod.example",
            baseIMHost = "https://prod.example",
            env = "",
            isReleaseHost = true,
            pushSuffix = "prod",
        )

        val DEV = HostData(
            baseUrl = "https://app-adev.example",
            baseAuthHost = "http://auth.adev.example",
            basePushHost = "http://push.adev.example",
            h5Host = "http://10.2.116.14",
            baseUploadHost = "http://file.adev.example",
            baseIMHost = "http://im.adev.example",
            env = "",
            isReleaseHost = false,
            pushSuffix = "test",
        )
        /**
         * Copies every DEV host and flag; only env differs, so DEV1 != DEV under data-class
         * equality.
         */
        val DEV1 = DEV.copy(env = "dev1")

        val TEST = HostData(
            baseUrl = "https://app-atest.example",
            baseAuthHost = "http://auth.atest.example",
            basePushHost = "http://push.atest.example",
            h5Host = "http://h5-mpa.atest.example",
            baseUploadHost = "http://file.atest.example",
            baseIMHost = "http://im.atest.example",
            env = "",
            isReleaseHost = false,
            pushSuffix = "test",
        )
        val TEST1 = TEST.copy(env = "test1")

        // 域名和PROD一样
        val RELEASE = HostData(
            baseUrl = "https://app.example",
            baseAuthHost = "https://prod.example",
            basePushHost = "https://prod.example",
            h5Host = "https://h5.example",
            baseUploadHost = "https://prod.example",
            baseIMHost = "https://prod.example",
            env = "",
            isReleaseHost = true,
            pushSuffix = "prod",
        )

        /**
         * Takes every RELEASE field except env, so it also reports isReleaseHost true and the prod
         * push suffix.
         */
        val PREVIEW = RELEASE.copy(env = "preview")

        /**
         * Returns PROD; since RELEASE holds the same values, PROD == RELEASE is true, so an
         * equality check cannot tell which of the two was picked.
         */
        fun getDefault(): HostData {
            return PROD
        }

        /**
         * Matching is exact and case-sensitive: null, "prod" and any unlisted string such as "Dev"
         * fall to else and get PROD.
         */
        fun fromEnv(env: String?): HostData {
            return when (env) {
                "preview" -> PREVIEW
                "release" -> RELEASE
                "dev" -> DEV
                "dev1" -> DEV1
                "test" -> TEST
                "test1" -> TEST1
                else -> getDefault()
            }
        }
    }
}
