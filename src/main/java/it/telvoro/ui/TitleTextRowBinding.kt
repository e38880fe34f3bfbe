/*
 * Lets layouts set robText on a TitleTextRow through the rob_text attribute.
 */
package it.telvoro.ui

import androidx.databinding.BindingAdapter

@BindingAdapter("rob_text")
fun bindRobText(view: TitleTextRow, text: String?) {
    view.robText = text
}
