/*
 * Sealed, so a when over HelpItem is exhaustive with just Article and Link, and both share the
 * title.
 */
package model

import android.content.Intent

/**
 * A row of the Help tab: an article opens its details, a link starts its intent.
 */
sealed class HelpItem(val title: String) {
    class Article(title: String, val details: String) : HelpItem(title)
    class Link(title: String, val intent: Intent) : HelpItem(title)
}
