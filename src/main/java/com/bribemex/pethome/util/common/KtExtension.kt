package com.bribemex.pethome.util.common

/**
 * Declares no members, so instances carry no state or behaviour.
 */
class KtExtension {

}
