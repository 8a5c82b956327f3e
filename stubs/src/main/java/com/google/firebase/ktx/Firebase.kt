// Stand-in for Firebase's Kotlin extensions (firebase-common-ktx), which Maven Central does not serve.
package com.google.firebase.ktx

object Firebase
