package com.bribemex.pethome

import android.net.InetAddresses
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's android.net.InetAddresses takes host names for numeric addresses, and the OSS SDK then refuses
 * its endpoint ("https://ip"): numbers and colons only, as on a device.
 */
@Implements(InetAddresses::class)
class ShadowInetAddresses {
    companion object {
        @JvmStatic
        @Implementation
        fun isNumericAddress(address: String): Boolean = address.matches(Regex("[0-9.]+|[0-9a-fA-F:.]*:[0-9a-fA-F:.]*"))
    }
}
