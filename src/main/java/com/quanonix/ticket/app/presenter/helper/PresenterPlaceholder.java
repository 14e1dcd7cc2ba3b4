/*
 * Declares an empty package-private class with no members.
 */
package com.quanonix.ticket.app.presenter.helper;

class PresenterPlaceholder { }
