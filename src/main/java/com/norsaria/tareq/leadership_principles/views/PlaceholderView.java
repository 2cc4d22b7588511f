/*
 * Declares an empty package-private class with no members.
 */
package com.norsaria.tareq.leadership_principles.views;

class PlaceholderView {}
