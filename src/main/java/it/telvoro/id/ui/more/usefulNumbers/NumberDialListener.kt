/*
 * Callback that receives a tapped phone number so the implementer can dial it.
 */
package it.telvoro.id.ui.more.usefulNumbers

interface NumberDialListener {
    fun dialNumber(phoneNumber: String)
}
