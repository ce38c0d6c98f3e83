// Stand-in for the update kit's `com.google.update.callback.PushUpdateCallback`: the callback
// handed to UpdateManager.show; the app's code calls none of its members.
package com.google.update.callback

interface PushUpdateCallback
