/*
 * Declares an empty package-private class with no members.
 */
package com.quanonix.ticket.app.ui.binding;

class PlaceholderMarker {
}
